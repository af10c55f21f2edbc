package net.valmedex;

/**
 * Where the analytics uploads go: host is the endpoint's base URL, path and query identify the app,
 * port holds the channel. Stored in prefs through Serializer.
 */
public class UploadConfig implements ProtoMessage {
    private static final StructName STRUCT_DESC = new StructName("");
    private static final FieldInfo[] FIELDS = {
            new FieldInfo("host", (byte) 11, (short) 1), new FieldInfo("port", (byte) 11, (short) 2),
            new FieldInfo("path", (byte) 11, (short) 3), new FieldInfo("query", (byte) 11, (short) 4)};

    /**
     * Indexes 0 to 3 hold field ids 1 to 4: host, port, path, query.
     */
    private final String[] values = new String[4];

    public String getHost() { return values[0]; }
    public void setHost(String host) { values[0] = host; }
    public String getPort() { return values[1]; }
    public void setPort(String port) { values[1] = port; }
    public String getPath() { return values[2]; }
    public void setPath(String path) { values[2] = path; }
    public String getQuery() { return values[3]; }
    public void setQuery(String query) { values[3] = query; }

    @Override
    public void read(Protocol protocol) throws DataException {
        protocol.readStructBegin();
        while (true) {
            FieldInfo field = protocol.readFieldBegin();
            if (field.type == 0) break;
            // Only string fields with ids 1 to 4 are kept, into values[id - 1], so id 3 fills
            // path. Other fields are skipped on reading and are not written back.
            if (field.type == 11 && field.id >= 1 && field.id <= 4) {
                values[field.id - 1] = protocol.readString();
            } else {
                ProtocolSkipper.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public void write(Protocol protocol) throws DataException {
        protocol.writeStructBegin(STRUCT_DESC);
        for (int i = 0; i < FIELDS.length; i++) {
            // An unset field is left out entirely, so reading this back leaves it null.
            if (values[i] == null) continue;
            protocol.writeFieldBegin(FIELDS[i]);
            protocol.writeString(values[i]);
            protocol.writeFieldEnd();
        }
        // The stop byte ends the struct; without it a reader runs on into the following bytes.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
