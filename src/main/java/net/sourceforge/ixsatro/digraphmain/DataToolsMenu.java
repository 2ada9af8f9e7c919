package net.sourceforge.ixsatro.digraphmain;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class makes a pulldown menu 
 * and adds the MI's for it .
 *
 * @see 		PPMenuBar
 */
public class DataToolsMenu extends JMenu{
	/**
	* This constructor makes the DataToolsMenu and the items on it.
	* 
	* @param view DigraphView the current view
	* @param frame mainFrame the frame used by the program.
	 */
	public DataToolsMenu(DigraphView view, mainFrame frame){
		super("Data Tools");
		
		JMenu DefNodeAr = new JMenu("Default Node Arrangement");

		/*
		*
		* making the items!
		* 
		*
		*/
		JMenuItem DataInput = new DataInputItem(view, frame);
		JRadioButtonMenuItem Circle = new CircleItem(view, frame);
		JRadioButtonMenuItem Line = new LineItem(view, frame);

		/*
		*
		* determing which item is believed to be the default,
		* and which one is actually used.
		*/
		Circle.setSelected(true);
		// setSelected does not fire an ActionEvent, so CircleItem's listener never runs here. The
		// matching layout CIRCLE_LAYOUT is set on the view directly.
		view.setNodeLayout(Digraph.CIRCLE_LAYOUT);
		
		/**
		 * Toggles whether the Min and Max Inf-Exp values are
		 * shown on the screen.
		 */
		JMenuItem ShowMV = new ShowMVItem(view);
		
		/*
		*
		* The ButtonGroup makes sure that only one RadioButton
		* can be selected at a time.
		*
		*
		*/
		ButtonGroup Box = new ButtonGroup();
		// The group keeps Circle and Line mutually exclusive. ShowMV and DataInput are plain items
		// outside it.
		Box.add(Circle);
		Box.add(Line);
		
		/*
		* placing the items on the DataToolsMenu
		*
		*/
		add(ShowMV);
		add(DataInput);
		DefNodeAr.add(Circle);
		DefNodeAr.add(Line);
		add(DefNodeAr);
	}
}
