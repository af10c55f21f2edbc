package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class FieldIdSource extends AesCipher {
	public FieldIdSource() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static FieldIdSource instance;

	public static FieldIdSource getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (FieldIdSource.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new FieldIdSource();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
