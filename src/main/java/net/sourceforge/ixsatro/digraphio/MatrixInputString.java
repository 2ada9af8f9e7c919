/*
 * Modal dialog that asks for a node-name list and for effect rows as text. showMatrixStringDialog
 * blocks until OK, Cancel or closing the window, and reports APPROVE_OPTION only after OK. OK
 * copies both fields into the public strings, and getCommunityMatrix, called afterwards, parses
 * those strings into a matrix.
 */
package net.sourceforge.ixsatro.digraphio;

public class MatrixInputString extends javax.swing.JDialog
implements java.awt.event.ActionListener
{
	/**
	 * Set only by OK and cleared when read, so each showing reports its own outcome.
	 */
	private boolean stringAccepted = false;
	public String effectString;
	public String nameString;
	public static final int APPROVE_OPTION = 0x1;
	public static final int CANCEL_OPTION = 0x0;

	private javax.swing.JLabel jLabel2;
	private javax.swing.JTextField nameText;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JTextField effectsText;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JButton OK_Button;
	private javax.swing.JButton Cancel_Button;

	public MatrixInputString (java.awt.Frame parent) {
		// The dialog is modal, so show() in showMatrixStringDialog returns only once the dialog is
		// hidden or disposed.
		super(parent, true);
		initComponents();
	}

	public int showMatrixStringDialog() {
		pack();
		show();
		if (stringAccepted) {
			stringAccepted = false;
			return APPROVE_OPTION;
		} else {
			return CANCEL_OPTION;
		}
	}

	/**
	 * The community matrix made from the accepted name and effect strings, or null when nothing
	 * was accepted or the text does not parse into a matrix.
	 */
	public CommunityMatrix getCommunityMatrix() {
		// Cancel and closing do not clear these strings, so text from an earlier OK is still
		// parsed here.
		if (nameString == null || effectString == null) {
			return null;
		}
		// The two setters replace the null arrays. Any RuntimeException from parsing, such as a
		// bad number or rows without ']', yields null.
		CommunityMatrix matrix = new CommunityMatrix(null, null);
		try {
			matrix.setNodenameString(nameString);
			matrix.setVectorString(effectString);
		} catch (RuntimeException e) {
			return null;
		}
		return matrix;
	}

	private void initComponents () {
		jLabel2 = new javax.swing.JLabel ();
		nameText = new javax.swing.JTextField ();
		jLabel3 = new javax.swing.JLabel ();
		effectsText = new javax.swing.JTextField ();
		jPanel2 = new javax.swing.JPanel ();
		OK_Button = new javax.swing.JButton ();
		OK_Button.setActionCommand("OK");
		OK_Button.addActionListener(this);
		Cancel_Button = new javax.swing.JButton ();
		Cancel_Button.setActionCommand("Cancel");
		Cancel_Button.addActionListener(this);

		getContentPane().setLayout(new javax.swing.BoxLayout (getContentPane(), javax.swing.BoxLayout.Y_AXIS));

		addWindowListener(new java.awt.event.WindowAdapter () {
										public void windowClosing (java.awt.event.WindowEvent evt) {
											closeDialog(evt);
										}
      }
		);

		jLabel2.setText ("Input node name vector ([n1,n2])");
		jLabel2.setAlignmentX (0.5F);
		getContentPane().add (jLabel2);

		// The maximum size stops BoxLayout from stretching the field to fill the dialog's height.
		nameText.setMaximumSize (new java.awt.Dimension (300, 20));
		nameText.setPreferredSize (new java.awt.Dimension (300, 20));
		getContentPane().add (nameText);

		jLabel3.setText ("Input vector string ([0,1],[1,0]))");
		jLabel3.setAlignmentX (0.5F);
		getContentPane().add (jLabel3);

		effectsText.setMaximumSize (new java.awt.Dimension (300, 20));
		effectsText.setPreferredSize (new java.awt.Dimension (300, 20));
		getContentPane().add (effectsText);

		OK_Button.setText ("OK");
		OK_Button.setAlignmentX (0.5F);
		jPanel2.add (OK_Button);

		Cancel_Button.setText ("Cancel");
		Cancel_Button.setAlignmentX (0.5F);
		jPanel2.add (Cancel_Button);

		getContentPane().add (jPanel2);

		pack ();

	}

	public void actionPerformed (java.awt.event.ActionEvent e) {
		if ((e.getActionCommand()).equals("OK")) {
			stringAccepted = true;
			effectString = effectsText.getText();
			nameString = nameText.getText();
			// Hiding without dispose lets show() return and keeps the dialog ready to be shown
			// again.
			hide ();
		} else if ((e.getActionCommand()).equals("Cancel")) {
			setVisible(false);
			dispose();
			stringAccepted = false;
		}
	}

	/** Closes the dialog */
	final void closeDialog (java.awt.event.WindowEvent evt) {
		setVisible (false);
		dispose ();
		stringAccepted = false;
	}

}
