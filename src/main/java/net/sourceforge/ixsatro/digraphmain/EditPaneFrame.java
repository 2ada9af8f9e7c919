package net.sourceforge.ixsatro.digraphmain;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window showing the HTML help page. Closing it only hides it, so it can be shown again.
 *
 * @see HelpItem
 */
public class EditPaneFrame extends JFrame {
    public EditPaneFrame() {
        super("PowerPlay Help");
        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);
        try {
            editorPane.setPage(EditPaneFrame.class.getResource("help.html"));
        } catch (IOException e) {
            editorPane.setText("Unable to open the help file: " + e.getMessage());
        }
        getContentPane().add(new JScrollPane(editorPane));
        setSize(500, 500);
    }
}
