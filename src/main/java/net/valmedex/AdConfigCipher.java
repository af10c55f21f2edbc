/*
 * Builds one shared AesCipher subclass from two fixed hex strings, and getInstance() hands that
 * same instance to every FieldInfo declared in the message classes.
 */
package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class AdConfigCipher extends AesCipher {

    private static AdConfigCipher instance = null;

    public AdConfigCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
	super("047A4A129897F502D47B396EC416CC02", "E57A2BBEF8B3DFB3E8370790FB3A29A8");
    }

    /**
     * Creates the instance lazily and re-checks inside the class lock. If construction throws, the
     * stack trace is printed and null is returned, so a later call tries to build it again.
     */
    public static AdConfigCipher getInstance() {
	if (instance != null)
	    return instance;
	synchronized (AdConfigCipher.class) {
	    if (instance != null)
		return instance;
	    try {
		instance = new AdConfigCipher();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    return instance;
	}
    }

}
