package net.sourceforge.ixsatro.digraphmain;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;
import net.sourceforge.ixsatro.digraphfile.DigraphFileException;
import net.sourceforge.ixsatro.digraphfile.DigraphFileFilter;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * File handling shared by the items of the File and Data Tools menus.
 *
 * @see FileMenu
 */
public class FrameUtility{

	/**
	* The lower-case text after the last '.' of the file's name.
	*
	* @param f File the file
	* @return the extension, or null when the name has none
	*/
	public static String getExtension(File f){
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if(i > 0 && i < name.length() - 1){
			return name.substring(i + 1).toLowerCase();
		}
		return null;
	}

	/**
	* Asks for a file in a save dialog and saves the digraph to it.
	* A name without the xml extension gets ".xml" added.
	*
	* @param frame mainFrame the main program frame
	* @param view DigraphView the view of the program
	*/
	public static void saveDigraph(mainFrame frame, DigraphView view){
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(frame.getFilePath()));
		fileChooser.setFileFilter(new DigraphFileFilter());
		int returnCondition = fileChooser.showSaveDialog(frame);
		if(returnCondition == JFileChooser.APPROVE_OPTION){
			File newfile = fileChooser.getSelectedFile();
			String extension = getExtension(newfile);
			if(extension == null || !extension.equals(DigraphFile.DIGRAPH_FILE_EXTENSION)){
				newfile = new File(newfile.getPath() + "." + DigraphFile.DIGRAPH_FILE_EXTENSION);
			}
			saveDigraph(frame, view, newfile);
		}
	}

	/**
	* Saves the digraph to the given file, with the digraph.dtd it names beside it.
	* On success the frame keeps the file and the view is clean.
	*
	* @param frame mainFrame the main program frame
	* @param view DigraphView the view of the program
	* @param file File the file to write
	*/
	public static void saveDigraph(mainFrame frame, DigraphView view, File file){
		try{
			new DigraphFile().saveDigraph(file, view.getDigraph());
			File dtdFile = new File(file.getAbsoluteFile().getParentFile(), DigraphFile.DTD_FILE);
			if(frame.getDigraphDtdFile() != null && !dtdFile.exists()){
				Files.copy(frame.getDigraphDtdFile().toPath(), dtdFile.toPath());
			}
			frame.setFilePath(file.getPath());
			frame.setSavedOnce(true);
			view.setDigraphDirty(false);
		}
		catch(DigraphFileException | IOException exep){
			JOptionPane.showMessageDialog(view.getParentFrame(),
				"Error Saving File:\n" + exep.getMessage(),
				"Save Error", JOptionPane.ERROR_MESSAGE);
		}
		catch(DigraphException exep){
			JOptionPane.showMessageDialog(view.getParentFrame(),
				"Error Retrieving Digraph from View:\n" + exep.getMessage(),
				"Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	* Asks for a digraph file in an open dialog and shows it in the view.
	*
	* @param frame mainFrame the main program frame
	* @param view DigraphView the view of the program
	*/
	public static void loadDigraph(mainFrame frame, DigraphView view){
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(frame.getFilePath()));
		fileChooser.setFileFilter(new DigraphFileFilter());
		int returnCondition = fileChooser.showOpenDialog(frame);
		if(returnCondition == JFileChooser.APPROVE_OPTION){
			File file = fileChooser.getSelectedFile();
			try{
				view.setDigraph(new DigraphFile().loadDigraph(file));
				view.setDigraphDirty(false);
				frame.setFilePath(file.getPath());
				frame.setSavedOnce(true);
			}
			catch(DigraphFileException exep){
				JOptionPane.showMessageDialog(view.getParentFrame(),
					"Error Opening File:\n" + exep.getMessage(),
					"Load Error", JOptionPane.ERROR_MESSAGE);
			}
			catch(DigraphException exep){
				JOptionPane.showMessageDialog(view.getParentFrame(),
					"Error Showing Digraph:\n" + exep.getMessage(),
					"Load Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
