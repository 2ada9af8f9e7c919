/*
 * Builds a small jar in a temporary folder and reads it back through JarResources.
 */
package net.sourceforge.ixsatro.digraphmain;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarResourcesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void givesTheBytesOfAnEntryAndNullForOneItLacks() throws Exception {
		File jar = folder.newFile("icons.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("nodeIcon.gif"));
		out.write(new byte[] { 'G', 'I', 'F', '8', '9', 'a' });
		// The stream is closed before reading so the jar's directory is written and the file can
		// be opened as a jar.
		out.close();

		JarResources resources = new JarResources(jar.getPath());
		assertArrayEquals("GIF89a".getBytes(), resources.getResource("nodeIcon.gif"));
		// A name the jar lacks gives null, not an exception.
		assertNull(resources.getResource("ZoomIn.gif"));
	}
}
