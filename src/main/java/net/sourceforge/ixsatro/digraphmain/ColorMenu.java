package net.sourceforge.ixsatro.digraphmain;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;


/**
 * This class is to be used creating Menu Items that change different
 * colors on the view.
 * 
 * @see ViewMenu
 */

public class ColorMenu extends JMenu{

	
	/**
	 * Constructor for the ColorMenu which gives instructions for the addition
	 * of other menu items to the bar.
	 * 
	 * @param view the DigraphView that this menu will effect.
	 */
	
	public ColorMenu(DigraphView view){
		
		super("Color Controls");
		JMenuItem NodeBG = new NodeBGColorItem(view);
		JMenuItem NodeFG = new NodeFGColorItem(view);
		JMenuItem BGColor = new BackGroundColorItem(view);
		JMenuItem EColor = new EffectColorItem(view);
		JMenuItem selectColor = new SelectColorItem(view);
		
		/* 
		* adding the items to the Color Controls menu. These items control the colors
		* of the view.
		*
		*/
		add(BGColor);
		// Items are added in a different order than they are created: background first, then node
		// background, node foreground, effect and selection colors. All five act on the same view.
		add(NodeBG);
		add(NodeFG);
		add(EColor);
		add(selectColor);
		
	}


}// end ColorMenu
