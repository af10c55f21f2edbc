/*
 * Contract for turning an encoded string into plaintext; AesCipher implements it and FieldInfo
 * calls it to resolve names.
 */
package net.valmedex;

import java.io.UnsupportedEncodingException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface StringDecryptor {
	public String decrypt(String src) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException;
}
