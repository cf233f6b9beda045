package braneto.com.sighomesdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for firmware updates.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the whole file into memory.
     *
     * @throws IOException if the file does not exist, is not a regular file or cannot be read
     */
    public static byte[] toByteArray(String path) throws IOException {
        if (path == null) {
            throw new IOException("no file given");
        }
        File file = new File(path);
        // isFile is false both for a missing path and for a directory, so either fails here with a
        // message naming the path.
        if (!file.isFile()) {
            throw new IOException("file not found: " + path);
        }
        try (InputStream in = new FileInputStream(file)) {
            // The length only sizes the first buffer, and Math.min keeps the cast within int.
            // Reading runs to end of stream whatever the length said.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(file.length(), Integer.MAX_VALUE));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
