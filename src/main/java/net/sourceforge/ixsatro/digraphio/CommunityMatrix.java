/*
 * Holds a grid of effects with one name per node, and converts both to and from text. The getters
 * build the numbered label, the "[a,b],[c,d]" row string and a Maple array command from the shared
 * fields. The package-private string setters parse such text back and replace each array whole, so
 * names and grid must end up with matching sizes.
 */
package net.sourceforge.ixsatro.digraphio;

public class CommunityMatrix {

	double[][] myEffects;
	String[] myNameList;

	public CommunityMatrix(double[][] inEffects, String[] inNameList) {
		myEffects = inEffects;
		myNameList = inNameList;
	}

	public double[][] getEffects() {
		return myEffects;
	}

	void setEffects(double[][] inEffects) {
		myEffects = inEffects;
	}

	public String[] getNameList() {
		return myNameList;
	}

	void setNameList(String[] inNameList) {
		myNameList = inNameList;
	}

	/**
	 * Numbers names from 1, so {"a","b"} gives "1: a, 2: b".
	 */
	public String getNodeNameLabel() {
		String myString = "";
		for (int z = 1; z < myNameList.length + 1; z++) {
			myString = myString + z + ": " + myNameList[z-1];
			if (z < myNameList.length) myString = myString + ", ";
		}
		return myString;
	}

	public String getMapleCommand() {
		String myString = "n:=" + myNameList.length;
		// For names {"a","b"} and effects {{0,1},{1,0}} this yields
		// "n:=2:A:=array(1..n,1..n,[[0,1],[1,0]]);".
		myString = myString + ":A:=array(1..n,1..n,[" + this.getVectorString() + "]);";
		return myString;
	}
	public String getVectorString() {
		String vectorString = "[";
		for (int i=0; i < myEffects.length; i++) {
			// The column count is taken from the row count, so the grid is read as square.
			for (int j=0;j < myEffects.length; j++) {
				// Whole values are cast to int to drop the ".0", so 1.0 prints as "1" and 0.5 as
				// "0.5".
				if (myEffects[i][j] == Math.floor(myEffects[i][j])) {
					vectorString = vectorString+(int)myEffects[i][j];
				} else {
					vectorString = vectorString+myEffects[i][j];
				}
				if (j<myEffects.length-1) vectorString=vectorString+",";
			}
			// Rows are joined by "],[" inside one outer pair, so {{0,1},{1,0}} gives
			// "[0,1],[1,0]".
			if (i<myEffects.length-1) vectorString=vectorString+"],[";
		}
		vectorString = vectorString + "]";
		return vectorString;
	}

	public String getNodenameString() {
		String nameString = "[";
		for (int i=0; i < myNameList.length; i++) {
			nameString = nameString + myNameList[i];
			if (i<myNameList.length-1) nameString=nameString+",";
		}
		nameString = nameString + "]";
		return nameString;
	}

	void setVectorString(String inVector) {
		inVector = inVector.trim();
		String doublestring = "";
		double[][] newEffects;
		
		int x=0;
		int y=0;
		// Commas plus ']' count the values, and ']' alone counts the rows. For "[0,1],[1,0]" that
		// is 3+2=5 values and 2 rows, so 5/2 gives 2 columns. Text with no ']' leaves y at 0, and
		// the division throws ArithmeticException.
		for(int z=0;z<inVector.length();z++) {
			if (inVector.charAt(z) == ',') {
				x++;
			} else if (inVector.charAt(z) == ']') {
				y++;
				x++;
			}
		}
		x = x/y;

		newEffects= new double[y][x];
		x=0;
		y=0;
		// Brackets, commas and spaces all end a token. Each parsed value goes to the next column x
		// of row y, as getVectorString writes them. A ']' moves to the next row y and restarts x
		// at 0.
		for (int z=0;z<inVector.length()-1;z++) {
			while(inVector.charAt(z) != ','
			      && inVector.charAt(z) != ']' 
			      && inVector.charAt(z) != '['
			      && inVector.charAt(z) != ' '
			      && z<inVector.length()-1) {
				doublestring=doublestring+inVector.substring(z,z+1);
				z++;
			}
			if (doublestring != "") {
				// Text that is not a number throws NumberFormatException here.
				newEffects[y][x] = new Double(doublestring).doubleValue();
				x++;
				doublestring = "";
			}
			if (inVector.charAt(z) == ']') {
				y++;
				x=0;
			}
		}
		myEffects= newEffects;
	}
	void setNodenameString(String inVector) {
		inVector = inVector.trim();
		String doublestring = "";
		String[] newNodenames;
		
		int arraysize = 0;
		// Slots are commas plus one, so "[a,b]" gives two names. The final character, normally
		// ']', is not scanned.
		for(int z=0;z<inVector.length()-1;z++) {
			if (inVector.charAt(z) == ',') {
				arraysize++;
			}
		}
		newNodenames = new String[arraysize+1];

		int x=0;
		for (int z=0;z<inVector.length()-1;z++) {
			while(inVector.charAt(z) != ','
			      && inVector.charAt(z) != ']' 
			      && inVector.charAt(z) != '['
			      && inVector.charAt(z) != ' '
			      && z<inVector.length()-1) {
				doublestring=doublestring+inVector.substring(z,z+1);
				z++;
			}
			if (doublestring != "") {
				newNodenames[x] = doublestring;
				x++;
				doublestring = "";
			}
		}
		myNameList = newNodenames;
	}

}
