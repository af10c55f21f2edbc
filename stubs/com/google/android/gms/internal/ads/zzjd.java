// Stand-in for an obfuscated Google Mobile Ads internal: the marker of a listener that also hears
// ad clicks.
package com.google.android.gms.internal.ads;

public interface zzjd {
}
