/*
 * A message with no fields that still follows the ProtoMessage contract: reading consumes and
 * discards whatever fields arrive, and writing produces an empty struct. finish has an empty body
 * and is called at the end of each read and at the start of each write.
 */
package net.valmedex;

import org.json.JSONObject;

public class EmptyPayload
    implements ProtoMessage
{
    private final static StructName emptyDesc = new StructName("");

    public EmptyPayload()
    {
    }

    public void finish()
    {
    }

    /**
     * Every field before the stop marker goes to ProtocolSkipper, so a sender can include fields
     * and this reader still consumes the whole struct.
     */
    @Override
    public void readFrom(Protocol protocol)
        throws ProtocolException, ValidationException
    {
        protocol.readStructBegin();

        do
        {
            FieldInfo field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                break;
            }

            // this struct has no fields, so every field is skipped
            ProtocolSkipper.skip(protocol, field.type);

            protocol.readFieldEnd();
        }
        while (true);

        protocol.readStructEnd();
        finish();
    }

    @Override
    public void readFromJson(JSONObject jsonObject)
    {
        finish();
    }

    /**
     * With no fields to compare, any non-null EmptyPayload equals any other, which matches
     * hashCode always returning 0.
     */
    public boolean isEqualTo(EmptyPayload other)
    {
        if (other == null)
        {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }

        if (other instanceof EmptyPayload)
        {
            return isEqualTo((EmptyPayload) other);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    @Override
    public void writeTo(Protocol protocol)
        throws ValidationException
    {
        finish();
        // Writes only the struct header and the stop marker, so a reader sees type 0 at once.
        protocol.writeStructBegin(emptyDesc);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void writeToJson(JSONObject jsonObject)
    {
        finish();
    }
}
