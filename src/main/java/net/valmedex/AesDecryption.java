/*
 * Validates an AES-style key and IV up front, then decrypts byte arrays with a cipher that is
 * built on first use and kept for later calls. Key algorithm and transformation names come from
 * Constants, so the block mode and padding are set there rather than here.
 */
package net.valmedex;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryption {

    public static class AesDecryptor {

        final byte[] key;
        final byte[] iv;

        Cipher cipher;

        /**
         * Only the array lengths are checked here: the key must be 16, 24 or 32 bytes and the IV
         * exactly 16, else an IOException carrying the Constants message is thrown. The arrays are
         * kept by reference, not copied.
         */
        public AesDecryptor(byte[] key, byte[] iv) throws IOException {
            this.key = key;
            this.iv = iv;

            if (this.key.length != 16 && this.key.length != 24 && this.key.length != 32)
                throw new IOException(Constants.INVALID_KEY_LENGTH_MESSAGE);
            if (this.iv.length != 16)
                throw new IOException(Constants.INVALID_IV_LENGTH_MESSAGE);
        }

        /**
         * Lazy and idempotent: once a cipher exists, later calls return at once, so key and IV are
         * bound to the cipher exactly once per decryptor.
         */
        void initCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
            if (this.cipher != null)
                return;

            SecretKeySpec keySpec = new SecretKeySpec(key, Constants.KEY_ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            Cipher cipher = Cipher.getInstance(Constants.CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            this.cipher = cipher;
        }

        /**
         * Each call is a complete one-shot decryption via doFinal. The JCE cipher returns to its
         * initialized state afterwards, so the same decryptor can decrypt further independent
         * buffers.
         */
        public byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            initCipher();
            return cipher.doFinal(data);
        }
    }
}
