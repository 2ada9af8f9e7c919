package net.sourceforge.ixsatro.digraph;

/**
 * A DuplicateNodeException is thrown when an attempt is made to add a Node that
 * already exists in the digraph.
 *
 */
public class DuplicateNodeException extends DigraphException
{
    /**
     * Both forms give the same message, built from the node name only.
     */
    public DuplicateNodeException(Node n) {
	super("Duplicate Node: " + n.getName());
    }

    public DuplicateNodeException(String n) {
	super("Duplicate Node: " + n);
    }
}
