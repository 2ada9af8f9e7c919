package net.sourceforge.ixsatro.digraphmain;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class is used to select the effect color of the program,
 * the effect color is the color of edges that are effected by 
 * an invert effect.
 * It is triggered by the color menu.
 *
 * @see ColorMenu
 * @see ViewMenu
 * @see DigraphView
 */
public class EffectColorItem extends JMenuItem{
	
	/**
	* This constructor gives instructions for a new JMenuItem that
	* launches a color selector to change effect edge color of the view.
	* 
	* @see java.awt.Color
	* @see javax.swing.JColorChooser
	* @see ColorMenu
	* @see ViewMenu
	* @see DigraphView
	* @param view the DigraphView to be effected by this item.
	 */

	
	public EffectColorItem(DigraphView  view){
		
		super("Effect Color");
		final DigraphView viewRef = view;
		addActionListener((
			new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					Color newColor = JColorChooser.showDialog(null,
							"choose a color",
							Color.gray);
					// The chosen color goes to setEffectFGColor, the color for edges affected by
					// an invert effect. The chooser has no parent, so it is centered on the
					// screen, and it starts on gray.
					if (newColor == null) return; // cancelled
					view.setEffectFGColor(newColor);	
				}
			}
		));
	}
}
