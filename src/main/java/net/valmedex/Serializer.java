/*
 * Converts JsonModel objects to and from JSON and a binary form. The binary path wraps a byte
 * array stream in a TIOStreamTransport and hands a TBinaryProtocol over it to the model's read or
 * write, with passThrough applied to the bytes on both sides. Every method returns null for null
 * input and catches any Throwable, printing its stack trace instead of propagating it.
 */
package net.valmedex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class Serializer {

	public static <T extends JsonModel> T parseJson(String jsonString, Class<T> clz) {
		T t = null;
		try {
			if (jsonString == null) {
				return null;
			}
			JSONObject jsonObject = new JSONObject(jsonString);
			// clz.newInstance needs an accessible no-argument constructor; otherwise it throws and
			// the method returns null.
			t = clz.newInstance();
			t.readFromJson(jsonObject);
		} catch (Throwable e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}

	/**
	 * Unlike parseJson, a failure inside readFromJson returns the already created, partly filled
	 * instance instead of null.
	 */
	public static <T extends JsonModel> T fromJsonObject(JSONObject jsonObject, Class<T> clz) {
		T t = null;
		try {
			if (jsonObject == null) {
				return null;
			}
			t = clz.newInstance();
			t.readFromJson(jsonObject);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T extends JsonModel> T fromBytes(byte[] buffer, Class<T> clz) {
		if (buffer == null)
			return null;
		T t = null;
		try {
			t = clz.newInstance();
			ByteArrayInputStream in = new ByteArrayInputStream(passThrough(buffer));

			TIOStreamTransport transport = new TIOStreamTransport(in);
			t.read(new TBinaryProtocol(transport));
			transport.close();
		} catch (Throwable e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}

	public static byte[] toBytes(JsonModel obj) {
		if (obj == null) {
			return null;
		}
		byte[] result = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TIOStreamTransport transport = new TIOStreamTransport(out);
			obj.write(new TBinaryProtocol(transport));
			transport.close();
			result = passThrough(out.toByteArray());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the same array. toBytes routes bytes through it after writing, and fromBytes before
	 * reading.
	 */
	static byte[] passThrough(byte[] raw) {
		return raw;
	}

	/**
	 * A failure in writeToJson returns null rather than the partly filled object.
	 */
	public static JSONObject toJson(JsonModel obj) {
		if (obj == null)
			return null;
		JSONObject result = null;
		try {
			result = new JSONObject();
			obj.writeToJson(result);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

}
