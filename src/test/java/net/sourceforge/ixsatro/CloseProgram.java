package net.sourceforge.ixsatro;

import static net.sourceforge.ixsatro.SwingDriver.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sourceforge.ixsatro.digraphmain.mainFrame;

/**
 * Starts a program's main in this process and, once its window shows, closes the window
 * ("close"), chooses Quit ("quit") or chooses Quit with unsaved changes and answers No
 * ("quit-unsaved") or Yes and a file it cannot write ("quit-save-fails"). The program is expected to
 * end the process; if it does not, the exit code is 3.
 */
public class CloseProgram {
	public static void main(String[] args) throws Exception {
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		JFrame window = null;
		for (int i = 0; i < 200 && window == null; i++) {
			for (Frame f : Frame.getFrames())
				if (f instanceof JFrame && f.isShowing()) window = (JFrame) f;
			Thread.sleep(50);
		}
		final JFrame frame = window;
		if (args[1].equals("close")) {
			onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		} else {
			if (!args[1].equals("quit")) onEdt(() -> ((mainFrame) frame).view.setDigraphDirty(true));
			clickLater(menuItem(frame.getJMenuBar(), "Quit"));
			if (args[1].equals("quit-unsaved")) answer(waitForDialog(JOptionPane.class), null, "No");
			if (args[1].equals("quit-save-fails")) {
				answer(waitForDialog(JOptionPane.class), null, "Yes");
				choose(new File("no-such-folder", "digraph.xml"));
				answer(waitForDialog(JOptionPane.class), null, "OK");
				System.exit(3);
			}
		}
		Thread.sleep(10000);
		System.exit(3);
	}
}
