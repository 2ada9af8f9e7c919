package net.sourceforge.ixsatro;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The programs run as their own processes, from pplay.jar. */
public class ProgramsIT {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs CloseProgram on the program in the folder and returns the exit code. */
	private int run(File dir, String program, String action) throws Exception {
		String classPath = new File("pplay.jar").getAbsolutePath() + File.pathSeparator
			+ new File("target/test-classes").getAbsolutePath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
			CloseProgram.class.getName(), program, action).directory(dir).inheritIO().start();
		assertTrue("still running", p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	@Test
	public void editorEndsOnQuitAndOnClosing() throws Exception {
		File root = new File(".");
		assertEquals(0, run(root, "net.sourceforge.ixsatro.powerPlay", "quit"));
		assertEquals(0, run(root, "net.sourceforge.ixsatro.powerPlay", "quit-unsaved"));
		assertEquals(0, run(root, "net.sourceforge.ixsatro.powerPlay", "close"));
		// a save that fails keeps the program and its changes
		assertEquals(3, run(root, "net.sourceforge.ixsatro.powerPlay", "quit-save-fails"));
	}

	@Test
	public void digraphTestFrameSavesItsDigraphOnClosing() throws Exception {
		File dir = folder.getRoot();
		Files.copy(new File(DigraphFile.DTD_FILE).toPath(), new File(dir, DigraphFile.DTD_FILE).toPath());
		File saved = new File(dir, "testFile.txt");

		// no testFile.txt yet: the built-in digraph is shown and saved
		assertEquals(0, run(dir, "DigraphTestFrame", "close"));
		Digraph d = new DigraphFile().loadDigraph(saved);
		assertEquals(3, d.getNumNodes());
		assertEquals(20.0, d.getEffect(d.findNode("1"), d.findNode("2")).getValue(), 0);
		List<String> text = Files.readAllLines(new File(dir, "testFile2.txt").toPath());
		assertEquals(List.of("1: 1, 2: 2, 3: 3", "[0,0,0],[20,0,0],[0,0,0]"), text);

		// the saved file is loaded the next time
		Digraph other = new Digraph();
		other.addNode("loaded", new Point(80, 80));
		new DigraphFile().saveDigraph(saved, other);
		assertEquals(0, run(dir, "DigraphTestFrame", "close"));
		assertEquals("loaded", new DigraphFile().loadDigraph(saved).findNode(1).getName());
	}
}
