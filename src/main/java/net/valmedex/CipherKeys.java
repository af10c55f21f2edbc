package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class CipherKeys extends AesCipher {
	public CipherKeys() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static CipherKeys instance;

	public static CipherKeys getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CipherKeys.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new CipherKeys();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
