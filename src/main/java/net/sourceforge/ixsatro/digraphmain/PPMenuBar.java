package net.sourceforge.ixsatro.digraphmain;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class end creates the menu for the program, being
 * displayed at the top of the frame.
 * it also adds the File and Help pull down menus.
 *
 * @see 		mainFrame 
 */
public class PPMenuBar extends JMenuBar{
	
	/**
	* This constructor is used to establish the menu bar for the whole program
	* it Adds the File menu and the help menu.
	* 
	* @param view DigraphView the current view
	* @param frame mainFrame
	 */

	public PPMenuBar(DigraphView view, mainFrame frame){

		/**
		*
		*	creating MenuBar items on the MenuBar.
		*
		*/
		JMenu File = new FileMenu(view, frame);
		JMenu DataTools = new DataToolsMenu(view, frame);
		JMenu View = new ViewMenu(view, frame);
		// Help is a plain JMenu whose items are built here. HelpItem constructs its help frame
		// now, at the time the menu bar is built.
		JMenu Help = new JMenu("Help");
		
		/**
		*
		* Writing code for items in the Help menu
		*
		*/
		JMenuItem HelpI = new HelpItem();
		JMenuItem about = new AboutItem(frame);
		
		Help.add(HelpI);
		Help.add(about);
		
		/**
		*
		* Adding the MenuBar items to the MenuBar
		*
		*/
		add(File);
		// Menus appear left to right in add order: File, Data Tools, View, Help.
		add(DataTools);		
		add(View);
		add(Help);

		
	}   //end PPMenuBar Constructor
}    //end PPMenuBar.
