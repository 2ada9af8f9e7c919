package net.sourceforge.ixsatro.digraphmain;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class is used to select the node foreground color of the program.
 * It is triggered by the color menu.
 *
 * @see ColorMenu
 * @see ViewMenu
 * @see DigraphView
 */
public class NodeFGColorItem extends JMenuItem{
	/**
	* This constructor gives instructions for a new JMenuItem that
	* launches a color selector to change the node foreground color of the view.
	* 
	* @see java.awt.Color
	* @see javax.swing.JColorChooser
	* @see ColorMenu
	* @see ViewMenu
	* @see DigraphView
	* @param view the DigraphView to be effected by this item.
	 */

	
	public NodeFGColorItem(DigraphView  view){
		
		// Label shown in the Color Controls menu, where this item is added third.
		super("Node FG Color");
		final DigraphView viewRef = view;
		addActionListener((
			new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					Color newColor = JColorChooser.showDialog(null,
							"choose a color",
							Color.gray);
					// The chosen color becomes the node foreground color. The chooser has no
					// parent, so it is centered on the screen, and it starts on gray.
					if (newColor == null) return; // cancelled
					view.setNodeFGColor(newColor);	
				}
			}
		));
	}
}
