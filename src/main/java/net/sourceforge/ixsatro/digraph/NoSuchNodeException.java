package net.sourceforge.ixsatro.digraph;

/**
 * This exception is thrown whenever a requested node does not exist.
 */
public class NoSuchNodeException extends DigraphException {

	/**
	 * The node that caused the problem.
	 * 
	 * @param n
	 *            The invalid node Note: This constructor builds the exception
	 *            message with the <CODE>Node</CODE>'s <CODE>getName()</CODE>,
	 *            so you MUST override <CODE>Node.getName()</CODE> to provide a
	 *            name string or the exception message describes will be
	 *            meaningless.
	 * @see net.sourceforge.ixsatro.digraph.Node
	 */
	public NoSuchNodeException(Node n) {
		// n must not be null, because its name is read to build the message.
		super("No Such Node: " + n.getName());
	}

	/**
	 * The node that caused the problem.
	 * 
	 * @param name
	 *            The name of the invalid node.
	 */
	public NoSuchNodeException(String name) {
		// Used for lookups by name and, through a decimal string, for lookups by id.
		super("No Such Node: " + name);
	}
} // End of Class
