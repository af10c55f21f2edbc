/*
 * Null-tolerant JSONObject helpers.
 */
package net.valmedex;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtils {

  public static String optString(JSONObject json, String key) {
    // A null object gives null. A missing key in a present object gives optString's empty string
    // instead.
    return json == null ? null : json.optString(key);
  }

  public static void copyJson(JSONObject example, JSONObject container) {
    if (example == null || container == null) {
      return;
    }

    Iterator<String> keys = example.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      try {
        // Keys from example overwrite same-named keys in container; a put that throws skips only
        // that key.
        container.put(key, example.get(key));
      } catch (Exception ignore) {
      }
    }
  }
}
