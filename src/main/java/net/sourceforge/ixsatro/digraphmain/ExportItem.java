package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphfile.DigraphImageFileFilter;
import net.sourceforge.ixsatro.digraphview.DigraphView;

import org.shetline.io.GIFOutputStream;

/**
 * ExportItem is meant to be added to a menu. Performing a select on this
 * item causes an export dialog showing available graphics 
 * export formats to appear.
 * 
 * @see FileMenu
 */
public class ExportItem extends JMenuItem{
		/**
		* As stated above, performing a select on this
		* item causes an export dialog to appear.
		*
		* @param view DigraphView the view of the program.
		* @param frame mainFrame the main program frame
		*
		*/
		public ExportItem(DigraphView view, mainFrame frame){
		super("Export");
	        // Set the keyboard accelerator.
        	setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,KeyEvent.CTRL_MASK));
		final mainFrame frameRef = frame;
		final DigraphView viewRef = view;

		addActionListener((
	    		new ActionListener(){
	        		public void actionPerformed(ActionEvent e){
	        			   // Any exception here is printed to the error stream and shown to the user.
	        			   try{
		                
                			   JFileChooser fileChooser= new JFileChooser();
	                		   // The dialog opens at the location given by the frame's file path.
	                		   fileChooser.setCurrentDirectory(new File(frameRef.getFilePath()));
	                		   // The filter only limits what the dialog lists; the extension is
	                		   // enforced below.
	                		   fileChooser.setFileFilter(new DigraphImageFileFilter());
	                		   int returnCondition = fileChooser.showSaveDialog(frameRef);
			
			                   if(returnCondition == JFileChooser.APPROVE_OPTION){
			                   File newfile = fileChooser.getSelectedFile();
				           String extension = FrameUtility.getExtension(newfile);
				           // Any name not ending in gif gets ".gif" appended: "graph" becomes
				           // "graph.gif", and "graph.png" becomes "graph.png.gif".
				           if(extension == null || !extension.equals("gif")){
				
							newfile = new File(newfile.getPath() + "." +"gif");	
						}
				            BufferedImage image = viewRef.getBufferedImage();
				            FileOutputStream file = new FileOutputStream(newfile);
					    // Only GIF is ever written, whatever the chosen name was.
					    GIFOutputStream.writeGIF(file,image);
					    file.close();
				        }
				     } 
				    catch (Exception ex){
					    ex.printStackTrace();
					    JOptionPane.showMessageDialog(frameRef, "Error Exporting File:\n" + ex.getMessage(),
							"Export Error", JOptionPane.ERROR_MESSAGE);
				    }
		        }   //end actionPerformed
		      }    // end anonymous ActionListener
		));    //end addActionListener
	}//end contructor ExportItem
}// end class ExportItem
