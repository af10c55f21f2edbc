package net.valmedex;

import org.json.JSONObject;

/**
 * A record of 33 numbered fields that can be read and written through a Protocol or through JSON.
 * String fields count as present when they are non-null. Numeric fields have no null state, so
 * each one has a slot in fieldSet instead.
 */
public class Record implements ProtoMessage {

    /**
     * Each descriptor holds an encoded name, a wire type code and a field id. Type 11 is paired
     * with readString/writeString, 8 with readI32/writeI32 and 10 with readI64/writeI64. The id
     * must match the matching case in read(), or that value will be skipped on input.
     */
    public static final FieldInfo TITLE_FIELD = new FieldInfo("BB9C3396CE9AD0527B1E785B1BA179C5", (byte) 11, (short) 1, AdConfigCipher.getInstance());

    public static final FieldInfo LEVEL_FIELD = new FieldInfo("38A8B67EA0A58A7E8ACEAE5B2B851D12", (byte) 8, (short) 2, AdConfigCipher.getInstance());

    public static final FieldInfo SOURCE_FIELD = new FieldInfo("8043AC468E533AAAF3AE24E046CC760F", (byte) 11, (short) 3, AdConfigCipher.getInstance());

    public static final FieldInfo TARGET_FIELD = new FieldInfo("2137F77691C7E69AE72C2858FD57CBC1", (byte) 11, (short) 4, AdConfigCipher.getInstance());

    public static final FieldInfo START_FIELD = new FieldInfo("7CDEEBD1DFEA70F8D284F879D825BC1D", (byte) 10, (short) 5, AdConfigCipher.getInstance());

    public static final FieldInfo END_FIELD = new FieldInfo("4BADAE472ADEB9D8EC0ADCEB6946E137", (byte) 10, (short) 6, AdConfigCipher.getInstance());

    public static final FieldInfo OWNER_FIELD = new FieldInfo("B355966ED96E6A714380F4B80E6B8212", (byte) 11, (short) 7, AdConfigCipher.getInstance());

    public static final FieldInfo REGION_FIELD = new FieldInfo("C358FB1E390343875AF276F23D2722D2", (byte) 11, (short) 8, AdConfigCipher.getInstance());

    public static final FieldInfo SUMMARY_FIELD = new FieldInfo("7568B50C3147C022FFD1C101C663C65ED8FF1E7DA9E1B2556BB36874AC318EE7", (byte) 11, (short) 9, AdConfigCipher.getInstance());

    public static final FieldInfo DETAIL_FIELD = new FieldInfo("E06C24E6B46884B58DAAB195FAF8D6CD", (byte) 11, (short) 10, AdConfigCipher.getInstance());

    public static final FieldInfo CREATED_FIELD = new FieldInfo("ABC52011F9E61C7F7762F6598D340724", (byte) 10, (short) 11, AdConfigCipher.getInstance());

    public static final FieldInfo NOTE_FIELD = new FieldInfo("27AE5CFD15F06A921B89410807ACD7D2", (byte) 11, (short) 12, AdConfigCipher.getInstance());

    public static final FieldInfo UPDATED_FIELD = new FieldInfo("87071BD61861812D84DDEAD7080D9BA5", (byte) 10, (short) 13, AdConfigCipher.getInstance());

    public static final FieldInfo EXPIRES_FIELD = new FieldInfo("6843BF9AB0351B473A747DD520A4694D", (byte) 10, (short) 14, AdConfigCipher.getInstance());

    public static final FieldInfo REVISION_FIELD = new FieldInfo("9A7EE17A134404BD33C182E46D9B70A2", (byte) 10, (short) 15, AdConfigCipher.getInstance());

    public static final FieldInfo HOST_FIELD = new FieldInfo("907BBB9423CF39C89F0321C58C7861FA", (byte) 11, (short) 16, AdConfigCipher.getInstance());

    public static final FieldInfo PATH_FIELD = new FieldInfo("08CA5DFCB2727017E3F8B3FC99188D20", (byte) 11, (short) 17, AdConfigCipher.getInstance());

    public static final FieldInfo RETRIES_FIELD = new FieldInfo("B383D6FA1EEB6DCC71FEC6E30EA7F369", (byte) 8, (short) 18, AdConfigCipher.getInstance());

    public static final FieldInfo AGENT_FIELD = new FieldInfo("241DD44BD0BFB7A3E54E6913900B923E", (byte) 11, (short) 19, AdConfigCipher.getInstance());

    public static final FieldInfo DEVICE_FIELD = new FieldInfo("3F8F6A082FFDF8F036F3EEBCD0466B54", (byte) 11, (short) 20, AdConfigCipher.getInstance());

    public static final FieldInfo RANK_FIELD = new FieldInfo("995851EAA18A511EF9D6E32CE5E2D476", (byte) 8, (short) 21, AdConfigCipher.getInstance());

    public static final FieldInfo LOCALE_FIELD = new FieldInfo("2FE588EA294687829E28A0F889F01566", (byte) 11, (short) 22, AdConfigCipher.getInstance());

    public static final FieldInfo WEIGHT_FIELD = new FieldInfo("743BFAEDEB6C31FA570B76296A08BBC9", (byte) 8, (short) 23, AdConfigCipher.getInstance());

    public static final FieldInfo FORMAT_FIELD = new FieldInfo("F178A2FA4BE3F29B714BB5132F40FE8B", (byte) 11, (short) 24, AdConfigCipher.getInstance());

    public static final FieldInfo VERSION_FIELD = new FieldInfo("1E9B37A4CF80A5EB036F91F5084A5DB95F0C80F596EA25D38F20D2AF609EDFF4", (byte) 11, (short) 25, AdConfigCipher.getInstance());

    public static final FieldInfo DEPTH_FIELD = new FieldInfo("B00796B12F19936C97D51D845F5586A1", (byte) 8, (short) 26, AdConfigCipher.getInstance());

    public static final FieldInfo SIGNATURE_FIELD = new FieldInfo("C6BFE385874153154961F6231BD8AE68", (byte) 11, (short) 27, AdConfigCipher.getInstance());

    public static final FieldInfo OFFSET_FIELD = new FieldInfo("D491F8624EEC17F62511F59ED576FA8C", (byte) 10, (short) 28, AdConfigCipher.getInstance());

    public static final FieldInfo TOKEN_FIELD = new FieldInfo("169EE3F6D4E48BA10D23B0F2734EDD0F", (byte) 11, (short) 29, AdConfigCipher.getInstance());

    public static final FieldInfo BATCH_FIELD = new FieldInfo("1077DE9AE0350886FC82940F17DA0CDC", (byte) 8, (short) 30, AdConfigCipher.getInstance());

    public static final FieldInfo PAYLOAD_FIELD = new FieldInfo("9F04EE713210BC64CC82092592054034", (byte) 11, (short) 31, AdConfigCipher.getInstance());

    public static final FieldInfo FLAGS_FIELD = new FieldInfo("209338DB3689AD4AD50C42D9EA4A97C8", (byte) 8, (short) 32, AdConfigCipher.getInstance());

    public static final FieldInfo CHECKSUM_FIELD = new FieldInfo("5F56251ED2DC7BFCB19DAE79A61F4C12", (byte) 11, (short) 33, AdConfigCipher.getInstance());

    /**
     * Holds one presence slot for each numeric field, 14 in all. The setXxxSet methods pick fixed
     * indexes 0 through 13. Adding a numeric field means growing this array and choosing an unused
     * index.
     */
    private boolean[] fieldSet = new boolean[14];

    /**
     * The struct descriptor passed to writeStructBegin.
     */
    private static final StructName STRUCT_DESC = new StructName("");

    private long created;
    private String note;
    private long updated;
    private long expires;
    private long revision;
    private String host;
    private String path;
    private int retries;
    private String agent;
    private String device;
    private int rank;
    private String locale;
    private int weight;
    private String format;
    private String version;
    private int depth;
    private String signature;
    private long offset;
    private String token;
    private int batch;
    private String payload;
    private int flags;
    private String checksum;
    private String title;
    private int level;
    private String source;
    private String target;
    private long start;
    private long end;
    private String owner;
    private String region;
    private String summary;
    private String detail;

    public void setWeight(int weight) {
        // Numeric setters record presence in fieldSet. Nothing in this class clears a slot apart
        // from an explicit call to the matching setXxxSet(false).
        this.weight = weight;
        this.setWeightSet(true);
    }

    public void setUpdated(long updated) {
        this.updated = updated;
        this.setUpdatedSet(true);
    }

    public void setOwner(String owner) {
        // String setters do not touch fieldSet. Passing null makes hasOwner() false, and write()
        // then omits the field.
        this.owner = owner;
    }

    public void setCreatedSet(boolean value) {
        // Slot 3 of fieldSet belongs to created.
        this.fieldSet[3] = value;
    }

    public boolean hasOwner() {
        // Presence here means non-null. An empty string still counts as present.
        return (this.owner != null);
    }

    public boolean hasChecksum() {
        return (this.checksum != null);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRankSet(boolean value) {
        // Slot 8 of fieldSet belongs to rank.
        this.fieldSet[8] = value;
    }

    public boolean hasHost() {
        return (this.host != null);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFlagsSet(boolean value) {
        // Slot 13 is the highest index. A new slot needs a larger array.
        this.fieldSet[13] = value;
    }

    public boolean hasFormat() {
        return (this.format != null);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWeightSet(boolean value) {
        // Slot 9 of fieldSet belongs to weight.
        this.fieldSet[9] = value;
    }

    public boolean hasPath() {
        return (this.path != null);
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setDepthSet(boolean value) {
        // Slot 10 of fieldSet belongs to depth.
        this.fieldSet[10] = value;
    }

    public boolean hasAgent() {
        return (this.agent != null);
    }

    public void setDepth(int depth) {
        this.depth = depth;
        this.setDepthSet(true);
    }

    public void setExpires(long expires) {
        this.expires = expires;
        this.setExpiresSet(true);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUpdatedSet(boolean value) {
        // Slot 4 of fieldSet belongs to updated.
        this.fieldSet[4] = value;
    }

    public boolean hasRegion() {
        return (this.region != null);
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean hasSignature() {
        return (this.signature != null);
    }

    public void setLevel(int level) {
        // Stores level and marks fieldSet slot 0, the slot setTitleSet writes.
        this.level = level;
        this.setTitleSet(true);
    }

    public void setStart(long start) {
        // Stores start and marks fieldSet slot 1, the slot setLevelSet writes.
        this.start = start;
        this.setLevelSet(true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void read(Protocol iprot) throws DataException {
        FieldInfo field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            // Type 0 ends the struct. Any other type carries a value that must be consumed before
            // the next readFieldBegin.
            if (field.type == (byte) 0) {
                break;
            }

            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.title = iprot.readString();
                    } else {
                        // Skipping consumes the value anyway, so the stream stays aligned for the
                        // next field header.
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        this.level = iprot.readI32();
                        // This case stores level but marks fieldSet slot 0, the slot setTitleSet
                        // writes.
                        this.setTitleSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.source = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        this.target = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        this.start = iprot.readI64();
                        // This case stores start but marks fieldSet slot 1, the slot setLevelSet
                        // writes.
                        this.setLevelSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 10) {
                        this.end = iprot.readI64();
                        this.setEndSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        this.owner = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        this.region = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 11) {
                        this.summary = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 11) {
                        this.detail = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 10) {
                        this.created = iprot.readI64();
                        this.setCreatedSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 11) {
                        this.note = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 10) {
                        this.updated = iprot.readI64();
                        this.setUpdatedSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 10) {
                        this.expires = iprot.readI64();
                        this.setExpiresSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 10) {
                        this.revision = iprot.readI64();
                        this.setRevisionSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 11) {
                        this.host = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 11) {
                        this.path = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 18:
                    if (field.type == 8) {
                        this.retries = iprot.readI32();
                        this.setRetriesSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 19:
                    if (field.type == 11) {
                        this.agent = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 11) {
                        this.device = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 21:
                    if (field.type == 8) {
                        this.rank = iprot.readI32();
                        this.setRankSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 22:
                    if (field.type == 11) {
                        this.locale = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 23:
                    if (field.type == 8) {
                        this.weight = iprot.readI32();
                        this.setWeightSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 24:
                    if (field.type == 11) {
                        this.format = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 25:
                    if (field.type == 11) {
                        this.version = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 26:
                    if (field.type == 8) {
                        this.depth = iprot.readI32();
                        this.setDepthSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 27:
                    if (field.type == 11) {
                        this.signature = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 28:
                    if (field.type == 10) {
                        this.offset = iprot.readI64();
                        this.setOffsetSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 29:
                    if (field.type == 11) {
                        this.token = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 30:
                    if (field.type == 8) {
                        this.batch = iprot.readI32();
                        this.setBatchSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 31:
                    if (field.type == 11) {
                        this.payload = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 32:
                    if (field.type == 8) {
                        this.flags = iprot.readI32();
                        this.setFlagsSet(true);
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                case 33:
                    if (field.type == 11) {
                        this.checksum = iprot.readString();
                    } else {
                        ProtocolSkipper.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Ids outside 1 to 33 are consumed and dropped.
                    ProtocolSkipper.skip(iprot, field.type);
            }
            // Every field, skipped ones included, needs its matching readFieldEnd.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // reset() runs after the whole struct has been consumed. It has no body.
        reset();
    }

    @Override
    public void fromJson(JSONObject jso) throws DataException {
        this.reset();
        try {
            if (jso.has(TITLE_FIELD.getName())) {
                this.title = jso.optString(TITLE_FIELD.getName());
            }
            if (jso.has(LEVEL_FIELD.getName())) {
                this.level = jso.optInt(LEVEL_FIELD.getName());
                // As in read(), a level value marks slot 0.
                this.setTitleSet(true);
            }
            if (jso.has(SOURCE_FIELD.getName())) {
                this.source = jso.optString(SOURCE_FIELD.getName());
            }
            if (jso.has(TARGET_FIELD.getName())) {
                this.target = jso.optString(TARGET_FIELD.getName());
            }
            if (jso.has(START_FIELD.getName())) {
                this.start = jso.optLong(START_FIELD.getName());
                // As in read(), a start value marks slot 1.
                this.setLevelSet(true);
            }
            if (jso.has(END_FIELD.getName())) {
                this.end = jso.optLong(END_FIELD.getName());
                this.setEndSet(true);
            }
            if (jso.has(OWNER_FIELD.getName())) {
                this.owner = jso.optString(OWNER_FIELD.getName());
            }
            if (jso.has(REGION_FIELD.getName())) {
                this.region = jso.optString(REGION_FIELD.getName());
            }
            if (jso.has(SUMMARY_FIELD.getName())) {
                this.summary = jso.optString(SUMMARY_FIELD.getName());
            }
            if (jso.has(DETAIL_FIELD.getName())) {
                this.detail = jso.optString(DETAIL_FIELD.getName());
            }
            if (jso.has(CREATED_FIELD.getName())) {
                this.created = jso.optLong(CREATED_FIELD.getName());
                this.setCreatedSet(true);
            }
            if (jso.has(NOTE_FIELD.getName())) {
                this.note = jso.optString(NOTE_FIELD.getName());
            }
            if (jso.has(UPDATED_FIELD.getName())) {
                this.updated = jso.optLong(UPDATED_FIELD.getName());
                this.setUpdatedSet(true);
            }
            if (jso.has(EXPIRES_FIELD.getName())) {
                this.expires = jso.optLong(EXPIRES_FIELD.getName());
                this.setExpiresSet(true);
            }
            if (jso.has(REVISION_FIELD.getName())) {
                this.revision = jso.optLong(REVISION_FIELD.getName());
                this.setRevisionSet(true);
            }
            if (jso.has(HOST_FIELD.getName())) {
                this.host = jso.optString(HOST_FIELD.getName());
            }
            if (jso.has(PATH_FIELD.getName())) {
                this.path = jso.optString(PATH_FIELD.getName());
            }
            if (jso.has(RETRIES_FIELD.getName())) {
                this.retries = jso.optInt(RETRIES_FIELD.getName());
                this.setRetriesSet(true);
            }
            if (jso.has(AGENT_FIELD.getName())) {
                this.agent = jso.optString(AGENT_FIELD.getName());
            }
            if (jso.has(DEVICE_FIELD.getName())) {
                this.device = jso.optString(DEVICE_FIELD.getName());
            }
            if (jso.has(RANK_FIELD.getName())) {
                this.rank = jso.optInt(RANK_FIELD.getName());
                this.setRankSet(true);
            }
            if (jso.has(LOCALE_FIELD.getName())) {
                this.locale = jso.optString(LOCALE_FIELD.getName());
            }
            if (jso.has(WEIGHT_FIELD.getName())) {
                this.weight = jso.optInt(WEIGHT_FIELD.getName());
                this.setWeightSet(true);
            }
            if (jso.has(FORMAT_FIELD.getName())) {
                this.format = jso.optString(FORMAT_FIELD.getName());
            }
            if (jso.has(VERSION_FIELD.getName())) {
                this.version = jso.optString(VERSION_FIELD.getName());
            }
            if (jso.has(DEPTH_FIELD.getName())) {
                this.depth = jso.optInt(DEPTH_FIELD.getName());
                this.setDepthSet(true);
            }
            if (jso.has(SIGNATURE_FIELD.getName())) {
                this.signature = jso.optString(SIGNATURE_FIELD.getName());
            }
            if (jso.has(OFFSET_FIELD.getName())) {
                this.offset = jso.optLong(OFFSET_FIELD.getName());
                this.setOffsetSet(true);
            }
            if (jso.has(TOKEN_FIELD.getName())) {
                this.token = jso.optString(TOKEN_FIELD.getName());
            }
            if (jso.has(BATCH_FIELD.getName())) {
                this.batch = jso.optInt(BATCH_FIELD.getName());
                this.setBatchSet(true);
            }
            if (jso.has(PAYLOAD_FIELD.getName())) {
                this.payload = jso.optString(PAYLOAD_FIELD.getName());
            }
            if (jso.has(FLAGS_FIELD.getName())) {
                this.flags = jso.optInt(FLAGS_FIELD.getName());
                this.setFlagsSet(true);
            }
            if (jso.has(CHECKSUM_FIELD.getName())) {
                this.checksum = jso.optString(CHECKSUM_FIELD.getName());
            }
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public void setTitleSet(boolean value) {
        // Slot 0 is written by setTitleSet, by setLevel, and by the level branches of read() and
        // fromJson.
        this.fieldSet[0] = value;
    }

    public boolean hasTitle() {
        return (this.title != null);
    }

    /**
     * Compares field by field in declaration order and returns at the first difference. A String
     * counts as present when it is non-null. Null on both sides matches, and null on one side only
     * does not. Numeric fields are always compared by value, and fieldSet is never consulted. Two
     * records can therefore be equal even if one had a number set explicitly to 0 and the other
     * never set it.
     */
    public boolean isEqualTo(Record _other) {
        if (_other == null) {
            return false;
        }

        boolean _this_present_title = hasTitle();
        boolean _other_present_title = _other.hasTitle();
        // If either side has the field, both must have it. After that, equals() is safe because
        // both values are non-null.
        if (_this_present_title || _other_present_title) {
            if (!(_this_present_title && _other_present_title)) {
                return false;
            }
            if (!this.title.equals(_other.title)) {
                return false;
            }
        }

        // Primitive fields are compared directly because they cannot be null.
        if (this.level != _other.level) {
            return false;
        }

        boolean _this_present_source = hasSource();
        boolean _other_present_source = _other.hasSource();
        if (_this_present_source || _other_present_source) {
            if (!(_this_present_source && _other_present_source)) {
                return false;
            }
            if (!this.source.equals(_other.source)) {
                return false;
            }
        }

        boolean _this_present_target = hasTarget();
        boolean _other_present_target = _other.hasTarget();
        if (_this_present_target || _other_present_target) {
            if (!(_this_present_target && _other_present_target)) {
                return false;
            }
            if (!this.target.equals(_other.target)) {
                return false;
            }
        }

        if (this.start != _other.start) {
            return false;
        }

        if (this.end != _other.end) {
            return false;
        }

        boolean _this_present_owner = hasOwner();
        boolean _other_present_owner = _other.hasOwner();
        if (_this_present_owner || _other_present_owner) {
            if (!(_this_present_owner && _other_present_owner)) {
                return false;
            }
            if (!this.owner.equals(_other.owner)) {
                return false;
            }
        }

        boolean _this_present_region = hasRegion();
        boolean _other_present_region = _other.hasRegion();
        if (_this_present_region || _other_present_region) {
            if (!(_this_present_region && _other_present_region)) {
                return false;
            }
            if (!this.region.equals(_other.region)) {
                return false;
            }
        }

        boolean _this_present_summary = hasSummary();
        boolean _other_present_summary = _other.hasSummary();
        if (_this_present_summary || _other_present_summary) {
            if (!(_this_present_summary && _other_present_summary)) {
                return false;
            }
            if (!this.summary.equals(_other.summary)) {
                return false;
            }
        }

        boolean _this_present_detail = hasDetail();
        boolean _other_present_detail = _other.hasDetail();
        if (_this_present_detail || _other_present_detail) {
            if (!(_this_present_detail && _other_present_detail)) {
                return false;
            }
            if (!this.detail.equals(_other.detail)) {
                return false;
            }
        }

        if (this.created != _other.created) {
            return false;
        }

        boolean _this_present_note = hasNote();
        boolean _other_present_note = _other.hasNote();
        if (_this_present_note || _other_present_note) {
            if (!(_this_present_note && _other_present_note)) {
                return false;
            }
            if (!this.note.equals(_other.note)) {
                return false;
            }
        }

        if (this.updated != _other.updated) {
            return false;
        }

        if (this.expires != _other.expires) {
            return false;
        }

        if (this.revision != _other.revision) {
            return false;
        }

        boolean _this_present_host = hasHost();
        boolean _other_present_host = _other.hasHost();
        if (_this_present_host || _other_present_host) {
            if (!(_this_present_host && _other_present_host)) {
                return false;
            }
            if (!this.host.equals(_other.host)) {
                return false;
            }
        }

        boolean _this_present_path = hasPath();
        boolean _other_present_path = _other.hasPath();
        if (_this_present_path || _other_present_path) {
            if (!(_this_present_path && _other_present_path)) {
                return false;
            }
            if (!this.path.equals(_other.path)) {
                return false;
            }
        }

        if (this.retries != _other.retries) {
            return false;
        }

        boolean _this_present_agent = hasAgent();
        boolean _other_present_agent = _other.hasAgent();
        if (_this_present_agent || _other_present_agent) {
            if (!(_this_present_agent && _other_present_agent)) {
                return false;
            }
            if (!this.agent.equals(_other.agent)) {
                return false;
            }
        }

        boolean _this_present_device = hasDevice();
        boolean _other_present_device = _other.hasDevice();
        if (_this_present_device || _other_present_device) {
            if (!(_this_present_device && _other_present_device)) {
                return false;
            }
            if (!this.device.equals(_other.device)) {
                return false;
            }
        }

        if (this.rank != _other.rank) {
            return false;
        }

        boolean _this_present_locale = hasLocale();
        boolean _other_present_locale = _other.hasLocale();
        if (_this_present_locale || _other_present_locale) {
            if (!(_this_present_locale && _other_present_locale)) {
                return false;
            }
            if (!this.locale.equals(_other.locale)) {
                return false;
            }
        }

        if (this.weight != _other.weight) {
            return false;
        }

        boolean _this_present_format = hasFormat();
        boolean _other_present_format = _other.hasFormat();
        if (_this_present_format || _other_present_format) {
            if (!(_this_present_format && _other_present_format)) {
                return false;
            }
            if (!this.format.equals(_other.format)) {
                return false;
            }
        }

        boolean _this_present_version = hasVersion();
        boolean _other_present_version = _other.hasVersion();
        if (_this_present_version || _other_present_version) {
            if (!(_this_present_version && _other_present_version)) {
                return false;
            }
            if (!this.version.equals(_other.version)) {
                return false;
            }
        }

        if (this.depth != _other.depth) {
            return false;
        }

        boolean _this_present_signature = hasSignature();
        boolean _other_present_signature = _other.hasSignature();
        if (_this_present_signature || _other_present_signature) {
            if (!(_this_present_signature && _other_present_signature)) {
                return false;
            }
            if (!this.signature.equals(_other.signature)) {
                return false;
            }
        }

        if (this.offset != _other.offset) {
            return false;
        }

        boolean _this_present_token = hasToken();
        boolean _other_present_token = _other.hasToken();
        if (_this_present_token || _other_present_token) {
            if (!(_this_present_token && _other_present_token)) {
                return false;
            }
            if (!this.token.equals(_other.token)) {
                return false;
            }
        }

        if (this.batch != _other.batch) {
            return false;
        }

        boolean _this_present_payload = hasPayload();
        boolean _other_present_payload = _other.hasPayload();
        if (_this_present_payload || _other_present_payload) {
            if (!(_this_present_payload && _other_present_payload)) {
                return false;
            }
            if (!this.payload.equals(_other.payload)) {
                return false;
            }
        }

        if (this.flags != _other.flags) {
            return false;
        }

        boolean _this_present_checksum = hasChecksum();
        boolean _other_present_checksum = _other.hasChecksum();
        if (_this_present_checksum || _other_present_checksum) {
            if (!(_this_present_checksum && _other_present_checksum)) {
                return false;
            }
            if (!this.checksum.equals(_other.checksum)) {
                return false;
            }
        }

        return true;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRetriesSet(boolean value) {
        // Slot 7 of fieldSet belongs to retries.
        this.fieldSet[7] = value;
    }

    public boolean hasNote() {
        return (this.note != null);
    }

    public void setRank(int rank) {
        this.rank = rank;
        this.setRankSet(true);
    }

    public void setCreated(long created) {
        this.created = created;
        this.setCreatedSet(true);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setEndSet(boolean value) {
        // Slot 2 of fieldSet belongs to end.
        this.fieldSet[2] = value;
    }

    public boolean hasTarget() {
        return (this.target != null);
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public boolean hasToken() {
        return (this.token != null);
    }

    public void setBatch(int batch) {
        this.batch = batch;
        this.setBatchSet(true);
    }

    public void setRevision(long revision) {
        this.revision = revision;
        this.setRevisionSet(true);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setExpiresSet(boolean value) {
        // Slot 5 of fieldSet belongs to expires.
        this.fieldSet[5] = value;
    }

    public boolean hasSummary() {
        return (this.summary != null);
    }

    @Override
    public boolean equals(Object obj) {
        Record _other;
        if (obj == null) {
            return false;
        }
        if (obj instanceof Record) {
            _other = (Record) obj;
        } else {
            return false;
        }
        return isEqualTo(_other);
    }

    public void setFlags(int flags) {
        this.flags = flags;
        this.setFlagsSet(true);
    }

    public void setOffset(long offset) {
        this.offset = offset;
        this.setOffsetSet(true);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRevisionSet(boolean value) {
        // Slot 6 of fieldSet belongs to revision.
        this.fieldSet[6] = value;
    }

    public boolean hasDetail() {
        return (this.detail != null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Called at the start of write, toJson and fromJson, and at the end of read. As it stands
     * it changes nothing.
     */
    public void reset() {
    }

    public void setRetries(int retries) {
        this.retries = retries;
        this.setRetriesSet(true);
    }

    public void setEnd(long end) {
        this.end = end;
        this.setEndSet(true);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void write(Protocol oprot) throws DataException {
        reset();
        oprot.writeStructBegin(STRUCT_DESC);

        // A null title is omitted, not written as empty, so hasTitle() on the reader reflects the
        // sender.
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }

        // Level is written unconditionally, so an unset level appears as 0 on the wire.
        oprot.writeFieldBegin(LEVEL_FIELD);
        oprot.writeI32(this.level);
        oprot.writeFieldEnd();

        if (this.source != null) {
            oprot.writeFieldBegin(SOURCE_FIELD);
            oprot.writeString(this.source);
            oprot.writeFieldEnd();
        }

        if (this.target != null) {
            oprot.writeFieldBegin(TARGET_FIELD);
            oprot.writeString(this.target);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(START_FIELD);
        oprot.writeI64(this.start);
        oprot.writeFieldEnd();

        oprot.writeFieldBegin(END_FIELD);
        oprot.writeI64(this.end);
        oprot.writeFieldEnd();

        if (this.owner != null) {
            oprot.writeFieldBegin(OWNER_FIELD);
            oprot.writeString(this.owner);
            oprot.writeFieldEnd();
        }

        if (this.region != null) {
            oprot.writeFieldBegin(REGION_FIELD);
            oprot.writeString(this.region);
            oprot.writeFieldEnd();
        }

        if (this.summary != null) {
            oprot.writeFieldBegin(SUMMARY_FIELD);
            oprot.writeString(this.summary);
            oprot.writeFieldEnd();
        }

        if (this.detail != null) {
            oprot.writeFieldBegin(DETAIL_FIELD);
            oprot.writeString(this.detail);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(CREATED_FIELD);
        oprot.writeI64(this.created);
        oprot.writeFieldEnd();

        if (this.note != null) {
            oprot.writeFieldBegin(NOTE_FIELD);
            oprot.writeString(this.note);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(UPDATED_FIELD);
        oprot.writeI64(this.updated);
        oprot.writeFieldEnd();

        oprot.writeFieldBegin(EXPIRES_FIELD);
        oprot.writeI64(this.expires);
        oprot.writeFieldEnd();

        oprot.writeFieldBegin(REVISION_FIELD);
        oprot.writeI64(this.revision);
        oprot.writeFieldEnd();

        if (this.host != null) {
            oprot.writeFieldBegin(HOST_FIELD);
            oprot.writeString(this.host);
            oprot.writeFieldEnd();
        }

        if (this.path != null) {
            oprot.writeFieldBegin(PATH_FIELD);
            oprot.writeString(this.path);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(RETRIES_FIELD);
        oprot.writeI32(this.retries);
        oprot.writeFieldEnd();

        if (this.agent != null) {
            oprot.writeFieldBegin(AGENT_FIELD);
            oprot.writeString(this.agent);
            oprot.writeFieldEnd();
        }

        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD);
            oprot.writeString(this.device);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(RANK_FIELD);
        oprot.writeI32(this.rank);
        oprot.writeFieldEnd();

        if (this.locale != null) {
            oprot.writeFieldBegin(LOCALE_FIELD);
            oprot.writeString(this.locale);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(WEIGHT_FIELD);
        oprot.writeI32(this.weight);
        oprot.writeFieldEnd();

        if (this.format != null) {
            oprot.writeFieldBegin(FORMAT_FIELD);
            oprot.writeString(this.format);
            oprot.writeFieldEnd();
        }

        if (this.version != null) {
            oprot.writeFieldBegin(VERSION_FIELD);
            oprot.writeString(this.version);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(DEPTH_FIELD);
        oprot.writeI32(this.depth);
        oprot.writeFieldEnd();

        if (this.signature != null) {
            oprot.writeFieldBegin(SIGNATURE_FIELD);
            oprot.writeString(this.signature);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(OFFSET_FIELD);
        oprot.writeI64(this.offset);
        oprot.writeFieldEnd();

        if (this.token != null) {
            oprot.writeFieldBegin(TOKEN_FIELD);
            oprot.writeString(this.token);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(BATCH_FIELD);
        oprot.writeI32(this.batch);
        oprot.writeFieldEnd();

        if (this.payload != null) {
            oprot.writeFieldBegin(PAYLOAD_FIELD);
            oprot.writeString(this.payload);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(FLAGS_FIELD);
        oprot.writeI32(this.flags);
        oprot.writeFieldEnd();

        if (this.checksum != null) {
            oprot.writeFieldBegin(CHECKSUM_FIELD);
            oprot.writeString(this.checksum);
            oprot.writeFieldEnd();
        }

        // The stop field ends the struct for read(). Without it, the reader would keep consuming
        // the bytes that follow as field headers.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void toJson(JSONObject jso) throws DataException {
        this.reset();
        try {
            if (this.title != null) {
                jso.put(TITLE_FIELD.getName(), this.title);
            }
            jso.put(LEVEL_FIELD.getName(), this.level);
            if (this.source != null) {
                jso.put(SOURCE_FIELD.getName(), this.source);
            }
            if (this.target != null) {
                jso.put(TARGET_FIELD.getName(), this.target);
            }
            jso.put(START_FIELD.getName(), this.start);
            jso.put(END_FIELD.getName(), this.end);
            if (this.owner != null) {
                jso.put(OWNER_FIELD.getName(), this.owner);
            }
            if (this.region != null) {
                jso.put(REGION_FIELD.getName(), this.region);
            }
            if (this.summary != null) {
                jso.put(SUMMARY_FIELD.getName(), this.summary);
            }
            if (this.detail != null) {
                jso.put(DETAIL_FIELD.getName(), this.detail);
            }
            jso.put(CREATED_FIELD.getName(), this.created);
            if (this.note != null) {
                jso.put(NOTE_FIELD.getName(), this.note);
            }
            jso.put(UPDATED_FIELD.getName(), this.updated);
            jso.put(EXPIRES_FIELD.getName(), this.expires);
            jso.put(REVISION_FIELD.getName(), this.revision);
            if (this.host != null) {
                jso.put(HOST_FIELD.getName(), this.host);
            }
            if (this.path != null) {
                jso.put(PATH_FIELD.getName(), this.path);
            }
            jso.put(RETRIES_FIELD.getName(), this.retries);
            if (this.agent != null) {
                jso.put(AGENT_FIELD.getName(), this.agent);
            }
            if (this.device != null) {
                jso.put(DEVICE_FIELD.getName(), this.device);
            }
            jso.put(RANK_FIELD.getName(), this.rank);
            if (this.locale != null) {
                jso.put(LOCALE_FIELD.getName(), this.locale);
            }
            jso.put(WEIGHT_FIELD.getName(), this.weight);
            if (this.format != null) {
                jso.put(FORMAT_FIELD.getName(), this.format);
            }
            if (this.version != null) {
                jso.put(VERSION_FIELD.getName(), this.version);
            }
            jso.put(DEPTH_FIELD.getName(), this.depth);
            if (this.signature != null) {
                jso.put(SIGNATURE_FIELD.getName(), this.signature);
            }
            jso.put(OFFSET_FIELD.getName(), this.offset);
            if (this.token != null) {
                jso.put(TOKEN_FIELD.getName(), this.token);
            }
            jso.put(BATCH_FIELD.getName(), this.batch);
            if (this.payload != null) {
                jso.put(PAYLOAD_FIELD.getName(), this.payload);
            }
            jso.put(FLAGS_FIELD.getName(), this.flags);
            if (this.checksum != null) {
                jso.put(CHECKSUM_FIELD.getName(), this.checksum);
            }
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public void setLevelSet(boolean value) {
        // Slot 1 is written by setLevelSet, by setStart, and by the start branches of read() and
        // fromJson.
        this.fieldSet[1] = value;
    }

    public boolean hasSource() {
        return (this.source != null);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setBatchSet(boolean value) {
        // Slot 12 of fieldSet belongs to batch.
        this.fieldSet[12] = value;
    }

    public boolean hasLocale() {
        return (this.locale != null);
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOffsetSet(boolean value) {
        // Slot 11 of fieldSet belongs to offset.
        this.fieldSet[11] = value;
    }

    public boolean hasDevice() {
        return (this.device != null);
    }

    public boolean hasPayload() {
        return (this.payload != null);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean hasVersion() {
        return (this.version != null);
    }
}
