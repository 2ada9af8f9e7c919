/*
 * Restricts a Swing file chooser to directories and to files whose extension, as
 * FrameUtility.getExtension returns it, equals "gif". Directories stay listed so the user can
 * browse into them.
 */
package net.sourceforge.ixsatro.digraphfile;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import net.sourceforge.ixsatro.digraphmain.FrameUtility;

public class DigraphImageFileFilter extends FileFilter {
	protected static final String extension		= "gif";
	protected static final String description	= "Digraph Image File";

	public boolean accept(File f) {
		if (f != null) {
			if (f.isDirectory()) {
				return true;
			}
			String extensionData = FrameUtility.getExtension(f);
			if (extensionData != null && extensionData.equals(extension)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return description;
	}
}
