/*
 * A menu item that asks for one color and applies it to both the view's selected effect color and
 * its selected node color.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class SelectColorItem
    extends JMenuItem {
    public SelectColorItem(final DigraphView parent) {
        super("Select Color");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With a null parent the dialog is not tied to any window. Gray is the starting
                // color every time, not the current one.
                Color newColor = JColorChooser.showDialog(null,
                    "choose a color",
                    Color.gray);
                if (newColor == null) return; // cancelled
                // The same color is applied to both effects and nodes; there is no separate choice
                // for each.
                parent.setSelectedEffectColor(newColor);
                parent.setSelectedNodeColor(newColor);
            }
        });
    }
}
