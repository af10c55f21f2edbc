package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class ConfigStringsCipher extends AesCipher {
	public ConfigStringsCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static ConfigStringsCipher instance;

	public static ConfigStringsCipher getInstance() {
        // This check runs without the lock and returns an instance that already exists.
        if (instance != null) {
            return instance;
        }
        synchronized (ConfigStringsCipher.class) {
            if (instance != null) {
                return instance;
            }
            // If construction throws, the trace is printed and null is returned. The field stays
            // null, so the next call tries again.
            try {
                instance = new ConfigStringsCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
