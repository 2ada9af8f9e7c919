/*
 * Runs TestDataWriter's main with standard output captured and checks that the printed document
 * nests each level two spaces deeper than its parent.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestDataWriterTest {

	@Test
	public void writesAnIndentedDocument() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			TestDataWriter.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws cannot leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("<foo>\n  <bar>1</bar>\n  <bar>2</bar>\n  <hack>\n"
			+ "    <fubar>zing</fubar>\n  </hack>\n  <bar>3</bar>\n</foo>"));
	}
}
