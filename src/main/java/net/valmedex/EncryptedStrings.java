package net.valmedex;

/**
 * Hidden constants of the analytics pipeline. Each holds its own name as text, except
 * encryptedText070, which is handed to getBytes as a charset.
 */
public class EncryptedStrings {
    public static final String encryptedText003 = "encryptedText003";
    public static final String encryptedText004 = "encryptedText004";
    public static final String encryptedText005 = "encryptedText005";
    public static final String encryptedText006 = "encryptedText006";
    public static final String encryptedText007 = "encryptedText007";
    public static final String encryptedText008 = "encryptedText008";
    public static final String encryptedText009 = "encryptedText009";
    public static final String encryptedText012 = "encryptedText012";
    public static final String encryptedText018 = "encryptedText018";
    public static final String encryptedText020 = "encryptedText020";
    public static final String encryptedText021 = "encryptedText021";
    public static final String encryptedText057 = "encryptedText057";
    public static final String encryptedText058 = "encryptedText058";
    public static final String encryptedText061 = "encryptedText061";
    public static final String encryptedText070 = "UTF-8";
    public static final String encryptedText092 = "encryptedText092";
    public static final String encryptedText099 = "encryptedText099";
    public static final String encryptedText101 = "encryptedText101";
    public static final String encryptedText102 = "encryptedText102";
    public static final String encryptedText103 = "encryptedText103";
    public static final String encryptedText156 = "encryptedText156";
}
