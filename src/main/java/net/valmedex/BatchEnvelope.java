/*
 * Wraps an optional SessionPayload header and an optional Vector of UsageWindow items, and
 * converts them to and from the Protocol stream and org.json. Each nested value is handled by its
 * own class: the header through SessionPayload's readFrom, writeTo, readJson and writeJson, and
 * each item through UsageWindow. Null means absent for both members, and the writers then skip
 * that member entirely. sameAs, which equals uses, treats two envelopes as equal when each member
 * matches or is absent on both sides.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchEnvelope implements ProtoMessage
{
    private static final StructName STRUCT_DESC;
    public static final FieldInfo HEADER_FIELD;
    public static final FieldInfo ITEMS_FIELD;
    /**
     * readFrom and fromJson fill this only with UsageWindow objects, and writeTo and toJson take
     * each element as UsageWindow, so a Vector holding anything else makes them throw
     * ClassCastException.
     */
    private Vector items;
    private SessionPayload header;
    
    /**
     * Stores the caller's Vector itself, so later changes the caller makes to it show up in what
     * is written and compared.
     */
    public void setItems(final Vector items) {
        this.items = items;
    }
    
    /**
     * Field 1 is read as a nested SessionPayload only when it carries type 12, and field 20 is
     * read as a list only when it carries type 15; anything else is skipped. Each nested readFrom
     * consumes its own struct up to its end, so the loop resumes at the next header of this
     * envelope.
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
                    if (readFieldBegin.type == 12) {
                        (this.header = new SessionPayload()).readFrom(inputProtocol);
                        break;
                    }
                    ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                    break;
                }
                case 20: {
                    if (readFieldBegin.type != 15) {
                        ProtocolSkipper.skip(inputProtocol, readFieldBegin.type);
                        break;
                    }
                    final ListHeader list = inputProtocol.readListBegin();
                    // A new Vector is made even when list.size is 0, so an empty list on the wire
                    // gives hasItems true with no elements, not null.
                    this.items = new Vector();
                    for (int i = 0; i < list.size; ++i) {
                        final UsageWindow element = new UsageWindow();
                        element.readFrom(inputProtocol);
                        this.items.addElement(element);
                    }
                    inputProtocol.readListEnd();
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
    
    public void setHeader(final SessionPayload header) {
        this.header = header;
    }
    
    /**
     * Members whose key is missing keep their previous values. The header object is built fresh
     * before readJson fills it.
     */
    @Override
    public void fromJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (jsonObject.has(BatchEnvelope.HEADER_FIELD.getName())) {
                (this.header = new SessionPayload()).readJson(jsonObject.optJSONObject(BatchEnvelope.HEADER_FIELD.getName()));
            }
            if (jsonObject.has(BatchEnvelope.ITEMS_FIELD.getName())) {
                final JSONArray optJSONArray = jsonObject.optJSONArray(BatchEnvelope.ITEMS_FIELD.getName());
                // If the items value is not an array, optJSONArray returns null and length()
                // throws; the catch turns that into DataException.
                this.items = new Vector(optJSONArray.length());
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    final UsageWindow element = new UsageWindow();
                    // A non-object element passes null to UsageWindow.fromJson, whose own catch
                    // raises a DataException that is wrapped again here.
                    element.fromJson(optJSONArray.optJSONObject(i));
                    this.items.addElement(element);
                }
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    public boolean hasHeader() {
        return this.header != null;
    }
    
    /**
     * The header uses SessionPayload.isEqualTo. Items use Vector.equals, which compares sizes and
     * then elements pairwise in order through UsageWindow.equals, so the same windows in a
     * different order are not equal.
     */
    public boolean sameAs(final BatchEnvelope obj) {
        if (obj == null) {
            return false;
        }
        boolean b = this.hasHeader();
        boolean b2 = obj.hasHeader();
        if ((b || b2) && (!b || !b2 || !this.header.isEqualTo(obj.header))) {
            return false;
        }
        b = this.hasItems();
        b2 = obj.hasItems();
        if ((b || b2) && (!b || !b2 || !this.items.equals(obj.items))) {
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
        if (o instanceof BatchEnvelope) {
            return this.sameAs((BatchEnvelope)o);
        }
        return false;
    }
    
    /**
     * Returning one constant keeps hashCode consistent with equals for every pair of envelopes.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    /**
     * The list header announces element type 12, the same code HEADER_FIELD uses for a nested
     * struct, together with items.size(). Exactly that many UsageWindow structs then follow in
     * Vector order, which readFrom relies on when it loops list.size times.
     */
    @Override
    public void writeTo(final Protocol outputProtocol) throws DataException {
        this.reset();
        outputProtocol.writeStructBegin(BatchEnvelope.STRUCT_DESC);
        if (this.header != null) {
            outputProtocol.writeFieldBegin(BatchEnvelope.HEADER_FIELD);
            this.header.writeTo(outputProtocol);
            outputProtocol.writeFieldEnd();
        }
        if (this.items != null) {
            outputProtocol.writeFieldBegin(BatchEnvelope.ITEMS_FIELD);
            outputProtocol.writeListBegin(new ListHeader((byte)12, this.items.size()));
            final Enumeration<UsageWindow> elements = this.items.elements();
            while (elements.hasMoreElements()) {
                elements.nextElement().writeTo(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
        }
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
    
    /**
     * A fresh JSONObject is built for the header and for each item, and the array keeps Vector
     * order, so fromJson rebuilds items in the same sequence.
     */
    @Override
    public void toJson(final JSONObject jsonObject) throws DataException {
        this.reset();
        try {
            if (this.header != null) {
                final JSONObject headerJson = new JSONObject();
                this.header.writeJson(headerJson);
                jsonObject.put(BatchEnvelope.HEADER_FIELD.getName(), headerJson);
            }
            if (this.items != null) {
                final JSONArray array = new JSONArray();
                final Enumeration<UsageWindow> elements = this.items.elements();
                while (elements.hasMoreElements()) {
                    final UsageWindow usageWindow = elements.nextElement();
                    final JSONObject element = new JSONObject();
                    usageWindow.toJson(element);
                    array.put(element);
                }
                jsonObject.put(BatchEnvelope.ITEMS_FIELD.getName(), array);
            }
        }
        catch (Exception ex) {
            throw new DataException(ex);
        }
    }
    
    public boolean hasItems() {
        return this.items != null;
    }

    static {
        STRUCT_DESC = new StructName("");
        HEADER_FIELD = new FieldInfo("A0207F75D3851E27C941527D8A3A9C9C", (byte)12, (short)1, AnalyticsRecordCipher.getInstance());
        ITEMS_FIELD = new FieldInfo("200DED07E5B8CCD22FC19FE4DF61B9FC", (byte)15, (short)20, AnalyticsRecordCipher.getInstance());
    }
}
