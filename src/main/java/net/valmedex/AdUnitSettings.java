/*
 * Holds one ad unit's settings and converts them between a Protocol stream and a JSON object in
 * both directions. Each field has a static FieldInfo that gives its wire id, its type code and a
 * name built with the shared AdConfigCipher, and getName() supplies the JSON key. read and
 * readJson fill the fields, write and writeJson emit them, and isEqualTo compares them value by
 * value. Boolean and numeric fields record presence in setFlags, while strings and rules count as
 * present only when non-null. Rules nest AdRequestParams two levels deep, as a Vector of Vectors.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnitSettings implements ProtoMessage
{
    /**
     * Used only as the argument to writeStructBegin in write.
     */
    private static final StructName STRUCT_DESC = new StructName("");
    
    /**
     * read accepts each id only with the type code given here: id 1 with type 2 is read through
     * readBool, and the same pairing holds for every FieldInfo below.
     */
    public static final FieldInfo enabledField = new FieldInfo(
    			"47FB352AE76ACAE88D35F00FA1C4390E",   (byte) 2, (short) 1, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo activeField = new FieldInfo(
    			"31A5D7FD4C53EB2084220D0B9844BCD450C29BF4114F56873805229ED9D46207",   (byte) 2, (short) 2, AdConfigCipher.getInstance()
    			);
    
    /**
     * Type 11 is the code that read pairs with readString. This applies to ids 3, 61, 62 and 63.
     */
    public static final FieldInfo tokenField = new FieldInfo(
    			"C5BCFFCA7DFE8CECA4BF997C3C2F4917A08CD5E25A5BD0480582DF487DC1C847",  (byte) 11, (short) 3, AdConfigCipher.getInstance()
    			);
    
    /**
     * Type 10 pairs with readI64 and type 8 with readI32, which covers ids 30 to 35 and id 60.
     */
    public static final FieldInfo startTimeField = new FieldInfo(
    			"CCA3C1F9ABBFB6C0056CB7D74C7D32BC",    (byte) 10, (short) 30, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo priorityField = new FieldInfo(
    			"5659E975AE7114B8652C1F3FD87D8015B99487DA83A096ADEAECD94F72F7F094",    (byte) 8, (short) 31, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo endTimeField = new FieldInfo(
    			"2133E99F3F15CBF097A877FAD63F2D69",    (byte) 10, (short) 32, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo weightField = new FieldInfo(
    			"E10B3F2AEFE9644E9B6BCE27F1357D266C92B78578AB98CC703B79FE3FD4042A",    (byte) 8, (short) 33, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo limitField = new FieldInfo(
    			"54BE4D0D5E64BD92162419414D5632BF676778A345B35E8B04E9A6AE5E5F534E",    (byte) 8, (short) 34, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo intervalField = new FieldInfo(
    			"EED8AE4BE610105CB5CF45886B22B312",    (byte) 10, (short) 35, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo modeField = new FieldInfo(
    			"00D7AB1FC654183271349C8FF41D1902",    (byte) 8, (short) 60, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo labelField = new FieldInfo(
    			"197B748527BA48A701F842F8A20E7ED0",  (byte) 11, (short) 61, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo urlField = new FieldInfo(
    			"166E05BF0DBAFF5966AD782DE740E97E",  (byte) 11, (short) 62, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo formatField = new FieldInfo(
    			"FD0BBD3B1F88E2274CF57552025ACB41",  (byte) 11, (short) 63, AdConfigCipher.getInstance()
    			);
    
    /**
     * Type 15 is the code read requires before it parses the nested list of lists under id 100.
     */
    public static final FieldInfo rulesField = new FieldInfo(
    			"410032C0AFA2462EA66D15ECBCAF92FA",    (byte) 15, (short) 100, AdConfigCipher.getInstance()
    			);
    
    /**
     * Holds one presence slot for each non-nullable field: 0 enabled, 1 active, 2 startTime, 3
     * priority, 4 endTime, 5 weight, 6 limit, 7 interval and 8 mode. read and readJson set these
     * through the set...IsSet methods. Strings and rules have no slot.
     */
    private boolean[] setFlags = new boolean[9];
    
    /**
     * These defaults hold until read or readJson supplies a value. write and writeJson always emit
     * the primitives, so an unset numeric field goes out as -1, mode as 1 and both booleans as
     * true.
     */
    private boolean enabled = true;
    private boolean active = true;
    private String token;
    private long startTime = -1;
    private int priority = -1;
    private long endTime = -1;
    private int weight = -1;
    private int limit = -1;
    private long interval = -1;
    private int mode = 1;
    private String label;
    private String url;
    private String format;
    // each element is a Vector of AdRequestParams
    private Vector rules;
    
    public void setPriorityIsSet(boolean isSet) { setFlags[3] = isSet; }
    
    public boolean hasToken() { return token != null; }
    
    public void validate() {
        
    }
    
    public int getLimit() { return limit; }
    
    public void setModeIsSet(boolean isSet) { setFlags[8] = isSet; }
    
    public boolean hasUrl() { return url != null; }
    
    public long getInterval() { return interval; }
    
    public int getMode() { return mode; }
    
    public long getStartTime() { return startTime; }
    
    public void setEndTimeIsSet(boolean isSet) { setFlags[4] = isSet; }
    
    /**
     * Counts only the outer lists and returns 0 when rules is null. The AdRequestParams inside the
     * inner lists are not counted.
     */
    public int getRuleCount() { return rules == null ? 0 : rules.size(); }
    
    /**
     * Reads fields until readFieldBegin returns the type-0 stop marker. A known id is read only
     * when it carries its expected type code; otherwise ProtocolSkipper discards the value, and
     * unknown ids are discarded the same way. Fields are not reset first, so any field absent from
     * the stream keeps its current value or default.
     */
    public void read(Protocol protocol) throws DataException
    {
        FieldInfo field;
        
        protocol.readStructBegin();
        
        // a field of type 0 marks the end of the struct
        while ((field = protocol.readFieldBegin()).type != 0) {
        
            switch (field.id) {
                case 1:
                    // A matching id with the wrong type is skipped, not read, and its flag stays
                    // unset. For example, id 1 arriving as type 8 leaves enabled unchanged.
                    if (field.type == 2) {
        			enabled     =     protocol.readBool();
                setEnabledIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 2:
                    if (field.type == 2) {
        			active     =     protocol.readBool();
                setActiveIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 3:
                    if (field.type == 11) {
        			// Strings set no flag, because a non-null value is what marks them as present.
        			token      =     protocol.readString();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 30:
                    if (field.type == 10) {
        			startTime   =     protocol.readI64();
                setStartTimeIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 31:
                    if (field.type == 8) {
        			priority    =     protocol.readI32();
                setPriorityIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 32:
                    if (field.type == 10) {
        			endTime     =     protocol.readI64();
                setEndTimeIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 33:
                    if (field.type == 8) {
        			weight      =     protocol.readI32();
                setWeightIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 34:
                    if (field.type == 8) {
        			limit       =     protocol.readI32();
                setLimitIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 35:
                    if (field.type == 10) {
        			interval    =     protocol.readI64();
                setIntervalIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 60:
                    if (field.type == 8) {
        			mode        =     protocol.readI32();
                setModeIsSet(true);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 61:
                    if (field.type == 11) {
        			label       =     protocol.readString();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 62:
                    if (field.type == 11) {
        			url         =     protocol.readString();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 63:
                    if (field.type == 11) {
        			format      =     protocol.readString();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 100:
                    if (field.type == 15) {
        			// Only the size of each list header drives the loops. Each outer element is
        			// itself read as a list whose elements are AdRequestParams structs, each
        			// parsed by its own read.
        			ListHeader listMarker = protocol.readListBegin();
				// A new Vector sized from the header replaces any earlier rules. With a size of 0
				// the result is an empty Vector that is not null, so hasRules then returns true.
				rules = new Vector(listMarker.size);
				for (int i = 0; i < listMarker.size; i++) {
				    ListHeader innerMarker = protocol.readListBegin();
				    Vector inner = new Vector(innerMarker.size);
				    for (int j = 0; j < innerMarker.size; j++) {
				        AdRequestParams listValue = new AdRequestParams();
				        listValue.read(protocol);
				        inner.addElement(listValue);
				    }
				    protocol.readListEnd();
				    rules.addElement(inner);
                }
				protocol.readListEnd();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
            }
            
            // readFieldEnd runs after every field, whether it was read or skipped, so each
            // readFieldBegin has a matching end call.
            protocol.readFieldEnd();
        }
        
        protocol.readStructEnd();
        
        validate();
    }
    
    public void setEnabledIsSet(boolean isSet) { setFlags[0] = isSet; }
    
    public boolean isEnabled() { return enabled; }
    
    /**
     * Applies only the keys present in object, looking each one up by its FieldInfo's getName(),
     * so absent keys leave current values in place. Any exception raised inside is rethrown
     * wrapped in DataException.
     */
    public void readJson(JSONObject object) throws DataException
    {
        validate();
        
        try {
            if (object.has(enabledField.getName())) {
    		// optBoolean returns false for a present value that is neither a boolean nor the
    		// string "true" or "false", and the flag is still set.
    		enabled    = object.optBoolean(enabledField.getName());
                setEnabledIsSet(true);
            }
            if (object.has(activeField.getName())) {
    		active    = object.optBoolean(activeField.getName());
                setActiveIsSet(true);
            }
            if (object.has(tokenField.getName())) {
    		token    = object.optString(tokenField.getName());
            }
            if (object.has(startTimeField.getName())) {
    		startTime    = object.optLong(startTimeField.getName());
                setStartTimeIsSet(true);
            }
            if (object.has(priorityField.getName())) {
    		// optInt returns 0 when the value cannot be read as a number, for example "abc", yet
    		// the field is still marked as set. The same holds for the optLong calls.
    		priority    = object.optInt(priorityField.getName());
                setPriorityIsSet(true);
            }
            if (object.has(endTimeField.getName())) {
    		endTime    = object.optLong(endTimeField.getName());
                setEndTimeIsSet(true);
            }
            if (object.has(weightField.getName())) {
    		weight    = object.optInt(weightField.getName());
                setWeightIsSet(true);
            }
            if (object.has(limitField.getName())) {
    		limit    = object.optInt(limitField.getName());
                setLimitIsSet(true);
            }
            if (object.has(intervalField.getName())) {
    		interval    = object.optLong(intervalField.getName());
                setIntervalIsSet(true);
            }
            if (object.has(modeField.getName())) {
    		mode    = object.optInt(modeField.getName());
                setModeIsSet(true);
            }
            if (object.has(labelField.getName())) {
    		label    = object.optString(labelField.getName());
            }
            if (object.has(urlField.getName())) {
    		url    = object.optString(urlField.getName());
            }
            if (object.has(formatField.getName())) {
    		format    = object.optString(formatField.getName());
            }
            if (object.has(rulesField.getName())) {
    		// optJSONArray returns null for a value that is not an array, so outerList.length()
    		// then throws a NullPointerException and the catch rethrows it as DataException. The
    		// same applies to each optJSONArray(i) element.
    		JSONArray outerList = object.optJSONArray(rulesField.getName());
	    	rules = new Vector(outerList.length());
	    	for (int i = 0; i < outerList.length(); i++) {
	    		JSONArray inner = outerList.optJSONArray(i);
	    		Vector innerRes = new Vector(inner.length());
	    		for (int j = 0; j < inner.length(); j++) {
	    			AdRequestParams listValue = new AdRequestParams();
		        	// For an element that is not a JSON object, optJSONObject(j) returns null, and
		        	// that null is passed to AdRequestParams.readJson.
		        	listValue.readJson(inner.optJSONObject(j));
					innerRes.addElement(listValue);
		    	}
	    		rules.addElement(innerRes);
			}
            }
            
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
    
    public void setWeightIsSet(boolean isSet) { setFlags[5] = isSet; }
    
    /**
     * Compares every data field but ignores setFlags, so equal values compare equal however they
     * were obtained. Nullable fields follow one pattern: both null counts as equal, exactly one
     * null as unequal, and two present values are compared with equals.
     */
    public boolean isEqualTo(AdUnitSettings comparedStruct)
    {
        if (comparedStruct == null) {
            return false;
        }
        
        if (this.enabled != comparedStruct.enabled) {
            return false;
        }
        
        if (this.active != comparedStruct.active) {
            return false;
        }
        
        boolean a = hasToken();
        boolean b = comparedStruct.hasToken();
        // For example, with token null here and "x" there, a is false and b is true, so the else
        // branch returns false.
        if (a || b ) {
            if (a && b) {
                if (!this.token.equals(comparedStruct.token)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        if (this.startTime != comparedStruct.startTime) {
            return false;
        }
        
        if (this.priority != comparedStruct.priority) {
            return false;
        }
        
        if (this.endTime != comparedStruct.endTime) {
            return false;
        }
        
        if (this.weight != comparedStruct.weight) {
            return false;
        }
        
        if (this.limit != comparedStruct.limit) {
            return false;
        }
        
        if (this.interval != comparedStruct.interval) {
            return false;
        }
        
        if (this.mode != comparedStruct.mode) {
            return false;
        }
        
        a = hasLabel();
        b = comparedStruct.hasLabel();
        if (a || b ) {
            if (a && b) {
                if (!this.label.equals(comparedStruct.label)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        a = hasUrl();
        b = comparedStruct.hasUrl();
        if (a || b ) {
            if (a && b) {
                if (!this.url.equals(comparedStruct.url)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        a = hasFormat();
        b = comparedStruct.hasFormat();
        if (a || b ) {
            if (a && b) {
                if (!this.format.equals(comparedStruct.format)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        a = hasRules();
        b = comparedStruct.hasRules();
        if (a || b ) {
            if (a && b) {
                // Vector.equals walks the outer lists element by element, comparing the inner
                // Vectors, and so depends on AdRequestParams.equals.
                if (!this.rules.equals(comparedStruct.rules)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        return true;
    }
    
    public int getWeight() { return weight; }
    
    public void setIntervalIsSet(boolean isSet) { setFlags[7] = isSet; }
    
    public String getToken() { return token; }
    
    public void setStartTimeIsSet(boolean isSet) { setFlags[2] = isSet; }
    
    /**
     * Returns the field itself, so changes made through it show up in later write, writeJson and
     * isEqualTo calls.
     */
    public Vector getRules() { return rules; }
    
    public int getPriority() { return priority; }
    
    public void setLimitIsSet(boolean isSet) { setFlags[6] = isSet; }
    
    /**
     * Delegates to isEqualTo for any AdUnitSettings and returns false for null and for every other
     * type.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        
        if (obj instanceof AdUnitSettings) {
            return this.isEqualTo((AdUnitSettings)obj);
        }
        return false;
    }
    
    public boolean hasRules() { return rules != null; }
    
    public long getEndTime() { return endTime; }
    
    public void setActiveIsSet(boolean isSet) { setFlags[1] = isSet; }
    
    /**
     * A constant return keeps hashCode consistent with equals whatever the field values are.
     */
    public int hashCode() { return 0; }
    
    /**
     * Writes the fields in id order. The nine boolean and numeric fields are always written with
     * their current values, set or not, while token, label, url, format and rules are written only
     * when non-null. The closing writeFieldStop is the type-0 marker that read's loop stops on.
     */
    public void write(Protocol protocol) throws DataException
    {
        validate();
        
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldBegin(enabledField);
        protocol.writeBool(enabled);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(activeField);
        protocol.writeBool(active);
        protocol.writeFieldEnd();
        
        if (token != null) {
            protocol.writeFieldBegin(tokenField);
        protocol.writeString(token);
        protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(startTimeField);
        protocol.writeI64(startTime);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(priorityField);
        protocol.writeI32(priority);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(endTimeField);
        protocol.writeI64(endTime);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(weightField);
        protocol.writeI32(weight);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(limitField);
        protocol.writeI32(limit);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(intervalField);
        protocol.writeI64(interval);
        protocol.writeFieldEnd();
        
        protocol.writeFieldBegin(modeField);
        protocol.writeI32(mode);
        protocol.writeFieldEnd();
        
        if (label != null) {
            protocol.writeFieldBegin(labelField);
        protocol.writeString(label);
        protocol.writeFieldEnd();
        }
        if (url != null) {
            protocol.writeFieldBegin(urlField);
        protocol.writeString(url);
        protocol.writeFieldEnd();
        }
        if (format != null) {
            protocol.writeFieldBegin(formatField);
        protocol.writeString(format);
        protocol.writeFieldEnd();
        }
        if (rules != null) {
            protocol.writeFieldBegin(rulesField);
    		// The outer header declares type 15 elements, meaning lists, and each inner header
    		// declares type 12, meaning structs, which is the nesting read expects under id 100.
    		// Every element of rules must be a Vector of AdRequestParams, or the casts throw
    		// ClassCastException.
    		protocol.writeListBegin(new ListHeader((byte) 15, rules.size()));
		for (Enumeration e = rules.elements(); e.hasMoreElements();) {
			Vector outerItem = (Vector) e.nextElement();
	    		protocol.writeListBegin(new ListHeader((byte) 12, outerItem.size()));
	   		for (Enumeration en = outerItem.elements(); en.hasMoreElements();) {
	    			AdRequestParams item = (AdRequestParams) en.nextElement();
		    		item.write(protocol);
		    	}
	    		protocol.writeListEnd();
        }
		protocol.writeListEnd();
    		protocol.writeFieldEnd();
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
    
    public boolean hasFormat() { return format != null; }
    
    /**
     * Emits the same keys that write would: the nine primitives always, and token, label, url,
     * format and rules only when non-null. readJson on the output therefore restores the primitive
     * and string values and marks the nine primitives as set. Any exception is wrapped in
     * DataException.
     */
    public void writeJson(JSONObject object) throws DataException
    {
        validate();
        
        try {
            {
                Boolean v = enabled;
                object.put(enabledField.getName(), v);
            }
            {
                Boolean v = active;
                object.put(activeField.getName(), v);
            }
            if (token != null) {
                {
                String v = token;
                object.put(tokenField.getName(), v);
                }
            }
            {
                Long v = startTime;
                object.put(startTimeField.getName(), v);
            }
            {
                Integer v = priority;
                object.put(priorityField.getName(), v);
            }
            {
                Long v = endTime;
                object.put(endTimeField.getName(), v);
            }
            {
                Integer v = weight;
                object.put(weightField.getName(), v);
            }
            {
                Integer v = limit;
                object.put(limitField.getName(), v);
            }
            {
                Long v = interval;
                object.put(intervalField.getName(), v);
            }
            {
                Integer v = mode;
                object.put(modeField.getName(), v);
            }
            if (label != null) {
                {
                String v = label;
                object.put(labelField.getName(), v);
                }
            }
            if (url != null) {
                {
                String v = url;
                object.put(urlField.getName(), v);
                }
            }
            if (format != null) {
                {
                String v = format;
                object.put(formatField.getName(), v);
                }
            }
            if (rules != null) {
    		// The result is an array of arrays whose innermost items are JSON objects, each filled
    		// by AdRequestParams.writeJson. This is the shape readJson parses back.
    		JSONArray outerList = new JSONArray();
			for (Enumeration e = rules.elements(); e.hasMoreElements();) {
				Vector outerItem = (Vector) e.nextElement();
				JSONArray list = new JSONArray();
				for (Enumeration eInner = outerItem.elements(); eInner.hasMoreElements();) {
					AdRequestParams item = (AdRequestParams) eInner.nextElement();
	    			JSONObject jsonObject = new JSONObject();
	    			item.writeJson(jsonObject);
	    			list.put(jsonObject);
    	    	}
	    			outerList.put(list);
    	    }
    			object.put(rulesField.getName(), outerList);
            }
            
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
    
    public boolean isActive() { return active; }
    
    public boolean hasLabel() { return label != null; }
    
    public String getLabel() { return label; }
}
