/*
 * A check box menu item, checked at start, that on each click passes its new checked state to the
 * view's font anti-aliasing and font fractional metrics together, so one box drives both settings.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * Toggles font anti-aliasing in the view; fractional metrics are
 * switched along with it.
 */
public class FontAntiItem extends JCheckBoxMenuItem{
	
	public FontAntiItem(DigraphView view){
		super("Font Smoothing", true);
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK));
		final DigraphView viewRef = view;
		addActionListener(new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					// isSelected() already holds the toggled state when the listener runs, so
					// unchecking also turns fractional metrics off without changing the separate
					// fractional metrics item's check mark.
					if(isSelected()){
						view.setFontAntiAliasing(true);
						view.setFontFractionalMetrics(true);
					}
					else{
						view.setFontAntiAliasing(false);
						view.setFontFractionalMetrics(false);
					}
				}
			});
	}
}
