/*
 * Stand-in for the GIF writer of the org.shetline.io library, which no package registry serves.
 * It holds only the method the program calls and hands the work on to the JDK's javax.imageio
 * GIF writer.
 */
package org.shetline.io;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class GIFOutputStream {

	/**
	 * Writes the image to the stream as a GIF file.
	 */
	public static void writeGIF(OutputStream out, BufferedImage image) throws IOException {
		if (!ImageIO.write(image, "gif", out)) {
			throw new IOException("No GIF writer for this image");
		}
		out.flush();
	}
}
