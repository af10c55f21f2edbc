package net.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * One network's ad: loads with the config the mediation core hands it, shows into the request's
 * container or full screen, and reports each event to the listener it is given.
 */
public interface AdAdapter {

    /**
     * Interface fields are implicitly static, so every adapter shares this one main-thread
     * Handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    Object getProperty(String property);

    void loadAd(Context context, PlacementRequest request, Map<String, Object> config, AdListener<AdAdapter> listener);

    void showAd(PlacementRequest request, AdListener<AdAdapter> listener);

    boolean isReady();

    void destroy();
}
