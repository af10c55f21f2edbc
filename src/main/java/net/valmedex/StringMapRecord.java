/*
 * Holds one optional string-to-string map in a Hashtable and converts it to and from the Protocol
 * stream and org.json. On the wire it is field 1 with type 13; in JSON it is a nested object under
 * the field's name. A null table means absent: the writers then leave the field out, and sameAs
 * treats two absent maps as equal. putEntry adds entries and creates the table on first use, and
 * the copy constructor duplicates another record's table.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class StringMapRecord implements ProtoMessage
{
    private static final StructName STRUCT_DESC;
    public static final FieldInfo ENTRIES_FIELD;
    /**
     * Because Hashtable rejects null keys and values, putEntry with either one null throws
     * NullPointerException.
     */
    private Hashtable entries;
    
    public StringMapRecord() {
    }
    
    /**
     * Builds a new Hashtable holding the same key and value references, so later puts on either
     * record do not affect the other. A source without entries leaves this one null rather than
     * empty, and a null argument throws NullPointerException.
     */
    public StringMapRecord(final StringMapRecord stringMapRecord) {
        if (stringMapRecord.hasEntries()) {
            final Hashtable entries = new Hashtable();
            final Enumeration keys = stringMapRecord.entries.keys();
            while (keys.hasMoreElements()) {
                final String s = (String)keys.nextElement();
                entries.put(s, stringMapRecord.entries.get(s));
            }
            this.entries = entries;
        }
    }
    
    /**
     * Returns the live table, not a copy, so changes made through it alter what is later written
     * and compared.
     */
    public Hashtable getEntries() {
        return this.entries;
    }
    
    public void putEntry(final String key, final String value) {
        if (this.entries == null) {
            this.entries = new Hashtable();
        }
        this.entries.put(key, value);
    }
    
    /**
     * Only id 1 with type 13 is read as the map; every other header is skipped. A map in the
     * stream replaces any earlier table.
     */
    @Override
    public void readFrom(final Protocol inputProtocol) throws DataException {
        inputProtocol.readStructBegin();
        while (true) {
            final FieldInfo readFieldBegin = inputProtocol.readFieldBegin();
            if (readFieldBegin.type == 0) {
                break;
            }
            if (readFieldBegin.id != 1 || readFieldBegin.type != 13) {
                ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
            }
            else {
                final MapHeader map = inputProtocol.readMapBegin();
                this.entries = new Hashtable();
                for (int i = 0; i < map.size; ++i) {
                    // Java evaluates arguments left to right, so each pair is read key first and
                    // then value, the order writeTo writes them. A repeated key keeps the later
                    // value.
                    this.entries.put(inputProtocol.readString(), inputProtocol.readString());
                }
                inputProtocol.readMapEnd();
            }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        this.reset();
    }
    
    /**
     * Each value in the nested object is taken with optString, which converts non-text values to
     * text. If the entries value is not an object, optJSONObject gives null and length() throws,
     * which is wrapped in DataException. A capacity of twice the key count stays above Hashtable's
     * 0.75 load threshold: 10 keys give capacity 20 and threshold 15, so filling the table causes
     * no rehash.
     */
    @Override
    public void fromJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (jsonObject.has(StringMapRecord.ENTRIES_FIELD.getName())) {
                final JSONObject optJSONObject = jsonObject.optJSONObject(StringMapRecord.ENTRIES_FIELD.getName());
                this.entries = new Hashtable(2 * optJSONObject.length());
                final Iterator<String> keys = optJSONObject.keys();
                while (keys.hasNext()) {
                    final String next = keys.next();
                    this.entries.put(next, optJSONObject.optString(next));
                }
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    /**
     * Hashtable.equals compares sizes and each key's value and ignores order, so two records
     * filled in different orders are equal.
     */
    public boolean sameAs(final StringMapRecord obj) {
        if (obj == null) {
            return false;
        }
        boolean b = this.hasEntries();
        boolean b2 = obj.hasEntries();
        if ((b || b2) && (!b || !b2 || !this.entries.equals(obj.entries))) {
            return false;
        }
        return true;
    }
    
    public void reset() {
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof StringMapRecord) {
            return this.sameAs((StringMapRecord)o);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return 0;
    }
    
    /**
     * The map header declares type 11 for both keys and values plus the entry count. The entries
     * then follow as alternating key and value strings in Hashtable enumeration order, which is
     * not fixed, so equal records may produce different byte sequences.
     */
    @Override
    public void writeTo(final Protocol outputProtocol) throws DataException {
        this.reset();
        outputProtocol.writeStructBegin(StringMapRecord.STRUCT_DESC);
        if (this.entries != null) {
            outputProtocol.writeFieldBegin(StringMapRecord.ENTRIES_FIELD);
            outputProtocol.writeMapBegin(new MapHeader((byte)11, (byte)11, this.entries.size()));
            final Enumeration keys = this.entries.keys();
            while (keys.hasMoreElements()) {
                final String s = (String)keys.nextElement();
                outputProtocol.writeString(s);
                outputProtocol.writeString((String)this.entries.get(s));
            }
            outputProtocol.writeMapEnd();
            outputProtocol.writeFieldEnd();
        }
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
    
    /**
     * The nested JSONObject is filled from the table and then put under the field name, replacing
     * any value already stored there.
     */
    @Override
    public void toJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (this.entries != null) {
                final JSONObject jsonObject2 = new JSONObject();
                final Enumeration keys = this.entries.keys();
                while (keys.hasMoreElements()) {
                    final String s = (String)keys.nextElement();
                    jsonObject2.put(s, this.entries.get(s));
                }
                jsonObject.put(StringMapRecord.ENTRIES_FIELD.getName(), jsonObject2);
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    public boolean hasEntries() {
        return this.entries != null;
    }

    static {
        STRUCT_DESC = new StructName("");
        ENTRIES_FIELD = new FieldInfo("D82B5800C563ABA52D27EB0BE1A973D9", (byte)13, (short)1, AnalyticsRecordCipher.getInstance());
    }
}
