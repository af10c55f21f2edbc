/*
 * Moves one analytics event between an in-memory object, the Protocol stream and org.json objects.
 * The six text members use null to mean absent. Count and timestamp are primitives, and their
 * assignment is also recorded in a two-slot flag array by the setters and by both readers. writeTo
 * and toJson emit a text member only when it is non-null but always emit both numbers, so reading
 * that output back always marks both numbers as set. sameAs defines value equality and is what
 * equals uses.
 */
package net.valmedex;

import org.json.JSONObject;

/**
 * One tracked analytics event, with six optional string fields and two numeric fields. It is
 * written and read both in the binary protocol and as JSON, with the same field ids and names.
 */
public class AnalyticsEvent implements ProtoMessage
{
    private static final StructName STRUCT_DESC;
    /**
     * Each FieldInfo carries the id and type code that writeTo sends before a value, and its
     * getName() is the JSON key, so one constant governs a field in both formats.
     */
    public static final FieldInfo NAME_FIELD;
    public static final FieldInfo TYPE_FIELD;
    public static final FieldInfo SOURCE_FIELD;
    public static final FieldInfo TOKEN_FIELD;
    public static final FieldInfo KEY_FIELD;
    public static final FieldInfo REGION_FIELD;
    public static final FieldInfo COUNT_FIELD;
    public static final FieldInfo TIMESTAMP_FIELD;
    
    /**
     * Slot 0 records that count was assigned and slot 1 that timestamp was; the text members need
     * no slot because null already marks them absent.
     */
    private boolean[] presentFlags;
    /**
     * Text members stay null until a setter, readFrom or fromJson assigns them; the has methods
     * and both writers test exactly that null.
     */
    private String name;
    private String token;
    private String type;
    private String source;
    private String key;
    private String region;
    /**
     * count and timestamp start at 0; sameAs, writeTo and toJson use these values directly and do
     * not consult presentFlags.
     */
    private int count;
    private long timestamp;
    
    /**
     * Passing null clears the token, so hasToken then returns false and both writers leave the
     * token field out.
     */
    public void setToken(final String token) {
        this.token = token;
    }
    
    public boolean hasToken() {
        return this.token != null;
    }
    
    public void setKey(final String key) {
        this.key = key;
    }
    
    public boolean hasKey() {
        return this.key != null;
    }
    
    /**
     * Unlike the text setters, the numeric setters also mark a presence slot, here slot 0 through
     * markCountSet.
     */
    public void setCount(final int count) {
        this.count = count;
        this.markCountSet(true);
    }
    
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        this.markTimestampSet(true);
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    /**
     * Reads field headers until one of type 0 and dispatches on the id. A known id with an
     * unexpected type code, or an unknown id, is passed to ProtocolSkipper so the stream stays
     * aligned for the next header. Nothing is cleared first, so members absent from the stream
     * keep the values this object already held. For example, a header with id 1 and type 8 is
     * skipped and name stays as it was.
     */
    @Override
    public void readFrom(final Protocol inputProtocol) throws DataException {
        inputProtocol.readStructBegin();
        while (true) {
            final FieldInfo readFieldBegin = inputProtocol.readFieldBegin();
            if (readFieldBegin.type == 0) {
                break;
            }
            switch (readFieldBegin.id) {
                case 1: {
                    // Type 11 is the code the static block gives every text field, and the same
                    // check guards ids 2 to 6.
                    if (readFieldBegin.type == 11) {
                        this.name = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 2: {
                    if (readFieldBegin.type == 11) {
                        this.type = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 3: {
                    if (readFieldBegin.type == 11) {
                        this.source = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 4: {
                    if (readFieldBegin.type == 11) {
                        this.token = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 5: {
                    if (readFieldBegin.type == 11) {
                        this.key = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 6: {
                    if (readFieldBegin.type == 11) {
                        this.region = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 7: {
                    // Field 7 must carry type 8, the code declared for COUNT_FIELD, because
                    // readI32 must match what writeI32 produced.
                    if (readFieldBegin.type == 8) {
                        this.count = inputProtocol.readI32();
                        this.markCountSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 8: {
                    // Field 8 must carry type 10, the code declared for TIMESTAMP_FIELD, to match
                    // writeI64.
                    if (readFieldBegin.type == 10) {
                        this.timestamp = inputProtocol.readI64();
                        this.markTimestampSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                default: {
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
            }
            // readFieldEnd runs after every field, including skipped ones, so each readFieldBegin
            // is closed before the next header is read.
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        this.reset();
    }
    
    /**
     * Assigns only the members whose key is present, and absent keys leave earlier values
     * untouched. The opt getters do not throw on a mismatched value: a count value that is not a
     * number reads as 0 and is still marked as set. Any exception inside the block, such as one
     * from a null argument, is wrapped in DataException.
     */
    @Override
    public void fromJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (jsonObject.has(NAME_FIELD.getName())) {
                this.name = jsonObject.optString(NAME_FIELD.getName());
            }
            if (jsonObject.has(TYPE_FIELD.getName())) {
                this.type = jsonObject.optString(TYPE_FIELD.getName());
            }
            if (jsonObject.has(SOURCE_FIELD.getName())) {
                this.source = jsonObject.optString(SOURCE_FIELD.getName());
            }
            if (jsonObject.has(TOKEN_FIELD.getName())) {
                this.token = jsonObject.optString(TOKEN_FIELD.getName());
            }
            if (jsonObject.has(KEY_FIELD.getName())) {
                this.key = jsonObject.optString(KEY_FIELD.getName());
            }
            if (jsonObject.has(REGION_FIELD.getName())) {
                this.region = jsonObject.optString(REGION_FIELD.getName());
            }
            if (jsonObject.has(COUNT_FIELD.getName())) {
                this.count = jsonObject.optInt(COUNT_FIELD.getName());
                this.markCountSet(true);
            }
            if (jsonObject.has(TIMESTAMP_FIELD.getName())) {
                this.timestamp = jsonObject.optLong(TIMESTAMP_FIELD.getName());
                this.markTimestampSet(true);
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    /**
     * Writes slot 0 only; passing false clears the mark but leaves count itself unchanged.
     */
    public void markCountSet(final boolean b) {
        this.presentFlags[0] = b;
    }
    
    public boolean hasName() {
        return this.name != null;
    }
    
    /**
     * Each text member passes when both sides are null or both are non-null and equal, and it
     * fails when exactly one side is null. The numbers are checked last.
     */
    public boolean sameAs(final AnalyticsEvent obj) {
        if (obj == null) {
            return false;
        }
        boolean b = this.hasName();
        boolean b2 = obj.hasName();
        // Example: this.name is "a" and obj.name is null, so b is true and b2 is false; the first
        // clause holds, !b2 is true, and the method returns false without calling equals.
        if ((b || b2) && (!b || !b2 || !this.name.equals(obj.name))) {
            return false;
        }
        b = this.hasType();
        b2 = obj.hasType();
        if ((b || b2) && (!b || !b2 || !this.type.equals(obj.type))) {
            return false;
        }
        b = this.hasSource();
        b2 = obj.hasSource();
        if ((b || b2) && (!b || !b2 || !this.source.equals(obj.source))) {
            return false;
        }
        b = this.hasToken();
        b2 = obj.hasToken();
        if ((b || b2) && (!b || !b2 || !this.token.equals(obj.token))) {
            return false;
        }
        b = this.hasKey();
        b2 = obj.hasKey();
        if ((b || b2) && (!b || !b2 || !this.key.equals(obj.key))) {
            return false;
        }
        b = this.hasRegion();
        b2 = obj.hasRegion();
        if ((b || b2) && (!b || !b2 || !this.region.equals(obj.region))) {
            return false;
        }
        // The numbers are compared regardless of presence marks, so an event whose count was never
        // set equals one whose count was set to 0.
        return this.count == obj.count && this.timestamp == obj.timestamp;
    }
    
    public void setSource(final String source) {
        this.source = source;
    }
    
    public boolean hasSource() {
        return this.source != null;
    }
    
    public void setRegion(final String region) {
        this.region = region;
    }
    
    public boolean hasRegion() {
        return this.region != null;
    }
    
    public void reset() {
    }
    
    /**
     * Any AnalyticsEvent, subclasses included, goes to sameAs; null and every other type give
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof AnalyticsEvent) {
            return this.sameAs((AnalyticsEvent)o);
        }
        return false;
    }
    
    /**
     * A constant keeps hashCode consistent with the sameAs-based equals, because any two equal
     * events return the same 0.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    public void setType(final String type) {
        this.type = type;
    }
    
    /**
     * Writes fields in id order 1 to 8 between writeStructBegin and writeFieldStop, each as
     * writeFieldBegin, value, writeFieldEnd. Text members are left out when null, but count and
     * timestamp are always written. For example, a fresh event with only name set produces fields
     * 1, 7 and 8.
     */
    @Override
    public void writeTo(final Protocol outputProtocol) throws DataException {
        this.reset();
        outputProtocol.writeStructBegin(STRUCT_DESC);
        if (this.name != null) {
            outputProtocol.writeFieldBegin(NAME_FIELD);
            outputProtocol.writeString(this.name);
            outputProtocol.writeFieldEnd();
        }
        if (this.type != null) {
            outputProtocol.writeFieldBegin(TYPE_FIELD);
            outputProtocol.writeString(this.type);
            outputProtocol.writeFieldEnd();
        }
        if (this.source != null) {
            outputProtocol.writeFieldBegin(SOURCE_FIELD);
            outputProtocol.writeString(this.source);
            outputProtocol.writeFieldEnd();
        }
        if (this.token != null) {
            outputProtocol.writeFieldBegin(TOKEN_FIELD);
            outputProtocol.writeString(this.token);
            outputProtocol.writeFieldEnd();
        }
        if (this.key != null) {
            outputProtocol.writeFieldBegin(KEY_FIELD);
            outputProtocol.writeString(this.key);
            outputProtocol.writeFieldEnd();
        }
        if (this.region != null) {
            outputProtocol.writeFieldBegin(REGION_FIELD);
            outputProtocol.writeString(this.region);
            outputProtocol.writeFieldEnd();
        }
        // There is no presence test here, so a reader such as readFrom marks count and timestamp
        // as set even when this side never assigned them.
        outputProtocol.writeFieldBegin(COUNT_FIELD);
        outputProtocol.writeI32(this.count);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldBegin(TIMESTAMP_FIELD);
        outputProtocol.writeI64(this.timestamp);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
    
    /**
     * Adds keys to the caller's object rather than to a new one, so keys with the same names are
     * overwritten and all other keys are kept. As in writeTo, count and timestamp are always put,
     * as an int and a long.
     */
    @Override
    public void toJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (this.name != null) {
                jsonObject.put(NAME_FIELD.getName(), this.name);
            }
            if (this.type != null) {
                jsonObject.put(TYPE_FIELD.getName(), this.type);
            }
            if (this.source != null) {
                jsonObject.put(SOURCE_FIELD.getName(), this.source);
            }
            if (this.token != null) {
                jsonObject.put(TOKEN_FIELD.getName(), this.token);
            }
            if (this.key != null) {
                jsonObject.put(KEY_FIELD.getName(), this.key);
            }
            if (this.region != null) {
                jsonObject.put(REGION_FIELD.getName(), this.region);
            }
            jsonObject.put(COUNT_FIELD.getName(), this.count);
            jsonObject.put(TIMESTAMP_FIELD.getName(), this.timestamp);
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    /**
     * Writes slot 1, the mark that setTimestamp, readFrom and fromJson set when a timestamp
     * arrives.
     */
    public void markTimestampSet(final boolean b) {
        this.presentFlags[1] = b;
    }
    
    public boolean hasType() {
        return this.type != null;
    }

    static {
        // The same four-argument FieldInfo form is used for every field: a name string, the wire
        // type code, the field id and the shared AnalyticsRecordCipher instance. The id and type code here
        // must match the cases in readFrom.
        STRUCT_DESC = new StructName("");
        NAME_FIELD = new FieldInfo("C110AAA41DD54ED3B82F3409F93CCA96", (byte)11, (short)1, AnalyticsRecordCipher.getInstance());
        TYPE_FIELD = new FieldInfo("9DD7E77B0A7803549BEC0F5A8CE14999", (byte)11, (short)2, AnalyticsRecordCipher.getInstance());
        SOURCE_FIELD = new FieldInfo("9D0229BD23AFCD750055DE6AC6CFF4ED", (byte)11, (short)3, AnalyticsRecordCipher.getInstance());
        TOKEN_FIELD = new FieldInfo("271F1B81B31D773938D8451C9B256EB3", (byte)11, (short)4, AnalyticsRecordCipher.getInstance());
        KEY_FIELD = new FieldInfo("E2B0D2B35F242378894F272CC8687D34", (byte)11, (short)5, AnalyticsRecordCipher.getInstance());
        REGION_FIELD = new FieldInfo("7FAC24A6417BEA12F8825ACB417C2E73", (byte)11, (short)6, AnalyticsRecordCipher.getInstance());
        COUNT_FIELD = new FieldInfo("7D3E124F526E214B86F219D237F03E521168889D5629D11F865FB9A403E863DF", (byte)8, (short)7, AnalyticsRecordCipher.getInstance());
        TIMESTAMP_FIELD = new FieldInfo("2DC3AFBC385561EFE59889A4B59ADE2C", (byte)10, (short)8, AnalyticsRecordCipher.getInstance());
    }
    
    /**
     * The two-slot array must exist before any setter or reader runs, because markCountSet and
     * markTimestampSet index straight into it.
     */
    public AnalyticsEvent() {
        this.presentFlags = new boolean[2];
    }
}
