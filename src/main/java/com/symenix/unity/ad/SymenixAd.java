/*
 * Bridges an ad manager to a Unity player. On every activity creation, the player is found and
 * held weakly, and an ad container view is added to it on demand. show and showBanner post their
 * loads to the main thread and return a random session id at once. Ad callbacks go back to Unity
 * as JSON messages tagged with that id. Ready counts are read on the main thread, either by
 * blocking (cacheCount) or from a per-placement cache refreshed at most once per interval
 * (cacheCountAsync). init must run first, since every other method reaches the ad manager through
 * the context it stores.
 */
package com.symenix.unity.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.reward.RewardItem;
import com.symenix.unity.analytics.SymenixAnalytics;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.valmedex.AdListener;
import net.valmedex.AdManager;
import net.valmedex.AdAdapter;
import net.valmedex.AdSettings;
import net.valmedex.PlacementRequest;
import net.valmedex.R;
import net.valmedex.UnityMessageBridge;
import net.valmedex.ConfigStrings;
import net.valmedex.Serializer;
import net.valmedex.Logger;
import net.valmedex.LoggerFactory;

import org.json.JSONObject;

public class SymenixAd {

    private static final Logger logger = LoggerFactory.getLogger(ConfigStrings.moduleName);
    /**
     * Every view change and most ad manager calls run through this main-looper handler.
     */
    private static final Handler mainHandler;
    /**
     * Holds only the player from the most recent bind, weakly, so a destroyed activity's player
     * can be collected; a cleared reference behaves like no player.
     */
    private static WeakReference<UnityPlayer> playerRef;

    private static Context appContext;
    /**
     * Maps a placement to its last known ready count; only get and put are done under the map's
     * lock.
     */
    private static final HashMap<String, CacheEntry> cacheMap = new HashMap<>();

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns null when no player is bound or it was collected. Otherwise it reuses the child
     * found by id, or inflates one unattached and adds it, so each player gets one container. It
     * must run on the main thread because it changes the view tree.
     */
    private static ViewGroup getAdContainer() {
        UnityPlayer player = null;
        if (playerRef != null) player = playerRef.get();
        if (player == null) return null;
        ViewGroup adContainer = player.findViewById(R.id.unity_ad_container);
        if (adContainer == null) {
            LayoutInflater inflater = LayoutInflater.from(player.getContext());
            adContainer = (ViewGroup) inflater.inflate(R.layout.unity_ad_container, player, false);
            player.addView(adContainer);
        }
        return adContainer;
    }

    public static void bind(UnityPlayer player) {
        // A null player keeps the previous binding rather than clearing it.
        if (player == null) return;
        playerRef = new WeakReference<>(player);
    }

    /**
     * Blocks the calling thread until the main thread has read the ready count; on the main thread
     * the count is read at once, since a posted runnable would queue behind the wait and never run.
     */
    public static int cacheCount(String placement) {
        if (Looper.myLooper() == Looper.getMainLooper()) return AdManager.getInstance(appContext).getReadyCount(placement);
        final CountWaiter countWaiter = new CountWaiter();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (countWaiter){
                    countWaiter.result = AdManager.getInstance(appContext).getReadyCount(placement);
                    countWaiter.done = true;
                    countWaiter.notifyAll();
                }
            }
        });
        // Waiting while holding the lock is safe because wait() releases it. The done flag covers a
        // notifyAll that fires before this thread reaches wait().
        synchronized (countWaiter) {
            try {
                while (!countWaiter.done) countWaiter.wait();
            } catch (Exception e) {
                // An interrupt while waiting surfaces as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
       return countWaiter.result;
    }

    /**
     * Never blocks: it returns the cached count, which is 0 for a placement seen for the first
     * time. A refresh is posted only when both the last update and the last request are older than
     * interval. Example with interval 1000: a call at 5000 on a new entry posts a read and returns
     * 0. A call at 5200 sees 5200−5000=200, posts nothing and still returns 0. Once the post has
     * run, later calls return the fresh count.
     */
    public static int cacheCountAsync(String placement, long interval) {
        long millis = System.currentTimeMillis();

        CacheEntry cacheEntry = null;
        synchronized (cacheMap) {
            cacheEntry = cacheMap.get(placement);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry(0, 0, 0);
                cacheMap.put(placement, cacheEntry);
            }
        }
        if (millis - cacheEntry.lastUpdateTime > interval
                && millis - cacheEntry.lastRequestTime > interval) {
            // Stamping the request before posting stops further calls inside the interval from
            // queuing duplicate reads.
            cacheEntry.lastRequestTime = millis;
            final CacheEntry captured = cacheEntry;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    int count = AdManager.getInstance(appContext).getReadyCount(placement);
                    long currentTimeMillis = System.currentTimeMillis();
                    captured.count = count;
                    captured.lastUpdateTime = currentTimeMillis;
                }
            });
        }
        return cacheEntry.count;
    }

    /**
     * Removes every banner parent view in the container; with no player bound it only logs a
     * warning.
     */
    public static void hideBanner() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup adContainer = getAdContainer();
                if (adContainer == null) {
                    logger.warn("hideBanner no adContainer");
                    return;
                }
                adContainer.removeAllViews();
            }
        });
    }


    /**
     * Stores the application context used by all other methods; the later cast requires it to be
     * an Application. Optional settings reach the builder only when present, and every ad manager
     * event is forwarded to analytics.
     */
    public static void init(Context context, JSONObject object) {

        appContext = context.getApplicationContext();

        AdSettings adSetting = Serializer.fromJsonObject(object,
                AdSettings.class);
        //初始化
        AdManager.Settings.Builder builder = new AdManager.Settings.Builder();
        builder.setListener(new AdManager.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> parameters) {
                SymenixAnalytics.onEvent(key, parameters);
            }
        });
        builder.setEnabled(adSetting.isEnabled());
        builder.setAppKey(adSetting.getAppKey());
        if (adSetting.hasTag()) {
            builder.setTag(adSetting.getTag());
        }
        if(adSetting.hasTestDeviceId()){
            builder.setTestDeviceId(adSetting.getTestDeviceId());
        }
        if (adSetting.hasAppId()) {
            builder.setAppId(adSetting.getAppId());
        }
        if (adSetting.hasConfigUrl()) {
            builder.setConfigUrl(adSetting.getConfigUrl());
        }
        builder.setAutoInit(true);

        AdManager.getInstance(appContext).init(builder.build());
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Posting defers the player lookup until the activity's own onCreate has returned,
                // so a player created there can be found.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindActivity(activity);
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ConfigStrings.primaryRelayAction);
        filter.addAction(ConfigStrings.secondaryRelayAction);
        // Forwards connectivity and two relay actions to Unity as messages with an empty payload;
        // any exception inside is swallowed.
        appContext.registerReceiver(new BroadcastReceiver() {
            final long createdAt = System.currentTimeMillis();

            @Override
            public void onReceive(Context context, Intent intent) {

                // A null intent yields a null action, which matches no branch.
                String action = intent != null ? intent.getAction() : null;

                try {
                    // ignore the sticky connectivity broadcast delivered right after registering
                    boolean withinFirstSecond = (System.currentTimeMillis() - createdAt) < 1000;
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !withinFirstSecond) {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        // Only a connected active network produces a message; losing the
                        // connection sends nothing.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.networkConnectedMessage, buildEventJson("", "", "", 0));
                        }
                    } else if (ConfigStrings.primaryRelayAction.equals(action)) {
                        UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.primaryRelayMessage, buildEventJson("", "", "", 0));
                    } else if (ConfigStrings.secondaryRelayAction.equals(action)) {
                        UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.secondaryRelayMessage, buildEventJson("", "", "", 0));
                    }
                } catch (Exception e) {
                }

            }
        }, filter);
    }

    /**
     * Builds the payload sent with every Unity message and stamps it with the current wall-clock
     * time. It returns null only if a put throws.
     */
    private static String buildEventJson(String sessionId, String placement, String extra, int errorCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ConfigStrings.sessionKey, sessionId);
            jsonObject.put(ConfigStrings.placementKey, placement);
            jsonObject.put(ConfigStrings.extraKey, extra);
            jsonObject.put(ConfigStrings.codeKey, errorCode);
            jsonObject.put(ConfigStrings.timeKey, System.currentTimeMillis());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Carries the result between the posted runnable and the waiting caller; both fields are read
     * and written under this object's monitor.
     */
    static class CountWaiter{
        private int result = 0;
        private boolean done;
    }

    /**
     * Times are wall-clock milliseconds; 0 means no request or update has happened yet.
     */
    static class CacheEntry {
        private CacheEntry(int count, long lastRequestTime, long lastUpdateTime) {
            this.count = count;
            this.lastRequestTime = lastRequestTime;
            this.lastUpdateTime = lastUpdateTime;
        }

        public int count;
        public long lastRequestTime;
        public long lastUpdateTime;
    }

    private static void bindActivity(Activity activity) {
        // Activities without a Unity player leave the earlier binding in place.
        UnityPlayer unityPlayer = UnityMessageBridge.findUnityPlayer(activity);
        if (unityPlayer == null) return;
        bind(unityPlayer);
    }

    /**
     * Trims viewGroup to the single child. Example: children [A,B,C,D] with child C at index 2.
     * removeViews(0,2) leaves [C,D], then removeViews(1,1) leaves [C]. If child is absent, every
     * view is removed.
     */
    private static void keepOnlyChildView(ViewGroup viewGroup, View child) {
        int index = viewGroup.indexOfChild(child);
        if (index < 0) {
            viewGroup.removeAllViews();
            return;
        }
        viewGroup.removeViews(0, index);
        viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
    }

    public static void postChance(String placement, String systemId) {
        // Unlike show, this calls the ad manager directly on the caller's thread.
        AdManager.getInstance(appContext).notifyChance(placement, systemId);
    }

    /**
     * Returns before loading starts. Every callback carries the same session id, placement and
     * extra, so Unity can match events to this call. Null refresh or expiration leaves the
     * builder's own values, and the primary container is null when no player is bound.
     */
    public static String show(String placement, Long refreshInMillis, Long expirationInMillis, String extra) {
        UUID sessionId = UUID.randomUUID();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlacementRequest.Builder builder = new PlacementRequest.Builder(appContext, placement)
                        .setPrimaryContainer(getAdContainer())
                        .setCanRefresh(true);
                if (refreshInMillis != null) {
                    builder.setRefreshIntervalMs(refreshInMillis);
                }
                if (expirationInMillis != null) {
                    builder.setExpirationMillis(expirationInMillis);
                }
                AdManager.getInstance(appContext).loadAd(appContext,
                        builder.build(), new AdListener<AdAdapter>() {
                            @Override
                            public void onClosed(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.closedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onOpened(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.openedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onRewarded(AdAdapter adAdapter, RewardItem rewardItem) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.rewardedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onClicked(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.clickedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onStarted(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.startedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onImpression(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.impressionMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onCompleted(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.completedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onDismissed(AdAdapter adAdapter) {
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.dismissedMessage, buildEventJson(sessionId.toString(), placement, extra, 0));
                            }

                            @Override
                            public void onError(AdAdapter adAdapter, int errorCode) {
                                // Only this callback sends a nonzero code; the code passes through
                                // unchanged.
                                UnityMessageBridge.sendMessage(ConfigStrings.moduleName, ConfigStrings.errorMessage, buildEventJson(sessionId.toString(), placement, extra, errorCode));
                            }

                        });
            }
        });
        return sessionId.toString();
    }

    /**
     * Each call inflates a new parent into the container, so several banners can be loading at
     * once. Without a container nothing loads, but a session id is still returned. This listener
     * sends nothing to Unity.
     */
    public static String showBanner(String placement) {
        UUID sessionId = UUID.randomUUID();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup adContainer = getAdContainer();
                if (adContainer == null) {
                    logger.warn("showBanner no adContainer: session:" + sessionId.toString() + " placement:" + placement);
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(adContainer.getContext());
                final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.unity_ad_parent, adContainer, false);
                adContainer.addView(viewGroup);
                final PlacementRequest request =
                        new PlacementRequest.Builder(appContext, placement)
                                .setPrimaryContainer(viewGroup)
                                .setRefreshOverride(true)
                                .setCanRefresh(false).build();

                AdManager.getInstance(appContext).loadAd(appContext, request, new AdListener<AdAdapter>() {
                    @Override
                    public void onCompleted(AdAdapter result) {
                        // The banner that finishes loading removes every sibling in the container,
                        // including older banners, before it is shown. The same request and
                        // listener are reused for the display.
                        keepOnlyChildView(adContainer, viewGroup);
                        AdManager.showWithLoading(appContext, result, request,
                                this
                        );
                    }

                    @Override
                    public void onDismissed(AdAdapter adAdapter) {
                    }

                    @Override
                    public void onClicked(AdAdapter adAdapter) {
                    }


                    @Override
                    public void onError(AdAdapter ad, int errorCode) {
                    }
                });
            }
        });
        return sessionId.toString();
    }
}
