package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class is triggered when the menu item labeled "New" 
 * is chosen, such as under the File Menu of the menu.
 * 
 * @see 	 PPMenuBar
 */
public class NewItem extends JMenuItem{
	/**
	* This constructor clears all the digraph nodes and puts in a new proper digraph data set.
	*
	*
	* @see			DigraphView 
	* @param	view the DigraphView for the program.
	*/
	public NewItem(DigraphView view, mainFrame frame){
		super("New");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		final DigraphView viewRef = view;
		final mainFrame frameRef = frame;
		
		/**
		*
		*	writing actions when the NewItem is selected.
		*
		*/
		addActionListener((
			new ActionListener(){
				public void actionPerformed(ActionEvent e){	
				
					if(viewRef.isDigraphDirty()){
						int answer;
						
						answer = JOptionPane.showConfirmDialog(frameRef,
							"There Seems to be unsaved\nchanges to the digraph,\nwould you like to save befor quiting?",
							"Save Check",JOptionPane.YES_NO_CANCEL_OPTION);
					
						if ( answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION ){
							return;
						}
						else if ( answer == JOptionPane.YES_OPTION){
							// This always calls saveDigraph without a file, even for a digraph
							// saved before, and then goes on to clear the view.
							FrameUtility.saveDigraph(frameRef, viewRef);
						}
					}
					
					// Answering No skips saving; Cancel, or closing the question, is the only
					// way to keep the current digraph.
					try{
						viewRef.setDigraph(new Digraph());
						// The fresh digraph starts clean. With savedOnce false, the save step in
						// Load and Data Input calls saveDigraph without a file.
						viewRef.setDigraphDirty(false);
						frameRef.setSavedOnce(false);
					}//end try.	
					catch(DigraphException ex){
							// Errors are shown over the view's parent frame rather than over
							// frameRef.
							JOptionPane.showMessageDialog(viewRef.getParentFrame(),
       				     		"Error creating new digraph: "+ex.getMessage(),
           			     		"New DIgraph Error",
               	 	     		JOptionPane.ERROR_MESSAGE);
					}// end catch.
				}// end actionPerformed.
			}// end ActionListener
		));//end anonymous inner class and addActionListener method.
	}// end NewItem Contructor
}// end NewItem Class
