package net.valmedex;

import android.content.Context;
import android.provider.Settings;

public class HardwareInfo {

    /** The device's Android id, null when there is none. */
    public static String getDeviceKey(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
