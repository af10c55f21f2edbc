package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class StringDecryptors extends AesCipher {
	public StringDecryptors() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static StringDecryptors instance;

	public static StringDecryptors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (StringDecryptors.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new StringDecryptors();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
