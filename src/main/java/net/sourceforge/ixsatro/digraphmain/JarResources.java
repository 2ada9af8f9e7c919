package net.sourceforge.ixsatro.digraphmain;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads the entries of a jar file, such as the toolbar icons in pplay.jar.
 *
 * @see PPToolBar
 */
public class JarResources {
    private String jarFileName;

    /**
     * @param jarFileName the path of the jar file, relative to the working directory
     */
    public JarResources(String jarFileName) {
        this.jarFileName = jarFileName;
    }

    /**
     * Returns the bytes of the named entry, or null when the jar has no such entry
     * or cannot be read.
     */
    public byte[] getResource(String name) {
        try (JarFile jar = new JarFile(jarFileName)) {
            JarEntry entry = jar.getJarEntry(name);
            if (entry == null) {
                return null;
            }
            try (InputStream in = jar.getInputStream(entry)) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
