package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * Save item (Ctrl+S). A digraph saved before goes back to its stored path; otherwise a file is
 * chosen as with Save As.
 */
public class SaveItem extends JMenuItem{

    public SaveItem( DigraphView view,mainFrame  frame){
    super("Save");
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,        ActionEvent.CTRL_MASK));
    final mainFrame frame2 = frame;
    final DigraphView view2 = view;

    addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if(frame2.savedOnce() == true){
                    FrameUtility.saveDigraph(frame2,view2,new File(frame2.getFilePath()));
                }
                else{
                    FrameUtility.saveDigraph(frame2,view2);
                }
            }
        }
    );

}


}
