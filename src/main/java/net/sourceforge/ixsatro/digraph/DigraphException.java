package net.sourceforge.ixsatro.digraph;

/**
 * A Digraph Exception is thrown when problems arise in digraph operations
 *
 */
public class DigraphException extends Exception
{
    /**
     * Base of the digraph errors, so catching it also catches DuplicateNodeException.
     */
    public DigraphException(String msg) {
	super(msg);
    }
}
