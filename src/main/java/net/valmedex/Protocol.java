package net.valmedex;

/**
 * Reads and writes a message's fields. Type codes: 0 stop, 2 bool, 3 byte, 4 double, 6 i16,
 * 8 i32, 10 i64, 11 string, 12 struct, 13 map, 14 set, 15 list.
 */
public abstract class Protocol {

    /**
     * A message is written as struct begin, then each field as begin, value, end, then a field
     * stop and struct end.
     */
    public abstract void writeStructBegin(StructName struct) throws ProtocolException;

    public abstract void writeStructEnd() throws ProtocolException;

    public abstract void writeFieldBegin(FieldInfo field) throws ProtocolException;

    public abstract void writeFieldEnd() throws ProtocolException;

    public abstract void writeFieldStop() throws ProtocolException;

    public abstract void writeListBegin(ListHeader list) throws ProtocolException;

    public abstract void writeListEnd() throws ProtocolException;

    public abstract void writeMapBegin(MapHeader map) throws ProtocolException;

    public abstract void writeMapEnd() throws ProtocolException;

    public abstract void writeBool(boolean b) throws ProtocolException;

    public abstract void writeByte(byte b) throws ProtocolException;

    public abstract void writeI16(short i16) throws ProtocolException;

    public abstract void writeI32(int i32) throws ProtocolException;

    public abstract void writeI64(long i64) throws ProtocolException;

    public abstract void writeDouble(double dub) throws ProtocolException;

    public abstract void writeString(String str) throws ProtocolException;

    public abstract StructName readStructBegin() throws ProtocolException;

    public abstract void readStructEnd() throws ProtocolException;

    /**
     * At the end of a struct the returned field has type 0, which is how readers know to stop.
     */
    public abstract FieldInfo readFieldBegin() throws ProtocolException;

    public abstract void readFieldEnd() throws ProtocolException;

    /**
     * Sets use the same header as lists.
     */
    public abstract ListHeader readListBegin() throws ProtocolException;

    public abstract void readListEnd() throws ProtocolException;

    public abstract MapHeader readMapBegin() throws ProtocolException;

    public abstract void readMapEnd() throws ProtocolException;

    public abstract boolean readBool() throws ProtocolException;

    public abstract byte readByte() throws ProtocolException;

    public abstract short readI16() throws ProtocolException;

    public abstract int readI32() throws ProtocolException;

    public abstract long readI64() throws ProtocolException;

    public abstract double readDouble() throws ProtocolException;

    public abstract String readString() throws ProtocolException;
}
