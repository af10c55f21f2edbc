package net.valmedex;

import org.json.JSONObject;

/**
 * The ad settings in the game's config: whether ads are on, the app's key, tag, test device and
 * app id, and where the per-placement mediation config is fetched from. Read as JSON or through a
 * field-tagged Protocol, with the same key names; a string that is absent is null.
 */
public class AdSettings implements ProtoMessage {

    private final static StructName emptyName = new StructName("");
    /**
     * Type 2 is the boolean wire type read with readBool. Ids 2 to 6 are the strings, in the order
     * write emits them.
     */
    public final static FieldInfo enabledField = new FieldInfo("enabled", (byte) 2, (short) 1);
    public final static FieldInfo appKeyField = new FieldInfo("appKey", (byte) 11, (short) 2);
    public final static FieldInfo tagField = new FieldInfo("tag", (byte) 11, (short) 3);
    public final static FieldInfo testDeviceIdField = new FieldInfo("testDeviceId", (byte) 11, (short) 4);
    public final static FieldInfo appIdField = new FieldInfo("appId", (byte) 11, (short) 5);
    public final static FieldInfo configUrlField = new FieldInfo("configUrl", (byte) 11, (short) 6);

    private boolean enabled;
    private String appKey;
    private String tag;
    private String testDeviceId;
    private String appId;
    private String configUrl;

    public boolean isEnabled() {
        return enabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public String getTag() {
        return tag;
    }

    public boolean hasTestDeviceId() {
        return testDeviceId != null;
    }

    public String getTestDeviceId() {
        return testDeviceId;
    }

    public boolean hasAppId() {
        return appId != null;
    }

    public String getAppId() {
        return appId;
    }

    public boolean hasConfigUrl() {
        return configUrl != null;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    @Override
    public void read(Protocol protocol) throws DataException {
        protocol.readStructBegin();
        // Unlike readJson, fields absent from the stream keep their current values.
        while (true) {
            FieldInfo field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 2) {
                enabled = protocol.readBool();
            } else if (field.id >= 2 && field.id <= 6 && field.type == 11) {
                // Ids 2 to 6 map in order to appKey, tag, testDeviceId, appId and configUrl. Id 6
                // falls to the final else.
                String value = protocol.readString();
                if (field.id == 2) appKey = value;
                else if (field.id == 3) tag = value;
                else if (field.id == 4) testDeviceId = value;
                else if (field.id == 5) appId = value;
                else configUrl = value;
            } else {
                ProtocolSkipper.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public void write(Protocol protocol) throws DataException {
        protocol.writeStructBegin(emptyName);
        // enabled is always written, so false is sent explicitly. Strings are written only when
        // non-null.
        protocol.writeFieldBegin(enabledField);
        protocol.writeBool(enabled);
        protocol.writeFieldEnd();
        FieldInfo[] fields = {appKeyField, tagField, testDeviceIdField, appIdField, configUrlField};
        String[] values = {appKey, tag, testDeviceId, appId, configUrl};
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                protocol.writeFieldBegin(fields[i]);
                protocol.writeString(values[i]);
                protocol.writeFieldEnd();
            }
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject object) throws DataException {
        // Every field is overwritten here. enabled becomes false when its key is absent or not
        // readable as a boolean, and absent strings become null.
        enabled = object.optBoolean(enabledField.getName());
        appKey = object.has(appKeyField.getName()) ? object.optString(appKeyField.getName()) : null;
        tag = object.has(tagField.getName()) ? object.optString(tagField.getName()) : null;
        testDeviceId = object.has(testDeviceIdField.getName()) ? object.optString(testDeviceIdField.getName()) : null;
        appId = object.has(appIdField.getName()) ? object.optString(appIdField.getName()) : null;
        configUrl = object.has(configUrlField.getName()) ? object.optString(configUrlField.getName()) : null;
    }

    @Override
    public void writeJson(JSONObject object) throws DataException {
        try {
            object.put(enabledField.getName(), enabled);
            // putOpt skips null values, so absent strings stay absent and readJson turns them back
            // into null.
            object.putOpt(appKeyField.getName(), appKey);
            object.putOpt(tagField.getName(), tag);
            object.putOpt(testDeviceIdField.getName(), testDeviceId);
            object.putOpt(appIdField.getName(), appId);
            object.putOpt(configUrlField.getName(), configUrl);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
}
