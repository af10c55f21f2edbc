/*
 * Provides a lazily created, shared instance of an AesCipher subclass. Constants uses it to
 * produce every one of its string values.
 */
package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class SecureStringCipher extends AesCipher {

    private static SecureStringCipher instance;

    public SecureStringCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("", "");
    }

    /**
     * Double-checked creation under the class lock. If the constructor throws, the stack trace is
     * printed and null is returned, and the next call tries again.
     */
    public static SecureStringCipher getInstance() {
        if (instance != null)
            return instance;

        synchronized (SecureStringCipher.class) {
            if (instance != null)
                return instance;

            try {
                instance = new SecureStringCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return instance;
        }
    }

}
