/*
 * Provides a lazily created, shared AesCipher built from fixed key and nonce strings, using a
 * check, lock and recheck pattern in getInstance.
 */
package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class DefaultCipher extends AesCipher {
	public DefaultCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static DefaultCipher instance;

	/**
	 * A failed construction prints the stack trace and returns null without storing anything, so
	 * each later call tries to build the cipher again.
	 */
	public static DefaultCipher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DefaultCipher.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new DefaultCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
