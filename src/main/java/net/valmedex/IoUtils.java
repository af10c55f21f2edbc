/*
 * Static helpers for streams and for closing resources. copy and readBytes move bytes through a
 * fixed-size buffer until the stream reports no more data. closeQuietly hides and prints any close
 * failure, so cleanup paths never throw.
 */
package net.valmedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class IoUtils {

    private static final byte[] buffer = new byte[0x3f];

    public static long copy(final InputStream input, final OutputStream output) throws IOException {
        // The default buffer is 8024 bytes.
        return copy(input, output, 8024);
    }

    public static long copy(final InputStream input, final OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];

        int n = 0;
        long count = 0;
        // Copying stops on the first read that returns 0 or -1; the return value is the total
        // number of bytes written.
        while ((n = input.read(buffer)) > 0) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    /**
     * Null is ignored. Closeable, Cursor and SQLiteDatabase are closed directly; any other object
     * is closed by reflection.
     */
    public static void closeQuietly(final Object obj) {
        if (obj == null) {
            return;
        }

        try {
            if (obj instanceof Closeable) {
                ((Closeable)obj).close();
            } else if (obj instanceof Cursor) {
                ((Cursor)obj).close();
            } else if (obj instanceof SQLiteDatabase) {
                ((SQLiteDatabase)obj).close();
            } else {
                // getDeclaredMethod finds only a close() declared on the object's own class, not
                // an inherited one. A missing method lands in the catch below and is printed.
                Method m = obj.getClass().getDeclaredMethod("close");
                m.invoke(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole stream is buffered in memory. The caller still owns the stream and must close it.
     */
    public static byte[] readBytes(final InputStream input) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

}
