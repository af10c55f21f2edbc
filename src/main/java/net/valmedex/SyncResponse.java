package net.valmedex;

import org.json.JSONObject;

/** The analytics server's reply to an upload: code 0 when accepted, the server's time, a payload. */
public class SyncResponse implements ProtoMessage {
    /**
     * -1 stays when the reply has no code, so a missing code never reads as accepted.
     */
    private int code = -1;
    private long timestamp;
    private String payload;

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public void readFromJson(JSONObject json) throws DataException {
        code = json.optInt("code", -1);
        timestamp = json.optLong("timestamp", 0L);
        // A missing payload stays null, unlike a present one.
        payload = json.has("payload") ? json.optString("payload") : null;
    }
}
