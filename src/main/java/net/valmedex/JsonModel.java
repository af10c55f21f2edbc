package net.valmedex;

import org.json.JSONObject;

/**
 * A message that Serializer turns into bytes (through a Protocol) and into JSON, and back.
 */
public interface JsonModel {

    /**
     * Each pair must round-trip: what write emits, read takes back, and likewise for the JSON
     * pair.
     */
    void read(Protocol protocol) throws DataException;

    void write(Protocol protocol) throws DataException;

    void readFromJson(JSONObject jsonObject) throws DataException;

    void writeToJson(JSONObject jsonObject) throws DataException;
}
