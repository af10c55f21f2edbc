package net.valmedex;

/** Writes bytes as hex text, two digits a byte, with AesCipher's digit tables. */
public class HexCodec {

    public static String encodeHex(byte[] data, boolean upper) {
        char[] digits = upper ? AesCipher.upperHexDigits : AesCipher.lowerHexDigits;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = digits[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = digits[data[i] & 0x0f];
        }
        return new String(out);
    }
}
