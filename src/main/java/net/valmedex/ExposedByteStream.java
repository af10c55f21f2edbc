/*
 * Byte output stream exposing its internal buffer and count without copying; only the first
 * getCount bytes are valid.
 */
package net.valmedex;

import java.io.ByteArrayOutputStream;

public class ExposedByteStream extends ByteArrayOutputStream {

	public ExposedByteStream(int size) {
		super(size);
	}

	public byte[] getBuffer() {
		return buf;
	}

	public int getCount() {
		return count;
	}
}
