package net.sourceforge.ixsatro.digraphfile;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import net.sourceforge.ixsatro.digraphmain.FrameUtility;

/**
 * File filter to only allow directories and files containing the digraph file
 * extension to be displayed in a <code>JFileChooser</code>.
 */
public class DigraphFileFilter extends FileFilter {
	protected static final String extension = DigraphFile.DIGRAPH_FILE_EXTENSION;
	protected static final String description = "Digraph XML File";

	/**
	 * Method used by the <code>JFileChooser</code> to determine if the given
	 * <code>File</code> should be displayed.
	 * 
	 * @param f
	 *            the file to check.
	 * @return true to show the file, false to hide it.
	 */
	public boolean accept(File f) {
		if (f != null) {
			// Directories are always accepted so the chooser can navigate into them.
			if (f.isDirectory())
				return true;

			String fileExtension = FrameUtility.getExtension(f);
			// If getExtension returns null, the file is hidden.
			if ((fileExtension != null) && (fileExtension.equals(extension)))
				return true;
		}
		return false;
	}

	/**
	 * @return the description of files accepted by this filter.
	 */
	public String getDescription() {
		return description;
	}
} // End of class
