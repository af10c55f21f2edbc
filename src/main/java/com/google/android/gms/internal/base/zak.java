package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import net.valmedex.BoundedCache;

public final class zak extends BoundedCache<Object, Drawable> {
    public zak() {
        // Holds at most 10 entries; the eviction rule when full is set by BoundedCache.
        super(10);
    }
}
