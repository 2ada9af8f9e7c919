/*
 * Checks that getExtension gives the lower-cased text after the last dot, ignoring dots in folder
 * names, and null when there is none.
 */
package net.sourceforge.ixsatro.digraphmain;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class FrameUtilityTest {

	@Test
	public void extensionIsTheLowerCaseTextAfterTheLastDot() {
		assertEquals("xml", FrameUtility.getExtension(new File("saved.v2/Prey.Model.XML")));
		assertNull(FrameUtility.getExtension(new File("saved.v2/Prey")));
	}
}
