/*
 * A menu item labeled "Use Explanation" with the mnemonic U; it adds no action of its own.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

public class UseExplanationItem
    extends JMenuItem {
    public UseExplanationItem() {
        super("Use Explanation",KeyEvent.VK_U);
    }
}
