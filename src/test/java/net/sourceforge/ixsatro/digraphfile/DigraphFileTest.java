/*
 * Tests of file reading and writing: loading refuses a file that is not a digraph, saving leaves
 * no open handle on the file it wrote, and the text format holds a label line and the matrix's
 * vector string.
 */
package net.sourceforge.ixsatro.digraphfile;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.Node;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DigraphFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aFileThatIsNotADigraphIsRefused() throws Exception {
		File notXml = folder.newFile("notes.xml");
		// The file ends in .xml but holds plain text, so the refusal cannot come from the name
		// alone.
		Files.write(notXml.toPath(), "just some notes".getBytes());
		try {
			new DigraphFile().loadDigraph(notXml);
			fail("loaded a file that is not a digraph");
		} catch (DigraphFileException expected) {
		}
	}

	@Test
	public void saveLeavesTheFileClosed() throws Exception {
		Digraph d = new Digraph();
		d.addNode("a", new Point(50, 50));
		File saved = new File(folder.getRoot(), "digraph.xml");
		new DigraphFile().saveDigraph(saved, d);
		// on Linux each open file of this process is a link in /proc/self/fd
		try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
			// Any descriptor whose link target is the saved path means saveDigraph left its stream
			// open; this check only works where /proc exists.
			assertFalse("the saved file is still open", open.anyMatch(fd -> linksTo(fd, saved)));
		}
	}

	/**
	 * Descriptors can close while they are being listed, so a link that can no longer be read
	 * counts as not matching.
	 */
	private static boolean linksTo(Path fd, File file) {
		try {
			return Files.readSymbolicLink(fd).equals(file.toPath());
		} catch (Exception gone) {
			return false;
		}
	}

	@Test
	public void textFileHoldsLabelsAndVectorString() throws Exception {
		Digraph d = new Digraph();
		Node a = d.addNode("a", new Point(50, 50));
		Node b = d.addNode("b", new Point(150, 50));
		d.setEffect(new Effect(-1.0, a, b));
		File text = folder.newFile("digraph.txt");
		new DigraphTextFile().saveDigraph(text, d);
		List<String> lines = Files.readAllLines(text.toPath());
		// Labels number the nodes from 1 in the order they were added; the effect of a on b, -1,
		// appears at row 1, column 0 of the second line.
		assertEquals("1: a, 2: b", lines.get(0));
		assertEquals("[0,0],[-1,0]", lines.get(1));
	}
}
