/*
 * Saves a digraph as two text lines taken from its community matrix: the numbered node-name label,
 * then the bracketed effect rows.
 */
package net.sourceforge.ixsatro.digraphfile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraphio.CommunityMatrix;

public class DigraphTextFile {

	public void saveDigraph(File inFile, Digraph myDigraph) throws DigraphFileException {
		PrintWriter out = null;
		CommunityMatrix matrix = null;
		try {
			out = new PrintWriter(new FileWriter(inFile));
			matrix = myDigraph.getCommunityMatrix();
		} catch (IOException ex) {
			throw new DigraphFileException(ex.getMessage());
		}
		if (myDigraph.getNumNodes() > 0) {
			//write the node name label and the vector string
			out.println(matrix.getNodeNameLabel());
			out.println(matrix.getVectorString());
		} else {
			// With no nodes, two empty lines keep the file in the same two-line layout.
			out.println("");
			out.println("");
		}
		out.close();
		// PrintWriter does not throw on write errors, so checking checkError after closing is
		// where a failed write shows up.
		if (out.checkError())
			throw new DigraphFileException("Unable to Write Digraph File: " + inFile.getPath());
	}
}
