/*
 * A Save As menu item (Alt+S) that passes its frame and view to FrameUtility.saveDigraph on every
 * click.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class SaveAsItem extends JMenuItem{

    public SaveAsItem( DigraphView view,mainFrame  frame){
    super("Save As");
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,        ActionEvent.ALT_MASK));
    // These final copies let the anonymous listener capture the constructor's parameters.
    final mainFrame frame2 = frame;
    final DigraphView view2 = view;

    addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent e){
                FrameUtility.saveDigraph(frame2,view2);
            }
        }
    );

}


}
