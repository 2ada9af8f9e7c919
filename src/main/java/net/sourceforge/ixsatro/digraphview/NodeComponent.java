package net.sourceforge.ixsatro.digraphview;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.DuplicateNodeException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.NoSuchNodeException;
import net.sourceforge.ixsatro.digraph.Node;

/**
 *This class extends Digraph Component The pupose of this class is to provide a
 * Graphical represnetation of a Node in a GUI
 * This class also contains a reference to the Node Attached to this Graphical Node.
 */
public class NodeComponent extends DigraphComponent {
    /**
     * Constructor for NodeComponent class
     * The DigraphView view Paramater sets the default view this Node comonent is in
     * The Node parameters is the reference to the parent View
     * @param view 	DigraphView this node will be in
     * @param node 	the Node from the digraph that this is a component represnetion of
     */
    public NodeComponent(DigraphView view , Node node) {
        // Both fields are set before anything else because getName() reads node and update() reads
        // the view's zoom.
        parentView = view;
        this.node = node;
        setOpaque(false);
        setVisible(true);
        setToolTipText(getName());

        // Add mouse listeners to the component
        MouseHandler handler = new MouseHandler(this);
        // One handler receives both click or press events and drag events, so it can share its
        // state between them.
        addMouseListener(handler);
        addMouseMotionListener(handler);

        // Add a popup menu to the node
        add(popupMenu = new NodePopupMenu(this));

        // Set up internal objects
        update();
    }

    /**
     * sets the reference to the node in the Digraph that this is a representation of
     * @param n 	Set the reference to the Node in the Digraph this is a rerpesentaion of
     */
    public void setNode(Node n){node=n;}

    /**
     * Gets the reference to the Node in the Digraph that this is a representation of
     * @return Reference to the Node that this is a representation of
     */
    public Node getNode(){return node;}

    /**
     * Gets the name of the  NodeComponent
     * @return String name of this NodeComponent
     */
    public String getName() {return node.getName();}

    /**
     * Gets the minimum size of the componenet
     * @return Dimension
     */
    public Dimension getMinimumSize() {return size();}

    /**
     * Gets the preferred size of the componenet
     * @return Dimension
     */
    public Dimension getPreferedSize() {return size();}

    /** determins if this component is selected
     * @return true if this component is selected false if it is not selected
     */
    public boolean isSelected() {return selected;}

    /**
     * Renames the Digraph Node that this component is a representation of to the
     * name passed in
     * @param newName 	new name to set the node to
     * @throws DuplicateNodeException
     * @throws NoSuchNodeException
     */
    public void rename(String newName) throws DuplicateNodeException,
                                              NoSuchNodeException
    {
        // The view renames first, so the tooltip changes only if no exception was thrown.
        parentView.renameNode(this, newName);
        setToolTipText(newName);
    }

    /**
     * Moves the NodeComponent to the point Passed in as a parameter
     * @param p 	the location to move the NodeComponent to
     * @throws NoSuchNodeException
     */
    public void move(Point p) throws NoSuchNodeException
    {
        // Listeners hear about the move before the view moves the node. The action command is the
        // node id as a string.
        if (actionListener != null) {
            actionListener.actionPerformed
                    (new ActionEvent
                     (this, MOVE_EVENT, Integer.toString(node.getId())));
        }
        parentView.moveNode(this, p);
    }

    /**
     * Updates the size and location of the NodeComponent from the position
     * of the Digraph Node and the current zoom
     */
    public void update() {
        // Update the size
        double zoom = parentView.getZoom();
        // Size scales with zoom. For example, zoom 1.5 gives 75 x 75, and zoom 0.4 gives 20 x 20.
        int newWidth = (int) (zoom * CIRCLE_WIDTH);
        int newHeight = (int) (zoom * CIRCLE_HEIGHT);
        setSize(newWidth, newHeight);
        setPreferredSize(new Dimension(newWidth, newHeight));

        // Update the position
        Point position = getNode().getPosition();
        Point absolutePosition =
                new Point((int) (position.x * zoom), (int) (position.y * zoom));
        // The node position marks the centre, so the top-left corner is shifted by half the size.
        // For example, position (100,40) at zoom 1.5 becomes (150,60), then (113,23).
        absolutePosition.translate(-newWidth / 2, -newHeight / 2);
        setLocation(absolutePosition);

        // Create the node stroke and circle
        int strokeWidth = (int) (2.0 * zoom);
        // At zoom 0.4 the stroke would truncate to 0, so it is held to at least 1 pixel.
        if (strokeWidth < 1) {
            strokeWidth = 1;
        }
        stroke = new BasicStroke(strokeWidth);
        // The circle is inset by the stroke width, so a border drawn centred on its outline stays
        // inside the component. At zoom 1.5 that is (3,3) with size 69 x 69.
        circle = new Ellipse2D.Double(strokeWidth, strokeWidth,
                                      newWidth - 2 * strokeWidth,
                                      newHeight - 2 * strokeWidth);
    }

    /**
     * Overrides the paintComponent in DigraphComponent and attempts to
     * paint a representation of the Digraph Node using sensible techniques
     * @param g the Graphics context to paint the Node onto
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

        // Fill the circle
        g2.setPaint(parentView.getNodeBGColor());
        // The fill comes first, so the border is drawn over its edge.
        g2.fill(circle);

        // Use the bright color if selected
        if (selected) {
            g2.setColor(parentView.getSelectedNodeColor());
            g2.setPaint(parentView.getSelectedNodeColor());
        }
        else {
            g2.setColor(parentView.getNodeFGColor());
            g2.setPaint(parentView.getNodeFGColor());
        }

        // Draw the node border
        g2.setStroke(stroke);
        g2.draw(circle);

        // Draw the node name
        String dispName = getName();
        // Names are cut to minFontSize characters, so "Pressure" is shown as "Pressu".
        if (dispName.length() > minFontSize) {
            dispName = dispName.substring(0, minFontSize);
        }
        String sizeName;
        // Names under 4 characters are sized as "WWW", so one or two letters do not get an
        // oversized font.
        if (dispName.length() < 4) {
            sizeName = "WWW";
        }
        else {
            sizeName = dispName;
        }
        // The text must fit a square 80% of the component width, which is 40 pixels at zoom 1.
        nameFont = pickFont(g2, sizeName, (int)(getWidth() * 0.8),
                            (int)(getWidth() * 0.8));
        g2.setFont(nameFont);
        FontMetrics metrics = g2.getFontMetrics();
        int left = (getWidth() - metrics.stringWidth(dispName)) / 2;
        // The baseline sits below the vertical middle by a quarter of the font height, which
        // roughly centres the text.
        int top = (getHeight() + metrics.getHeight() / 2) / 2;
        g2.drawString(dispName, left, top);
    }

    /**
     * Checks to see if in absolute coordinates a the point x,y would be
     * within the bounds of the Node representation
     * @param x x coordinate of point to test
     * @param y y coordinate of point to test
     * @return true if x,y is within bounds of the NodeRepresentation
     * and false if it is not
     */
    public boolean contains(int x, int y) {return circle.contains(x, y);}

    /**
     * Sets the current state of the NodeCompoennt
     * @param select NodeComponent is selected if this is true and not selected
     * if this is false
     */
    public void select(boolean select) { selected = select;}

    /**
     * Adds a callback function to be called when an action Event occurs on this
     * NodeComponent
     * @param listener ActionListener that is to be called when an Event occurs
     */
    public void addActionListener(ActionListener listener){
        // Listeners are chained through the multicaster. The field is null while none are
        // registered, which is why the event senders check for null.
        actionListener =
                AWTEventMulticaster.add(actionListener, listener);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * edits the attributes of this NodeComponent based  on a user input dialog
     */
    public void editAttrs() {
        String oldName = getName();
        Object editReturn = JOptionPane.showInputDialog(parentView, "Enter New Node Name", "Edit Node",
                                                        JOptionPane.QUESTION_MESSAGE,
                                                        null, null, oldName);
        // Cancel returns null. An unchanged name needs no rename.
        if (editReturn == null || oldName.equals(editReturn)){
            return;
        }
        String newName = (String)editReturn;
        try {
            // An empty name is ignored without any message.
            if(newName.length() > 0) {
                rename(newName);
            }
        }
        catch (DuplicateNodeException e) {
            // The duplicate case is caught first, so it gets its own message.
            JOptionPane.showMessageDialog
                    (parentView.getParentFrame(),
                     "A node named \"" + newName + "\" already exists",
                     "Rename Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (DigraphException e){
            JOptionPane.showMessageDialog
                    (parentView.getParentFrame(),
                     "Unable to Reanme node to: " + newName,
                     "Rename Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Removes a callback function from the list of Event callbacks
     * for this NodeComponent
     * @param listener Listener that you wish to remove
     */
    public void removeActionListener(ActionListener listener) {
        // Removing the last listener leaves the field null again.
        actionListener =
                AWTEventMulticaster.remove(actionListener, listener);
    }

    /**
     * Removes this NodeComponent from the DigraphView and all references
     * to it as well as any effect components that attach to or come from
     * this NodeComponent
     */
    protected void remove() {
        // Deselect the component
        if (selected) {
            // The view's selection is cleared first, so it does not keep pointing at a removed
            // node.
            parentView.setSelectedComponent(null);
        }

        // Disable the component
        setEnabled(false);

        // Notify about the event
        if (actionListener != null) {
            // Listeners are notified while the component is still in the view's lists.
            actionListener.actionPerformed
                    (new ActionEvent
                     (this, REMOVE_EVENT, Integer.toString(node.getId())));
        }

        // Remove the component from the lists and layout manager
        try {
            // A DigraphException here is only printed and does not reach the caller.
            parentView.getComponentList().remove(this);
            DigraphView.DigraphRenderer renderer = parentView.getDigraphRenderer();
            renderer.remove(this);
        }
        catch (DigraphException exep){
            System.out.println("Remove NodeComponent Error");
        }
    }

    /**
     * Picks the Max sized font to allow Graphical interface to scale well with
     * zooming in and out.
     */
    Font pickFont(Graphics2D g2, String longString, int xSpace, int ySpace)     {
        // This leaves g2 set to the returned font and returns null when g2 is null. It shrinks
        // from the current font until the text fits or minFontSize is reached, then grows until it
        // no longer fits.
        boolean fontFits = false;
        if (g2 == null) {return null;}

        // start with the specified font and its size
        Font font = g2.getFont();
        FontMetrics fontMetrics = g2.getFontMetrics();
        int size = font.getSize();
        String name = font.getName();
        int style = font.getStyle();
        // decrease font size until the text fits
        while(!fontFits) {
            if( (fontMetrics.getHeight() <= ySpace) &&
                    (fontMetrics.stringWidth(longString) <= xSpace)) {
                fontFits = true;
            }
            else {
                // minFontSize is the floor, so the shrinking loop always ends.
                if(size <= minFontSize) {
                    fontFits = true; // can't go any smaller
                }
                else {
                    g2.setFont(font = new Font(name, style, --size));
                    fontMetrics = g2.getFontMetrics();
                }
            }
        }
        // This grows one point at a time until the height or the width overflows the space.
        while(fontFits) {
            if( (fontMetrics.getHeight() <= ySpace) &&
                    (fontMetrics.stringWidth(longString) <= xSpace)) {
                // need to make bigger
                g2.setFont(font = new Font(name, style, ++size));
                fontMetrics = g2.getFontMetrics();
            }
            else {
                fontFits = false;
            }
        }
        // The last font at this point is too large, use the smaller one, but not below the floor
        if (size > minFontSize) g2.setFont(font = new Font(name, style, --size));
        fontMetrics = g2.getFontMetrics();
        return font;
    }
    /**
     * These are the unzoomed node size in pixels. getAbsoluteLocation uses 25 for half of it.
     */
    public static final int CIRCLE_WIDTH = 50;
    public static final int CIRCLE_HEIGHT = 50;
    /**
     * These are the id values of the ActionEvents sent from move() and remove().
     */
    public static final int MOVE_EVENT = 2010;
    public static final int REMOVE_EVENT = 2011;
    private static final int minFontSize = 6;
    DigraphView parentView;
    private Node node;
    private boolean selected;
    private JPopupMenu popupMenu = null;
    private BasicStroke stroke;
    private Ellipse2D circle;
    private Font nameFont;
    private ActionListener actionListener = null;

    /**
     * class that sets the default menu Button Actions
     * and adds the buttons to the default popup menu
     */
    static class NodePopupMenu extends JPopupMenu {

        public NodePopupMenu(NodeComponent component) {
            this.component = component;
            handler =
                    new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String cmd = e.getActionCommand();
                    // Menu items are matched by their label text, since each item's action command
                    // is its label.
                    if (cmd.equals(menuLabels[EDIT_ATTRS])) {
                        component.editAttrs();
                    }
                    else if (cmd.equals(menuLabels[REMOVE])) {
                        try {
                            component.parentView.removeNode(component);
                        }
                        catch (DigraphException exep){
                            System.out.println("Error Removing Node");
                        }
                    }
                }
            };
            int i;
            // These indices must match the positions of the labels in menuLabels.
            EDIT_ATTRS = 0;
            REMOVE = 2;
            menuLabels =
                    new String[] {"Edit", "", "Remove"};
            for (i = 0; i < menuLabels.length; i++) {
                // An empty label becomes a separator instead of an item.
                if (menuLabels[i].equals("")){
                    addSeparator();
                }
                else {
                    JMenuItem item= new JMenuItem(menuLabels[i]);
                    item.setActionCommand(menuLabels[i]);
                    item.addActionListener(handler);
                    add(item);
                }
            }
        }


        final NodeComponent component;
        ActionListener handler;
        int EDIT_ATTRS;
        int REMOVE;
        String[] menuLabels;
    }

    /**
     * Custom Mouse event Handler
     */
    static class MouseHandler
            extends MouseAdapter implements MouseMotionListener {

                /**
                 * Constructor for MouseHandler
                 */
                MouseHandler(NodeComponent component) {
        this.component = component;
        drawingEffect = false;
        movingNode = false;
        offset = new Point(0, 0);
    }

    /**
     * Event Handler for when mouse is clicked by user
     * @param e the Mouse Event
     */
    public void mouseClicked(MouseEvent e) {
        // A click ends any drag state left over from the press.
        movingNode = false;
        drawingEffect = false;
        // The zoom tools zoom in and out
        if ((component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN) ||
                (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT)) {
            // Do nothing
        }
        // The delete tool removes the node
        else if (component.parentView.getToolSelected() == DigraphView.TOOL_DELETE) {
            // With the delete tool, a click removes the node.
            try {
                component.parentView.removeNode(component);
            }
            catch (DigraphException ex){
                System.out.println("Unable to remove node with tool");
            }
        }
        else if (component.selected) {
            // Clicking a selected node deselects it. Clicking any other node selects it.
            component.parentView.setSelectedComponent(null);
        }
        else {
            component.parentView.setSelectedComponent(component);
        }

    }

    /**
     * Event Hanlder for when a mouse button is pressed by a user
     * while the mouse is over the NodeComponent
     * @param e the Mouse Event
     */
    public void mousePressed(MouseEvent e) {
        // The view takes focus on every press.
        component.parentView.grabFocus();
        // The popup is checked on both press and release, because platforms differ on which event
        // is the popup trigger.
        if (e.isPopupTrigger()) {
            component.popupMenu.show(component, e.getX(), e.getY());
        }
        else {
            // The grab point is kept in component coordinates for the drag deltas.
            offset = e.getPoint();
            if ((component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN) ||
                    (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT) ||
                    (component.parentView.getToolSelected() == DigraphView.TOOL_DELETE)){
                // Do nothing
            }
            // The effect tools draw effects
            else if ((component.parentView.getToolSelected() == DigraphView.TOOL_EFFECT_POS) ||
                    (component.parentView.getToolSelected() == DigraphView.TOOL_EFFECT_NEG) ||
                    e.isShiftDown() || e.isControlDown()) {
                // Shift and Control act like the effect tools. A partial effect follows the cursor
                // until release.
                drawingEffect = true;
                partialEffect = component.parentView.addPartialEffectComponent
                                (component);
            }
            else {
                movingNode = true;
            }
        }
    }

    /**
     * Action Handler for when a User drags the mouse while
     * over the NodeComponent
     * @param e the Mouse Event
     */
    public void mouseDragged(MouseEvent e) {
        if (drawingEffect) {
            // The cursor is converted to node coordinates for the loose end of the partial effect.
            Point newOffset = getAbsoluteLocation(e.getPoint());
            try{
                component.parentView.moveEffect(partialEffect , newOffset);
            }
            catch(NoSuchEffectException ex){
                System.out.println(
                        "Error Moving Partial Effect: " + ex.getMessage());
            }
        }
        else if (movingNode) {
            Point newOffset = e.getPoint();
            double zoom = component.parentView.getZoom();
            // The screen delta from the grab point is divided by zoom to get node units. At zoom
            // 2, a 10 pixel drag moves the node 5 units.
            newOffset.x = (int) ((newOffset.x - offset.x) / zoom);
            newOffset.y = (int) ((newOffset.y - offset.y) / zoom);
            Point oldPos = component.node.getPosition();
            oldPos.translate(newOffset.x, newOffset.y);
            // Node positions are held at zero or above.
            if (oldPos.x < 0){oldPos.x = 0;}
            if (oldPos.y < 0){oldPos.y = 0;}
            try {
                component.move(oldPos);
            }
            catch (NoSuchNodeException ex) {
                JOptionPane.showMessageDialog
                        (component.parentView.getParentFrame(),
                         ex.getMessage(), "Moving Error",
                         JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Action Handler for when mouse button is released by a user
     * while the mouse is over the NodeComponent
     * @param e the Mouse Event
     */
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            component.popupMenu.show(component, e.getX(), e.getY());
        }
        else {
            Point clickPosition = e.getPoint(); //relative to this node
            Point compPosition = component.getLocation(); //Relative to View
            Point absolutePosition = new Point();
            double zoom = component.parentView.getZoom();

            int tool = component.parentView.getToolSelected();
            // The click is converted to unzoomed coordinates. For example, location (100,60) plus
            // click (10,10) at zoom 2 gives (55,35).
            if (tool == DigraphView.TOOL_ZOOM_IN) {
                absolutePosition.x =
                        (int) ((compPosition.x + clickPosition.x) / zoom);
                absolutePosition.y =
                        (int) ((compPosition.y + clickPosition.y) / zoom);
                component.parentView.zoomIn(absolutePosition);
            }
            else if (tool == DigraphView.TOOL_ZOOM_OUT) {
                absolutePosition.x =
                        (int) ((compPosition.x + clickPosition.x) / zoom);
                absolutePosition.y =
                        (int) ((compPosition.y + clickPosition.y) / zoom);
                component.parentView.zoomOut(absolutePosition);
            }
            else if (drawingEffect) {
                // The partial effect is removed before the real effect is added.
                drawingEffect = false;
                try {
                    component.parentView.removeEffectComponent(partialEffect);
                }
                catch (DigraphException ex) {
                    System.out.println("Unable to remove partial effect");
                }
                Effect effect;
                // The negative effect tool or Control draws a negative effect
                if ((tool == DigraphView.TOOL_EFFECT_NEG) ||
                        e.isControlDown()) {
                    // It gives weight -1.0. Anything else gives 1.0.
                    effect = new Effect(-1.0);
                }
                else {
                    effect = new Effect(1.0);
                }
                try {
                    // The release point is passed in view pixels, not divided by zoom.
                    component.parentView.addEffectComponent
                            (component, effect,
                             new Point(clickPosition.x + compPosition.x,
                                       clickPosition.y + compPosition.y));
                }
                catch (DigraphException exep){
                }
            }
            else if (movingNode) {
                // Move the node to it's final position
                mouseDragged(e);
                // Re-running the drag applies the release position before the move ends.
                movingNode = false;
            }
        }
    }

    /**
     * Mouse Event handler method for when the mouse is moved by the user
     * @param e the Mouse Event
     */
    public void mouseMoved(MouseEvent e){}

    // Internal state
    private boolean drawingEffect;
    private boolean movingNode;
    private EffectComponent partialEffect;
    private Point offset;
    private final NodeComponent component;

    /**
     * Getter method for getting the absolute location of Mouse
     * Click Event.
     * @param p the point that symbolizes the mose click
     */
    private Point getAbsoluteLocation(Point p) {
        // This maps a point relative to this component to node coordinates: divide by zoom,
        // subtract half the node size, then add the node centre. At zoom 2, (50,50) maps back to
        // the node's own position.
        double zoom = component.parentView.getZoom();
        Point oldOffset = component.getNode().getPosition();
        Point newOffset = new Point(p);
        // 25 is half the unzoomed circle size
        newOffset.x = (int) (newOffset.x / zoom -
                                       25.0);
        newOffset.y = (int) (newOffset.y / zoom -
                                       25.0);
        newOffset.translate(oldOffset.x, oldOffset.y);
        return newOffset;
    }
    }
}
