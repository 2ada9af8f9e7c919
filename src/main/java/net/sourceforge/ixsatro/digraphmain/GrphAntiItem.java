/*
 * A check box menu item, checked at start, that on each click passes its new checked state to the
 * view's graphics anti-aliasing.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class GrphAntiItem extends JCheckBoxMenuItem{
	
	public GrphAntiItem(DigraphView view){
		super("Graphics Smoothing", true);
		// Ctrl+A is used here, while the font smoothing item takes Alt+A.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
		final DigraphView viewRef = view;
		addActionListener(new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					if(isSelected()){
						view.setGraphicAntiAliasing(true);
					}
					else{
						view.setGraphicAntiAliasing(false);
					}
				}
			});
	}
}
