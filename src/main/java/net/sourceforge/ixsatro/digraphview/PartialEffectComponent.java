package net.sourceforge.ixsatro.digraphview;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;

import net.sourceforge.ixsatro.digraph.NoSuchEffectException;

/**
 * This Class is a speacial EffectComponent 
 * which represents a partial edge (a line that is not attached to a node in 
 * the graph)that should be drawn before the actual User knows which node to 
 * which the Effect(edge) will link ot in the Graph
 */
public class PartialEffectComponent extends EffectComponent{

	public PartialEffectComponent(DigraphView parentView,
										NodeComponent parent)
	throws NoSuchEffectException {
		// There is no child node yet. The loose end starts at the parent's position, giving a
		// zero-length line.
		super(parentView, parent, null);
		partialEndPosition = new Point(parent.getNode().getPosition());
		update();
	}
	
	/**
	 * Overrides the paintComponent in DigraphComponent and attempts to 
	 * paint a representation of the Effect using sensible techniques
	 * @param g the Graphics context to paint the Effect onto 
	 */
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(stroke);
		g2.setColor(parentView.getSelectedEffectColor());
		g2.draw(line);
	}

	/** 
	 * Moves the endpoint of the partial Effect Component
	 * and updates any apropriate variables in the Class
	 * @param p the New location of the endpoint
	 */
	public void move(Point p){
		// Only the stored end changes. update() must run before the new end is drawn.
		partialEndPosition = new Point(p);
	}
	
	/**
	 * updates the point of the enpoint of the Effect that is not attached
	 * and resizes and relocates the PartialEffectComponent to fill the
	 * size of the new location 
	 */
	public void update() {
		// This returns early for any call made before the constructor assigns partialEndPosition.
		if (partialEndPosition == null) {
			return;
		}
		double zoom = parentView.getZoom();
		
		// Create the stroke
		int strokeWidth = (int) (2.0 * zoom);
		if (strokeWidth < 1) { strokeWidth = 1;}
		stroke = new BasicStroke(strokeWidth);
		
		// Create the line
		int lineWidth = 0;
		int lineHeight = 0;
		int compWidth = 0;
		int compHeight = 0;
		Point absolutePos;
		Point parentPos = new Point(parent.getNode().getPosition());
		Point childPos  = new Point(partialEndPosition);
		parentPos.x = (int) (parentPos.x * zoom);
		parentPos.y = (int) (parentPos.y * zoom);
		childPos.x = (int) (childPos.x * zoom);
		childPos.y = (int) (childPos.y * zoom);
		// left and right alias the same two Points as top and bottom. The x edits below go through
		// left and right, and the y edits go through top and bottom.
		Point left = parentPos;
		Point right = childPos;
		Point top = parentPos;
		Point bottom = childPos;

		// Get the place on the screen that is always up and to the left of farthert and closest node representations respectively
		if (parentPos.x > childPos.x) {
			left = childPos;
			right = parentPos;
		}
		if (parentPos.y > childPos.y) {
			top = childPos;
			bottom = parentPos;
		}
		// The component covers the box spanned by both zoomed ends. For example, parent (10,20)
		// and end (40,5) at zoom 1 give a box at (10,5) of size 30 x 15, and the line
		// (0,15)-(30,0).
		absolutePos = new Point(left.x, top.y);
		lineWidth = right.x - left.x;
		lineHeight = bottom.y - top.y;
		compWidth = Math.max(lineWidth, strokeWidth);
		compHeight = Math.max(lineHeight, strokeWidth);
		double slope, angle;
		if (lineWidth == 0) {
			slope = -1;
			angle = Math.PI / 2;
		}
		else {
			slope = (double) lineHeight / (double) lineWidth;
			angle = Math.atan((double) lineHeight / lineWidth);
		}

		// Make this line relative to the component
		right.x -= left.x;
		left.x = 0;

		bottom.y -= top.y;
		top.y = 0;

		line = new Line2D.Double(left.x, left.y, right.x, right.y);

		// Set the component's location and size
		setSize(compWidth, compHeight);
		setPreferredSize(new Dimension(compWidth, compHeight));
		setLocation(absolutePos);
	}

	/**
	 * checks to see if a point is within the bounds of the line represnetation
	 * of the Effect which is being drawn
	 * @param x - the x value of the point that that is being tested
	 * @param y - the y value of the point that is being tested
	 * @return - true if the point is within or on the Effect Object, False if not
	 */
	public boolean contains(int x, int y){
		Line2D realLine = (Line2D)line;
		double dist = realLine.ptLineDist(x, y);
		double width = stroke.getLineWidth();
		// ptLineDist measures to the infinite line, so the point must also fall in the line's box
		// padded by the stroke width.
		if (dist <= width &&
			x - width <= Math.max(realLine.getX1(), realLine.getX2()) &&
			x + width >= Math.min(realLine.getX1(), realLine.getX2()) &&
			y - width <= Math.max(realLine.getY1(), realLine.getY2()) &&
			y + width >= Math.min(realLine.getY1(), realLine.getY2()))
		{
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Launches and Edit Box which allows the user to edit the attaribytes of this
	 * Effect Component.
	 * This is not used in this type of component 
	 */
	public void editAttrs() {};
	private Point partialEndPosition;
}
