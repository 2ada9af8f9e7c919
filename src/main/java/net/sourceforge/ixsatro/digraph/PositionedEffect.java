package net.sourceforge.ixsatro.digraph;

import java.awt.Point;

/**
 * Interface that must be implemented by effects that maintain positions (to
 * allow saving and restoring of digraphs).
 */
public interface PositionedEffect {

	/**
	 * Set the position of the effect.
	 * 
	 * @param p
	 *            The new position of the effect.
	 */
	public void setPosition(Point p);

	/**
	 * Position of the effect.
	 * 
	 * @return A new point with the position of the effect.
	 */
	public Point getPosition();
}
