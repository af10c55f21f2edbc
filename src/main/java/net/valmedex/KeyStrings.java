package net.valmedex;

public class KeyStrings
{
    /**
     * This value is resolved once when the class is initialized, using CryptoPrimary.
     */
    public final static String moduleName = new FieldInfo("F250D5C25B45E22839CEEA6E4D184DBC", (byte) 11, (short) 0, CryptoPrimary.getInstance()).getName();
}
