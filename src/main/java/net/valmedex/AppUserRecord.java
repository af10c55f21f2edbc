/*
 * Holds three optional strings and a long timestamp, and converts them to and from a field-tagged
 * protocol stream and JSON. read loops over tagged fields, keeping a field only when both its id
 * and wire type match and passing the rest to ProtocolSkipper, so unknown or mistyped fields are
 * tolerated. write and writeToJson emit the strings only when non-null but always emit the
 * timestamp. Equality compares each string by presence and value, plus the timestamp.
 */
package net.valmedex;

import org.json.JSONObject;

/** An app key, a channel and a user id, with a timestamp. */
public class AppUserRecord implements ProtoMessage {

	@Override
	public int hashCode() {
		// A constant hash stays consistent with isEqualTo whatever the field values, at the cost
		// of putting every instance in the same hash bucket.
		return 0;
	}

	private static final StructName DESCRIPTOR = new StructName("");

	/**
	 * Each FieldInfo pairs a name, used as the JSON key, with a wire type code and a field id. The
	 * string fields use type 11 and the timestamp uses type 10, matching the checks in read.
	 */
	public static final FieldInfo APP_KEY_FIELD = new FieldInfo(
			"A4A160E48B10E54862062F6817637392", (byte) 11, (short)1, AnalyticsRecordCipher.getInstance());
	public static final FieldInfo CHANNEL_FIELD = new FieldInfo(
			"E6B865D3CE2A37DFEA670A3BD28F57BD", (byte) 11, (short)2, AnalyticsRecordCipher.getInstance());
	public static final FieldInfo USER_ID_FIELD = new FieldInfo(
			"BD433368F9F3AA992DDE03029206B821", (byte) 11, (short)3, AnalyticsRecordCipher.getInstance());
	public static final FieldInfo TIMESTAMP_FIELD = new FieldInfo(
			"2DC3AFBC385561EFE59889A4B59ADE2C", (byte) 10, (short)10, AnalyticsRecordCipher.getInstance());

	private String appKey;
	private String channel;
	private String userId;
	private long timestamp;

	public void validate() {
		// do nothing
	}


	/**
	 * Reads an object from the transport protocol object.
	 * 
	 * @param iprot the transport protocol object.
	 */
	@Override
	public void read(Protocol iprot) throws DataException {
		iprot.readStructBegin();
		while (true) {
			FieldInfo field = iprot.readFieldBegin();
			// A field of type 0 ends the loop.
			if (field.type == 0) {
				break;
			}

			// A known id is read only when its wire type matches. Otherwise, and for any unknown
			// id, the value is skipped so the stream stays aligned for the next field.
			switch (field.id) {
			case 1: // APP_KEY_FIELD
				if (field.type == 11) {
					this.appKey = iprot.readString();
				} else {
					ProtocolSkipper.skip(iprot, field.type);
				}
				break;
			case 2: // CHANNEL_FIELD
				if (field.type == 11) {
					this.channel = iprot.readString();
				} else {
					ProtocolSkipper.skip(iprot, field.type);
				}
				break;
			case 3: // USER_ID_FIELD
				if (field.type == 11) {
					this.userId = iprot.readString();
				} else {
					ProtocolSkipper.skip(iprot, field.type);
				}
				break;
			case 10: // TIMESTAMP_FIELD
				if (field.type == 10) {
					this.timestamp = iprot.readI64();
					// Flags the timestamp as read. A stream without field 10 leaves the timestamp
					// at 0 and unflagged.
					setIsSet(true);
				} else {
					ProtocolSkipper.skip(iprot, field.type);
				}
				break;
			default:
				ProtocolSkipper.skip(iprot, field.type);
			}
			// readFieldEnd runs after every field, skipped ones included.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}


	/**
	 * Reads an object from the JSONObject object.
	 * 
	 * @param jobject the JSON object to read from.
	 */
	@Override
	public void readFromJson(JSONObject jobject) throws DataException {
		validate();
		try {
			// Only keys present in the JSON overwrite fields; absent keys keep their current
			// values.
			if ((jobject.has(APP_KEY_FIELD.getName()))) {
				this.appKey = jobject.optString(APP_KEY_FIELD.getName());
			}
			if ((jobject.has(CHANNEL_FIELD.getName()))) {
				this.channel = jobject.optString(CHANNEL_FIELD.getName());
			}
			if ((jobject.has(USER_ID_FIELD.getName()))) {
				this.userId = jobject.optString(USER_ID_FIELD.getName());
			}
			if ((jobject.has(TIMESTAMP_FIELD.getName()))) {
				// optLong yields 0 for a value it cannot convert, and the flag is still set.
				this.timestamp = jobject.optLong(TIMESTAMP_FIELD.getName());
				setIsSet(true);
			}
		} catch (Exception ex) {
			throw new DataException(ex);
		}
	}

	/**
	 * @param value Whether the timestamp field is set
	 */
	public void setIsSet(boolean value) {
		// Only records whether a timestamp was read. write, writeToJson and isEqualTo do not
		// consult it.
		__isset_vector[0] = value;
	}
	private boolean[] __isset_vector = new boolean[1];

	/**
	 * @return Whether the field is set.
	 */
	 public boolean isAppKeySet() {
		return this.appKey != null;
	}

	/**
	 * @return Whether all fields are equal
	 */
	public boolean isEqualTo(AppUserRecord that) {
		// Each string field must be absent on both sides, or present on both and equal. Timestamps
		// are compared directly, so an unset timestamp equals an explicit 0.
		if (that == null)
			return false;

		boolean this_present_app_key = this.isAppKeySet();
		boolean that_present_app_key = that.isAppKeySet();
		if (this_present_app_key || that_present_app_key) {
			if (!(this_present_app_key && that_present_app_key))
				return false;
			if (!this.appKey.equals(that.appKey))
				return false;
		}

		boolean this_present_channel = this.isChannelSet();
		boolean that_present_channel = that.isChannelSet();
		if (this_present_channel || that_present_channel) {
			if (!(this_present_channel && that_present_channel))
				return false;
			if (!this.channel.equals(that.channel))
				return false;
		}

		boolean this_present_user_id = this.isUserIdSet();
		boolean that_present_user_id = that.isUserIdSet();
		if (this_present_user_id || that_present_user_id) {
				if (!(this_present_user_id && that_present_user_id))
						return false;
				if (!this.userId.equals(that.userId))
						return false;
		}

		if (this.timestamp != that.timestamp)
			return false;

		return true;
	}

	/**
	 * @return Whether the field is set.
	 */
	 public boolean isUserIdSet() {
		return this.userId != null;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		// instanceof also accepts subclasses of AppUserRecord.
		if (that instanceof AppUserRecord)
			return this.isEqualTo((AppUserRecord)that);
		return false;
	}

	/**
	 * Writes the objects out to the protocol
	 * 
	 * @param oprot The output protocol
	 */
	@Override
	public void write(Protocol oprot) throws DataException {
		validate();

		oprot.writeStructBegin(DESCRIPTOR);
		if (this.appKey != null) {
			oprot.writeFieldBegin(APP_KEY_FIELD);
			oprot.writeString(this.appKey);
			oprot.writeFieldEnd();
		}
		if (this.channel != null) {
			oprot.writeFieldBegin(CHANNEL_FIELD);
			oprot.writeString(this.channel);
			oprot.writeFieldEnd();
		}
		if (this.userId != null) {
			oprot.writeFieldBegin(USER_ID_FIELD);
			oprot.writeString(this.userId);
			oprot.writeFieldEnd();
		}
		// The timestamp is written unconditionally, so an unset one goes out as 0.
		oprot.writeFieldBegin(TIMESTAMP_FIELD);
		oprot.writeI64(this.timestamp);
		oprot.writeFieldEnd();
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}


	/**
	 * Writes the objects out to the JSONObject
	 * 
	 * @param jobject The output JSON object
	 */
	@Override
	public void writeToJson(JSONObject jobject) throws DataException {
		validate();

		try {
			if (this.appKey != null) {
				String fieldValue = this.appKey;
				jobject.put(APP_KEY_FIELD.getName(), fieldValue);
			}
			if (this.channel != null) {
				String fieldValue = this.channel;
				jobject.put(CHANNEL_FIELD.getName(), fieldValue);
			}
			if (this.userId != null) {
				String fieldValue = this.userId;
				jobject.put(USER_ID_FIELD.getName(), fieldValue);
			}
			// Boxed to Long so put stores it as a JSON number.
			Long fieldValue = this.timestamp;
			jobject.put(TIMESTAMP_FIELD.getName(), fieldValue);
		} catch (Exception ex) {
			throw new DataException(ex);
		}
	}

	/**
	 * @return Whether the field is set.
	 */
	 public boolean isChannelSet() {
		return this.channel != null;
	}
}
