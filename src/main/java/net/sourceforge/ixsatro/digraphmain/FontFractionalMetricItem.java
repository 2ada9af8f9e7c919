/*
 * A check box menu item, checked at start, that on each click passes its new checked state to the
 * view's font fractional metrics only.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

import net.sourceforge.ixsatro.digraphview.DigraphView;

public class FontFractionalMetricItem extends JCheckBoxMenuItem{
	
	public FontFractionalMetricItem(DigraphView view){
		super("Font Fractional Metrics", true);
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
		final DigraphView viewRef = view;
		addActionListener(new ActionListener(){
				private DigraphView view = viewRef;
				public void actionPerformed(ActionEvent e){
					// The font smoothing item writes this same view setting, so whichever item was
					// clicked last decides it.
					if(isSelected()){
						view.setFontFractionalMetrics(true);
					}
					else{
						view.setFontFractionalMetrics(false);
					}
				}
			});
	}
}
