package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Opens the help file in a separate window 
 *
 * @see			PPMenuBar 
 */

public class HelpItem extends JMenuItem{

	/**
	* This contructor builds the Help item, which shows the HTML help window when selected.
	*
	* @see			EditPaneFrame 
	*/

	public HelpItem(){
		super("Help");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));
		
		/**
		*
		* bringing in the EditPaneFrame
		*
		*/
		final net.sourceforge.ixsatro.digraphmain.EditPaneFrame htmlHelp = new net.sourceforge.ixsatro.digraphmain.EditPaneFrame();
				
			
		/**
		*
		*	writing actions when the HelpItem is selected.
		*
		*/
		addActionListener((
			new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					// The help frame is built once, together with the menu item, so the same
					// window is reused on every selection.
					htmlHelp.show();
				}
			}
		));		
	}
}
