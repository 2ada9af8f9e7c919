/*
 * Menu items that set the view's zoom as a fraction of 100 percent. A fixed item stores its
 * percentage divided by 100 and applies it on click. The custom item asks for a number on every
 * click, divides it by 100 and shows an error for text that does not parse.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class ZoomItem
    extends JMenuItem {
    public ZoomItem(final DigraphView view) {
        super("custom");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String answer = JOptionPane.showInputDialog(view,
                    "Please type in a Zoom factor, like: 123.\n"
                    + " Which would be interpreted as 123%",
                    "Custom Zoom", JOptionPane.QUESTION_MESSAGE);
                // dialog was cancelled
                if (answer == null) {
                    return;
                }
                try {
                    // For example, typing 123 gives 1.23 and typing 50 gives 0.5. Zero and
                    // negative values are passed to the view as they are.
                    view.setZoom(Double.parseDouble(answer) / 100);
                } catch (NumberFormatException exep) {
                    JOptionPane.showMessageDialog(view, "Invalid Zoom Factor: " + answer,
                        "Zoom Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    /**
     * The label shows the double as Java writes it, so 12.5 gives "12.5%" and 100.0 gives
     * "100.0%".
     */
    public ZoomItem(double newZoom, DigraphView view2) {
        super(newZoom + "%");
        final DigraphView view = view2;
        final double temp = newZoom;
        addActionListener(new ActionListener() {
            DigraphView view2 = view;
            // Converted once, when the item is built: 12.5 becomes 0.125.
            double newZoom = temp / 100;

            public void actionPerformed(ActionEvent e) {
                view2.setZoom(newZoom);
            }
        });
    }
}
