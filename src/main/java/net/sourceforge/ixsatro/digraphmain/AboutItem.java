package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * This MenuItem displays an About item in the Help menu.
 * 
 * @see PPMenuBar
 */

public class AboutItem extends JMenuItem{
	
	private String aboutText = "PowerPlay Digraph Editor" 
						+ "\n\nCopyright (C) 2002 Alex Sample, " 
						+ "Jordan Example, "
						+ "Casey Placeholder"
						+ "\nVersion: 2.0"
						+ "\nLicense: GNU General Public License (GPL)";
	private String aboutTitle = "About PowerPlay";

	
	/**
	 * This constructor adds to the JMenuItem class and puts in controls for the ActionEvent 
	 * that displays a message box with info about the program when the AboutItem is clicked.
	 * 
	 * @see java.awt.event.ActionEvent
	 * @param  frame mainFrame the main frame for the program
	 */
	public AboutItem(final mainFrame frame){
		super("About PowerPlay", KeyEvent.VK_K);
		addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JOptionPane.showMessageDialog(frame, 
					aboutText,
					aboutTitle,
					JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}
}
