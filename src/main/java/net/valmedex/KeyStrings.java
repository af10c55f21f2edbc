package net.valmedex;

public class KeyStrings
{
    /**
     * This value is resolved once when the class is initialized, using AnalyticsCipher.
     */
    public final static String moduleName = new FieldInfo("F250D5C25B45E22839CEEA6E4D184DBC", (byte) 11, (short) 0, AnalyticsCipher.getInstance()).getName();
}
