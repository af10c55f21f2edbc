// Stand-in for the IronSource ad network that the project's IronSource layer (net.valmedex.IronSourceAds)
// talks to. A load answers on the main looper, loaded for a non-empty id and failed (no fill)
// otherwise; a show of a loaded ad reports opened, shown, rewarded (for a rewarded ad) and closed,
// and uses the ad up; a show of anything else fails.
package com.ironsource.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class IronSourceNetwork {

    public static final int NO_FILL = 509;
    public static final int NO_AD = 520;

    /** The network's answers for one ad, named by its unit and id. */
    public interface Listener {

        void onLoaded(String unit, String id);

        void onLoadFailed(String unit, String id, int code);

        void onOpened(String unit, String id);

        void onShown(String unit, String id);

        void onRewarded(String unit, String id);

        void onClosed(String unit, String id);

        void onShowFailed(String unit, String id, int code);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();

    public static void load(final String unit, final String id, final Listener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    listener.onLoadFailed(unit, id, NO_FILL);
                    return;
                }
                loaded.add(unit + "/" + id);
                listener.onLoaded(unit, id);
            }
        });
    }

    public static void show(final String unit, final String id, final boolean rewarded, final Listener listener) {
        final boolean playable = loaded.remove(unit + "/" + id);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    listener.onShowFailed(unit, id, NO_AD);
                    return;
                }
                listener.onOpened(unit, id);
                listener.onShown(unit, id);
                if (rewarded) listener.onRewarded(unit, id);
                listener.onClosed(unit, id);
            }
        });
    }
}
