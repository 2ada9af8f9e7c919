/*
 * Integration tests that drive the editor window through synthetic Swing input and then check the
 * digraph model and the view's state. Before each test a new main frame is built and shown on the
 * event thread, with node a at 100,100 and node b at 300,100. The helpers pick toolbar tools by
 * tooltip, send mouse and key events straight to components, and find pop-up menu items. Dialog
 * tests click a menu item later and answer each option pane as it appears.
 */
package net.sourceforge.ixsatro.digraphview;

import static net.sourceforge.ixsatro.SwingDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JViewport;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.PositionEffect;
import net.sourceforge.ixsatro.digraphmain.mainFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drawing with the toolbar tools, the mouse, the keys and the pop-up menus of the editor's view. */
public class DrawingIT {
	private mainFrame frame;
	private DigraphView view;
	/**
	 * The tests find a and b in the digraph as nodes "1" and "2".
	 */
	private NodeComponent a, b;

	@Before
	public void setUp() throws Exception {
		// Swing components must be built on the event thread, and the tests read these fields only
		// after this block has run.
		onEdt(() -> {
			frame = new mainFrame();
			frame.setVisible(true);
			view = frame.view;
			a = view.addNodeComponent(new Point(100, 100));
			b = view.addNodeComponent(new Point(300, 100));
		});
	}

	@After
	public void tearDown() throws Exception {
		closeWindows();
	}

	/**
	 * Clicks every toggle button whose tooltip matches, so a tip that matches nothing leaves the
	 * previous tool selected.
	 */
	private void tool(String tip) throws Exception {
		onEdt(() -> {
			for (JToggleButton button : findAll(frame.bar, JToggleButton.class))
				if (button.getToolTipText().equals(tip)) button.doClick();
		});
	}

	/**
	 * The event is dispatched straight to c, so x and y are in c's own coordinates; the button is
	 * always the first one and the event is never a pop-up trigger.
	 */
	private void mouse(Component c, int id, int x, int y, int modifiers, int clicks) throws Exception {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, clicks,
			false, MouseEvent.BUTTON1)));
	}

	/**
	 * Press, release and then clicked, each with a count of one, follows the order of a real
	 * single click, and a listener may react to any of the three.
	 */
	private void click(Component c, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 0, 1);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 0, 1);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 0, 1);
	}

	/** Drags from the centre of one node and lets go over the centre of another. */
	private void drag(NodeComponent from, NodeComponent to, int modifiers) throws Exception {
		// The end point is in the coordinates of the from node. From a at 100,100 to b at 300,100
		// it is (300-100+25, 100-100+25) = (225,25).
		Point end = new Point(to.getX() - from.getX() + 25, to.getY() - from.getY() + 25);
		mouse(from, MouseEvent.MOUSE_PRESSED, 25, 25, modifiers, 1);
		mouse(from, MouseEvent.MOUSE_DRAGGED, end.x, end.y, modifiers, 1);
		mouse(from, MouseEvent.MOUSE_RELEASED, end.x, end.y, modifiers, 1);
	}

	/**
	 * Only KEY_RELEASED is sent, with no modifiers, and the Delete and Escape tests depend on the
	 * view acting on it.
	 */
	private void key(int code) throws Exception {
		onEdt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
			code, KeyEvent.CHAR_UNDEFINED)));
	}

	private EffectComponent effectComponent(NodeComponent parent, NodeComponent child) throws Exception {
		return view.getComponentList().getEffectComponent(parent, child);
	}

	private double value(NodeComponent parent, NodeComponent child) throws Exception {
		Digraph d = view.getDigraph();
		return d.getEffect(d.findNode(parent.getName()), d.findNode(child.getName())).getValue();
	}

	/**
	 * The pop-up menu is found as a child of the component. A missing item throws AssertionError,
	 * which fails the test.
	 */
	private JMenuItem popupItem(Component c, String text) {
		for (JMenuItem item : findAll(find((java.awt.Container) c, JPopupMenu.class), JMenuItem.class))
			if (item.getText().equals(text)) return item;
		throw new AssertionError("no pop-up item " + text);
	}

	@Test
	public void nodeToolAndDoubleClickAddNodes() throws Exception {
		Component renderer = view.getDigraphRenderer();
		tool("Node Tool");
		// At zoom 1 the click point becomes the new node's position, and the node is named "3".
		click(renderer, 200, 300);
		assertEquals(3, view.getDigraph().getNumNodes());
		assertEquals(new Point(200, 300), view.getDigraph().findNode("3").getPosition());

		tool("Zoom In Tool");
		// A double click under the zoom tool adds no node, while under the delete tool it adds a
		// fourth.
		mouse(renderer, MouseEvent.MOUSE_CLICKED, 400, 300, 0, 2);
		assertEquals(3, view.getDigraph().getNumNodes());
		tool("Delete Tool");
		mouse(renderer, MouseEvent.MOUSE_CLICKED, 400, 300, 0, 2);
		assertEquals(4, view.getDigraph().getNumNodes());
	}

	@Test
	public void effectToolsDrawPositiveNegativeAndSelfEffects() throws Exception {
		tool("Positive Effect Tool");
		drag(a, b, 0);
		assertEquals(1.0, value(a, b), 0);
		assertTrue(effectComponent(a, b) instanceof FullEffectComponent);

		tool("Negative Effect Tool");
		drag(b, a, 0);
		assertEquals(-1.0, value(b, a), 0);

		tool("No Tool");
		// With no tool, dragging a node onto itself draws a self effect: Ctrl gives -1, and Shift
		// on the next line gives +1.
		drag(a, a, InputEvent.CTRL_DOWN_MASK);
		assertEquals(-1.0, value(a, a), 0);
		assertTrue(effectComponent(a, a) instanceof SelfReferencingEffectComponent);
		drag(b, b, InputEvent.SHIFT_DOWN_MASK);
		assertEquals(1.0, value(b, b), 0);
		// The four effects are a to b, b to a, a to a and b to b.
		assertEquals(4, view.getDigraph().getNumEffects());
	}

	@Test
	public void zoomToolsZoomAroundTheClick() throws Exception {
		tool("Zoom In Tool");
		click(view.getDigraphRenderer(), 200, 200);
		assertEquals(1.5, view.getZoom(), 0);
		// the clicked point, now at 300,300, is in the middle of the scrolled view
		JViewport port = find(view, JViewport.class);
		Dimension size = port.getSize();
		assertEquals(new Point(300 - size.width / 2, 300 - size.height / 2), port.getViewPosition());
		// Positions are node centres. At zoom 1.5, a at 100,100 moves to 150,150 and its box grows
		// to 75 by 75, so the box starts at 150 - 37 = 113.
		assertEquals(new Rectangle(113, 113, 75, 75), a.getBounds());
		tool("Zoom Out Tool");
		// Zoom out also works when the click lands on a node, and it halves 1.5 to 0.75.
		click(a, 10, 10);
		assertEquals(0.75, view.getZoom(), 0);
	}

	@Test
	public void deleteToolAndKeyRemoveNodesAndEffects() throws Exception {
		tool("Positive Effect Tool");
		drag(a, b, 0);
		drag(b, a, 0);
		tool("Delete Tool");
		// Clicking an effect with the delete tool removes only that effect, leaving b to a.
		mouse(effectComponent(a, b), MouseEvent.MOUSE_CLICKED, 5, 5, 0, 1);
		assertEquals(1, view.getDigraph().getNumEffects());

		// Deleting b also removes its remaining effect, so only a's component is left.
		click(b, 25, 25);
		Digraph d = view.getDigraph();
		assertEquals(1, d.getNumNodes());
		assertEquals(0, d.getNumEffects());
		assertEquals(1, view.getComponentList().size());

		tool("No Tool");
		click(a, 25, 25);
		// With no tool, the click selects a, and the Delete key removes the selected node.
		key(KeyEvent.VK_DELETE);
		assertEquals(0, view.getDigraph().getNumNodes());
	}

	@Test
	public void noToolSelectsMovesAndCurves() throws Exception {
		tool("Positive Effect Tool");
		drag(a, b, 0);
		key(KeyEvent.VK_ESCAPE);
		assertEquals(DigraphView.TOOL_NONE, view.getToolSelected());

		click(a, 25, 25);
		assertSame(a, view.getSelectedComponent());
		mouse(a, MouseEvent.MOUSE_PRESSED, 25, 25, 0, 1);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 75, 65, 0, 1);
		// the node moved with the pointer, so it lets go where it was taken
		mouse(a, MouseEvent.MOUSE_RELEASED, 25, 25, 0, 1);
		// The drag moved a by (75-25, 65-25) = (50,40), so its position goes from 100,100 to
		// 150,140.
		assertEquals(new Point(150, 140), view.getDigraph().findNode("1").getPosition());

		EffectComponent effect = effectComponent(a, b);
		Rectangle grip = effect.gripper.getBounds();
		// The gripper bounds are relative to the effect component, so their centre is a point
		// inside it.
		click(effect, grip.x + grip.width / 2, grip.y + grip.height / 2);
		assertSame(effect, view.getSelectedComponent());
		grip = effect.gripper.getBounds();
		Point at = new Point(grip.x + grip.width / 2, grip.y + grip.height / 2);
		// The curve position stored in the model is in view coordinates: the effect's location
		// plus the point where the drag ends, 40 pixels below the gripper centre.
		Point expected = effect.getLocation();
		expected.translate(at.x, at.y + 40);
		mouse(effect, MouseEvent.MOUSE_PRESSED, at.x, at.y, 0, 1);
		mouse(effect, MouseEvent.MOUSE_DRAGGED, at.x, at.y + 40, 0, 1);
		Digraph d = view.getDigraph();
		assertEquals(expected, ((PositionEffect) d.getEffect(d.findNode("1"), d.findNode("2"))).getPosition());
		// Bending the curve leaves the effect's value unchanged.
		assertEquals(1.0, value(a, b), 0);
	}

	@Test
	public void nodePopupEditsAndRemoves() throws Exception {
		// The item is clicked later because it opens a modal dialog. The name "2" is taken by b,
		// so it is refused and a keeps "1".
		clickLater(popupItem(a, "Edit"));
		answer(waitForDialog(JOptionPane.class), "2", "OK");
		JOptionPane refused = find(waitForDialog(JOptionPane.class), JOptionPane.class);
		assertEquals("A node named \"2\" already exists", refused.getMessage());
		answer(waitForDialog(JOptionPane.class), null, "OK");
		assertEquals("1", a.getNode().getName());

		clickLater(popupItem(a, "Edit"));
		answer(waitForDialog(JOptionPane.class), "Prey", "OK");
		assertEquals("Prey", a.getNode().getName());
		// A rename that is accepted also updates the node's tooltip.
		assertEquals("Prey", a.getToolTipText());

		// Remove opens no dialog, so it is clicked directly on the event thread.
		onEdt(() -> popupItem(a, "Remove").doClick());
		assertEquals(1, view.getDigraph().getNumNodes());
	}

	@Test
	public void effectPopupEditsSignsAndRemoves() throws Exception {
		tool("Positive Effect Tool");
		drag(a, b, 0);
		EffectComponent effect = effectComponent(a, b);
		clickLater(popupItem(effect, "Edit"));
		answer(waitForDialog(JOptionPane.class), "much", "OK");
		JOptionPane refused = find(waitForDialog(JOptionPane.class), JOptionPane.class);
		// Text that is not a number is refused with this message, and the value stays at 1.0.
		assertEquals("Invalid Effect Value: much", refused.getMessage());
		answer(waitForDialog(JOptionPane.class), null, "OK");
		assertEquals(1.0, value(a, b), 0);

		clickLater(popupItem(effect, "Edit"));
		answer(waitForDialog(JOptionPane.class), "2.5", "OK");
		assertEquals(2.5, value(a, b), 0);
		onEdt(() -> popupItem(effect, "Negative").doClick());
		// Negative and Positive set the value to -1 and +1 rather than flipping its sign, so 2.5
		// becomes -1.0 and then 1.0.
		assertEquals(-1.0, value(a, b), 0);
		onEdt(() -> popupItem(effect, "Positive").doClick());
		assertEquals(1.0, value(a, b), 0);
		onEdt(() -> popupItem(effect, "Remove").doClick());
		assertEquals(0, view.getDigraph().getNumEffects());
		// Removing an effect also drops its component from the view's list.
		assertFalse(view.getComponentList().contains(effect));
	}
}
