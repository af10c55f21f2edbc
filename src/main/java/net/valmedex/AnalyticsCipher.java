/*
 * Supplies one shared AesCipher built from two fixed hex strings, created on the first getInstance
 * call; the FieldInfo constants of AnalyticsSettings and KeyStrings are built with it.
 */
package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class AnalyticsCipher
    extends AesCipher
{

    private static AnalyticsCipher instance;

    /**
     * Passes the two fixed hex strings to the AesCipher constructor; any of the four declared
     * checked exceptions reaches the caller.
     */
    public AnalyticsCipher()
        throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, NoSuchPaddingException
    {
        super("549302884ABF1B6A4395165D637C0271", "C6B4275E51AE9C380D191A592CB5B977");
    }

    /**
     * The check before the lock skips locking once the instance exists, and the check inside stops
     * two threads that both saw null from each building one. If construction throws, the trace is
     * printed and null is returned, and instance stays null, so the next call tries again.
     */
    public static AnalyticsCipher getInstance()
    {
        if (instance != null)
        {
            return instance;
        }

        synchronized (AnalyticsCipher.class)
        {
            if (instance != null)
            {
                return instance;
            }

            try
            {
                instance = new AnalyticsCipher();
            }
            catch (Exception ex0)
            {
                ex0.printStackTrace();
            }

            return instance;
        }
    }

}
