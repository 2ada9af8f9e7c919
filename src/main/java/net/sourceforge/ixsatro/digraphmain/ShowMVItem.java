/*
 * A Show Matrix View menu item (Ctrl+M) that opens a MatrixOutputDialog on the digraph's community
 * matrix. Each click builds a new dialog from the view's current digraph. If the digraph cannot be
 * read, an error message appears instead.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphio.MatrixOutputDialog;
import net.sourceforge.ixsatro.digraphview.DigraphView;

public class ShowMVItem extends JMenuItem {

    public ShowMVItem(final JPanel parent) {
        super("Show Matrix View");
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                ActionEvent.CTRL_MASK));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // For these casts to succeed, parent must be a DigraphView and its parent frame
                // must be a mainFrame.
                DigraphView parentView = (DigraphView) parent;
                try {
                    // The dialog is constructed and not kept; a new one is made on every click.
                    new MatrixOutputDialog((mainFrame) parentView.
                            getParentFrame(), parentView.getDigraph().
                            getCommunityMatrix());
                } catch (DigraphException exep) {
                    JOptionPane.showMessageDialog(parentView.getParentFrame(),
                            "Error Retrieving Digraph from View:\n" + exep.getMessage(),
                            "Matrix View Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }}
