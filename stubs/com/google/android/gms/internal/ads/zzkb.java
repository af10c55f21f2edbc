// Stand-in for an obfuscated Google Mobile Ads internal: the holder of the client's utilities.
package com.google.android.gms.internal.ads;

public class zzkb {

    private static final zzamu utilities = new zzamu();

    public static zzamu zzif() {
        return utilities;
    }
}
