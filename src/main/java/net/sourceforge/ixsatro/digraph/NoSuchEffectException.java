package net.sourceforge.ixsatro.digraph;

/**
 * This exception is thrown whenever an attempt is made to retrieve or remove an
 * effect from a list where no such effect exists.
 */
public class NoSuchEffectException extends DigraphException {

	/**
	 * Basic error message
	 * 
	 * @param s
	 *            The error message description.
	 */
	public NoSuchEffectException(String s) {
		// Lookups by name give a message such as "No Such Effect: Parent: A".
		super("No Such Effect: " + s);
	}

	/**
	 * Effect that does not exist.
	 * 
	 * @param e
	 *            The effect (edge) that does not exist in the list.
	 */
	public NoSuchEffectException(Effect e) {
		// Both the child and the parent must be set, because their names are read to build the
		// message.
		super("No Such Effect- Child: " + e.getChild().getName()
				+ "  Parent: " + e.getParent().getName());
	}

	/**
	 * 
	 * @param parent
	 *            The node that is the invalid effect parent.
	 * @param child
	 *            The node that is the invalid effect child.
	 */
	public NoSuchEffectException(Node parent, Node child) {
		super("No Such Effect- Child: " + child.getName() + "  Parent: "
				+ parent.getName());
	}
} // End of Class
