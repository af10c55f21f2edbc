/*
 * Hashes strings or bytes with MessageDigest and renders the result as hex through HexCodec.
 * Strings are always encoded as UTF-8 before hashing.
 */
package net.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    public static String hash(final String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return hashHex(content, false);
    }

    /**
     * The upper flag only chooses the hex letter case, for example "ab01" versus "AB01"; the
     * digest bytes are the same.
     */
    public static String hashHex(final String content, boolean upper) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] bytes = digestUtf8(content);
        return HexCodec.encodeHex(bytes, upper);
    }

    public static byte[] digest(final byte[] bytes) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("");
        return digest.digest(bytes);
    }

    public static byte[] digestUtf8(final String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return digest(content.getBytes("UTF-8"));
    }
}
