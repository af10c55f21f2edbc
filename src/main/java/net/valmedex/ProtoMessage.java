package net.valmedex;

import org.json.JSONObject;

/**
 * The message classes name each of JsonModel's four steps in one of several ways; each class
 * overrides one name a step and the others hand on to it.
 */
public interface ProtoMessage extends JsonModel {

    /**
     * Each step's names call one another in a ring; a class must override at least one name of
     * every step it uses, or the call recurses until the stack overflows.
     */
    default void read(Protocol protocol) throws DataException {
        readFrom(protocol);
    }

    default void readFrom(Protocol protocol) throws DataException {
        read(protocol);
    }

    default void write(Protocol protocol) throws DataException {
        writeTo(protocol);
    }

    default void writeTo(Protocol protocol) throws DataException {
        write(protocol);
    }

    default void readFromJson(JSONObject jsonObject) throws DataException {
        readJson(jsonObject);
    }

    default void readJson(JSONObject jsonObject) throws DataException {
        fromJson(jsonObject);
    }

    default void fromJson(JSONObject jsonObject) throws DataException {
        readFromJson(jsonObject);
    }

    default void writeToJson(JSONObject jsonObject) throws DataException {
        writeJson(jsonObject);
    }

    default void writeJson(JSONObject jsonObject) throws DataException {
        toJson(jsonObject);
    }

    default void toJson(JSONObject jsonObject) throws DataException {
        writeToJson(jsonObject);
    }
}
