/*
 * Integration tests that build the editor's main frame on the event thread and drive its menus,
 * toolbar and dialogs through SwingDriver. They check the digraph the view shows and the files
 * that get written. Each test starts with a fresh visible frame and closes every window
 * afterwards, so a dialog left open cannot block the next test. Items that open modal dialogs are
 * clicked with clickLater and answered from the test thread; all other items are clicked inside
 * onEdt.
 */
package net.sourceforge.ixsatro.digraphmain;

import static net.sourceforge.ixsatro.SwingDriver.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.Node;
import net.sourceforge.ixsatro.digraph.PositionEffect;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;
import net.sourceforge.ixsatro.digraphio.MatrixOutputDialog;
import net.sourceforge.ixsatro.digraphview.DigraphView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The editor's window, as powerPlay builds it; run from the folder that holds pplay.jar. */
public class MainFrameIT {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private mainFrame frame;
	private DigraphView view;

	@Before
	public void setUp() throws Exception {
		// The frame is built and shown on the event thread, and view is taken from that same frame
		// so tests can reach the shown digraph directly.
		onEdt(() -> {
			frame = new mainFrame();
			frame.setVisible(true);
			view = frame.view;
		});
	}

	@After
	public void tearDown() throws Exception {
		// Disposing all windows, dialogs included, keeps a dialog that a failed test left showing
		// from catching the next test's clicks.
		closeWindows();
	}

	private JMenuItem item(String text) {
		return menuItem(frame.getJMenuBar(), text);
	}

	/** Shows a digraph of three nodes with a positive, a negative and a self effect. */
	private void showDrawing() throws Exception {
		Digraph d = new Digraph();
		Node a = d.addNode("a", new Point(60, 60));
		Node b = d.addNode("b", new Point(200, 80));
		Node c = d.addNode("c", new Point(120, 220));
		// Only the effect of a on b carries its own position, so a save and load can be checked to
		// keep both kinds of effect.
		d.setEffect(new PositionEffect(1.0, new Point(130, 40), a, b));
		d.setEffect(new Effect(-1.0, b, c));
		d.setEffect(new Effect(0.5, c, c));
		// The digraph is built off the event thread and handed to the view only on it.
		onEdt(() -> view.setDigraph(d));
	}

	private Digraph shown() throws Exception {
		return view.getDigraph();
	}

	@Test
	public void windowHasMenusAndToolbar() {
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
			menus.add(frame.getJMenuBar().getMenu(i).getText());
		assertEquals(List.of("File", "Data Tools", "View", "Help"), menus);
		List<String> fileItems = new ArrayList<String>();
		for (JMenuItem i : findAll((JMenu) frame.getJMenuBar().getMenu(0), JMenuItem.class))
			fileItems.add(i.getText());
		assertEquals(List.of("New", "Load", "Save", "Save As", "Export", "Quit"), fileItems);

		List<String> tips = new ArrayList<String>();
		for (JToggleButton b : findAll(frame.bar, JToggleButton.class)) {
			tips.add(b.getToolTipText());
			// Each toggle button must carry an icon 24 pixels wide.
			assertEquals(24, b.getIcon().getIconWidth());
		}
		assertEquals(List.of("Node Tool", "Positive Effect Tool", "Negative Effect Tool", "Zoom In Tool",
			"Zoom Out Tool", "Delete Tool", "No Tool"), tips);
	}

	@Test
	public void saveAsThenLoadGivesBackTheDrawing() throws Exception {
		showDrawing();
		// A new folder with no digraph.dtd in it, so finding the DTD afterwards shows the save
		// wrote it beside the file.
		File dir = new File(folder.getRoot(), "new");
		dir.mkdir();
		clickLater(item("Save As"));
		// Chosen without an extension, so the file written is drawing.xml, with the suffix added
		// by the save.
		choose(new File(dir, "drawing"));
		File saved = new File(dir, "drawing.xml");
		assertTrue(new File(dir, DigraphFile.DTD_FILE).exists());
		assertEquals(saved.getPath(), frame.getFilePath());
		assertTrue(frame.savedOnce());
		assertFalse(view.isDigraphDirty());

		// After Save As the view is clean, so New asks nothing and can be clicked directly on the
		// event thread.
		onEdt(() -> item("New").doClick());
		assertEquals(0, shown().getNumNodes());

		clickLater(item("Load"));
		choose(saved);
		Digraph d = shown();
		assertEquals(3, d.getNumNodes());
		assertEquals(3, d.getNumEffects());
		Node a = d.findNode("a"), b = d.findNode("b"), c = d.findNode("c");
		// Ids, node positions and the effect's own position all survive the round trip, and the
		// load leaves the view clean.
		assertEquals(1, a.getId());
		assertEquals(new Point(200, 80), b.getPosition());
		assertEquals(new Point(130, 40), ((PositionEffect) d.getEffect(a, b)).getPosition());
		assertEquals(-1.0, d.getEffect(b, c).getValue(), 0);
		assertEquals(0.5, d.getEffect(c, c).getValue(), 0);
		assertFalse(view.isDigraphDirty());
	}

	@Test
	public void saveWritesToTheCurrentFileWithoutADialog() throws Exception {
		showDrawing();
		File saved = new File(folder.getRoot(), "drawing.xml");
		// Saving to a file first sets savedOnce and the frame's path, so the later Save item
		// writes there without a chooser.
		onEdt(() -> FrameUtility.saveDigraph(frame, view, saved));
		onEdt(() -> view.addNodeComponent(new Point(300, 300)));
		assertTrue(view.isDigraphDirty());

		clickLater(item("Save"));
		// This empty call returns only after the queued click has run, so the dirty flag and the
		// file are read after the save.
		onEdt(() -> {});
		assertFalse(view.isDigraphDirty());
		assertEquals(4, new DigraphFile().loadDigraph(saved).getNumNodes());
	}

	@Test
	public void loadRefusesAFileThatIsNotADigraph() throws Exception {
		showDrawing();
		// Marked clean so that Load goes straight to the chooser without asking whether to save.
		onEdt(() -> view.setDigraphDirty(false));
		File notes = folder.newFile("notes.xml");
		Files.write(notes.toPath(), "just some notes".getBytes());
		clickLater(item("Load"));
		choose(notes);
		JOptionPane error = find(waitForDialog(JOptionPane.class), JOptionPane.class);
		assertTrue(error.getMessage().toString().startsWith("Error Opening File"));
		answer(waitForDialog(JOptionPane.class), null, "OK");
		// The failed load leaves the shown digraph as it was.
		assertEquals(3, shown().getNumNodes());
	}

	@Test
	public void newAsksToSaveUnsavedChanges() throws Exception {
		showDrawing();
		clickLater(item("New"));
		// The shown drawing counts as unsaved, so New first asks whether to save, and Cancel keeps
		// all three nodes.
		answer(waitForDialog(JOptionPane.class), null, "Cancel");
		assertEquals(3, shown().getNumNodes());

		// closing the question keeps the digraph, as Cancel does
		for (String text : new String[] { "New", "Load", "Data Input" }) {
			clickLater(item(text));
			Dialog question = waitForDialog(JOptionPane.class);
			onEdt(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
			// After the closing event, this empty call waits for the item to finish before the
			// test looks for any further dialog.
			onEdt(() -> {});
			for (Window w : Window.getWindows())
				assertFalse(text + " went on", w instanceof Dialog && w.isShowing());
			assertEquals(3, shown().getNumNodes());
		}

		clickLater(item("New"));
		// No discards the changes: the view empties and is left clean.
		answer(waitForDialog(JOptionPane.class), null, "No");
		assertEquals(0, shown().getNumNodes());
		assertFalse(view.isDigraphDirty());
	}

	@Test
	public void exportWritesTheDrawingAsAGif() throws Exception {
		showDrawing();
		clickLater(item("Export"));
		// Chosen without an extension; the file read back is picture.gif.
		choose(new File(folder.getRoot(), "picture"));
		BufferedImage image = ImageIO.read(new File(folder.getRoot(), "picture.gif"));
		int dark = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) == 0) dark++;
		assertTrue("no drawing in the picture", dark > 100);
	}

	@Test
	public void showMatrixViewShowsTheCommunityMatrix() throws Exception {
		showDrawing();
		// Clicked inside onEdt and then found among the windows, which only works because this
		// dialog does not block the click.
		onEdt(() -> item("Show Matrix View").doClick());
		MatrixOutputDialog dialog = null;
		for (Window w : Window.getWindows())
			if (w instanceof MatrixOutputDialog && w.isShowing()) dialog = (MatrixOutputDialog) w;
		List<JTable> tables = findAll(dialog, JTable.class);
		assertEquals("a", tables.get(0).getValueAt(0, 1));
		// With a header row and column, cell (2,1) is b's row and a's column, the effect of a on
		// b; the second table holds text forms in rows 1, 3 and 5.
		assertEquals("1", tables.get(0).getValueAt(2, 1));
		assertEquals("1: a, 2: b, 3: c", tables.get(1).getValueAt(1, 0));
		assertEquals("[0,0,0],[1,0,0],[0,-1,0.5]", tables.get(1).getValueAt(3, 0));
		assertEquals("n:=3:A:=array(1..n,1..n,[[0,0,0],[1,0,0],[0,-1,0.5]]);", tables.get(1).getValueAt(5, 0));
	}

	/**
	 * Fills the Data Input dialog's two fields, names then effects, and presses OK; answer needs
	 * the dialog itself, so it is looked up again.
	 */
	private void enterData(String names, String effects) throws Exception {
		clickLater(item("Data Input"));
		List<JTextField> fields = findAll(waitForDialog(JTextField.class), JTextField.class);
		onEdt(() -> {
			fields.get(0).setText(names);
			fields.get(1).setText(effects);
		});
		answer(waitForDialog(JTextField.class), null, "OK");
	}

	@Test
	public void dataInputShowsTheEnteredDigraphLaidOut() throws Exception {
		enterData("[a,b,c]", "[0,1,0],[0,0,-1],[1,0,0]");
		Digraph d = shown();
		assertEquals(3, d.getNumNodes());
		assertEquals(3, d.getNumEffects());
		// row i, column j: the effect of node j on node i
		assertEquals(1.0, d.getEffect(d.findNode("b"), d.findNode("a")).getValue(), 0);
		assertEquals(-1.0, d.getEffect(d.findNode("c"), d.findNode("b")).getValue(), 0);
		assertEquals(1.0, d.getEffect(d.findNode("a"), d.findNode("c")).getValue(), 0);
		// No node keeps the point -1,-1, so every entered node was given a place.
		for (String name : new String[] { "a", "b", "c" })
			assertNotEquals(new Point(-1, -1), d.findNode(name).getPosition());

		onEdt(() -> view.setDigraphDirty(false));
		// Effects that do not parse leave the shown digraph unchanged; the view was marked clean
		// first so no save question gets in the way.
		enterData("[x,y]", "");
		assertEquals(3, shown().getNumNodes());
	}

	@Test
	public void nodeArrangementPlacesNodesWithoutAPosition() throws Exception {
		Digraph d = new Digraph();
		// Nodes added without a point, left for the arrangement chosen in the View menu to place.
		d.addNode("a");
		d.addNode("b");
		d.addNode("c");
		onEdt(() -> item("Line").doClick());
		onEdt(() -> view.setDigraph(d));
		Digraph line = shown();
		assertEquals(line.findNode("a").getPosition().y, line.findNode("c").getPosition().y);
		// Line puts the nodes on one row, 100 pixels apart; Circle, below, puts a and c at
		// different heights.
		assertEquals(100, line.findNode("b").getPosition().x - line.findNode("a").getPosition().x);

		onEdt(() -> item("Circle").doClick());
		onEdt(() -> view.setDigraph(d));
		Digraph circle = shown();
		assertNotEquals(circle.findNode("a").getPosition().y, circle.findNode("c").getPosition().y);
	}

	@Test
	public void zoomTakesPresetsAndACustomPercentage() throws Exception {
		onEdt(() -> item("200.0%").doClick());
		assertEquals(2.0, view.getZoom(), 0);
		clickLater(item("custom"));
		// Preset items are named by their percentage; custom takes a typed percentage, so 50 gives
		// a zoom of 0.5.
		answer(waitForDialog(JOptionPane.class), "50", "OK");
		assertEquals(0.5, view.getZoom(), 0);
	}

	@Test
	public void smoothingItemsSwitchTheView() throws Exception {
		// Each item starts on and toggles off; turning off font smoothing also turns fractional
		// metrics back off after they were switched on again.
		onEdt(() -> item("Graphics Smoothing").doClick());
		assertFalse(view.isGraphicAntiAliasing());
		onEdt(() -> item("Font Fractional Metrics").doClick());
		assertFalse(view.isFontFractionalMetrics());
		onEdt(() -> item("Font Fractional Metrics").doClick());
		assertTrue(view.isFontFractionalMetrics());
		onEdt(() -> item("Font Smoothing").doClick());
		assertFalse(view.isFontAntiAliasing());
		assertFalse(view.isFontFractionalMetrics());
	}

	@Test
	public void showToolbarHidesAndShowsIt() throws Exception {
		onEdt(() -> view.setToolSelected(DigraphView.TOOL_NODE));
		onEdt(() -> item("Show Toolbar").doClick());
		assertFalse(frame.bar.isVisible());
		// Hiding the toolbar also drops the selected tool back to TOOL_NONE.
		assertEquals(DigraphView.TOOL_NONE, view.getToolSelected());
		onEdt(() -> item("Show Toolbar").doClick());
		assertTrue(frame.bar.isVisible());
	}

	@Test
	public void colorControlsSetTheViewColors() throws Exception {
		String[] items = { "BG Color", "Node BG Color", "Node FG Color", "Effect Color", "Select Color" };
		Color[] colors = { Color.red, Color.green, Color.blue, Color.yellow, Color.magenta };
		for (int i = 0; i < items.length; i++) {
			Color color = colors[i];
			clickLater(item(items[i]));
			JColorChooser chooser = find(waitForDialog(JColorChooser.class), JColorChooser.class);
			// The colour is set on the chooser itself, and OK then applies it to the view.
			onEdt(() -> chooser.setColor(color));
			answer(waitForDialog(JColorChooser.class), null, "OK");
			// cancelling a second choice keeps the chosen colour
			clickLater(item(items[i]));
			answer(waitForDialog(JColorChooser.class), null, "Cancel");
		}
		assertEquals(Color.red, view.getBGColor());
		assertEquals(Color.green, view.getNodeBGColor());
		assertEquals(Color.blue, view.getNodeFGColor());
		assertEquals(Color.yellow, view.getEffectFGColor());
		assertEquals(Color.magenta, view.getSelectedNodeColor());
		// Select Color sets both the selected node colour and the selected effect colour.
		assertEquals(Color.magenta, view.getSelectedEffectColor());
	}

	private EditPaneFrame showHelp() throws Exception {
		onEdt(() -> item("Help").doClick());
		for (Window w : Window.getWindows())
			if (w instanceof EditPaneFrame && w.isShowing()) return (EditPaneFrame) w;
		throw new AssertionError("no help window");
	}

	@Test
	public void helpShowsThePageAgainAfterClosing() throws Exception {
		EditPaneFrame help = showHelp();
		JEditorPane page = find(help, JEditorPane.class);
		// setPage may load the page in the background, so this waits up to five seconds for text
		// to appear.
		for (int i = 0; i < 100 && page.getDocument().getLength() == 0; i++) Thread.sleep(50);
		assertTrue(page.getDocument().getLength() > 0);
		onEdt(() -> help.setVisible(false));
		// Once hidden and shown again, Help gives back the same window object, not a new one.
		assertSame(help, showHelp());
	}

	@Test
	public void aboutNamesTheProgramVersionAndLicence() throws Exception {
		clickLater(item("About PowerPlay"));
		JOptionPane about = find(waitForDialog(JOptionPane.class), JOptionPane.class);
		String text = about.getMessage().toString();
		// The About message must begin with the program's name and carry its version and licence.
		assertTrue(text.startsWith("PowerPlay Digraph Editor"));
		assertTrue(text.contains("Version: 2.0"));
		assertTrue(text.contains("GNU General Public License"));
		answer(waitForDialog(JOptionPane.class), null, "OK");
	}
}
