package net.valmedex;

import org.json.JSONObject;

/**
 * One entry of an ad unit's waterfall (AdUnitSettings rules): the network and adapter that serve
 * it and the ids, sizes and time values the adapters read. Strings and the ttl are written only
 * when non-null; timeoutMs defaults to -1 and is always written.
 */
public class AdRequestParams implements ProtoMessage
{
    private static final StructName STRUCT_DESC = new StructName("");
    
    /**
     * The name is the JSON key. The byte is the wire type: 11 for the string fields read with
     * readString, 10 for the two read with readI64. The short is the field id. Changing an id
     * breaks data written under the old one.
     */
    public static final FieldInfo networkField = new FieldInfo("network", (byte) 11, (short) 1);
    public static final FieldInfo adapterNameField = new FieldInfo("adapterName", (byte) 11, (short) 2);
    public static final FieldInfo adUnitIdField = new FieldInfo("adUnitId", (byte) 11, (short) 3);
    public static final FieldInfo zoneIdField = new FieldInfo("zoneId", (byte) 11, (short) 4);
    public static final FieldInfo placementIdField = new FieldInfo("placementId", (byte) 11, (short) 5);
    public static final FieldInfo titleField = new FieldInfo("title", (byte) 11, (short) 6);
    public static final FieldInfo clickTargetField = new FieldInfo("clickTarget", (byte) 11, (short) 7);
    public static final FieldInfo adSizeField = new FieldInfo("adSize", (byte) 11, (short) 8);
    public static final FieldInfo ttlField = new FieldInfo("ttl", (byte) 10, (short) 9);
    public static final FieldInfo timeoutMsField = new FieldInfo("timeoutMs", (byte) 10, (short) 10);

    private String network;
    private String adapterName;
    private String adUnitId;
    private String zoneId;
    private String placementId;
    private String title;
    private String clickTarget;
    private String adSize;
    private Long ttl;
    /**
     * -1 stands for no value. It stays in place when neither read nor readJson supplies the field.
     */
    private long timeoutMs = -1;

    public String getNetwork() { return network; }

    public String getAdapterName() { return adapterName; }

    public String getAdUnitId() { return adUnitId; }

    public String getZoneId() { return zoneId; }

    public String getPlacementId() { return placementId; }

    public String getTitle() { return title; }

    public String getClickTarget() { return clickTarget; }

    public String getAdSize() { return adSize; }

    /** The adapters keep it and report it as their TTL property. */
    public Long getTtl() { return ttl; }

    public long getTimeoutMs() { return timeoutMs; }

    /**
     * Fields are assigned only when they are present, so reading into a used instance keeps
     * earlier values for fields missing from the input. Field order on the wire does not matter,
     * and a repeated id keeps the last value.
     */
    public void read(Protocol protocol) throws DataException
    {
        FieldInfo field;

        protocol.readStructBegin();

        // a field of type 0 marks the end of the struct
        while ((field = protocol.readFieldBegin()).type != 0) {
            // Unknown field ids, and known ids of another type, are skipped.
            if (field.type == 11 && field.id >= 1 && field.id <= 8) {
                String value = protocol.readString();
                switch (field.id) {
                    case 1: network = value; break;
                    case 2: adapterName = value; break;
                    case 3: adUnitId = value; break;
                    case 4: zoneId = value; break;
                    case 5: placementId = value; break;
                    case 6: title = value; break;
                    case 7: clickTarget = value; break;
                    case 8: adSize = value; break;
                }
            } else if (field.type == 10 && field.id == 9) {
                // Boxing into Long keeps a sent zero apart from an absent ttl, which stays null.
                ttl = protocol.readI64();
            } else if (field.type == 10 && field.id == 10) {
                timeoutMs = protocol.readI64();
            } else {
                // Skipping consumes the value, so the next readFieldBegin starts at a field
                // header.
                ProtocolSkipper.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
    }

    /**
     * A null string writes nothing, so it reads back as null, not as an empty string.
     */
    private static void writeString(Protocol protocol, FieldInfo field, String value) throws DataException
    {
        if (value != null) {
            protocol.writeFieldBegin(field);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }
    }

    public void write(Protocol protocol) throws DataException
    {
        protocol.writeStructBegin(STRUCT_DESC);
        writeString(protocol, networkField, network);
        writeString(protocol, adapterNameField, adapterName);
        writeString(protocol, adUnitIdField, adUnitId);
        writeString(protocol, zoneIdField, zoneId);
        writeString(protocol, placementIdField, placementId);
        writeString(protocol, titleField, title);
        writeString(protocol, clickTargetField, clickTarget);
        writeString(protocol, adSizeField, adSize);
        if (ttl != null) {
            protocol.writeFieldBegin(ttlField);
            protocol.writeI64(ttl);
            protocol.writeFieldEnd();
        }
        // Always written, even at -1, so every round trip carries this field.
        protocol.writeFieldBegin(timeoutMsField);
        protocol.writeI64(timeoutMs);
        protocol.writeFieldEnd();

        // The stop field is the type-0 marker that ends the loop in read.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Absent keys leave fields unchanged. A ttl or timeoutMs that cannot be read as a number
     * becomes 0, and a ttl whose key is present is never null.
     */
    public void readJson(JSONObject object) throws DataException
    {
        try {
            if (object.has(networkField.getName())) {
                network = object.optString(networkField.getName());
            }
            if (object.has(adapterNameField.getName())) {
                adapterName = object.optString(adapterNameField.getName());
            }
            if (object.has(adUnitIdField.getName())) {
                adUnitId = object.optString(adUnitIdField.getName());
            }
            if (object.has(zoneIdField.getName())) {
                zoneId = object.optString(zoneIdField.getName());
            }
            if (object.has(placementIdField.getName())) {
                placementId = object.optString(placementIdField.getName());
            }
            if (object.has(titleField.getName())) {
                title = object.optString(titleField.getName());
            }
            if (object.has(clickTargetField.getName())) {
                clickTarget = object.optString(clickTargetField.getName());
            }
            if (object.has(adSizeField.getName())) {
                adSize = object.optString(adSizeField.getName());
            }
            if (object.has(ttlField.getName())) {
                ttl = object.optLong(ttlField.getName());
            }
            if (object.has(timeoutMsField.getName())) {
                timeoutMs = object.optLong(timeoutMsField.getName());
            }
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public void writeJson(JSONObject object) throws DataException
    {
        try {
            // put leaves out a null value, so absent strings and ttl stay absent.
            object.put(networkField.getName(), network);
            object.put(adapterNameField.getName(), adapterName);
            object.put(adUnitIdField.getName(), adUnitId);
            object.put(zoneIdField.getName(), zoneId);
            object.put(placementIdField.getName(), placementId);
            object.put(titleField.getName(), title);
            object.put(clickTargetField.getName(), clickTarget);
            object.put(adSizeField.getName(), adSize);
            object.put(ttlField.getName(), ttl);
            object.put(timeoutMsField.getName(), timeoutMs);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    /**
     * Two nulls are equal; a null and a value are not.
     */
    private static boolean same(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof AdRequestParams)) {
            return false;
        }
        AdRequestParams other = (AdRequestParams) obj;
        // timeoutMs is a primitive, so it is compared with ==.
        return same(network, other.network) && same(adapterName, other.adapterName)
                && same(adUnitId, other.adUnitId) && same(zoneId, other.zoneId)
                && same(placementId, other.placementId) && same(title, other.title)
                && same(clickTarget, other.clickTarget) && same(adSize, other.adSize)
                && same(ttl, other.ttl) && timeoutMs == other.timeoutMs;
    }

    /**
     * A constant hash, as in AdUnitSettings, keeps equals and hashCode consistent.
     */
    public int hashCode() { return 0; }
}
