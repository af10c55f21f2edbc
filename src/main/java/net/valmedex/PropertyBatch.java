package net.valmedex;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/** A batch of user-property records with the session they belong to, in BatchEnvelope's shape. */
public class PropertyBatch implements ProtoMessage {
    /**
     * Written under the header field name; a null value leaves that key out.
     */
    private SessionPayload settings;
    private Vector<StringMapRecord> items;

    public void setSettings(SessionPayload settings) {
        this.settings = settings;
    }

    public void setItems(Vector<StringMapRecord> items) {
        this.items = items;
    }

    @Override
    public void writeToJson(JSONObject json) throws DataException {
        try {
            // Only JSON writing is given here, and a null settings or items simply omits its key.
            if (settings != null) {
                JSONObject header = new JSONObject();
                settings.writeToJson(header);
                json.put(BatchEnvelope.HEADER_FIELD.getName(), header);
            }
            if (items != null) {
                JSONArray array = new JSONArray();
                for (StringMapRecord item : items) {
                    JSONObject element = new JSONObject();
                    item.writeToJson(element);
                    array.put(element);
                }
                json.put(BatchEnvelope.ITEMS_FIELD.getName(), array);
            }
        } catch (Exception e) {
            // Any failure, from a JSON put or a nested writer, reaches callers as a DataException.
            throw new DataException(e);
        }
    }
}
