package net.valmedex;

/**
 * These values are resolved once through LaunchKeysCipher when this class is first initialized.
 * After that they are plain constant strings.
 */
public class LaunchKeys
{
    /**
     * Each field fetches the cipher anew; once one is built, every later call returns that same
     * instance.
     */
    public final static String moduleName = new FieldInfo("926A65AB89F591EAEA7E8FCC0A8B6C21", (byte) 11, (short) 0, LaunchKeysCipher.getInstance()).getName();
    public final static String configAsset = new FieldInfo("642CB4C029E3AEE38417AC702FA43625", (byte) 11, (short) 0, LaunchKeysCipher.getInstance()).getName();
    public final static String debugKey = new FieldInfo("2A4BF3B6CEF5CCB21D5D2B3E4EBC429E", (byte) 11, (short) 0, LaunchKeysCipher.getInstance()).getName();
    public final static String buglyAppIdKey = new FieldInfo("710998D2A71704D6C224EECB2B90BDA4", (byte) 11, (short) 0, LaunchKeysCipher.getInstance()).getName();
    /**
     * Changing a name here leaves its encoded value untouched, so only the Java identifier
     * changes.
     */
    public final static String buglyDebugKey = new FieldInfo("3B941D17356EE32B387D1452851A7C87A0F807EF1DE01D21CAECDCE3D01E6F64", (byte) 11, (short) 0, LaunchKeysCipher.getInstance()).getName();
}
