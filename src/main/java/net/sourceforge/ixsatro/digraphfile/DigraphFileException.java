package net.sourceforge.ixsatro.digraphfile;

/**
 * Error message for any error encountered trying to load or save a digraph
 * file.
 */
public class DigraphFileException extends Exception {
	/**
	 * Create a new digraph file exception.
	 * 
	 * @param message
	 *            Error message describing the exception.
	 */
	public DigraphFileException(String message) {
		// Only a message is kept. Callers fold the underlying error's message into the text.
		super(message);
	}
} // End of class
