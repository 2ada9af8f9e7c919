package net.sourceforge.ixsatro.digraph;

import java.awt.Point;

/**
 * Used to hold an effect value, position, target node and source node. Used by
 * the Digraph class to house a value and position.
 */
public class PositionEffect extends Effect implements PositionedEffect {
	/** Unknown (not defined) position. */
	public static int UNKNOWN_POSITION = -1;
	/** No position required- position is meaningless. */
	public static int NO_POSITION = -2;

	/**
	 * Always a private copy: the constructors, setPosition and getPosition all copy the Point, so
	 * callers cannot change it in place.
	 */
	private Point position;

	/**
	 * Construct a default PositionEffect with a position set to NO_POSITION.
	 * 
	 * @see #NO_POSITION
	 */
	public PositionEffect() {
		// Both coordinates are NO_POSITION (-2), which is distinct from UNKNOWN_POSITION (-1).
		position = new Point(NO_POSITION, NO_POSITION);
	}

	/**
	 * Construct a PositionEffect with the flow, target node and source node
	 * defined. The position is set to NO_POSITION.
	 * 
	 * @param val
	 *            The value of the effect.
	 * @param parent
	 *            The source node for the effect.
	 * @param child
	 *            The target node for the effect.
	 * @see #NO_POSITION
	 */
	public PositionEffect(double val, Node parent, Node child) {
		super(val, parent, child);
		position = new Point(NO_POSITION, NO_POSITION);
	}

	/**
	 * Construct a PositionEffect with the flow, target node, source node and
	 * position defined.
	 * 
	 * @param val
	 *            The value of the effect.
	 * @param p
	 *            The position for the effect.
	 * @param parent
	 *            The source node for the effect.
	 * @param child
	 *            The target node for the effect.
	 */
	public PositionEffect(double val, Point p, Node parent, Node child) {
		super(val, parent, child);
		// p must not be null, because its coordinates are copied into a new Point.
		position = new Point(p);
	}

	/**
	 * Set the position of the effect.
	 * 
	 * @param p
	 *            The new position of the effect.
	 */
	public void setPosition(Point p) {
		position = new Point(p);
	}

	/**
	 * Position of the effect.
	 * 
	 * @return A new point with the position of the effect.
	 */
	public Point getPosition() {
		return new Point(position);
	}
} // End of Class
