import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.Node;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;
import net.sourceforge.ixsatro.digraphfile.DigraphTextFile;
import net.sourceforge.ixsatro.digraphio.CommunityMatrix;
import net.sourceforge.ixsatro.digraphview.DigraphView;

/**
 * This class shows test cases for digraph, nodes, and effects
 */
public class DigraphTestFrame extends JFrame {
    DigraphView view;
    private JScrollPane _jScrollPane;
    
    
    public DigraphTestFrame() {
	super();
	initComponents();

    }

    /** 
     * Initialize the Swing GUI
     * DigraphView is created and set up
     */
    private void initComponents() {

	try{
	    Digraph d = new Digraph();
	    Digraph d2 = new Digraph();
	    
	    //create some nodes
	    Node n0 = d.addNode(new Point(130,30));
	    Node n1 = d.addNode(new Point(230, 30));
	    d.addNode(new Point(230,100));
	    
	    //create an effect
	    Effect e0 = new Effect(20.0, n0, n1);
	    d.setEffect(e0);
	    
	    
	    String[] testList = new String[3];
	    double[][] testEffects = new double[3][3];
	    testList[0] = "howdy"; testList[1]="doody"; testList[2]="there";
	    // Rows are children and columns parents, so [1][2] makes "there" act on "doody" and [0][0]
	    // is a self-effect on "howdy".
	    testEffects[1][2] = 1.0;
	    testEffects[0][1] = 1.0;
	    testEffects[0][0] = -5.0;
	    
	    CommunityMatrix t = new CommunityMatrix(testEffects, testList);
	    d2.setDigraph(t);
	    
	    // attempt to load a file with a file saver object
	    // file name is hardcoded here
	    DigraphFile dwf = new DigraphFile();
	    try{
		// On any load failure d keeps the three-node digraph built above, so the view always gets
		// a digraph to show.
		d = dwf.loadDigraph(new File("testFile.txt"));
		// The result is dropped; this only runs the conversion on the loaded digraph.
		d.getCommunityMatrix();
	    }catch (Exception e){
		System.out.print("Uh oh: " + e.getMessage());
		e.printStackTrace();
		}

		
	    //create the digraph view, passing in parent frame and digraph
	    view = new DigraphView(this, d);

	    // add a window listener that will save the digraph when closing
	    addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) {
		    DigraphFile dwf = new DigraphFile();
		    DigraphTextFile dwf2 = new DigraphTextFile();
		    try{
			//for this simple file saver
			//saved filename is hardcoded
			dwf.saveDigraph(new File("testFile.txt"), view.getDigraph());
			dwf2.saveDigraph(new File("testFile2.txt"), view.getDigraph());
		    }catch (Exception e){
			System.out.println("Error Writing File: " + e.getMessage());
		    }
		    exitForm(evt);
		}
	    });

	    //determine an ideal size for the window
	    Dimension sz = Toolkit.getDefaultToolkit().getScreenSize();
	    // Example: a 1920x1080 screen gives a preferred view size of 960x864, half the width and
	    // four fifths of the height.
	    sz.width /= 2;
	    sz.height = (sz.height * 4) / 5;
	    view.setPreferredSize(sz);
	    
	    getContentPane().setLayout(new BorderLayout());
	    getContentPane().add(view, BorderLayout.CENTER);
	    
	    pack();
	} catch (DigraphException e) {
	    JOptionPane.showMessageDialog(this, e.getMessage(), "Digraph Error", JOptionPane.ERROR_MESSAGE );
	}
	
    }
    
    /** Exit the Application */
    final void exitForm(WindowEvent evt) {
	System.exit(0);
    }
    
    
    /**
     *The main method that will run the digraph frame
     *
     */
    public static void main(String args[]) {
	
	DigraphTestFrame dtf = new DigraphTestFrame();
	
	dtf.show();
	//now that the window is on the screen
	//update the digraph view
	dtf.view.update();
    }
    
}
