package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * Sets the default node arrangement to Line style.
 * 
 * @see 		DataToolsMenu
 */
public class LineItem extends JRadioButtonMenuItem{
	
	/**
	* Constructor which makes the menu item displayed and applies the Line style to it.
	* 
	* @param view DigraphView the current view
	* @param frame mainFrame the frame used by the program.
	 */
	public LineItem(DigraphView view, mainFrame frame){
		super("Line");
		final DigraphView  viewRef = view;
		
		// setting keyboard accelerator
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));	
		addActionListener((
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Line passes LINE_LAYOUT to the view, and CircleItem passes CIRCLE_LAYOUT.
					// Ctrl+L is this item's accelerator, while Load uses Alt+L.
					viewRef.setNodeLayout(Digraph.LINE_LAYOUT);
					}
			}
		));
		
	}
}
