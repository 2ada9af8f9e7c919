package net.sourceforge.ixsatro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's Swing parts from a test: runs code on the event thread and finds the
 * dialogs and components it shows.
 */
public class SwingDriver {

	public interface Action {
		void run() throws Exception;
	}

	/** Runs the action on the event thread and waits for it. */
	public static void onEdt(final Action action) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null) throw failure[0];
	}

	/** Disposes every window the test left open. */
	public static void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/** Clicks the item on the event thread without waiting, for items that open a modal dialog. */
	public static void clickLater(final JMenuItem item) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
	}

	/** Waits for a showing dialog that holds a component of the given type. */
	public static Dialog waitForDialog(Class<?> content) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && find((Container) w, content) != null)
					return (Dialog) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showing a " + content.getSimpleName());
	}

	/** Types the text, when there is one, into the dialog's first text field and presses the button. */
	public static void answer(final Dialog dialog, final String text, final String button) throws Exception {
		onEdt(() -> {
			if (text != null) find(dialog, JTextField.class).setText(text);
			for (AbstractButton b : findAll(dialog, AbstractButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick();
					return;
				}
			}
			throw new AssertionError("no button " + button);
		});
		// the item that showed the dialog finishes before this runs
		onEdt(() -> {});
	}

	/** Chooses the file in the showing file dialog. */
	public static void choose(final File file) throws Exception {
		final JFileChooser chooser = find(waitForDialog(JFileChooser.class), JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		onEdt(() -> {});
	}

	/** The first component of the given type in the container, or null. */
	public static <T> T find(Container c, Class<T> type) {
		List<T> all = findAll(c, type);
		return all.isEmpty() ? null : all.get(0);
	}

	/** All components of the given type in the container, in tree order. */
	public static <T> List<T> findAll(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(findAll((Container) child, type));
		}
		return found;
	}

	/** The menu item, not a menu, with the given text anywhere in the menu bar. */
	public static JMenuItem menuItem(JMenuBar bar, String text) {
		for (JMenuItem item : findAll(bar, JMenuItem.class)) {
			if (!(item instanceof JMenu) && item.getText().equals(text)) return item;
		}
		throw new AssertionError("no menu item " + text);
	}
}
