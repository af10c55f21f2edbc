/*
 * Holds twenty-one string constants and nothing else. Each one is produced at class initialization
 * by wrapping a fixed hex text in a FieldInfo built with the shared ConfigStringsCipher instance
 * and keeping only getName(); the FieldInfo itself is thrown away.
 */
package net.valmedex;

/**
 * The constants are static final but computed at run time, so they aren't compile-time constants
 * and aren't copied into the classes that read them. The first access to any one of them runs all
 * twenty-one initializers in declaration order.
 */
public class ConfigStrings
{
    /**
     * Each constant is resolved once, when this class is first initialized, by passing the hex
     * text through the ConfigStringsCipher instance. The values never change after that. Type code 11
     * and id 0 are placeholders here, because only getName() is used.
     */
    public final static String moduleName = new FieldInfo("D4D6AB2E52A07C82B820BF6A1DF7F84E", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    /**
     * If any initializer here throws, the JVM marks the class as failed, and every later access to
     * any constant in it raises NoClassDefFoundError, not just the one that failed.
     */
    public final static String networkConnectedMessage = new FieldInfo("4071C41A7EF8C5D6BAE8C6D75D51689A", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String sessionKey = new FieldInfo("4DC8FED24C908CEB07A515758E32B51B", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String placementKey = new FieldInfo("481A7B284D3AA7A03BAE104D0306BEA2", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String extraKey = new FieldInfo("833FB12B968B017F7C20A80DFE05136A", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String codeKey = new FieldInfo("80804E0BD9630C58A4E03A2055861556", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String timeKey = new FieldInfo("66F1284ABF937E2663A5D2E93668C35B", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String closedMessage = new FieldInfo("A3729FA9DDDF54006D40470FAF71DAC5", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String openedMessage = new FieldInfo("75C129C7C52E54D119D4BF27862310AA", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String rewardedMessage = new FieldInfo("D009FE4F2137FBE11B9D874B540BBD6E", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String clickedMessage = new FieldInfo("CA459C4DE793DE70D6E5097573C4924D", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String primaryRelayMessage = new FieldInfo("5CBCEE99180B34945C4EDA4C2476EC1F32052997C4575908B4D23E6AA1318043", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String secondaryRelayMessage = new FieldInfo("5C4B1F18293A8E0A3FF27E09AD0F02312AE2B9F08C9A812819DAA386E9641860", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String startedMessage = new FieldInfo("3D84CB9515963B675C0B5FA8E5E57093", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String impressionMessage = new FieldInfo("F31B963347CE8C8973958F41E51E7051", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String completedMessage = new FieldInfo("854F52116F6DE209AC9B3DCDD1EF74B7", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String dismissedMessage = new FieldInfo("166C7B4ECB2BFEF76EF07E35FACE97D2", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String errorMessage = new FieldInfo("86FEEB274811489F3D8BC34AF5391B45", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String configTau = new FieldInfo("D8EEAD6E69DD6C79DDC5B2A11DFFFBC3", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    /**
     * The two action entries use much longer hex texts than the rest, but they go through the same
     * FieldInfo and getName path as every other entry.
     */
    public final static String primaryRelayAction = new FieldInfo("B0A97804898CD4686E55AA8681D3AFE74C5326835931A704564420CA62F8793C22159BC87AA2726B170E174703F1B3CBE42DA092BD4C2F7E5AF8FE357BC16A48", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
    public final static String secondaryRelayAction = new FieldInfo("B0A97804898CD4686E55AA8681D3AFE77A0DB4B2E1162DAB7F776FD915A13E2AE03934D3D48FDF4833F73478635E7CB6", (byte) 11, (short) 0, ConfigStringsCipher.getInstance()).getName();
}
