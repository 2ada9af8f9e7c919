/*
 * Tests the matrix input dialog by showing it on the event thread, typing a names string and an
 * effects string, and pressing a button. Each test then checks the return code and the matrix the
 * dialog gives.
 */
package net.sourceforge.ixsatro.digraphio;

import static net.sourceforge.ixsatro.SwingDriver.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MatrixInputStringTest {

	/** Shows the dialog, types the two strings and presses the named button. */
	private MatrixInputString enter(String names, String effects, String button) throws Exception {
		final MatrixInputString input = new MatrixInputString((Frame) null);
		final int[] answer = { -1 };
		// The dialog is shown with invokeLater because it blocks until a button is pressed; answer
		// stays -1 until it returns.
		SwingUtilities.invokeLater(() -> answer[0] = input.showMatrixStringDialog());
		final Dialog dialog = waitForDialog(JTextField.class);
		onEdt(() -> {
			List<JTextField> fields = findAll(dialog, JTextField.class);
			fields.get(0).setText(names);
			fields.get(1).setText(effects);
		});
		answer(dialog, null, button);
		// Waits up to about five seconds, 100 times 50 ms, for the return value to arrive from the
		// event thread.
		for (int i = 0; i < 100 && answer[0] == -1; i++) Thread.sleep(50);
		assertEquals(button.equals("OK") ? MatrixInputString.APPROVE_OPTION : MatrixInputString.CANCEL_OPTION,
			answer[0]);
		return input;
	}

	@Test
	public void acceptedStringsGiveTheMatrixRowByRow() throws Exception {
		CommunityMatrix m = enter("[a,b,c]", "[0,1,0],[0,0,-1],[1,0,0]", "OK").getCommunityMatrix();
		assertArrayEquals(new String[] { "a", "b", "c" }, m.getNameList());
		// Each bracketed group of the effects string becomes one row, in order.
		assertArrayEquals(new double[] { 0, 1, 0 }, m.getEffects()[0], 0);
		assertArrayEquals(new double[] { 0, 0, -1 }, m.getEffects()[1], 0);
		assertArrayEquals(new double[] { 1, 0, 0 }, m.getEffects()[2], 0);
		// what Show Matrix View writes reads back the same
		assertEquals("[0,1,0],[0,0,-1],[1,0,0]", m.getVectorString());
	}

	@Test
	public void noMatrixForTextThatDoesNotParseOrWasNotAccepted() throws Exception {
		// An empty effects string, a non-number entry and a Cancel each leave getCommunityMatrix
		// null.
		assertNull(enter("[a,b]", "", "OK").getCommunityMatrix());
		assertNull(enter("[a,b]", "[x,1],[1,0]", "OK").getCommunityMatrix());
		assertNull(enter("[a,b]", "[0,1],[1,0]", "Cancel").getCommunityMatrix());
	}
}
