/*
 * Holds the string constants shared by the cipher, reflection and tracking code. Each value is
 * computed once, when the class is initialized, by building a FieldInfo with the shared
 * SecureStringCipher instance and reading its name. The first access to any constant therefore
 * also creates that cipher singleton.
 */
package net.valmedex;

public class Constants {

    /**
     * LOG_LEVEL_FIELD and FLAG_FIELD name fields that SdkBootstrap sets by reflection;
     * DEBUG_FLAG_FILE_NAME is the file it looks for under external storage; SERVICE_KEY is the
     * logger key it casts to Tracker.
     */
    public static final String LOG_LEVEL_FIELD = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String FLAG_FIELD = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String PROVIDER_ID = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String CONFIG_ID = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String DEBUG_FLAG_FILE_NAME = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String SERVICE_KEY = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String SETTINGS_KEY = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();

    /**
     * KEY_ALGORITHM and CIPHER_TRANSFORMATION configure AesDecryptor's cipher, and the two message
     * constants become the text of its length-check IOExceptions.
     */
    public static final String KEY_ALGORITHM = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String CIPHER_TRANSFORMATION = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String INVALID_KEY_LENGTH_MESSAGE = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String INVALID_IV_LENGTH_MESSAGE = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String SETTINGS_NAME_KEY = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();

    public static final String SETTINGS_VALUE_KEY = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
    public static final String SETTINGS_STATE_KEY = new FieldInfo("", (byte)11, (short)0, SecureStringCipher.getInstance()).getName();
}
