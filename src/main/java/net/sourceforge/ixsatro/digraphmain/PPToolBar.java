/*
 * Builds a toolbar of seven toggle buttons, each of which sets the drawing tool on a shared
 * DigraphView. All seven sit in one ButtonGroup, so at most one shows as pressed. Each listener
 * reads the view's current tool: it either sets its own tool or, if that tool is already active,
 * calls unSelectAll to return to TOOL_NONE with NoTool pressed. The view holds the active tool,
 * and unSelectAll keeps the buttons in step with it. The icons are read from "pplay.jar" through
 * JarResources before any button is created.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class PPToolBar
    extends JToolBar
    implements KeyListener{

    JToggleButton nodeTool;
    JToggleButton plusArrow;
    JToggleButton minusArrow;
    JToggleButton Delete;
    JToggleButton Zoomp;
    JToggleButton Zoomn;
    /**
     * Stands for TOOL_NONE. unSelectAll selects this button directly, and because it is in the
     * group, selecting it clears whichever other button was pressed.
     */
    JToggleButton NoTool;
    /**
     * The view whose tool these buttons read and set. It is assigned first in the constructor,
     * before any listener can fire.
     */
    DigraphView view;


        /**
         * Makes the seven toggles mutually exclusive, so pressing one releases the rest.
         */
        ButtonGroup Box;


    public PPToolBar(final mainFrame frame2, final DigraphView view2) {
      this.view = view2;
      setMargin(new Insets(0,0,0,0));
      Box = new ButtonGroup();
      JarResources jar = new JarResources("pplay.jar");
      if(jar == null)System.out.println("Could not find the jar");
    nodeTool = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("nodeIcon.gif"))));
    plusArrow = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("positiveIcon.gif"))));
    minusArrow = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("negitiveIcon.gif"))));
    Delete = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("Delete24.gif"))));
    Zoomp = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("ZoomIn.gif"))));
    Zoomn = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("ZoomOut.gif"))));
    NoTool = new JToggleButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage(jar.getResource("Pointer24.gif"))));
    // Using the same 25 by 25 size as both minimum and maximum keeps every button at that size in
    // the toolbar layout, whatever its icon's size.
    java.awt.Dimension buttonSize = new java.awt.Dimension(25, 25);
    nodeTool.setMaximumSize(buttonSize);
    nodeTool.setMinimumSize(buttonSize);
    plusArrow.setMaximumSize(buttonSize);
    plusArrow.setMinimumSize(buttonSize);
    minusArrow.setMaximumSize(buttonSize);
    minusArrow.setMinimumSize(buttonSize);
    Delete.setMaximumSize(buttonSize);
    Delete.setMinimumSize(buttonSize);
    Zoomp.setMaximumSize(buttonSize);
    Zoomp.setMinimumSize(buttonSize);
    Zoomn.setMaximumSize(buttonSize);
    Zoomn.setMinimumSize(buttonSize);
    NoTool.setMaximumSize(buttonSize);
    NoTool.setMinimumSize(buttonSize);
    nodeTool.setToolTipText("Node Tool");
    plusArrow.setToolTipText("Positive Effect Tool");
    minusArrow.setToolTipText("Negative Effect Tool");
    Delete.setToolTipText("Delete Tool");
    Zoomp.setToolTipText("Zoom In Tool");
    Zoomn.setToolTipText("Zoom Out Tool");
    NoTool.setToolTipText("No Tool");
    // The order of buttons in the group has no effect on screen; the add calls further down set
    // the visible order.
    Box.add(NoTool);
    Box.add(nodeTool);
    Box.add(plusArrow);
    Box.add(minusArrow);
    Box.add(Delete);
    Box.add(Zoomp);
    Box.add(Zoomn);
    // Clicking the active tool's button again turns the tool off. For example, with TOOL_NODE
    // active, clicking nodeTool leaves the view on TOOL_NONE with NoTool pressed; otherwise the
    // click switches the view to TOOL_NODE. The five listeners below follow the same pattern.
    nodeTool.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_NODE) {
                unSelectAll();
            }
            else{
                view.setToolSelected(DigraphView.TOOL_NODE);
            }
        }
    });
    plusArrow.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_EFFECT_POS) {
               unSelectAll();
           }
            else{
                view.setToolSelected(DigraphView.TOOL_EFFECT_POS);
            }
        }
    });
    minusArrow.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_EFFECT_NEG) {
               unSelectAll();
           }
            else{
                view.setToolSelected(DigraphView.TOOL_EFFECT_NEG);
            }
        }
    });
    Delete.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_DELETE) {
               unSelectAll();
           }
            else{
                view.setToolSelected(DigraphView.TOOL_DELETE);
            }
        }
    });
    Zoomp.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_ZOOM_IN) {
               unSelectAll();
           }
            else{
                view.setToolSelected(DigraphView.TOOL_ZOOM_IN);
            }
        }
    });
    Zoomn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (view.getToolSelected() == DigraphView.TOOL_ZOOM_OUT) {
               unSelectAll();
           }
            else{
                view.setToolSelected(DigraphView.TOOL_ZOOM_OUT);
            }
        }
    });
    NoTool.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Acts only when some tool is active. When the tool is already TOOL_NONE, the group
            // keeps NoTool pressed.
            if (view.getToolSelected() != DigraphView.TOOL_NONE) {
                unSelectAll();
            }
        }
    });
// The display order differs from the group order: the zoom buttons come before Delete, and NoTool
// is last.
add(nodeTool);
add(plusArrow);
add(minusArrow);
add(Zoomp);
add(Zoomn);
add(Delete);
add(NoTool);
// Start with the view on TOOL_NONE and NoTool pressed, so the buttons match the view.
unSelectAll();
    }

    /**
     * Puts the view back to TOOL_NONE and shows NoTool pressed. Called for Escape and when the
     * toolbar is hidden.
     */
    public void unSelectAll(){
          view.setToolSelected(DigraphView.TOOL_NONE);
          // setSelected fires no ActionEvent, so this call does not re-enter NoTool's listener.
          NoTool.setSelected(true);
    }

    /**
     * Presses and releases are ignored; only keyTyped reacts.
     */
    public void keyPressed(KeyEvent e){}

    public void keyReleased(KeyEvent e){
    }

    public void keyTyped(KeyEvent e){
        // Compares the typed character with VK_ESCAPE, whose value equals the escape character
        // code, so an Escape keystroke matches.
        if(e.getKeyChar() == KeyEvent.VK_ESCAPE){
            unSelectAll();
            System.out.println("esc was pressed");
        }
    }

    /**
     * Returning false keeps the toolbar out of focus traversal.
     */
    public boolean isFocusTraversable(){
        return false;
    }
}
