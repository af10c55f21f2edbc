package net.valmedex;

import android.os.Environment;

import java.io.File;

import org.json.JSONObject;

public class DeviceInfo {
    static final String EXTERNAL_CONFIG_FILE = "EXTERNAL_CONFIG_FILE";

    /** The JSON settings file on external storage that overrides device values; null when absent. */
    public static JSONObject loadExternalJsonConfig() throws Exception {
        // The file is looked up and parsed on every call. Nothing is cached between calls.
        File file = new File(Environment.getExternalStorageDirectory(), EXTERNAL_CONFIG_FILE);
        // A missing file returns null, but a file that is not valid JSON throws.
        if (!file.exists()) return null;
        return new JSONObject(ParseUtils.readFile(file, "UTF-8"));
    }
}
