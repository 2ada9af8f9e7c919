/*
 * Non-modal window that shows a community matrix two ways: as a labelled grid of effects, and
 * below it as a one-column table holding the node-name label, the row string and the Maple
 * command. Everything is built and shown from the constructor.
 */
package net.sourceforge.ixsatro.digraphio;

public class MatrixOutputDialog extends javax.swing.JDialog {
	public MatrixOutputDialog (java.awt.Frame parent, CommunityMatrix myMatrix) {
		super(parent, false);
		initComponents();
		double[][] effects = myMatrix.getEffects();
		// Only rows 1, 3 and 5 are filled, and the null rows between them show as blank spacer
		// lines.
		String[][] effectsString = new String[6][1];
		String[] myVectorName = {"Vector String"};
		String[] names = myMatrix.getNameList();
		// Index 0 stays null, so the header over the row-name column is empty. Names fill both row
		// 0 and column 0 of the grid.
		String[] names2 = new String[names.length + 1];
		// Sized from the effect rows, so the name list must have the same length.
		String[][] myStr = new String[effects.length+1][effects.length+1];
		for (int z = 1; z < names.length + 1; z++) {
			myStr[0][z] = names[z-1];
			myStr[z][0] = names[z-1];
			names2[z]=names[z-1];
		}
		effectsString[1][0] = myMatrix.getNodeNameLabel();
		effectsString[3][0] = myMatrix.getVectorString();
		effectsString[5][0] = myMatrix.getMapleCommand();
		for (int x = 1; x < effects.length+1;x++) {
			for (int y = 1;y < effects.length+1; y++) {
				myStr[x][y]="";
				// Whole values print without ".0", as in getVectorString, so 2.0 shows as "2".
				if (effects[x-1][y-1] == Math.floor(effects[x-1][y-1])) {
					myStr[x][y] = myStr[x][y]+(int)effects[x-1][y-1];
				} else {
					myStr[x][y] = myStr[x][y]+effects[x-1][y-1];
				}
			}
		}
		javax.swing.JTable jtable1 = new javax.swing.JTable();
		jtable1.setModel(new javax.swing.table.DefaultTableModel(myStr, names2));
		jtable1.setShowHorizontalLines(false);
		jtable1.setShowVerticalLines(false);
		jtable1.setCellSelectionEnabled(true);
		jtable1.setBackground(java.awt.Color.lightGray);
		jtable1.setSelectionBackground(java.awt.Color.white);
		getContentPane().add(jtable1, "North");
		javax.swing.JTable jtable2 = new javax.swing.JTable();					
		jtable2.setModel(new javax.swing.table.DefaultTableModel(effectsString, myVectorName));
		jtable2.setShowHorizontalLines(false);
		jtable2.setCellSelectionEnabled(true);
		jtable2.setBackground(java.awt.Color.lightGray);
		jtable2.setSelectionBackground(java.awt.Color.white);
		getContentPane().add(jtable2, "Center");
     pack();
     //Show it.
     show();
	}

	private void initComponents () {
		setTitle ("Matrix Output");
		setName ("MatrixOutput");
		addWindowListener(new java.awt.event.WindowAdapter () {
										public void windowClosing (java.awt.event.WindowEvent evt) {
											closeDialog(evt);
										}
      }
		);
		pack ();
	}

	/** Closes the dialog */
	final void closeDialog (java.awt.event.WindowEvent evt) {
		setVisible (false);
		dispose ();
	}

	public static void main (String args[]) {
	}

}
