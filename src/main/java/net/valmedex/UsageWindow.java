/*
 * Holds one named usage window with a text kind and four long time values, and converts it to and
 * from the Protocol stream and org.json. The strings use null for absence. The longs are
 * primitives whose assignment is recorded in presentFlags slots 0 to 3 by the setters, the full
 * constructor and both readers. writeTo and toJson always write all four numbers but leave out
 * null strings, and sameAs, which equals uses, compares all six values. BatchEnvelope reads and
 * writes lists of these as its items.
 */
package net.valmedex;

import org.json.JSONObject;

public class UsageWindow implements ProtoMessage
{
    private static final StructName STRUCT_DESC;
    public static final FieldInfo NAME_FIELD;
    public static final FieldInfo KIND_FIELD;
    public static final FieldInfo START_TIME_FIELD;
    public static final FieldInfo END_TIME_FIELD;
    public static final FieldInfo LAST_SEEN_FIELD;
    public static final FieldInfo UPDATED_AT_FIELD;
    /**
     * Slot 0 is startTime, 1 endTime, 2 lastSeen and 3 updatedAt; the four mark methods are the
     * only code that writes them.
     */
    private boolean[] presentFlags;
    private String name;
    private String kind;
    /**
     * The longs start at 0, and writeTo and sameAs use them as they are, whether or not a slot is
     * marked.
     */
    private long lastSeen;
    private long updatedAt;
    private long endTime;
    private long startTime;
    
    /**
     * Allocates the four slots; the six-argument constructor calls this() first so the array
     * exists before its mark calls.
     */
    public UsageWindow() {
        this.presentFlags = new boolean[4];
    }
    
    /**
     * The parameter order follows field ids 1 to 6, not the order in which the fields are
     * declared, so callers must pass startTime before endTime, then lastSeen, then updatedAt.
     */
    public UsageWindow(final String name, final String kind, final long startTime, final long endTime, final long lastSeen, final long updatedAt) {
        this();
        this.name = name;
        this.kind = kind;
        this.startTime = startTime;
        // The presence mark for startTime is slot 0, which markStartTimeSet writes.
        this.markStartTimeSet(true);
        this.endTime = endTime;
        this.markEndTimeSet(true);
        this.lastSeen = lastSeen;
        this.markLastSeenSet(true);
        this.updatedAt = updatedAt;
        this.markUpdatedAtSet(true);
    }
    
    public void markUpdatedAtSet(final boolean b) {
        this.presentFlags[3] = b;
    }
    
    public void setEndTime(final long endTime) {
        this.endTime = endTime;
        this.markEndTimeSet(true);
    }
    
    /**
     * Ids 1 and 2 need type 11 and are read as strings. Ids 3 to 6 need type 10, are read with
     * readI64 and each marks its slot. Any other combination is skipped, and members absent from
     * the stream keep their previous values.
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
                    if (readFieldBegin.type == 11) {
                        this.name = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 2: {
                    if (readFieldBegin.type == 11) {
                        this.kind = inputProtocol.readString();
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 3: {
                    if (readFieldBegin.type == 10) {
                        this.startTime = inputProtocol.readI64();
                        this.markStartTimeSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 4: {
                    if (readFieldBegin.type == 10) {
                        this.endTime = inputProtocol.readI64();
                        this.markEndTimeSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 5: {
                    if (readFieldBegin.type == 10) {
                        this.lastSeen = inputProtocol.readI64();
                        this.markLastSeenSet(true);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 6: {
                    if (readFieldBegin.type == 10) {
                        this.updatedAt = inputProtocol.readI64();
                        this.markUpdatedAtSet(true);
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
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        this.reset();
    }
    
    /**
     * Only keys present in the object are applied. optLong yields 0 for a value that is not a
     * number, yet the slot is still marked, so a non-numeric start time sets startTime to 0 and
     * marks slot 0.
     */
    @Override
    public void fromJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (jsonObject.has(UsageWindow.NAME_FIELD.getName())) {
                this.name = jsonObject.optString(UsageWindow.NAME_FIELD.getName());
            }
            if (jsonObject.has(UsageWindow.KIND_FIELD.getName())) {
                this.kind = jsonObject.optString(UsageWindow.KIND_FIELD.getName());
            }
            if (jsonObject.has(UsageWindow.START_TIME_FIELD.getName())) {
                this.startTime = jsonObject.optLong(UsageWindow.START_TIME_FIELD.getName());
                this.markStartTimeSet(true);
            }
            if (jsonObject.has(UsageWindow.END_TIME_FIELD.getName())) {
                this.endTime = jsonObject.optLong(UsageWindow.END_TIME_FIELD.getName());
                this.markEndTimeSet(true);
            }
            if (jsonObject.has(UsageWindow.LAST_SEEN_FIELD.getName())) {
                this.lastSeen = jsonObject.optLong(UsageWindow.LAST_SEEN_FIELD.getName());
                this.markLastSeenSet(true);
            }
            if (jsonObject.has(UsageWindow.UPDATED_AT_FIELD.getName())) {
                this.updatedAt = jsonObject.optLong(UsageWindow.UPDATED_AT_FIELD.getName());
                this.markUpdatedAtSet(true);
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    public void markStartTimeSet(final boolean b) {
        this.presentFlags[0] = b;
    }
    
    public boolean hasName() {
        return this.name != null;
    }
    
    /**
     * The strings use the null-aware test: they pass only when both are null or both are equal.
     * The four longs must match exactly, and presence slots are ignored.
     */
    public boolean sameAs(final UsageWindow obj) {
        if (obj == null) {
            return false;
        }
        boolean b = this.hasName();
        boolean b2 = obj.hasName();
        if ((b || b2) && (!b || !b2 || !this.name.equals(obj.name))) {
            return false;
        }
        b = this.hasKind();
        b2 = obj.hasKind();
        if ((b || b2) && (!b || !b2 || !this.kind.equals(obj.kind))) {
            return false;
        }
        if (this.startTime != obj.startTime) {
            return false;
        }
        if (this.endTime != obj.endTime) {
            return false;
        }
        if (this.lastSeen != obj.lastSeen) {
            return false;
        }
        if (this.updatedAt != obj.updatedAt) {
            return false;
        }
        return true;
    }
    
    public void reset() {
    }
    
    public void markLastSeenSet(final boolean b) {
        this.presentFlags[2] = b;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof UsageWindow) {
            return this.sameAs((UsageWindow)o);
        }
        return false;
    }
    
    /**
     * The constant keeps equal windows' hash codes equal, which also keeps Vector.equals in
     * BatchEnvelope consistent.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    public void setUpdatedAt(final long updatedAt) {
        this.updatedAt = updatedAt;
        this.markUpdatedAtSet(true);
    }
    
    /**
     * The strings are written only when non-null, and the four longs always are. For example, a
     * window with only name set writes fields 1, 3, 4, 5 and 6, the last four as 0.
     */
    @Override
    public void writeTo(final Protocol outputProtocol) throws DataException {
        this.reset();
        outputProtocol.writeStructBegin(UsageWindow.STRUCT_DESC);
        if (this.name != null) {
            outputProtocol.writeFieldBegin(UsageWindow.NAME_FIELD);
            outputProtocol.writeString(this.name);
            outputProtocol.writeFieldEnd();
        }
        if (this.kind != null) {
            outputProtocol.writeFieldBegin(UsageWindow.KIND_FIELD);
            outputProtocol.writeString(this.kind);
            outputProtocol.writeFieldEnd();
        }
        outputProtocol.writeFieldBegin(UsageWindow.START_TIME_FIELD);
        outputProtocol.writeI64(this.startTime);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldBegin(UsageWindow.END_TIME_FIELD);
        outputProtocol.writeI64(this.endTime);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldBegin(UsageWindow.LAST_SEEN_FIELD);
        outputProtocol.writeI64(this.lastSeen);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldBegin(UsageWindow.UPDATED_AT_FIELD);
        outputProtocol.writeI64(this.updatedAt);
        outputProtocol.writeFieldEnd();
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
    
    /**
     * Writes into the caller's object, overwriting same-named keys. The four longs are always put,
     * so fromJson on this output marks all four slots.
     */
    @Override
    public void toJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (this.name != null) {
                jsonObject.put(UsageWindow.NAME_FIELD.getName(), this.name);
            }
            if (this.kind != null) {
                jsonObject.put(UsageWindow.KIND_FIELD.getName(), this.kind);
            }
            jsonObject.put(UsageWindow.START_TIME_FIELD.getName(), this.startTime);
            jsonObject.put(UsageWindow.END_TIME_FIELD.getName(), this.endTime);
            jsonObject.put(UsageWindow.LAST_SEEN_FIELD.getName(), this.lastSeen);
            jsonObject.put(UsageWindow.UPDATED_AT_FIELD.getName(), this.updatedAt);
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    /**
     * Writes slot 1, which setEndTime, the full constructor and both readers set when an end time
     * is assigned.
     */
    public void markEndTimeSet(final boolean b) {
        this.presentFlags[1] = b;
    }
    
    public boolean hasKind() {
        return this.kind != null;
    }

    static {
        STRUCT_DESC = new StructName("");
        NAME_FIELD = new FieldInfo("2000F1EBC0D7ECF48CEF52165C1213C5", (byte)11, (short)1, AnalyticsRecordCipher.getInstance());
        KIND_FIELD = new FieldInfo("CE4DC5BC59B25A181B7D85CA02BA6507", (byte)11, (short)2, AnalyticsRecordCipher.getInstance());
        START_TIME_FIELD = new FieldInfo("3AE287FEC9161B56D7C299A71094DAC9", (byte)10, (short)3, AnalyticsRecordCipher.getInstance());
        END_TIME_FIELD = new FieldInfo("3B0678D09F00142D05F7753D127E6F99", (byte)10, (short)4, AnalyticsRecordCipher.getInstance());
        LAST_SEEN_FIELD = new FieldInfo("3B6E7B13393C0D4537434CC8C9F9D98D", (byte)10, (short)5, AnalyticsRecordCipher.getInstance());
        UPDATED_AT_FIELD = new FieldInfo("7B0B8A61D1138045CEBB0A993B27F65D", (byte)10, (short)6, AnalyticsRecordCipher.getInstance());
    }
}
