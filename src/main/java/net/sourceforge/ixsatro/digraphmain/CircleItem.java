package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class is triggered when the menu item labeled "Circle" is selected 
 * to the default node placement.
 * 
 * @see DataToolsMenu
 */
public class CircleItem extends JRadioButtonMenuItem  {
	/**
	* Constructor making the menu item displayed and selected.
	* 
	* @param view DigraphView the view of the program.
	* @param frame mainFrame the program's main frame
	*
	 */
	public CircleItem(DigraphView view, mainFrame frame){
		super("Circle");
		final DigraphView  viewRef = view;
		// Set the keyboard accelerator
		
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		// Choosing Circle passes CIRCLE_LAYOUT to the view. LineItem passes LINE_LAYOUT, and
		// DataToolsMenu sets CIRCLE_LAYOUT at startup to match Circle being preselected.
		addActionListener((
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					viewRef.setNodeLayout(Digraph.CIRCLE_LAYOUT);
				}
			}
		));
	}
}
