/*
 * A Quit menu item (Ctrl+Q) that ends the program, offering to save first when the view reports
 * unsaved changes. If the digraph is clean, the program exits at once. Otherwise a Yes/No/Cancel
 * prompt decides what happens: Cancel returns, No exits, and Yes opens a save dialog, writes the
 * digraph through DigraphFile, records the path and saved state, then exits. A save or retrieval
 * error shows a message and leaves the program running.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;
import net.sourceforge.ixsatro.digraphfile.DigraphFileException;
import net.sourceforge.ixsatro.digraphview.DigraphView;

public class QuitItem
    extends JMenuItem {
    public QuitItem(final DigraphView view,final mainFrame frame) {
        super("Quit");
        setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_Q,ActionEvent.CTRL_MASK));
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (! (view.isDigraphDirty())) {
                    System.exit(0);
                }
                else {
                    // Closing this dialog returns CLOSED_OPTION, which matches neither check
                    // below, so it goes on to the save dialog just as Yes does.
                    int answer = JOptionPane.showConfirmDialog(frame,
                        "There Seems to be unsaved\nchanges to the digraph,\n" +
                        "would you like to save before quiting?",
                        "Save Check", JOptionPane.YES_NO_CANCEL_OPTION);
                    if (answer == JOptionPane.CANCEL_OPTION) {
                        return;
                    }
                    if (answer == JOptionPane.NO_OPTION) {
                        System.exit(0);
                        return;
                    }
                    JFileChooser fileChooser = new JFileChooser();
                    // A path that is a file rather than a folder makes the chooser open in that
                    // file's parent folder.
                    fileChooser.setCurrentDirectory( (new File(frame.getFilePath())));
                    int returnCondition = fileChooser.showSaveDialog(frame);
                    // If the save dialog is cancelled, nothing else happens and the program stays
                    // open.
                    if (returnCondition == JFileChooser.APPROVE_OPTION) {
                        File newfile = fileChooser.getSelectedFile();
                        // The path is stored before the save is attempted, so it changes even when
                        // the save then fails.
                        frame.setFilePath(newfile.getPath());
                        DigraphFile digraphFile = new DigraphFile();
                        try {
                            digraphFile.saveDigraph(newfile,
                                view.getDigraph());
                        }
                        catch (DigraphFileException exep) {
                            JOptionPane.showMessageDialog(view.
                                getParentFrame(),
                                "Error Saving File:\n" + exep.getMessage(),
                                "Save Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        catch (DigraphException exep) {
                            JOptionPane.showMessageDialog(view.
                                getParentFrame(),
                                "Error Retrieving Digraph from View:\n" +
                                exep.getMessage(), "Save Error",
                                JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // These flags change only after a save that threw nothing, just before the
                        // exit.
                        frame.setSavedOnce(true);
                        view.setDigraphDirty(false);
                        System.exit(0);
                    }
                }
            }
        });
    }
}
