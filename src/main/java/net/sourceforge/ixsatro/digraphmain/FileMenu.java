package net.sourceforge.ixsatro.digraphmain;

import javax.swing.JMenu;
import javax.swing.JSeparator;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class makes a pulldown menu 
 * and adds the MI's for it .
 *@see PPMenuBar
 */
public class FileMenu extends JMenu{
	/**
	* This constructor calls on the other MenuItems and
	* adds them to the FileMenu.
	*
	* 
	* @param view DigraphView the current view
	* @param frame mainFrame the frame used by the program.
	 */
	public FileMenu(DigraphView view, mainFrame frame){
		super("File");
		
		/**
		*
		*  This creates the component items that are added to the FileMenu
		*/
		NewItem New = new NewItem(view, frame);
		LoadItem Load = new LoadItem(view, frame);
		SaveItem Save = new SaveItem(view, frame);	
		SaveAsItem SaveAs = new SaveAsItem(view, frame);
		ExportItem Export = new ExportItem(view, frame);
		QuitItem Quit = new QuitItem(view, frame);	
		// Menu order follows these add calls, and the separators set Quit apart. Every item shares
		// the same view and frame.
		add(New);
		add(Load);
		add(Save);
		add(SaveAs);
		add(Export);
		add(new JSeparator());
		add(Quit);
		add(new JSeparator());
		
	}//end FileMenu Constructor

}//end FileMenu class
