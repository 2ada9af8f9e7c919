package net.sourceforge.ixsatro.digraphview;

import javax.swing.JComponent;

/** 
 *	An abstract ancestor for all Components in a <code>DigraphView</code>
 * 
 */
public abstract class DigraphComponent extends JComponent {
	
	/** Updates the Component - should be called after moving or resizing */
	public abstract void update();
	
	/** Shows if the Component is selected */
	protected abstract void select(boolean selected);
	
	/** Removes the Component from the visual representation */
	protected abstract void remove();
}
