/*
 * Unit tests of Digraph, each built on three nodes a, b and c added in that order. They cover
 * effects being set, replaced and removed, node removal and renaming, deep copies, serialization
 * of an effect list and the community matrix round trip.
 */
package net.sourceforge.ixsatro.digraph;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

import net.sourceforge.ixsatro.digraphio.CommunityMatrix;

import org.junit.Before;
import org.junit.Test;

public class DigraphTest {
	private Digraph d;
	private Node a, b, c;

	@Before
	public void setUp() throws Exception {
		// Each test gets a new digraph, so effects set by one test never reach another.
		d = new Digraph();
		a = d.addNode("a", new Point(50, 50));
		b = d.addNode("b", new Point(150, 50));
		c = d.addNode("c", new Point(250, 50));
	}

	@Test
	public void mainPrintsTheCopiedDigraph() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			// The test checks only substrings, so main may print more than these three node dumps;
			// each dump is the header Node.toString writes, followed by the effect list's text.
			Digraph.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.contains("Node: 1 Id: 1 Position: 1975,50\nEffect 2 -> 30.0\nEffect 3 -> 30.0\n"));
		assertTrue(printed.contains("Node: 2 Id: 2 Position: 50,1975\nEffect 1 -> 20.0\n"));
		assertTrue(printed.contains("Node: 3 Id: 3 Position: 25,25\nEmpty\n"));
	}

	@Test
	public void effectsAreSetReplacedAndRemoved() throws Exception {
		d.setEffect(new Effect(1.0, a, b));
		// A second effect for the same parent and child replaces the first, so the count stays 1
		// and the value is the later -2.0.
		d.setEffect(new Effect(-2.0, a, b));
		assertEquals(-2.0, d.getEffect(a, b).getValue(), 0);
		assertEquals(1, d.getNumEffects());

		d.removeEffect(a, b);
		assertEquals(0, d.getNumEffects());
		try {
			d.getEffect(a, b);
			fail("effect still there");
		} catch (NoSuchEffectException expected) {
		}
		try {
			d.removeEffect(a, b);
			fail("removed an effect that is not there");
		} catch (NoSuchEffectException expected) {
		}
		// the pointer from a to b went with the effect, so setting it again works
		d.setEffect(new Effect(3.0, a, b));
		assertEquals(3.0, d.getEffect(a, b).getValue(), 0);
	}

	@Test
	public void movingAnEffectAgainKeepsTheSize() throws Exception {
		PositionEffect effect = new PositionEffect(1.0, new Point(90, 90), a, b);
		d.setEffect(effect);
		d.moveEffect(effect, new Point(600, 80));
		// The size is copied first, so the comparison is with the earlier value and not with an
		// object the digraph might change; a second move to the same point must not grow the size.
		Dimension size = new Dimension(d.getSize());
		d.moveEffect(effect, new Point(600, 80));
		assertEquals(size, d.getSize());
	}

	@Test
	public void anEffectListWithEffectsSerializes() throws Exception {
		d.setEffect(new Effect(2.0, a, b));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// b's effect list holds the effect from a; after it is read back, that effect is looked up
		// by the parent's name "a".
		new ObjectOutputStream(bytes).writeObject(b.getEffectList());
		EffectList back = (EffectList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(2.0, back.getEffect("a").getValue(), 0);
	}

	@Test
	public void removingANodeTakesItsEffects() throws Exception {
		d.setEffect(new Effect(1.0, a, b));
		d.setEffect(new Effect(1.0, b, a));
		d.setEffect(new Effect(-1.0, b, b));
		d.setEffect(new Effect(1.0, b, c));
		d.setEffect(new Effect(1.0, c, a));
		// Removing b drops every effect that touches b, its self effect included; only c on a
		// survives, and c, whose only effect came from b, is left holding none.
		d.removeNode(b);

		assertFalse(d.contains(b));
		assertEquals(1, d.getNumEffects());
		assertEquals(1.0, d.getEffect(c, a).getValue(), 0);
		assertEquals(0, c.getNumEffects());
		assertEquals(0, b.getNumEffects());
	}

	@Test
	public void renameToAnExistingNameIsRefused() throws Exception {
		try {
			// The refused rename must leave the old name in place; a free name then finds the same
			// node object.
			d.renameNode(a, "b");
			fail("renamed to an existing name");
		} catch (DuplicateNodeException expected) {
		}
		assertEquals("a", a.getName());
		d.renameNode(a, "x");
		assertSame(a, d.findNode("x"));
	}

	@Test
	public void copyIsDeep() throws Exception {
		d.setEffect(new PositionEffect(1.0, new Point(90, 90), a, b));
		// The copy must have its own nodes and effects. Moving, revaluing and removing in the copy
		// leaves d's position, value and node count unchanged, and the copy keeps the effect's own
		// position.
		Digraph copy = new Digraph(d);
		Node copyA = copy.findNode("a");
		copy.moveNode(copyA, new Point(300, 300));
		copy.getEffect(copyA, copy.findNode("b")).setValue(5.0);
		copy.removeNode(copy.findNode("c"));

		assertEquals(new Point(50, 50), a.getPosition());
		assertEquals(1.0, d.getEffect(a, b).getValue(), 0);
		assertEquals(3, d.getNumNodes());
		assertEquals(new Point(90, 90),
			((PositionEffect) copy.getEffect(copyA, copy.findNode("b"))).getPosition());
	}

	@Test
	public void communityMatrixRoundTrip() throws Exception {
		d.setEffect(new Effect(1.0, a, b));
		d.setEffect(new Effect(-1.0, c, a));
		d.setEffect(new Effect(0.5, c, c));
		CommunityMatrix matrix = d.getCommunityMatrix();
		// rows are children, columns parents
		assertEquals(1.0, matrix.getEffects()[1][0], 0);
		// With a, b, c as indexes 0, 1, 2, the effect of a on b sits at row 1, column 0 and the
		// effect of c on a at row 0, column 2; the vector string lists the rows in order.
		assertEquals(-1.0, matrix.getEffects()[0][2], 0);
		assertEquals("[0,0,-1],[1,0,0],[0,0,0.5]", matrix.getVectorString());

		Digraph back = new Digraph();
		// Building from the matrix restores all three effects by node name, and the built digraph
		// reports that it is not laid out.
		back.setDigraph(matrix);
		assertEquals(3, back.getNumEffects());
		assertEquals(1.0, back.getEffect(back.findNode("a"), back.findNode("b")).getValue(), 0);
		assertEquals(-1.0, back.getEffect(back.findNode("c"), back.findNode("a")).getValue(), 0);
		assertEquals(0.5, back.getEffect(back.findNode("c"), back.findNode("c")).getValue(), 0);
		assertFalse(back.isLayedout());
	}
}
