/*
 * A checkbox menu item (Ctrl+T) that starts checked and shows or hides the frame's toolbar. Hiding
 * first resets the tool, so no tool stays active while its buttons are out of sight.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class ToolBarItem
    extends JCheckBoxMenuItem {

    public ToolBarItem(final mainFrame frame2,final DigraphView view2) {
          super("Show Toolbar",true);
          setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,ActionEvent.CTRL_MASK));
          addActionListener(
            new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      // When this listener runs, isSelected already reflects the new checkbox
                      // state.
                      if(isSelected()){
                          frame2.bar.setEnabled(true);
                          frame2.bar.setVisible(true);
                      }
                      else{
                          // unSelectAll already sets TOOL_NONE on the view; the call below sets it
                          // again on view2.
                          frame2.bar.unSelectAll();
                          frame2.bar.setEnabled(false);
                          frame2.bar.setVisible(false);
                          view2.setToolSelected(DigraphView.TOOL_NONE);
                      }
                  }
              });
      }

}
