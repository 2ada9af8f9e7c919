/*
 * Writes a small nested XML document through DataWriter with two-space indentation, exercising its
 * start, data and end element calls.
 */
import com.megginson.sax.DataWriter;

/**
 * Test suite for com.megginson.sax.DataWriter.
 */

public class TestDataWriter {

    public static void main (String args[])
	throws Exception
    {
	DataWriter w = new DataWriter();

	w.setIndentStep(2);

	w.startDocument();
	w.startElement("foo");
	w.dataElement("bar", "1");
	w.dataElement("bar", "2");
	// The nested "hack" element must be closed before "foo" ends.
	w.startElement("hack");
	w.dataElement("fubar", "zing");
	w.endElement("hack");
	w.dataElement("bar", "3");
	w.endElement("foo");
	w.endDocument();
    }
}

// end of TestDataWriter.java
