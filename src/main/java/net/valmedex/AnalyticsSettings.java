package net.valmedex;

import org.json.JSONObject;

/**
 * The analytics settings of the config: app id, app key, channel and endpoint, and the debug,
 * Facebook and Firebase switches. This message holds four optional strings and three booleans. It can be read and written through
 * a field-tagged Protocol or as JSON, and both forms use the same key names.
 */
public class AnalyticsSettings
    implements ProtoMessage
{
    private final static StructName emptyName = new StructName("");
    /**
     * The shown code uses type code 11 for strings and 2 for booleans. Ids 1 to 5, 10 and 11 must
     * match the case labels in readFrom, or fields will be skipped on read.
     */
    public final static FieldInfo nameField = new FieldInfo("AD437DCC05DB3E2CE2037478D70978AC", (byte) 11, (short) 1, AnalyticsCipher.getInstance());
    public final static FieldInfo labelField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9C545C8D876C46A163E247F4F3148C8993", (byte) 11, (short) 2, AnalyticsCipher.getInstance());
    public final static FieldInfo uriField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9CCD27F53FAC046D1CF2DD351144F967A3", (byte) 11, (short) 3, AnalyticsCipher.getInstance());
    public final static FieldInfo tokenField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9CEB9BE2FD2F96684080AC05B3AC6D593F", (byte) 11, (short) 4, AnalyticsCipher.getInstance());
    public final static FieldInfo enabledField = new FieldInfo("A648F0A01B2994D51AE46DBDE96D82AF", (byte) 2, (short) 5, AnalyticsCipher.getInstance());
    public final static FieldInfo activeField = new FieldInfo("D6259ADD60EB150896F8C49B4A4F6D5C86064D757EAB908E5120AE945A82D11C", (byte) 2, (short) 10, AnalyticsCipher.getInstance());
    public final static FieldInfo visibleField = new FieldInfo("A69F3F001CFCF7268EC20F75B8750831E4B2104BC18D0A85E614E709394651FA", (byte) 2, (short) 11, AnalyticsCipher.getInstance());

    private String name;
    private boolean active;
    private String label;
    private String uri;
    private boolean enabled;
    private String token;
    private boolean visible;
    /**
     * Index 0 is for enabled, 1 for active and 2 for visible. The mark methods write these slots,
     * but nothing shown ever reads them.
     */
    private boolean[] setFlags = new boolean[3];

    /**
     * The string fields use null to mean "absent", so hasX is just a null check.
     */
    public boolean hasLabel()
    {
        if (this.label == null)
        {
            return false;
        }
        return true;
    }

    public boolean isDebug()
    {
        return this.enabled;
    }

    public boolean isFacebookEnabled()
    {
        return this.active;
    }

    public boolean isFirebaseEnabled()
    {
        return this.visible;
    }

    public String getChannel()
    {
        return this.uri;
    }

    public String getAppId()
    {
        return this.name;
    }

    /**
     * This reads fields until a stop marker (type 0) arrives. Field order does not matter. If the
     * same id appears twice, the last value wins.
     */
    @Override
    public void readFrom(Protocol protocol)
        throws DataException
    {
        int fieldType0;
        protocol.readStructBegin();
        do
        {
            FieldInfo box1 = protocol.readFieldBegin();
            int fieldType1 = box1.type;
            if (fieldType1 == 0)
            {
                break;
            }

            // A recognized id with the expected type breaks out of this block, which bypasses the
            // skip. Any other case falls through to the skip, so a bad type is consumed and never
            // misread.
            line0:
            {
                switch (box1.id)
                {
                    case 1:
                        fieldType0 = box1.type;
                        if (fieldType0 == 11)
                        {
                            this.name = protocol.readString();
                            break line0;
                        }

                        break;
                    case 2:
                        fieldType0 = box1.type;
                        if (fieldType0 == 11)
                        {
                            this.label = protocol.readString();
                            break line0;
                        }

                        break;
                    case 3:
                        fieldType0 = box1.type;
                        if (fieldType0 == 11)
                        {
                            this.uri = protocol.readString();
                            break line0;
                        }

                        break;
                    case 4:
                        fieldType0 = box1.type;
                        if (fieldType0 == 11)
                        {
                            this.token = protocol.readString();
                            break line0;
                        }

                        break;
                    case 5:
                        fieldType0 = box1.type;
                        if (fieldType0 == 2)
                        {
                            boolean bool1 = protocol.readBool();
                            this.enabled = bool1;
                            markEnabledSet(true);
                            break line0;
                        }

                        break;
                    case 10:
                        fieldType0 = box1.type;
                        if (fieldType0 == 2)
                        {
                            boolean bool2 = protocol.readBool();
                            this.active = bool2;
                            markActiveSet(true);
                            break line0;
                        }

                        break;
                    // For this last case, a type mismatch leaves the switch directly and reaches
                    // the skip, just like the other cases do.
                    case 11:
                        fieldType0 = box1.type;
                        if (fieldType0 == 2)
                        {
                            boolean bool0 = protocol.readBool();
                            this.visible = bool0;
                            markVisibleSet(true);
                            break line0;
                        }
                }

                // unknown field id or unexpected type
                fieldType0 = box1.type;
                ProtocolSkipper.skip(protocol, fieldType0);
            }

            protocol.readFieldEnd();
        }
        while (true);

        protocol.readStructEnd();
        // clearFlags has an empty body, so the set flags written during the read are kept.
        clearFlags();
    }

    @Override
    public void readFromJson(JSONObject jsonObject)
        throws DataException
    {
        clearFlags();
        try
        {
            String nameKey = nameField.getName();

            boolean exists0 = jsonObject.has(nameKey);
            if (exists0)
            {
                // Under org.json rules, a present non-string value is turned into its string form.
                String json0 = jsonObject.optString(nameKey);
                this.name = json0;
            }

            String labelKey = labelField.getName();

            boolean exists1 = jsonObject.has(labelKey);
            if (exists1)
            {
                String json1 = jsonObject.optString(labelKey);
                this.label = json1;
            }

            String uriKey = uriField.getName();

            boolean exists2 = jsonObject.has(uriKey);
            if (exists2)
            {
                String json2 = jsonObject.optString(uriKey);
                this.uri = json2;
            }

            String tokenKey = tokenField.getName();

            boolean exists3 = jsonObject.has(tokenKey);
            if (exists3)
            {
                String json3 = jsonObject.optString(tokenKey);
                this.token = json3;
            }

            String enabledKey = enabledField.getName();

            boolean exists4 = jsonObject.has(enabledKey);
            if (exists4)
            {
                // A present non-boolean value that cannot be parsed comes back as false.
                boolean json4 = jsonObject.optBoolean(enabledKey);
                this.enabled = json4;
                markEnabledSet(true);
            }

            String activeKey = activeField.getName();

            boolean exists5 = jsonObject.has(activeKey);
            if (exists5)
            {

                boolean json5 = jsonObject.optBoolean(activeKey);
                this.active = json5;
                markActiveSet(true);
            }

            String visibleKey = visibleField.getName();

            boolean exists6 = jsonObject.has(visibleKey);
            if (exists6)
            {
                boolean json6 = jsonObject.optBoolean(visibleKey);
                this.visible = json6;
                markVisibleSet(true);
            }

            return;
        }
        catch (Exception ex0)
        {
            throw new DataException(ex0);
        }
    }

    public void markEnabledSet(boolean set)
    {
        this.setFlags[0] = set;
    }

    /**
     * Strings compare equal only when both are null, or both are non-null and equal. The booleans
     * are always compared, whether or not their set flag was marked.
     */
    public boolean isEqualTo(AnalyticsSettings other)
    {
        if (other == null)
        {
            return false;
        }

        if (hasName() || other.hasName())
        {
            if (!hasName() || !other.hasName())
            {
                return false;
            }
            if (!this.name.equals(other.name))
            {
                return false;
            }
        }
        if (hasLabel() || other.hasLabel())
        {
            if (!hasLabel() || !other.hasLabel())
            {
                return false;
            }
            if (!this.label.equals(other.label))
            {
                return false;
            }
        }
        if (hasUri() || other.hasUri())
        {
            if (!hasUri() || !other.hasUri())
            {
                return false;
            }
            if (!this.uri.equals(other.uri))
            {
                return false;
            }
        }
        if (hasToken() || other.hasToken())
        {
            if (!hasToken() || !other.hasToken())
            {
                return false;
            }
            if (!this.token.equals(other.token))
            {
                return false;
            }
        }
        if (this.enabled != other.enabled)
        {
            return false;
        }

        if (this.active != other.active)
        {
            return false;
        }

        if (this.visible != other.visible)
        {
            return false;
        }

        return true;
    }

    public boolean hasToken()
    {
        if (this.token == null)
        {
            return false;
        }
        return true;
    }

    public String getAppKey()
    {
        return this.label;
    }

    public void markVisibleSet(boolean set)
    {
        this.setFlags[2] = set;
    }

    public boolean hasUri()
    {
        if (this.uri == null)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        boolean found0 = o instanceof AnalyticsSettings;
        if (found0)
        {
            AnalyticsSettings other = (AnalyticsSettings) o;
            return isEqualTo(other);
        }

        return false;
    }

    public String getEndpoint()
    {
        return this.token;
    }

    /**
     * Returning a constant keeps hashCode consistent with equals for any field values. The cost is
     * that every instance hashes to the same bucket.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Null strings are left out entirely, while all three booleans are always written. A reader
     * therefore cannot tell "false" apart from "never set".
     */
    @Override
    public void writeTo(Protocol protocol)
        throws DataException
    {
        clearFlags();
        protocol.writeStructBegin(emptyName);

        if (this.name != null)
        {
            protocol.writeFieldBegin(nameField);
            String name0 = this.name;
            protocol.writeString(name0);
            protocol.writeFieldEnd();
        }

        if (this.label != null)
        {
            protocol.writeFieldBegin(labelField);
            String label0 = this.label;
            protocol.writeString(label0);
            protocol.writeFieldEnd();
        }

        if (this.uri != null)
        {
            protocol.writeFieldBegin(uriField);
            String uri0 = this.uri;
            protocol.writeString(uri0);
            protocol.writeFieldEnd();
        }

        if (this.token != null)
        {
            protocol.writeFieldBegin(tokenField);
            String token0 = this.token;
            protocol.writeString(token0);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(enabledField);
        boolean enabled0 = this.enabled;
        protocol.writeBool(enabled0);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(activeField);
        boolean active0 = this.active;
        protocol.writeBool(active0);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(visibleField);
        boolean visible0 = this.visible;
        protocol.writeBool(visible0);
        protocol.writeFieldEnd();

        // The stop marker is what ends the reader's loop. Leaving it out would make readFrom run
        // on into the next data.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void writeToJson(JSONObject jsonObject)
        throws DataException
    {
        clearFlags();
        try
        {
            if (this.name != null)
            {
                String nameJson = this.name;
                String nameKey = nameField.getName();
                jsonObject.put(nameKey, nameJson);
            }

            if (this.label != null)
            {
                String labelJson = this.label;
                String labelKey = labelField.getName();
                jsonObject.put(labelKey, labelJson);
            }

            if (this.uri != null)
            {
                String uriJson = this.uri;
                String uriKey = uriField.getName();
                jsonObject.put(uriKey, uriJson);
            }

            if (this.token != null)
            {
                String tokenJson = this.token;
                String tokenKey = tokenField.getName();
                jsonObject.put(tokenKey, tokenJson);
            }

            Boolean enabledJson = Boolean.valueOf(this.enabled);
            String enabledKey = enabledField.getName();
            jsonObject.put(enabledKey, enabledJson);

            Boolean activeJson = Boolean.valueOf(this.active);
            String activeKey = activeField.getName();
            jsonObject.put(activeKey, activeJson);

            Boolean visibleJson = Boolean.valueOf(this.visible);
            String visibleKey = visibleField.getName();
            jsonObject.put(visibleKey, visibleJson);

            return;
        }
        catch (Exception ex0)
        {
            throw new DataException(ex0);
        }
    }

    public void markActiveSet(boolean set)
    {
        this.setFlags[1] = set;
    }

    public boolean hasName()
    {
        if (this.name == null)
        {
            return false;
        }

        return true;
    }

    public void clearFlags()
    {
    }
}
