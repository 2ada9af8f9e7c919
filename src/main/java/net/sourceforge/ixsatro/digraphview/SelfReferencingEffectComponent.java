/*
 * Draws a digraph effect whose source and target are the same node as a small circle with an
 * arrowhead next to that node, and handles mouse use on it. The constructor registers a mouse
 * handler, sets the tooltip to the effect's value and calls update. update rebuilds the stroke,
 * circle, arrowhead, gripper and this component's bounds from the view's zoom and from where the
 * effect's stored position lies relative to the node. paintComponent only draws the shapes that
 * update built, and contains limits hit testing to those same shapes.
 */
package net.sourceforge.ixsatro.digraphview;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.PositionEffect;

/**
 * Class Editor graphical representation of an Effect
 * in an Player which points back to it's 
 * originating Node
 */
public class SelfReferencingEffectComponent extends EffectComponent 
	{
	  public SelfReferencingEffectComponent(DigraphView parentView, NodeComponent node)
		throws NoSuchEffectException 
		{
	      // The node is passed as both ends, so the effect starts and ends on the same node.
	      super(parentView, node,node);
		  //Create Listener for this EffectComponent
		  EffectComponent.MouseHandler handler = new EffectComponent.MouseHandler(this);
		  addMouseListener(handler);
		  addMouseMotionListener(handler); 
		  
		  // If the effect can't be found, only a message is logged and no tooltip is set.
		  try
			{
			  Effect effect = this.getEffect();
			  setToolTipText(effect.getValue() + "");
			}
		  catch(NoSuchEffectException nsee)
			{
			  System.out.println("Error Getting Effect for ToolTip"); 
			}
		  // update has to run before the first paint, because it assigns the line, pointer and
		  // stroke that paintComponent draws.
		  update();  
		}
	  @Override
	  public void paintComponent(Graphics g) 
		{
		  Graphics2D g2 = (Graphics2D) g;
		  g2.setStroke(stroke);
		  if (selected)
			{                                     //Draw Effect
			  g2.setColor(parentView.getSelectedEffectColor());      
			  
			  // The gripper is drawn only while the effect is selected. It is null-checked because
			  // update can return before assigning it.
			  if (gripper != null)
				{
				  //Fill Gripper
				  g2.fill(gripper);                               
				}
			}
		  else
			{
			  g2.setColor(parentView.getEffectFGColor());      
			}
		  g2.draw(line);
		  g2.fill(pointer);
		}
	  public void update() 
		{
		  double zoom = parentView.getZoom();
		  // The stroke is 2 pixels scaled by zoom, with a floor of 1. For example, zoom 0.4 gives
		  // (int)0.8 = 0, which is raised to 1 so the loop never disappears.
		  int strokeWidth = (int)(2*parentView.getZoom());
		  if (strokeWidth < 1) 
			{
			  strokeWidth = 1;
			}
		  stroke = new BasicStroke(strokeWidth);
		  int gripperSize = (int)(GRIPPER_SIZE * zoom);
		  // The loop's diameter is the node circle width minus the offset on both sides, scaled by
		  // zoom.
		  int arcSize = (int)((NodeComponent.CIRCLE_WIDTH - 2 * effectOffset) * zoom);
		  int pointerSize = (int)(POINTER_SIZE * zoom);
		  // The untransformed arrowhead is taken first; the quadrant's transform is applied to it
		  // at the end.
		  Shape tempPointer = this.getPointer();
		  
	      // The circle is inset by the stroke width and half the pointer size, so that the stroke
	      // and the arrowhead fit inside bounds of arcSize + pointerSize.
	      line = new Ellipse2D.Double(strokeWidth + pointerSize / 2,
									   strokeWidth + pointerSize / 2,
									   arcSize - 2 * strokeWidth,
									   arcSize - 2 * strokeWidth);
	      Effect e;
		  
	      // On failure this returns before the bounds, gripper and pointer are updated, so the
	      // previous shapes stay in place.
	      try
		 	{
              e = getEffect();
		 	}
		  catch (Exception ex)
		  {
			  System.out.println("Effect Error");
			  ex.printStackTrace();
			  return;
		  }
	      
	      Point effectPos = null;
	      
	      if (e instanceof PositionEffect)
		  	{
			  //process Position effect
			  Point tempPoint = ((PositionEffect)e).getPosition();
			  // A position is used only if both coordinates are real. Otherwise effectPos stays
			  // null, and the code falls through to the NW layout.
			  if( (tempPoint.x != PositionEffect.UNKNOWN_POSITION) && (tempPoint.x != PositionEffect.NO_POSITION) 
					&&
					(tempPoint.y != PositionEffect.UNKNOWN_POSITION) && (tempPoint.y != PositionEffect.NO_POSITION) 
				)
				{
					effectPos = new Point(tempPoint);
				}
		  	}
		  
		  Point nodePos = this.getParentNodeComponent().getNode().getPosition();
		  		  		  
		  Point arcPosition = parent.getLocation();
		  Point gripperPosition = new Point((arcSize + pointerSize - gripperSize) / 2,
									  			(arcSize + pointerSize - gripperSize) / 2);
		  // This centres the circle on the parent. For example, a parent width of 60 and arcSize
		  // 40 give an offset of 30 - 20 = 10.
		  int translateOffset = parent.getWidth() / 2 - arcSize / 2;
		  arcPosition.translate(translateOffset, translateOffset);
		  AffineTransform tx = new AffineTransform();
		  // Each branch below flips these signs to shift the circle diagonally, by half the arc
		  // plus the scaled offset, into the chosen quadrant.
		  int translateOffsetX = (int)(arcSize/2 + effectOffset*zoom);
		  int translateOffsetY = (int)(arcSize/2 + effectOffset*zoom);
		  // The gripper sits on the circle at 45 degrees: a radius of arcSize/2 divided by √2. For
		  // example, arcSize 40 gives (int)14.14 = 14.
		  int gripperTranslateOffsetX = (int)(arcSize / (2 * Math.sqrt(2)));
		  int gripperTranslateOffsetY = gripperTranslateOffsetX;
		  tx.translate(pointerSize/2, pointerSize/2);
		  
		  
		  // Screen y grows downward, so a y at or above the node's y means north. Ties match the
		  // earlier branch, so a position equal to the node's position is treated as NE.
		  if( (effectPos != null) && (effectPos.x >= nodePos.x) && (effectPos.y <= nodePos.y) )
			  {
			     //NE position
			  	 translateOffsetX *= 1;
			  	 translateOffsetY *= -1;
			  	 gripperTranslateOffsetX *= 1;
			  	 gripperTranslateOffsetY *= -1;
			  	 tx.translate(arcSize/2, arcSize-pointerSize*2/3.0);
			  	 // The arrowhead is turned half a circle about its own centre, so it points along
			  	 // the loop in this quadrant.
			  	 tx.rotate(-1 * Math.PI,
							  pointerSize/2, pointerSize/2);
			  }
		  else
		  if( (effectPos != null) && (effectPos.x <= nodePos.x) && (effectPos.y >= nodePos.y) )
			  {
			  	//SW position
			  	 translateOffsetX *= -1;
			  	 translateOffsetY *= 1;
			  	 gripperTranslateOffsetX *= -1;
			  	 gripperTranslateOffsetY *= 1;
			  	 tx.translate(arcSize/2-pointerSize, -pointerSize/4.0);
			  }
		  else
		  if( (effectPos != null) && (effectPos.x >= nodePos.x) && (effectPos.y >= nodePos.y) )
			  {
			  	//SE position
			  	 translateOffsetX *= 1;
			  	 translateOffsetY *= 1;
			  	 gripperTranslateOffsetX *= 1;
			  	 gripperTranslateOffsetY *= 1;
			  	 tx.translate(-pointerSize/4.0, arcSize/2.0);
		  		 tx.rotate(-1 * (Math.PI / 2),
						  		 														pointerSize/2, pointerSize/2);
			  }
		  else
			  {
			  	 //NW position
			  	 translateOffsetX *= -1;
			  	 translateOffsetY *= -1;
			  	 gripperTranslateOffsetX *= -1;
			  	 gripperTranslateOffsetY *= -1;
			  	 tx.translate(arcSize-pointerSize/1.5, arcSize/2.0-pointerSize/2.0);
		  		 tx.rotate(Math.PI / 2, 
						   pointerSize/2, pointerSize/2);
			  }
		  gripperPosition.translate(gripperTranslateOffsetX, gripperTranslateOffsetY);
		  // Half the pointer size is taken off because the component's bounds include the pointer
		  // margin around the circle.
		  arcPosition.translate(translateOffsetX - pointerSize/2, translateOffsetY - pointerSize/2);
		  setLocation(arcPosition);
		  setSize(arcSize + pointerSize, arcSize + pointerSize);
		  gripper = new Rectangle(gripperPosition.x, gripperPosition.y, gripperSize, gripperSize);
		  pointer = tx.createTransformedShape(tempPointer);
		}
	  
	  
	  /**
	   * Tracks whether a gripper drag is in progress between press, drag and release.
	   */
	  static class MouseHandler extends MouseAdapter implements MouseMotionListener 
		{
		  boolean movingEffect;
		  private final SelfReferencingEffectComponent component;
		  MouseHandler(SelfReferencingEffectComponent component) 
			{
			  this.component = component;
			  movingEffect = false;
			}

		  public void mouseClicked(MouseEvent e) 
			{
			  //The zoom tools do nothing here, the delete tool deletes
			  if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN || component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT)
				{
				  
				}
			  else if (component.parentView.getToolSelected() == DigraphView.TOOL_DELETE) {
				  // On success the handler returns early, which skips the reset of movingEffect at
				  // the end.
				  try {
				  	component.parentView.removeEffectComponent(component);
				  }
				  catch (DigraphException de) {
					  System.out.println("Unable to remove effect with tool");
				  }
				  return;
			  }
			  else
				{				
				  // A click toggles selection through the view, not by changing the selected field
				  // directly.
				  if (component.selected)               //Deselect is toggled
				  {
				  		component.parentView.setSelectedComponent(null);
				  }
				  else                                        //Select is toggled
				  {
				  	component.parentView.setSelectedComponent(component);
				  }
				}
			  movingEffect = false;
			}

		  public void mousePressed(MouseEvent e) 
			{
			  component.parentView.grabFocus();
			  if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN || component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT || 
					  component.parentView.getToolSelected() == DigraphView.TOOL_DELETE)
				{        
				  
				}
			  else if (component.isSelected())             
			  {
					  // A drag starts only when the press lands on the gripper of an already
					  // selected effect.
					  if (component.gripper != null &&
						  component.gripper.contains(e.getX(), e.getY()))
					  { //Dragging the effect
	                      movingEffect = true;
					  }  
			  }
			}
		
		  public void mouseDragged(MouseEvent e) 
			{
			  if (movingEffect) 
				{
				  double zoom = component.parentView.getZoom();
				  Point newPos = component.getLocation();
				  // The press point is added to the component's location and divided by zoom to
				  // get unzoomed coordinates. For example, location (100,60), event (10,20) and
				  // zoom 2 give (55,40).
				  newPos.translate(e.getX(), e.getY());
				  newPos.x = (int)(newPos.x / zoom);
				  newPos.y = (int)(newPos.y / zoom);
	        
				  // Negative coordinates are clamped to 0, so the effect can't be dragged past the
				  // top or left edge.
				  if (newPos.x < 0) 
				  {
					  newPos.x = 0;
				  }
				  if (newPos.y < 0) 
				  {
					  newPos.y = 0;
				  }
	            component.move(newPos);
				}
			}
		  
		  public void mouseMoved(MouseEvent mouseEvent){}
		  		  
		  public void mouseReleased(MouseEvent e) 
		  	{
			  Point clickPosition = e.getPoint();
			  Point compPosition = component.getLocation();
			  Point absolutePosition = new Point();
	          double zoom = component.parentView.getZoom();
			  if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN)
			  	{
	    	 	  // The zoom centre is converted to unzoomed coordinates, the same way as in
	    	 	  // mouseDragged.
	    	 	  absolutePosition.x = (int)((compPosition.x + clickPosition.x) / zoom);
	    	 	  absolutePosition.y = (int)((compPosition.y + clickPosition.y) / zoom);
				  component.parentView.zoomIn(absolutePosition);
			  	}
			  else if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT)
			  	{
	    	 	  absolutePosition.x = (int)((compPosition.x + clickPosition.x) / zoom);
	    	 	  absolutePosition.y = (int)((compPosition.y + clickPosition.y) / zoom);
				  component.parentView.zoomOut(absolutePosition);
			  	}
			  // ignore release for delete
			  if (e.isPopupTrigger()) 
				{
					component.popupMenu.show(component, e.getX(), e.getY());
				}
				// Any release ends a drag, whatever tool is selected.
				movingEffect = false;
		  	}
		  
		}//end MouseHandler
	  
	  /**
	   * Swing uses contains to decide whether this component gets a mouse event. Only points on
	   * the circle, the arrowhead, or the gripper of a selected effect count, so empty corners of
	   * the bounds don't catch clicks.
	   */
	  public boolean contains(int x, int y) 
	{
		if (line.contains(x, y)) 
		{
		  return true;
		}
		if (pointer.contains(x, y)) 
		{
		  return true;
		}
		if (isSelected() && (gripper != null) && (gripper.contains(x, y))) 
		{
		  return true;
		}
		return false;
	}
	}
