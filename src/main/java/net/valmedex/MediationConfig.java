/*
 * Holds a mediation configuration: a time-to-live, a ClientConfig, and a Hashtable from string
 * keys to AdUnitSettings. It is read from and written to either a Protocol stream or JSON. read
 * and readJson replace config and entries with new objects built from the input, passing the
 * nested data to ClientConfig and AdUnitSettings. write and writeJson go the other way, and the
 * JSON keys come from the FieldInfo constants built with the shared AdConfigCipher.
 */
package net.valmedex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class MediationConfig implements ProtoMessage
{
    private static final StructName STRUCT_DESC = new StructName("");
    
    /**
     * Sets the wire pairs: id 1 as type 10, read with readI64; id 30 as type 12, a struct; and id
     * 40 as type 13, a map. read accepts only these pairs.
     */
    public static final FieldInfo ttlField = new FieldInfo(
    			"E51D6918583F20A7A7EABCAACA8B37B9",    (byte) 10, (short) 1, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo configField = new FieldInfo(
    			"D50D32BA45F2F5B88F8EEF8526799667",   (byte) 12, (short) 30, AdConfigCipher.getInstance()
    			);
    
    public static final FieldInfo entriesField = new FieldInfo(
    			"3068BEB06706F3BCF4820F957D047A96",    (byte) 13, (short) 40, AdConfigCipher.getInstance()
    			);
    
    /**
     * A single presence slot for ttlMillis, set through setTtlIsSet. config and entries carry no
     * flag.
     */
    private boolean[] setFlags = new boolean[1];
    
    /**
     * 6 * 3600 * 1000 = 21,600,000, which is six hours in milliseconds. The value stays until a
     * ttl is read from a stream or JSON.
     */
    private long ttlMillis = 6 * 3600 * 1000;
    /**
     * Both fields start non-null and are only ever replaced by new objects, so hasEntries and
     * hasConfig stay true. As a result, write always emits fields 30 and 40, an empty map
     * included.
     */
    private Hashtable entries = new Hashtable();
    private ClientConfig config = new ClientConfig();
    
    /**
     * Returns the Hashtable itself, so changes to it affect later writes and comparisons.
     */
    public Hashtable getEntries() { return entries; }
    
    public boolean hasEntries() { return entries != null; }
    
    
    
    public ClientConfig getConfig() { return config; }
    
    /**
     * Uses the same loop as AdUnitSettings.read: fields are read until the type-0 marker, each id
     * is accepted only with its expected type, and anything else is skipped. Fields absent from
     * the stream keep their current values.
     */
    public void read(Protocol protocol) throws DataException
    {
        FieldInfo field;
        
        protocol.readStructBegin();
        
        // a field of type 0 marks the end of the struct
        while ((field = protocol.readFieldBegin()).type != 0) {
        
            switch (field.id) {
                case 1:
                    if (field.type == 10) {
         
        			ttlMillis   =     protocol.readI64();
                        setTtlIsSet(true);
                        
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 30:
                    if (field.type == 12) {
        			// A present config field always gets a new ClientConfig, which
        			// ClientConfig.read then fills from the stream.
        			config = new ClientConfig();
                config.read(protocol);
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                    
                case 40:
                    if (field.type == 13) {
        			MapHeader mapMarker = protocol.readMapBegin();
				// Capacity is set to twice the declared entry count. Each entry is a string key
				// followed by an AdUnitSettings struct, and a key repeated in the stream keeps
				// only its last value because put replaces the earlier one.
				entries = new Hashtable(mapMarker.size * 2);
				for (int i = 0; i < mapMarker.size; i++) {
                            String mapKey     =     protocol.readString();
                    AdUnitSettings mapValue = new AdUnitSettings();
                    mapValue.read(protocol);
                    entries.put(mapKey, mapValue);
                }
				protocol.readMapEnd();
                    } else {
                        ProtocolSkipper.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolSkipper.skip(protocol, field.type);
                    break;
            }
            
            protocol.readFieldEnd();
        }
        
        protocol.readStructEnd();
        
        validate();
    }
    
    public void setTtlIsSet(boolean isSet) { setFlags[0] = isSet; }
    
    /**
     * Compares ttlMillis first, then config through ClientConfig.sameAs, then entries through
     * Hashtable.equals. Hashtable.equals matches keys and compares values with
     * AdUnitSettings.equals. setFlags plays no part in the comparison.
     */
    public boolean isEqualTo(MediationConfig comparedStruct)
    {
        if (comparedStruct == null) {
            return false;
        }
        
        if (this.ttlMillis != comparedStruct.ttlMillis) {
            return false;
        }
        
        boolean a = hasConfig();
        boolean b = comparedStruct.hasConfig();
        if (a || b ) {
            if (a && b) {
                if (!this.config.sameAs(comparedStruct.config)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        
        a = hasEntries();
        b = comparedStruct.hasEntries();
        if (a || b ) {
            if (a && b) {
                if (!this.entries.equals(comparedStruct.entries)) {
                return false;
            }
            } else {
                return false;
            }
        }
        
        return true;
    }
    
    public int getEntryCount() { return entries == null ? 0 : entries.size(); }
    
    public void validate() {
        
    }
    
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        
        if (obj instanceof MediationConfig) {
            return this.isEqualTo((MediationConfig)obj);
        }
        return false;
    }
    
    /**
     * Returns a constant, like AdUnitSettings.hashCode, so it stays consistent with equals.
     */
    public int hashCode() { return 0; }
    
    /**
     * Writes ttlMillis, then config and the map when they are non-null, and ends with the stop
     * marker that read's loop waits for.
     */
    public void write(Protocol protocol) throws DataException
    {
        validate();
        
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldBegin(ttlField);
        protocol.writeI64(ttlMillis);
        protocol.writeFieldEnd();
        
        if (config != null) {
            protocol.writeFieldBegin(configField);
        config.write(protocol);
        protocol.writeFieldEnd();
        }
        if (entries != null) {
            protocol.writeFieldBegin(entriesField);
    		// The header declares string keys (type 11) and struct values (type 12). Entries
    		// follow in the Hashtable's enumeration order, which is not the order of insertion.
    		protocol.writeMapBegin(new MapHeader((byte) 11, (byte) 12, entries.size()));
		for (Enumeration e = entries.keys(); e.hasMoreElements();) {
			String mapKey = (String) e.nextElement();
	    		protocol.writeString(mapKey);
	    		AdUnitSettings mapValue = (AdUnitSettings) entries.get(mapKey);
	    		mapValue.write(protocol);
        }
		protocol.writeMapEnd();
    		protocol.writeFieldEnd();
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
    
    /**
     * Applies only the keys present in object. The entries value must be a JSON object: otherwise
     * optJSONObject returns null, outerList.length() throws, and the catch rethrows the error as
     * DataException.
     */
    public void readJson(JSONObject object) throws DataException
    {
        validate();
        
        try {
            if (object.has(ttlField.getName())) {
    		ttlMillis    = object.optLong(ttlField.getName());
                setTtlIsSet(true);
            }
            if (object.has(configField.getName())) {
    		// config is replaced even when the value is not a JSON object. In that case
    		// optJSONObject returns null and that null is passed to fromJson.
    		config = new ClientConfig();
        	config.fromJson(object.optJSONObject(configField.getName()));
            }
            if (object.has(entriesField.getName())) {
    		JSONObject outerList = object.optJSONObject(entriesField.getName());
	    	entries = new Hashtable(outerList.length() * 2);
	    	// Each JSON key becomes a map key, and its object value is parsed by
	    	// AdUnitSettings.readJson.
	    	for (Iterator keyIterator = outerList.keys(); keyIterator.hasNext();) {
	    		String mapKey = (String) keyIterator.next();
	    		AdUnitSettings mapValue = new AdUnitSettings();
	    		mapValue.readJson(outerList.optJSONObject(mapKey));
	    		entries.put(mapKey, mapValue);
	    	}
            }
            
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
    
    /**
     * Always writes ttlMillis. config becomes a nested object filled by toJson, and entries
     * becomes an object keyed by map key with each value written by AdUnitSettings.writeJson.
     */
    public void writeJson(JSONObject object) throws DataException
    {
        validate();
        
        try {
            {
                Long v = ttlMillis;
                object.put(ttlField.getName(), v);
            }
            if (config != null) {
                {
            JSONObject jsonObject = new JSONObject();
            config.toJson(jsonObject);
                object.put(configField.getName(), jsonObject);
            }
            }
            if (entries != null) {
    		JSONObject outerList = new JSONObject();
			for (Enumeration e = entries.keys(); e.hasMoreElements();) {
				String mapKey = (String) e.nextElement();
	    		AdUnitSettings mapValue = (AdUnitSettings) entries.get(mapKey);
	    		JSONObject jsonObject = new JSONObject();
	    		mapValue.writeJson(jsonObject);
	    		outerList.put(mapKey, jsonObject);
    	    }
    			object.put(entriesField.getName(), outerList);
            }
            
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
    
    public boolean hasConfig() { return config != null; }
}
