/*
 * Declares loading a Digraph from a file and saving one, with failures thrown as
 * DigraphFileException.
 */
package net.sourceforge.ixsatro.digraphfile;

import java.io.File;

import net.sourceforge.ixsatro.digraph.Digraph;

public interface DigraphFileHandler {
	public Digraph loadDigraph(File f) throws DigraphFileException;

	public void saveDigraph(File f, Digraph d) throws DigraphFileException;
}
