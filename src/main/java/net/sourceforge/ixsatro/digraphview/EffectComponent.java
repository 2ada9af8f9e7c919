/*
 * Abstract Swing component for one effect (an edge) from a parent node component to a child node
 * component; subclasses supply the geometry through update, contains and paintComponent. The
 * effect value lives in the model on the child's node and is keyed by the parent's node: getEffect
 * reads it there, and setEffect writes it through the owning view and then calls update. The
 * component listens to both end nodes, so it recomputes when either end moves and removes itself
 * when a node is removed. A popup menu and a mouse handler turn user actions into value edits,
 * removal, selection, gripper drags and zoom clicks.
 */
package net.sourceforge.ixsatro.digraphview;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;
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
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.NoSuchNodeException;
import net.sourceforge.ixsatro.digraph.PositionEffect;

/**
 * Class that handles all rendering issues with the graphical
 * representation of an effect. 
 * An arrow or circle pointer is drawn to distinguish between 
 * positive and negative effects.
 */

public abstract class EffectComponent extends DigraphComponent implements ActionListener {
	
	protected static final int MIN_HEIGHT = 15;
	protected static final int MIN_WIDTH = 15;
	/**
	 * Pointer size in unzoomed pixels; getPointer scales it, so at zoom 2.0 the pointer is 18
	 * pixels across.
	 */
	protected static final int POINTER_SIZE = 9;
	
	protected NodeComponent parent;
	protected NodeComponent child;
	protected DigraphView parentView;
	protected Shape pointer;
	/**
	 * Changed only through select; the mouse handler reads it to decide whether a click selects or
	 * deselects.
	 */
	protected boolean selected;
	protected JPopupMenu popupMenu = null;
	
	protected Shape line;
	protected BasicStroke stroke;
	protected int effectOffset = 5; //how many pixels from the node the arrow goes
	
	/**
	 * Drag handle. A move starts only when the effect is selected and the press lands inside this
	 * shape, so a null gripper disables dragging.
	 */
	protected Shape gripper;
	protected static final int GRIPPER_SIZE = 7;
	
	/**
	 * Registers on the child only when it is non-null and differs from the parent, so a self-loop
	 * is not added twice to the same node and does not get each event twice.
	 */
	public EffectComponent(DigraphView parentView, NodeComponent parent, NodeComponent child) throws NoSuchEffectException {
		this.setOpaque(false);
		this.setVisible(true);
		
		this.parent = parent;
		this.child = child;
		this.parentView = parentView;
		
		parent.addActionListener(this);
		if (child != null && child != parent) child.addActionListener(this);
		this.add(popupMenu = new EffectPopupMenu(this));
	}	

	/**
	 * Both end setters call update at once so the subclass recomputes its geometry for the new
	 * end.
	 */
	public void setParentNodeComponent(NodeComponent n) {
		parent = n;
		this.update();
	}
	
	public void setChildNodeComponent(NodeComponent n) {
		child = n;
		this.update();
	}
	
	/**
	 * Writes through the view first; if the view throws NoSuchNodeException, update and repaint
	 * are skipped and the exception reaches the caller.
	 */
	public void setEffect(Effect e) throws NoSuchNodeException {
		parentView.setEffect(parent,child,e);
		this.update();
		this.repaint();
	}
	
	/**
	 * Requires a non-null child and parent, since the lookup goes through both nodes.
	 */
	public Effect getEffect() throws NoSuchEffectException { 
		return child.getNode().getEffect(parent.getNode());
	}

	
	public NodeComponent getParentNodeComponent() { return parent; }
	public NodeComponent getChildNodeComponent() { return child; }
	
	
	public boolean isSelected() {
		return selected;
	}
	
	public abstract void paintComponent(Graphics g);
	
	/**
	 * Keeps the old value and replaces the effect with a PositionEffect that carries the new
	 * point. If the old effect cannot be read, the value falls back to 1.0, so the moved effect
	 * counts as positive.
	 */
	public void move(Point p) { 
		double value;
		try {
			Effect e = this.getEffect();
			value = e.getValue();
		} catch (NoSuchEffectException ex) {
			System.out.println("Error Moving Effect (cant get old effect)");
			value = 1.0;
		}
		try {
			this.setEffect(new PositionEffect(value, p, parent.getNode(), child.getNode() ));
		} catch (NoSuchNodeException ex) {
			System.out.println("Error Moving Effect (cant set new effect)");
		}
	}
	
	public abstract void update();
	
	public void actionPerformed(ActionEvent e) {
		// The action command must be the node id as a decimal string; any other text makes
		// parseInt throw NumberFormatException.
		int nodeId = Integer.parseInt(e.getActionCommand());
		
		int type = e.getID();
		// MOVE_EVENT updates only when the id names one of the two ends. REMOVE_EVENT from any node
		// this listens to removes the effect.
		if (type == NodeComponent.MOVE_EVENT) { // node changed
			// The null checks let a partial effect with no child still update when its parent
			// moves.
			if ( (parent != null && nodeId == parent.getNode().getId()) || (child != null && nodeId == child.getNode().getId()) ) {
				this.update();
			}
		} else if (type == NodeComponent.REMOVE_EVENT) { // node removed
			this.remove();
		}
	}
	
	public abstract boolean contains(int x, int y);
	
	/**
	 * Partial effects (no child) cannot be edited. Cancelling the dialog returns null and changes
	 * nothing, and text that is not a number only shows an error. For example, entering -0.5
	 * stores Effect(-0.5) and sets the tooltip to "-0.5", and getPointer then draws a circle
	 * because the value is not above zero.
	 */
	public void editAttrs() {
		if (parent == null || child == null) return;
		
		Object editReturn;
		double oldVal, newVal;
		
		try {
			oldVal = this.getEffect().getValue();
	
		} catch (NoSuchEffectException e) {
			System.out.println("Error: editing effect that does not exist");
			return;
		}
		
		editReturn = JOptionPane.showInputDialog(parentView, "Enter New Effect Value", "Edit Node",
								JOptionPane.QUESTION_MESSAGE, null, null, Double.toString(oldVal) );
		if (editReturn == null) return;

		try {
			newVal = Double.parseDouble((String)editReturn);
		} catch (NumberFormatException exep) {
				JOptionPane.showMessageDialog(parentView.getParentFrame(), "Invalid Effect Value: " + editReturn,
															"Effect Edit Error", JOptionPane.ERROR_MESSAGE);
				return;
		}
			
		try {
			this.setEffect(new Effect(newVal));
			this.setToolTipText("" + newVal);
		} catch (NoSuchNodeException e) {
			JOptionPane.showMessageDialog(parentView.getParentFrame(), "Unable to Edit Effect: " + 
						  e.getMessage(), "Effect Edit Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Clears the view's selection first so it does not keep pointing at a removed component. It
	 * then unhooks from both nodes so later node events no longer reach it, and drops itself from
	 * the view's component list and renderer.
	 */
	protected void remove() {
		if (selected) parentView.setSelectedComponent(null);
		this.setEnabled(false);
        if (parent != null) parent.removeActionListener(this);
         if (child != null) child.removeActionListener(this);
         
         try {
         	parentView.getComponentList().remove(this);
         	parentView.getDigraphRenderer().remove(this);
         } catch (DigraphException exep) {
         	System.out.println("Remove Effect Component Error");
         }
		
	}

	protected void select(boolean select) {
		selected = select;
	}

	/**
	 * Each label also serves as its item's action command, and an empty label becomes a separator.
	 * The index fields point into menuLabels, so REMOVE is 4 because index 3 is the separator.
	 */
	static class EffectPopupMenu extends JPopupMenu {
		
		ActionListener handler;
		final EffectComponent owner;
			
		public EffectPopupMenu (EffectComponent owner) {
				
			this.owner = owner;
			handler = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String cmd = e.getActionCommand();
					if (cmd.equals(menuLabels[EDIT_ATTRS])) {
						owner.editAttrs();
					} else if (cmd.equals(menuLabels[POSITIVE])) {
						try {
							// Positive and Negative set the value to exactly 1.0 or -1.0 and
							// update the tooltip to match; a failure shows a dialog and leaves the
							// tooltip unchanged.
							owner.setEffect(new Effect(1.0));
							owner.setToolTipText("1");
						} catch (NoSuchNodeException ex) {
							JOptionPane.showMessageDialog(owner.parentView.getParentFrame(), 
							 "Unable to Edit Effect: " + ex.getMessage(),
							 "Effect Edit Error", JOptionPane.ERROR_MESSAGE);
							 return;
						}
					} else if (cmd.equals(menuLabels[NEGATIVE])) {
						try {
							owner.setEffect(new Effect(-1.0));
							owner.setToolTipText("-1");
						} catch (NoSuchNodeException ex) {
							JOptionPane.showMessageDialog(owner.parentView.getParentFrame(), 
							 "Unable to Edit Effect: " + ex.getMessage(),
							 "Effect Edit Error", JOptionPane.ERROR_MESSAGE);
							 return;
						}
					} else if (cmd.equals(menuLabels[REMOVE])) {
						try {
							owner.parentView.removeEffectComponent(owner);
						} catch (DigraphException exep) {
							System.out.println("Error Removing Effect");
						}	
					}

				}
			};
			
        	for (int i=0;i<menuLabels.length;i++) {
            	if (menuLabels[i].equals("")) {
                	this.addSeparator();
            	} else {
                	JMenuItem item = new JMenuItem(menuLabels[i]);
                	item.setActionCommand(menuLabels[i]);
                	item.addActionListener(handler);
                	this.add(item);
            	}
         	}
        }
            
        int EDIT_ATTRS = 0;
        int POSITIVE = 1;
        int NEGATIVE = 2;
       	int REMOVE = 4;
        String[] menuLabels = {
                "Edit",
               	"Positive",
               	"Negative",
                "",
               	"Remove" };
	}
     
	/**
	 * movingEffect is true only from a press on the selected effect's gripper until the next
	 * release or click, and mouseDragged moves the effect only while it is set.
	 */
	static class MouseHandler extends MouseAdapter implements MouseMotionListener {
       
       	private final EffectComponent owner;
		
		boolean movingEffect;
			         
 
		MouseHandler( EffectComponent owner ) {
			this.owner = owner;
			movingEffect = false;
		}

        	public void mouseClicked(MouseEvent e) {
        		// Zoom tools skip selection here and are handled in mouseReleased. The delete tool
        		// removes the effect, and any other tool toggles selection.
        		if (owner.parentView.getToolSelected() != DigraphView.TOOL_ZOOM_IN &&
        		 	owner.parentView.getToolSelected() != DigraphView.TOOL_ZOOM_OUT) {
					if (owner.parentView.getToolSelected() == DigraphView.TOOL_DELETE) {
						try {
							owner.parentView.removeEffectComponent(owner);
						} catch (DigraphException ex) {
							System.out.println("Unable to remove effect with tool");
						}
						return;
					}	
        			if (owner.selected) {
                   		owner.parentView.setSelectedComponent(null);
                   	} else {
	                   	owner.parentView.setSelectedComponent(owner);
	                   }
            	}
            	movingEffect = false;
        	}
        
      		public void mousePressed(MouseEvent e) {
      			owner.parentView.grabFocus();
      			// Swing reports the popup trigger on press on some platforms and on release on
      			// others, so both handlers check it.
      			if (e.isPopupTrigger()) {
      			    owner.popupMenu.show(owner, e.getX(), e.getY());
      			    return;
      			}
				if ( owner.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN ||
						owner.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT ||
						owner.parentView.getToolSelected() == DigraphView.TOOL_DELETE ) { 
					return;	
				}
				if (owner.isSelected() && owner.gripper != null && owner.gripper.contains(e.getX(), e.getY()) ) {
					movingEffect = true;
				}
			}
			
			/**
			 * Turns the drag point into unzoomed view coordinates: component location plus event
			 * offset, divided by zoom, then clamped at zero. For example, location (100,60), event
			 * (10,4) and zoom 2.0 give (110,64)/2 = (55,32).
			 */
			public void mouseDragged(MouseEvent e) {
				if (movingEffect) {
					double zoom = owner.parentView.getZoom();
					Point newPos = owner.getLocation();
					newPos.translate(e.getX(), e.getY());
					newPos.x = (int)(newPos.x / zoom);
					newPos.y = (int)(newPos.y / zoom);
					if (newPos.x < 0) {
						newPos.x = 0;
					}
					if (newPos.y < 0) {
						newPos.y = 0;				
					}
					owner.move(newPos);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
      			    owner.popupMenu.show(owner, e.getX(), e.getY());
      			    return;
				}
				Point clickPosition = e.getPoint();
				Point compPosition = owner.getLocation();
				Point absolutePosition = new Point();
				double zoom = owner.parentView.getZoom();
				if (owner.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN) {
					// Same conversion as dragging but without clamping. The int cast truncates, so
					// (105,33) at zoom 2.0 gives (52,16).
					absolutePosition.x = (int)((compPosition.x + clickPosition.x) / zoom);
					absolutePosition.y = (int)((compPosition.y + clickPosition.y) / zoom);
					owner.parentView.zoomIn(absolutePosition);
				} else if (owner.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT) {
					absolutePosition.x = (int)((compPosition.x + clickPosition.x) / zoom);
					absolutePosition.y = (int)((compPosition.y + clickPosition.y) / zoom);
					owner.parentView.zoomOut(absolutePosition);
				}
				movingEffect = false;
			}
			
			public void mouseMoved(MouseEvent mouseEvent) { }
	}
    /**
     * A missing effect or a value of zero or below gives the circle; only a value above zero gives
     * the triangle. At zoom 1.0 the triangle is (0,0), (0,9), (9,4), since 9/2 is truncated to 4,
     * which makes it point along positive x.
     */
    protected Shape getPointer() {
    	Effect effect;
    	try {
    		effect = this.getEffect();
    	} catch (NoSuchEffectException ex) {
    		effect = null;
    	}
    	boolean isPositive = effect == null ? false : effect.getValue() > 0;
		double zoom = parentView.getZoom();
    	int pointerSize = (int)(POINTER_SIZE * zoom);
    	if (isPositive) {
    		return new Polygon(new int[]{ 0, 0, pointerSize }, new int[]{ 0, pointerSize, pointerSize/2}, 3);
    	} else {
    		return new Ellipse2D.Double(0,0,pointerSize, pointerSize);
    	}
    }
}
