package net.valmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Carries a protocol's bytes from an input stream or to an output stream. */
public class TIOStreamTransport {

    private final InputStream in;
    private final OutputStream out;

    /**
     * Each instance goes one way only; the other stream is null.
     */
    public TIOStreamTransport(InputStream in) {
        this.in = in;
        this.out = null;
    }

    public TIOStreamTransport(OutputStream out) {
        this.in = null;
        this.out = out;
    }

    public void readAll(byte[] buf, int len) throws ProtocolException {
        int got = 0;
        try {
            while (got < len) {
                // read may return fewer bytes than asked for, so this loops until len bytes have
                // arrived; -1 means the stream ended first.
                int n = in.read(buf, got, len - got);
                if (n < 0) throw new ProtocolException("Unexpected end of input after " + got + " of " + len + " bytes");
                got += n;
            }
        } catch (IOException e) {
            throw new ProtocolException(e.toString());
        }
    }

    public void write(byte[] buf, int off, int len) throws ProtocolException {
        try {
            out.write(buf, off, len);
        } catch (IOException e) {
            throw new ProtocolException(e.toString());
        }
    }

    public void close() {
        try {
            if (out != null) {
                // Flushes before closing so buffered bytes reach the stream; an IOException from
                // either close is dropped.
                out.flush();
                out.close();
            }
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
    }
}
