package net.sourceforge.ixsatro.digraphmain;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class is used to select the background color of the program.
 * It is triggered by the color menu.
 *
 * @see ColorMenu
 * @see ViewMenu
 * @see DigraphView
 */
public class BackGroundColorItem extends JMenuItem{
	
	/**
	* This constructor gives instructions for a new JMenuItem that
	* launches a color selector to change the background color of the view.
	* 
	* @see java.awt.Color
	* @see javax.swing.JColorChooser
	* @see ColorMenu
	* @see ViewMenu
	* @see DigraphView
	* @param view the DigraphView to be effected by this item.
	 */

	public BackGroundColorItem(DigraphView  view){
		// Label shown in the Color Controls menu, where this item is added first.
		super("BG Color");
		final DigraphView viewRef = view;
		addActionListener((
			new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					// The chooser has no parent, so it is centered on the screen. It starts on
					// gray rather than on the view's current background color.
					Color newColor = JColorChooser.showDialog(null,
							"choose a color",
							Color.gray);
					if (newColor == null) return; // cancelled
					view.setBGColor(newColor);	
				}
			}
		));
	}
}
