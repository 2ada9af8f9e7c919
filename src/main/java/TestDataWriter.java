import com.megginson.sax.DataWriter;
import com.megginson.sax.XMLWriter;

/**
 * Test suite for com.megginson.sax.DataWriter.
 */

public class TestDataWriter {

    public static void main (String args[])
	throws Exception
    {
	DataWriter w = new DataWriter();

	// Each nested element is indented two spaces more than its parent, so fubar sits four spaces
	// in from foo.
	w.setIndentStep(2);

	((XMLWriter)w).startDocument();
	((XMLWriter)w).startElement("foo");
	((XMLWriter)w).dataElement("bar", "1");
	((XMLWriter)w).dataElement("bar", "2");
	((XMLWriter)w).startElement("hack");
	((XMLWriter)w).dataElement("fubar", "zing");
	((XMLWriter)w).endElement("hack");
	((XMLWriter)w).dataElement("bar", "3");
	((XMLWriter)w).endElement("foo");
	((XMLWriter)w).endDocument();
    }
}

// end of TestDataWriter.java
