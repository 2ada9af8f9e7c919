package net.sourceforge.ixsatro.digraphmain;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * View menu holding, in this order, the zoom submenu, the two antialiasing items, the font
 * fractional metrics item, the toolbar toggle and colors.
 */
public class ViewMenu
    extends JMenu {
    public ViewMenu(final DigraphView view, final mainFrame frame) {
        super("View");
        JMenuItem GrphAnti = new GrphAntiItem(view);
        JMenuItem FontAnti = new FontAntiItem(view);
        JMenuItem FontFractional = new FontFractionalMetricItem(view);
        JMenuItem ToolBar = new ToolBarItem(frame,view);
        JMenuItem Colors = new ColorMenu(view);
        JMenu Zoom = new ZoomMenu(view);
        add(Zoom);
        add(GrphAnti);
        add(FontAnti);
        add(FontFractional);
        add(ToolBar);
        add(Colors);
    }
}
