// Stand-in for an obfuscated Google Mobile Ads internal: client utilities; zzbc gives this
// device's test device id, its Android id.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.provider.Settings;

public class zzamu {

    public static String zzbc(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
