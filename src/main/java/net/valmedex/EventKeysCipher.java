package net.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * A lazily created single instance of AesCipher, built with its own fixed constructor arguments.
 */
public class EventKeysCipher
    extends AesCipher
{
    private static EventKeysCipher instance;

    public EventKeysCipher()
        throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, NoSuchPaddingException
    {
        super("BCCDA8E9BC74085CE7F548C3E1830A17", "0A21C7CEB3089ADD71A583472AA2181F");
    }

    /**
     * This uses double-checked locking. A failure during construction is printed, and null is
     * returned. Because the instance stays unset, the next call retries.
     */
    public static EventKeysCipher getInstance()
    {
        if (instance != null)
        {
            return instance;
        }
        synchronized (EventKeysCipher.class)
        {
            if (instance != null)
            {
                return instance;
            }

            try
            {
                instance = new EventKeysCipher();
            }
            catch (Exception ex0)
            {
                ex0.printStackTrace();
            }

            return instance;
        }
    }
}
