/*
 * A Zoom submenu listing eight fixed percentages from 12.5 to 400, followed by the custom item,
 * all bound to the same view.
 */
package net.sourceforge.ixsatro.digraphmain;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class ZoomMenu
    extends JMenu {
    public ZoomMenu(DigraphView view) {
        super("Zoom");
        // The items appear in the order of the add calls below, from smallest to largest, with the
        // custom prompt last.
        JMenuItem Z_125 = new ZoomItem(12.5, view);
        JMenuItem Z_25 = new ZoomItem(25.0, view);
        JMenuItem Z_50 = new ZoomItem(50.0, view);
        JMenuItem Z_75 = new ZoomItem(75.0, view);
        JMenuItem Z_100 = new ZoomItem(100.0, view);
        JMenuItem Z_150 = new ZoomItem(150.0, view);
        JMenuItem Z_200 = new ZoomItem(200.0, view);
        JMenuItem Z_400 = new ZoomItem(400.0, view);
        JMenuItem custom = new ZoomItem(view);
        add(Z_125);
        add(Z_25);
        add(Z_50);
        add(Z_75);
        add(Z_100);
        add(Z_150);
        add(Z_200);
        add(Z_400);
        add(custom);
    }
}
