package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * Menu item for hot key help; no action is attached to it.
 */
public class HotKeysItem extends JMenuItem{
	
	public HotKeysItem(){
		// VK_K is only a mnemonic, and no listener is attached.
		super("HotKeys Help",KeyEvent.VK_K);
	
	} //end constructor HotKeysItem
}//end class HotKeysItem
