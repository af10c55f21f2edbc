/*
 * Turns each upload message into the bytes of its JSON text, encoded with the
 * EncryptedStrings.CHARSET charset. The overloads differ only in the message type they accept;
 * each builds a fresh JSONObject, lets the message write itself into it, and converts the result.
 * A null message returns null instead of throwing.
 */
package net.valmedex;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JsonEncoder {
	static final Logger LOG = LoggerFactory.getLogger(JsonEncoder.class.getSimpleName());

	public byte[] encode(PropertyBatch template) throws UnsupportedEncodingException, DataException {
		if (template == null) return null;

		JSONObject json = new JSONObject();
		template.writeToJson(json);
		return json.toString().getBytes(EncryptedStrings.CHARSET);
	}

	public byte[] encode(EventBatch header) throws UnsupportedEncodingException, DataException {
		if (header == null) return null;

		JSONObject json = new JSONObject();
		header.writeToJson(json);
		return json.toString().getBytes(EncryptedStrings.CHARSET);
	}

	public byte[] encode(BatchEnvelope header) throws UnsupportedEncodingException, DataException {
		if (header == null) return null;

		JSONObject json = new JSONObject();
		header.writeToJson(json);
		return json.toString().getBytes(EncryptedStrings.CHARSET);
	}

	public byte[] encode(SessionPayload sessionInfo) throws UnsupportedEncodingException, DataException {
		if (sessionInfo == null) return null;

		JSONObject json = new JSONObject();
		// SessionPayload writes itself through writeJson, while the other message types use
		// writeToJson.
		sessionInfo.writeJson(json);
		return json.toString().getBytes(EncryptedStrings.CHARSET);
	}
}
