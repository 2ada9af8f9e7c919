package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * LoadItem is meant to be added to a menu. Performing a select on this
 * item causes a load dialog to appear. If the digraph has unsaved
 * changes, it first offers to save them.
 * 
 * @see FileMenu
 */
public class LoadItem extends JMenuItem{
	/**
	*
	* construct the Load item for the FileMenu
	*
	*registers ALT-L
	*/
	public LoadItem(DigraphView view, mainFrame frame){
		super("Load");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK));
		final mainFrame frameRef = frame;
		final DigraphView viewRef = view;
		addActionListener((
			new ActionListener(){
       				public void actionPerformed(ActionEvent e){
       					// Unsaved changes are settled before the load dialog can replace the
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
							// Choosing Yes saves and stops here, so the load dialog opens only
							// when Load is chosen again. Answering No skips saving and loads.
							return;
						}
					}
					FrameUtility.loadDigraph(frameRef, viewRef);		
					}// end actionPerformed
				}// end ActionListener
			));// end addActionListener
		}//end constructor
}// end class LoadItem
