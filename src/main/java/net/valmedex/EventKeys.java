package net.valmedex;

/**
 * Event names and parameter keys used by AnalyticsReporter. They are all resolved through
 * EventKeysCipher when the class first loads, so they are fixed for the life of the process.
 */
public class EventKeys
{
    public final static String moduleName = new FieldInfo("21C5A2D3F8AEEC50B0F55BC9853739EB5E91950F11DFE2DE25883FE4E3D95327", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String actionNotify = new FieldInfo("E52720EFDBB62888F3B446A8A6270E3E8ED3E938764F2AAE2A720343ACFFC4E2", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    /**
     * The param keys are the map keys used by both extractIntentParams and extractJsonParams.
     * Changing one key changes what both sources report.
     */
    public final static String paramId = new FieldInfo("C256CA55DB26D029FEC3F8BD22E50815", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String keyKind = new FieldInfo("54221250BCEB64A27DB145968A172697", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String keyNotification = new FieldInfo("4961EC4FEF5507303C20A023F8774A7F", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String paramTitle = new FieldInfo("F4188EECBC71E4BD80A3AC8E1839E490", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String paramText = new FieldInfo("FE1C15E1B80F00091C76AFCEB32AE618", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String paramDelay = new FieldInfo("A9BED04F96723C3C0C0C578D7E087E65", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String paramPayload = new FieldInfo("B5DC0BBD6C3168A5D0ADDF6D82105CE5", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    /**
     * The notification extras and the JSON keys sent to Unity are the same names as the params.
     */
    public final static String keyId = paramId;
    public final static String keyTitle = paramTitle;
    public final static String keyText = paramText;
    public final static String keyDelay = paramDelay;
    public final static String keyPayload = paramPayload;
    /**
     * No hidden value is declared for these two, so each takes its own name as its text.
     */
    public final static String actionDismiss = "actionDismiss";
    public final static String openedCallback = "openedCallback";
    /**
     * This is the first part of every event name, which AnalyticsReporter follows with the
     * logicId, "_" and one suffix.
     */
    public final static String eventPrefix = new FieldInfo("D25B939175D21A7E7C270E4041C5C32FEE58AC340AE0D2432FAA0BD6B4F3BBBD", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    /**
     * Each suffix matches one log method in AnalyticsReporter. They must stay distinct, or two
     * kinds of event would share one name.
     */
    public final static String suffixSchedule = new FieldInfo("03EAF32330953E9E129CF30E0BC5C9F4", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String suffixCancel = new FieldInfo("3327C32DE56295143A4DA8035A8A02C3", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String suffixNotify = new FieldInfo("EC316893A5E4832C2A38C561D4BCD947", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String suffixDismiss = new FieldInfo("90BC6F80360239B26B3BD06E49EC477F", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String suffixOpen = new FieldInfo("162FEDE590003340E12726661EC5E6E8", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
    public final static String suffixReceived = new FieldInfo("81A942D23A0369AA05BD6AEE5A4F8EAF", (byte) 11, (short) 0, EventKeysCipher.getInstance()).getName();
}
