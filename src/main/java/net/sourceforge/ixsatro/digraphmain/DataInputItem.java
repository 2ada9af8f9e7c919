package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphio.MatrixInputString;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * Opens a dialog for entering digraph data as a community matrix.
 * 
 * @see 	 DataToolsMenu 
 */
public class DataInputItem extends JMenuItem{
	
	/**
	* Constructor building the menu item and displaying it on the menu
	* 
	* @param view DigraphView the current view
	* @param frame mainFrame the frame used by  the program
	*
	 */
	public DataInputItem(DigraphView view, mainFrame frame){
		super("Data Input");
		final mainFrame frameRef = frame;
		final DigraphView  viewRef = view;
		
		// setting keyboard accelerator
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK));	
		addActionListener((
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					
					// Unsaved changes are settled before the matrix dialog can replace the
					// digraph.
					if(viewRef.isDigraphDirty()){
						int answer;
						
						answer = JOptionPane.showConfirmDialog(frameRef,
							"There Seems to be unsaved\nchanges to the digraph,\nwould you like to save befor loading?",
							"Save Check",JOptionPane.YES_NO_CANCEL_OPTION);
					
						if ( answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION ){
							return;
						}
						else if ( answer == JOptionPane.YES_OPTION){
						
							// A digraph that was saved before goes back to its stored path.
							// Otherwise saveDigraph is called without a file.
							if(frameRef.savedOnce() == true){
							
								File tobeSaved = new File(frameRef.getFilePath());
							
								FrameUtility.saveDigraph(frameRef, viewRef, tobeSaved);
							}
							else{
								FrameUtility.saveDigraph(frameRef, viewRef);
							}
							// After saving, the matrix dialog does not open, so Data Input has to
							// be chosen again. Answering No skips saving and goes on to the
							// dialog.
							return;
						}
					}
					MatrixInputString input = new MatrixInputString(frameRef);
					int retVal = input.showMatrixStringDialog();
					// Only APPROVE_OPTION leads to loading; any other value leaves the view
					// unchanged.
					if(retVal == MatrixInputString.APPROVE_OPTION){
						try{
							Digraph d = new Digraph();
							if(input.getCommunityMatrix() == null){
								return;
							}
							else{
								d.setDigraph(input.getCommunityMatrix());
								viewRef.setDigraph(d);
						
							}
						}//end try.	
						catch(DigraphException ex){
							// If d.setDigraph throws, the view keeps its current digraph and only
							// this message is shown.
							JOptionPane.showMessageDialog(frameRef,
       				     		"Error Loading Input Data:\n"+ex.getMessage(),
           			     		"Data Input Error",
               	 	     		JOptionPane.ERROR_MESSAGE);
						}// end catch.
					}// end if retVal == APPROVE_OPTION.
				}// end actionPerformed.			
			}// end ActionListener.
		));// end anonymous ActionListener.
	}//end DataInputItem Constructor.
}
