/*
 * Decrypts hex-encoded ciphertext into text with a javax.crypto Cipher. The key algorithm,
 * transformation and output charset all come from EncodedString constants that are decoded when
 * the class loads. Either constructor turns the key and nonce into a key spec and an IV, then
 * initialises two Cipher objects with that same pair: one for encryption and one for decryption.
 * decrypt hex-decodes its argument, runs the decryptor under a lock on that Cipher, and turns the
 * plaintext bytes into a String in the decoded charset.
 */
package net.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements StringDecryptor {

	/**
	 * These names and messages are stored encoded and are decoded once, during class
	 * initialisation, by EncodedString; the constructor, hexValue, hexToBytes and decrypt read
	 * them through getValue.
	 */
	final private static EncodedString keyAlgorithm = new EncodedString(new char[] {}, true);
	final private static EncodedString transformation = new EncodedString(new char[] {}, true);
	private static final EncodedString charsetName = new EncodedString(new char[] {}, true);
	final private static EncodedString invalidHexMessage = new EncodedString(new char[] {}, true);
	final private static EncodedString oddLengthMessage = new EncodedString(new char[] {}, true);

	private static final char[] lowerHexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };
	private static final char[] upperHexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', };

	final Cipher encryptor;
	final Cipher decryptor;

	public AesCipher(String keyHex, String nonceHex) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		this(hexToBytes(keyHex), hexToBytes(nonceHex));
	}

	/**
	 * Both Cipher objects get the same key spec and IV. A key or IV length the transformation
	 * rejects surfaces from init as InvalidKeyException or InvalidAlgorithmParameterException.
	 */
	public AesCipher(byte[] key, byte[] nonce) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		SecretKeySpec keySpec = new SecretKeySpec(key, keyAlgorithm.getValue());
		IvParameterSpec initVector = new IvParameterSpec(nonce);
		encryptor = Cipher.getInstance(transformation.getValue());
		encryptor.init(Cipher.ENCRYPT_MODE, keySpec, initVector);
		decryptor = Cipher.getInstance(transformation.getValue());
		decryptor.init(Cipher.DECRYPT_MODE, keySpec, initVector);
	}

	/**
	 * Maps one hex digit of either case to 0..15, so 'b' and 'B' both give 11; any other character
	 * throws IllegalArgumentException.
	 */
	private static int hexValue(char c) {
		if ('a' <= c && c <= 'f') {
			return c - 'a' + 10;
		} else if ('A' <= c && c <= 'F') {
			return c - 'A' + 10;
		} else if ('0' <= c && c <= '9') {
			return c - '0';
		}
		throw new IllegalArgumentException(invalidHexMessage.getValue());
	}

	/**
	 * Each pair of characters becomes one byte, high digit first: "a1" gives (10 << 4) | 1 = 161,
	 * stored as the byte -95. A null string passes through as null, and an odd length is rejected
	 * before any byte is built.
	 */
	private static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		int l = hex.length();
		if (l % 2 != 0) {
			throw new IllegalArgumentException(oddLengthMessage.getValue());
		}
		byte[] bytes = new byte[l / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((hexValue(hex.charAt(2 * i)) << 4) | (hexValue(hex.charAt(2 * i + 1))));
		}
		return bytes;
	}


	@Override
	public String decrypt(String hex) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		byte[] input = hexToBytes(hex);
		byte[] result = null;
		// Cipher instances are not thread-safe, so concurrent decrypt calls are serialised on the
		// shared decryptor. doFinal returns it to its initialised state, which lets the same
		// object serve the next call.
		synchronized (decryptor) {
			result = decryptor.doFinal(input);
		}
		return new String(result, charsetName.getValue());
	}

}
