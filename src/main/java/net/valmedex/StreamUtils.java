package net.valmedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Utilities to handle streams.
 */
public final class StreamUtils {

    /**
     * Copies a stream into another.
     *
     * @param in  Input stream, will not be closed
     * @param out Output stream, will not be closed
     * @return Copied bytes
     * @throws java.io.IOException Any IO error occurs
     */
    public static long copy(InputStream in, final OutputStream out) throws IOException {
        // Uses a default buffer of 8024 bytes.
        return copyWithBuffer(in, out, 8024);
    }

    /**
     * Copies a stream into another with the given buffer.
     *
     * @param in         Input stream, will not be closed
     * @param out        Output stream, will not be closed
     * @param bufferSize Desired buffer size
     * @return Copied bytes
     * @throws java.io.IOException Any IO error occurs
     */
    public static long copyWithBuffer(InputStream in, final OutputStream out, int bufferSize)
            throws IOException {
        // bufferSize must be positive. With 0, read returns 0 at once and the copy ends with a
        // total of 0.
        byte[] buf = new byte[bufferSize];
        int bytesRead;
        long total = 0;
        // The loop stops when read returns -1 or 0. The total is a long, so counts past 2 GB stay
        // correct.
        while ((bytesRead = in.read(buf)) > 0) {
            out.write(buf, 0, bytesRead);
            total += bytesRead;
        }
        return total;
    }


    /**
     * Closes an Object quietly.
     *
     * @param open Object to close; Closeable, Cursor and SQLiteDatabase are closed directly,
     *             anything else through a reflectively looked-up method
     */
    public static void closeQuietly(Object open) {
        if (open == null) {
            return;
        }

        try {
            // Where Cursor or SQLiteDatabase implement Closeable, this first branch handles them.
            if (open instanceof Closeable) {
                ((Closeable) open).close();
            } else if (open instanceof Cursor) {
                ((Cursor) open).close();
            } else if (open instanceof SQLiteDatabase) {
                ((SQLiteDatabase) open).close();
            } else {
                // getDeclaredMethod finds only a no-argument method declared on the object's own
                // class, not an inherited one. Any failure, including a missing method, is only
                // printed.
                Method closeMethod = open.getClass().getDeclaredMethod(StringConstants.FALLBACK_METHOD_NAME);
                closeMethod.invoke(open);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The stream is not closed.
     */
    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        copy(stream, buffer);
        return buffer.toByteArray();
    }
}
