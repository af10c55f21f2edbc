/*
 * Moves the seven settings between this object and two forms: a Protocol stream, read field by
 * field in readFrom and written in writeTo, and a JSONObject, handled by readFromJson and
 * writeToJson. Both paths take their ids and key names from the seven static FieldInfo constants,
 * which are built with the shared AnalyticsCipher instance when the class loads. A null string
 * counts as absent: writers leave it out, and isEqualTo treats two nulls as equal. The three
 * booleans have no absent state and are always written.
 */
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
    /**
     * The struct is written under an empty name.
     */
    private final static StructName emptyName = new StructName("");
    /**
     * This message uses type code 11 for strings and 2 for booleans. Ids 1 to 5, 10 and 11 must
     * match the case labels in readFrom, or fields will be skipped on read.
     */
    public final static FieldInfo nameField = new FieldInfo("AD437DCC05DB3E2CE2037478D70978AC", (byte) 11, (short) 1, AnalyticsCipher.getInstance());
    public final static FieldInfo labelField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9C545C8D876C46A163E247F4F3148C8993", (byte) 11, (short) 2, AnalyticsCipher.getInstance());
    public final static FieldInfo uriField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9CCD27F53FAC046D1CF2DD351144F967A3", (byte) 11, (short) 3, AnalyticsCipher.getInstance());
    public final static FieldInfo tokenField = new FieldInfo("BB59AE4EB61CCC71B2E7CC34E7654C9CEB9BE2FD2F96684080AC05B3AC6D593F", (byte) 11, (short) 4, AnalyticsCipher.getInstance());
    public final static FieldInfo enabledField = new FieldInfo("A648F0A01B2994D51AE46DBDE96D82AF", (byte) 2, (short) 5, AnalyticsCipher.getInstance());
    /**
     * Ids jump from 5 to 10 and 11; readFrom only needs the ids to match its case labels, not to
     * be consecutive.
     */
    public final static FieldInfo activeField = new FieldInfo("D6259ADD60EB150896F8C49B4A4F6D5C86064D757EAB908E5120AE945A82D11C", (byte) 2, (short) 10, AnalyticsCipher.getInstance());
    public final static FieldInfo visibleField = new FieldInfo("A69F3F001CFCF7268EC20F75B8750831E4B2104BC18D0A85E614E709394651FA", (byte) 2, (short) 11, AnalyticsCipher.getInstance());

    /**
     * Fields and getters don't share names: name is getAppId (id 1), label getAppKey (2), uri
     * getChannel (3), token getEndpoint (4), enabled isDebug (5), active isFacebookEnabled (10),
     * visible isFirebaseEnabled (11).
     */
    private String name;
    private boolean active;
    private String label;
    private String uri;
    private boolean enabled;
    private String token;
    private boolean visible;
    /**
     * Index 0 is for enabled, 1 for active and 2 for visible. The mark methods write these slots,
     * but nothing ever reads them.
     */
    private boolean[] setFlags = new boolean[3];

    /**
     * A null label means the app key is absent; isEqualTo depends on this.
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
     * Reads field headers until the stop marker and stores each field whose id and type match.
     * Fields missing from the stream keep whatever value the object already had, so reading into a
     * reused object can mix old and new values.
     */
    @Override
    public void readFrom(Protocol protocol)
        throws DataException
    {
        protocol.readStructBegin();
        do
        {
            FieldInfo field = protocol.readFieldBegin();
            // Type 0 is the stop marker that writeTo emits through writeFieldStop, so the loop
            // ends here without calling readFieldEnd for it.
            if (field.type == 0)
            {
                break;
            }

            // A break out of this labeled block means the value was read and must not be skipped;
            // a plain break leaves only the switch, so control reaches the skip call below.
            read:
            {
                switch (field.id)
                {
                    case 1:
                        if (field.type == 11)
                        {
                            this.name = protocol.readString();
                            break read;
                        }

                        // A known id arriving with the wrong type leaves the switch here and is
                        // skipped rather than read, so a type mismatch can't corrupt the field.
                        break;
                    case 2:
                        if (field.type == 11)
                        {
                            this.label = protocol.readString();
                            break read;
                        }

                        break;
                    case 3:
                        if (field.type == 11)
                        {
                            this.uri = protocol.readString();
                            break read;
                        }

                        break;
                    case 4:
                        if (field.type == 11)
                        {
                            this.token = protocol.readString();
                            break read;
                        }

                        break;
                    case 5:
                        if (field.type == 2)
                        {
                            this.enabled = protocol.readBool();
                            markEnabledSet(true);
                            break read;
                        }

                        break;
                    case 10:
                        if (field.type == 2)
                        {
                            this.active = protocol.readBool();
                            markActiveSet(true);
                            break read;
                        }

                        break;
                    // The last case has no break; a wrong type falls out of the switch and is
                    // skipped the same way.
                    case 11:
                        if (field.type == 2)
                        {
                            this.visible = protocol.readBool();
                            markVisibleSet(true);
                            break read;
                        }
                }

                // unknown field id or unexpected type
                ProtocolSkipper.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
        }
        while (true);

        protocol.readStructEnd();
        // clearFlags has an empty body, so the setFlags slots marked during the read keep their
        // values.
        clearFlags();
    }

    /**
     * Overwrites only the fields whose keys are present in the object; absent keys leave the
     * current values as they are. A null jsonObject throws inside the try and comes out as a
     * DataException.
     */
    @Override
    public void readFromJson(JSONObject jsonObject)
        throws DataException
    {
        clearFlags();
        try
        {
            String nameKey = nameField.getName();

            if (jsonObject.has(nameKey))
            {
                this.name = jsonObject.optString(nameKey);
            }

            String labelKey = labelField.getName();

            if (jsonObject.has(labelKey))
            {
                this.label = jsonObject.optString(labelKey);
            }

            String uriKey = uriField.getName();

            if (jsonObject.has(uriKey))
            {
                this.uri = jsonObject.optString(uriKey);
            }

            String tokenKey = tokenField.getName();

            if (jsonObject.has(tokenKey))
            {
                this.token = jsonObject.optString(tokenKey);
            }

            String enabledKey = enabledField.getName();

            if (jsonObject.has(enabledKey))
            {
                // A present value that optBoolean can't read as a boolean becomes false, and the
                // enabled slot is still marked as set.
                this.enabled = jsonObject.optBoolean(enabledKey);
                markEnabledSet(true);
            }

            String activeKey = activeField.getName();

            if (jsonObject.has(activeKey))
            {

                this.active = jsonObject.optBoolean(activeKey);
                markActiveSet(true);
            }

            String visibleKey = visibleField.getName();

            if (jsonObject.has(visibleKey))
            {
                this.visible = jsonObject.optBoolean(visibleKey);
                markVisibleSet(true);
            }

            return;
        }
        catch (Exception ex)
        {
            // Every failure, including a NullPointerException, is wrapped, so callers only need to
            // handle DataException.
            throw new DataException(ex);
        }
    }

    public void markEnabledSet(boolean set)
    {
        this.setFlags[0] = set;
    }

    /**
     * Each string counts as equal when both sides are null or both hold equal text, and a null on
     * only one side fails. For example, name "a" against a null name returns false, while null
     * against null goes on to the next field.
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
        // The booleans are compared by value alone, so two new objects, with every string null and
        // every boolean false, are equal.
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

        if (o instanceof AnalyticsSettings)
        {
            return isEqualTo((AnalyticsSettings) o);
        }

        return false;
    }

    public String getEndpoint()
    {
        return this.token;
    }

    /**
     * Every instance hashes to 0; this stays consistent with equals, because equal objects always
     * get equal hashes.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Writes the fields in ascending id order; a null string is left out, so readFrom on the other
     * side keeps its own value for it.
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
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }

        if (this.label != null)
        {
            protocol.writeFieldBegin(labelField);
            protocol.writeString(this.label);
            protocol.writeFieldEnd();
        }

        if (this.uri != null)
        {
            protocol.writeFieldBegin(uriField);
            protocol.writeString(this.uri);
            protocol.writeFieldEnd();
        }

        if (this.token != null)
        {
            protocol.writeFieldBegin(tokenField);
            protocol.writeString(this.token);
            protocol.writeFieldEnd();
        }

        // A boolean is written even when it was never set, so a reader always gets an explicit
        // value, false if it was never set.
        protocol.writeFieldBegin(enabledField);
        protocol.writeBool(this.enabled);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(activeField);
        protocol.writeBool(this.active);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(visibleField);
        protocol.writeBool(this.visible);
        protocol.writeFieldEnd();

        // This stop marker is what ends the loop at the type 0 check in readFrom.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Uses the same rule as writeTo: null strings get no key, and the three booleans are always
     * put. Keys already in jsonObject with the same names are replaced.
     */
    @Override
    public void writeToJson(JSONObject jsonObject)
        throws DataException
    {
        clearFlags();
        try
        {
            if (this.name != null)
            {
                jsonObject.put(nameField.getName(), this.name);
            }

            if (this.label != null)
            {
                jsonObject.put(labelField.getName(), this.label);
            }

            if (this.uri != null)
            {
                jsonObject.put(uriField.getName(), this.uri);
            }

            if (this.token != null)
            {
                jsonObject.put(tokenField.getName(), this.token);
            }

            jsonObject.put(enabledField.getName(), this.enabled);

            jsonObject.put(activeField.getName(), this.active);

            jsonObject.put(visibleField.getName(), this.visible);

            return;
        }
        catch (Exception ex)
        {
            throw new DataException(ex);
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

    /**
     * The body is empty, so the calls in the read and write methods have no effect on setFlags.
     */
    public void clearFlags()
    {
    }
}
