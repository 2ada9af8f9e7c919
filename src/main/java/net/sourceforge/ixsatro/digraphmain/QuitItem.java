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

/**
 * Quit item (Ctrl+Q). It asks whether to save only when the view reports unsaved changes.
 */
public class QuitItem
    extends JMenuItem {
    public QuitItem(final DigraphView view,final mainFrame frame) {
        super("Quit");
        setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_Q,ActionEvent.CTRL_MASK));
        final DigraphView view2 = view;
        final mainFrame frame2 = frame;
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A clean digraph exits at once with no prompt.
                if (! (view2.isDigraphDirty())) {
                    System.exit(0);
                }
                else {
                    JOptionPane confirmAction = new JOptionPane();
                    int answer = confirmAction.showConfirmDialog(frame2,
                        "There Seems to be unsaved\nchanges to the digraph,\n" +
                        "would you like to save before quiting?",
                        "Save Check", JOptionPane.YES_NO_CANCEL_OPTION);
                    // Cancel leaves the application running.
                    if (answer == JOptionPane.CANCEL_OPTION) {
                        return;
                    }
                    if (answer == JOptionPane.NO_OPTION) {
                        System.exit(0);
                        return;
                    }
                    // Any other answer opens a save dialog starting at the frame's current file
                    // path.
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setCurrentDirectory( (new File(frame2.getFilePath())));
                    int returnCondition = fileChooser.showSaveDialog(frame2);
                    // If the save dialog is not approved, nothing more happens and the application
                    // stays open.
                    if (returnCondition == JFileChooser.APPROVE_OPTION) {
                        File newfile = fileChooser.getSelectedFile();
                        // The frame's file path takes the chosen file before the save is
                        // attempted.
                        frame2.setFilePath(newfile.getPath());
                        DigraphFile digraphFile = new DigraphFile();
                        try {
                            digraphFile.saveDigraph(newfile,
                                view2.getDigraph());
                        }
                        catch (DigraphFileException exep) {
                            JOptionPane.showMessageDialog(view2.
                                getParentFrame(),
                                "Error Saving File:\n" + exep.getMessage(),
                                "Save Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        catch (DigraphException exep) {
                            JOptionPane.showMessageDialog(view2.
                                getParentFrame(),
                                "Error Retrieving Digraph from View:\n" +
                                exep.getMessage(), "Save Error",
                                JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        frame2.setSavedOnce(true);
                        view2.setDigraphDirty(false);
                        System.exit(0);
                    }
                }
            }
        });
    }
}
