/*
 * The same lazily created singleton as AnalyticsCipher, built on AesCipher with its own two fixed
 * hex strings and locked on its own class object.
 */
package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class LaunchKeysCipher
    extends AesCipher
{

    private static LaunchKeysCipher instance;

    public LaunchKeysCipher()
        throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, NoSuchPaddingException
    {
        super("5D613F2AFCD445851E0B998EA8787654", "1DFD834395F5CB7C4446B9F9F55DC723");
    }

    /**
     * If construction throws, the trace is printed and null is returned; instance stays null, so
     * each later call tries again.
     */
    public static LaunchKeysCipher getInstance()
    {
        if (instance != null)
        {
            return instance;
        }

        synchronized (LaunchKeysCipher.class)
        {
            if (instance != null)
            {
                return instance;
            }

            try
            {
                instance = new LaunchKeysCipher();
            }
            catch (Exception ex0)
            {
                ex0.printStackTrace();
            }

            return instance;
        }
    }

}
