package net.valmedex;

import java.nio.charset.StandardCharsets;

/**
 * The binary wire form: a field is its type byte and big-endian i16 id (a 0 byte ends a struct);
 * numbers are big-endian, a double is its i64 bits, a string is its i32 length and UTF-8 bytes,
 * a list its element type and i32 size, a map its key and value types and i32 size.
 */
public class TBinaryProtocol extends Protocol {

    private final TIOStreamTransport transport;
    /**
     * Eight bytes, the widest number (i64); every read and write goes through this one array.
     */
    private final byte[] buffer = new byte[8];

    public TBinaryProtocol(TIOStreamTransport transport) {
        this.transport = transport;
    }

    @Override public void writeStructBegin(StructName struct) {}

    @Override public void writeStructEnd() {}

    @Override
    public void writeFieldBegin(FieldInfo field) throws ProtocolException {
        writeByte(field.type);
        // The id follows the type byte as two big-endian bytes: type 11, id 3 writes 0B 00 03.
        writeI16(field.id);
    }

    @Override public void writeFieldEnd() {}

    @Override
    public void writeFieldStop() throws ProtocolException {
        writeByte((byte) 0);
    }

    @Override
    public void writeListBegin(ListHeader list) throws ProtocolException {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    @Override public void writeListEnd() {}

    @Override
    public void writeMapBegin(MapHeader map) throws ProtocolException {
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    @Override public void writeMapEnd() {}

    @Override
    public void writeBool(boolean b) throws ProtocolException {
        writeByte(b ? (byte) 1 : (byte) 0);
    }

    @Override
    public void writeByte(byte b) throws ProtocolException {
        buffer[0] = b;
        transport.write(buffer, 0, 1);
    }

    @Override
    public void writeI16(short i16) throws ProtocolException {
        writeNumber(i16, 2);
    }

    @Override
    public void writeI32(int i32) throws ProtocolException {
        writeNumber(i32, 4);
    }

    @Override
    public void writeI64(long i64) throws ProtocolException {
        writeNumber(i64, 8);
    }

    @Override
    public void writeDouble(double dub) throws ProtocolException {
        writeI64(Double.doubleToLongBits(dub));
    }

    @Override
    public void writeString(String str) throws ProtocolException {
        // The length prefix counts UTF-8 bytes, not chars: "é" is one char but writes length 2.
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        transport.write(bytes, 0, bytes.length);
    }

    private void writeNumber(long value, int size) throws ProtocolException {
        for (int i = 0; i < size; i++) {
            // Most significant byte first: i32 0x01020304 writes 01 02 03 04.
            buffer[i] = (byte) (value >> (8 * (size - 1 - i)));
        }
        transport.write(buffer, 0, size);
    }

    @Override
    public StructName readStructBegin() {
        // The wire carries no struct names, so every read struct gets an empty one.
        return new StructName("");
    }

    @Override public void readStructEnd() {}

    @Override
    public FieldInfo readFieldBegin() throws ProtocolException {
        byte type = readByte();
        // A type byte of 0 is the stop marker, which has no id after it; reading one there would
        // consume the next struct's bytes.
        short id = type == 0 ? 0 : readI16();
        return new FieldInfo("", type, id);
    }

    @Override public void readFieldEnd() {}

    @Override
    public ListHeader readListBegin() throws ProtocolException {
        byte elemType = readByte();
        return new ListHeader(elemType, readSize());
    }

    @Override public void readListEnd() {}

    @Override
    public MapHeader readMapBegin() throws ProtocolException {
        byte keyType = readByte();
        byte valueType = readByte();
        return new MapHeader(keyType, valueType, readSize());
    }

    @Override public void readMapEnd() {}

    @Override
    public boolean readBool() throws ProtocolException {
        // Only the byte 1 reads true; any other byte reads false.
        return readByte() == 1;
    }

    @Override
    public byte readByte() throws ProtocolException {
        transport.readAll(buffer, 1);
        return buffer[0];
    }

    @Override
    public short readI16() throws ProtocolException {
        // The cast restores the sign: bytes FF FE assemble to 0xFFFE and become -2.
        return (short) readNumber(2);
    }

    @Override
    public int readI32() throws ProtocolException {
        return (int) readNumber(4);
    }

    @Override
    public long readI64() throws ProtocolException {
        return readNumber(8);
    }

    @Override
    public double readDouble() throws ProtocolException {
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public String readString() throws ProtocolException {
        byte[] bytes = new byte[readSize()];
        transport.readAll(bytes, bytes.length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private int readSize() throws ProtocolException {
        return readI32();
    }

    private long readNumber(int size) throws ProtocolException {
        transport.readAll(buffer, size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            // The mask keeps a negative byte from filling the upper bits with ones; for 8 bytes
            // the shifts alone give the signed long.
            value = (value << 8) | (buffer[i] & 0xff);
        }
        return value;
    }
}
