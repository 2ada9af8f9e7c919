package net.sourceforge.ixsatro;

import javax.swing.JFrame;

import net.sourceforge.ixsatro.digraphmain.mainFrame;

/**
 * This is the main class of digraph
 */
public class powerPlay {

    public powerPlay() {
    }

    public static void main(String[] args) {
    
    
    // Builds the main frame and shows it; the arguments are never read.
    JFrame mfFrame =new mainFrame();
    mfFrame.show();
    
    }
}
