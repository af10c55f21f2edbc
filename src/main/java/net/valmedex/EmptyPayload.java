package net.valmedex;

import org.json.JSONObject;

/**
 * A message with no fields. Its wire form is an empty struct, and its JSON form adds nothing.
 */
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
     * Every incoming field is skipped, whatever its id, so any struct can be read as this type
     * without error.
     */
    @Override
    public void readFrom(Protocol protocol)
        throws ProtocolException, ValidationException
    {
        protocol.readStructBegin();

        do
        {
            FieldInfo box1 = protocol.readFieldBegin();
            int fieldType0 = box1.type;
            if (fieldType0 == 0)
            {
                break;
            }

            short fieldId0 = box1.id;

            // this struct has no fields, so every field is skipped
            fieldType0 = box1.type;
            ProtocolSkipper.skip(protocol, fieldType0);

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
     * Any two instances are equal because there is no state. This matches hashCode returning a
     * constant.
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

        boolean found0 = other instanceof EmptyPayload;
        if (found0)
        {
            EmptyPayload other2 = (EmptyPayload) other;
            return isEqualTo(other2);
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
        protocol.writeStructBegin(emptyDesc);
        // The stop marker comes right away, so readers see a struct with zero fields.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void writeToJson(JSONObject jsonObject)
    {
        finish();
    }
}
