package net.valmedex;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** Who this install is (app, device, system), sent as user properties whenever it changes. */
public class InstallIdentity implements ProtoMessage {
    final Map<String, String> fields = new LinkedHashMap<String, String>();

    public boolean contentEquals(InstallIdentity other) {
        return other != null && fields.equals(other.fields);
    }

    @Override
    public void writeToJson(JSONObject json) throws DataException {
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                json.put(field.getKey(), field.getValue());
            }
        } catch (Exception e) {
            throw new DataException(e);
        }
    }
}
