package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class AnalyticsRecordCipher extends AesCipher {
	public AnalyticsRecordCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		super("", "");
	}

	private static AnalyticsRecordCipher instance;

	/**
	 * This uses the same lazy single-instance pattern as AnalyticsCipher. A failed construction
	 * prints the trace and returns null, and the next call tries again.
	 */
	public static AnalyticsRecordCipher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AnalyticsRecordCipher.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new AnalyticsRecordCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
