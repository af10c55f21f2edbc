package net.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The mediation core. Each placement of the MediationConfig (fetched from the game's ad server and
 * kept in preferences) has a waterfall: tiers of networks, tried one after the other until one
 * loads. Loaded ads wait in a cache until shown; all of this runs on the main thread.
 */
public class AdManager {

    private static final Logger logger = LoggerFactory.getLogger(StringConstants.LOGGER_NAME);

    /** Ads are off, or the placement is unknown, disabled or outside its time window. */
    public static final int ERROR_DISABLED = 100002;
    /** The placement was shown too often: within its interval, or its daily limit is reached. */
    public static final int ERROR_CAPPED = 100003;
    /** No network of the waterfall could make an ad. */
    public static final int ERROR_NO_FILL = 100004;

    /** AdUnitSettings.getMode(): which of a network factory's adapters a placement uses. */
    public static final int MODE_INTERSTITIAL = 1;
    public static final int MODE_REWARDED = 2;
    public static final int MODE_BANNER = 3;
    public static final int MODE_NATIVE = 4;

    private static final String PREFS_NAME = "ad_mediation";
    private static final String KEY_CONFIG = "config";
    /**
     * The time of the last fetch that gave a readable config. Failed or unreadable fetches leave
     * it unchanged.
     */
    private static final String KEY_CONFIG_TIME = "config_time";

    public interface EventListener {
        void onEvent(String key, Map<String, Object> parameters);
    }

    /**
     * Keeps the application context of the first caller; contexts passed on later calls are
     * ignored.
     */
    private static AdManager instance;
    private static Context appContext;
    private static Settings settings;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;
    /** The network named in a waterfall tier picks its factory. */
    private final Map<String, AdProviderFactory> factories = new HashMap<>();
    /**
     * Per placement, in the order loaded, so findReady returns the oldest ready ad.
     */
    private final Map<String, List<CachedAd>> cache = new HashMap<>();
    /**
     * At most one waterfall walk per placement. Later requests join its listeners instead of
     * starting another.
     */
    private final Map<String, Loading> loading = new HashMap<>();
    private MediationConfig config;
    /**
     * Set before the fetch thread starts and cleared only on the main thread, so one fetch runs at
     * a time.
     */
    private boolean fetching;
    private Activity currentActivity;

    private AdManager(Context context) {
        // Only the application context is kept, so the static field does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        factories.put("applovin", new AppLovinAdapterFactory());
        factories.put("facebook", new FacebookAdapterFactory());
        factories.put("ironsource", new IronSourceAdapterFactory());
        factories.put("unity", new UnityAdapterFactory());
        factories.put("vungle", new VungleAdapterFactory());
        factories.put("mopub", new MoPubAdapterFactory());
        factories.put("admob", new AdMobAdapterFactory());
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Settings getSettings() {
        return settings;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Uses the config kept from the last run at once; each time an activity of the game resumes, a
     * new one is fetched when there is none or it is older than its poll interval. With autoInit,
     * every placement is loaded ahead.
     */
    public void init(Settings settings) {
        AdManager.settings = settings;
        ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        String saved = prefs.getString(KEY_CONFIG, null);
        if (saved != null) {
            // A kept config that fails to parse gives null, which setConfig ignores.
            setConfig(Serializer.parseJson(saved, MediationConfig.class));
        }
    }

    private void refreshConfig() {
        // With no config the interval is 0. The fetch still happens then, because config == null.
        long pollInterval = config != null ? config.getConfig().getPollIntervalMs() : 0;
        TimestampPref fetched = new TimestampPref(prefs, KEY_CONFIG_TIME, pollInterval);
        // settings is set here: the tracker that calls this method is registered only in init,
        // after settings is assigned.
        if (!fetching && (config == null || fetched.isExpired()) && !TextUtils.isEmpty(settings.getConfigUrl())) {
            fetching = true;
            fetchConfig(settings, fetched);
        }
    }

    private void fetchConfig(final Settings settings, final TimestampPref fetched) {
        Uri.Builder builder = Uri.parse(settings.getConfigUrl()).buildUpon();
        // Name/value pairs. A pair with a null value is skipped; for example, with no tag only
        // appKey and appId are appended.
        String[] query = {"appKey", settings.getAppKey(), "appId", settings.getAppId(), "tag", settings.getTag()};
        for (int i = 0; i < query.length; i += 2) {
            if (query[i + 1] != null) builder.appendQueryParameter(query[i], query[i + 1]);
        }
        final Uri uri = builder.build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    // 15 s each for connecting and reading. A server that hangs ends in the catch,
                    // which calls done(null).
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream in = connection.getInputStream();
                    final String json = ParseUtils.readStream(in, SharedConstants.CHARSET);
                    in.close();
                    final MediationConfig loaded = Serializer.parseJson(json, MediationConfig.class);
                    if (loaded == null) {
                        logger.warn("ad config not readable: " + uri);
                    } else {
                        // Only a readable config is kept and stamps the fetch time, so a bad
                        // response is fetched again on a later resume.
                        prefs.edit().putString(KEY_CONFIG, json).apply();
                        fetched.touch();
                    }
                    // done runs for every outcome, so fetching is always reset. A null config
                    // leaves the current one in place.
                    done(loaded);
                } catch (Exception e) {
                    logger.warn("ad config fetch failed: " + uri + " " + e);
                    done(null);
                }
            }

            private void done(final MediationConfig loaded) {
                // Back to the main thread, where fetching, config, the cache and the waterfall are
                // touched.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fetching = false;
                        setConfig(loaded);
                    }
                });
            }
        }).start();
    }

    private void setConfig(MediationConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        // IronSource is initialised with every config set here: the one kept from the last run and
        // each one fetched.
        IronSourceHelper.initialize(appContext, config.getConfig());
        if (settings.isAutoInit()) {
            // The entries map is raw, so its keys must be placement strings for this cast.
            for (Object placement : config.getEntries().keySet()) {
                topUp((String) placement);
            }
        }
    }

    private AdUnitSettings getUnit(String placement) {
        // Null for an unknown placement, a null placement, or before any config is set.
        return config == null || placement == null ? null : (AdUnitSettings) config.getEntries().get(placement);
    }

    private CappedCounter getCounter(String placement, AdUnitSettings unit) {
        // The keys are "shown_<placement>" and "count_<placement>", so renaming a placement starts
        // its cap afresh.
        return new CappedCounter(prefs, "shown_" + placement, unit.getInterval(), "count_" + placement,
                unit.getLimit(), false);
    }

    /**
     * Loads an ad of the request's placement and reports onCompleted (or onError with a code) to
     * the listener. A request that can refresh (a full-screen show) is shown once loaded: while no
     * network has an ad, the waterfall is tried again every refresh interval until the expiration
     * has passed.
     */
    public void loadAd(Context context, PlacementRequest request, AdListener<AdAdapter> listener) {
        String placement = request.getPlacement();
        AdUnitSettings unit = getUnit(placement);
        long now = System.currentTimeMillis();
        // A start or end time of 0 or less means no bound on that side. The disabled check comes
        // before the cap check, and both report a null ad without walking the waterfall.
        if (settings == null || !settings.isEnabled() || unit == null || !unit.isEnabled()
                || (unit.getStartTime() > 0 && now < unit.getStartTime())
                || (unit.getEndTime() > 0 && now > unit.getEndTime())) {
            listener.onError(null, ERROR_DISABLED);
            return;
        }
        CappedCounter counter = getCounter(placement, unit);
        // An interval of 0 or less turns off the spacing check, and a negative limit turns off the
        // count check.
        if ((unit.getInterval() > 0 && !counter.isExpiredAt(now))
                || (unit.getLimit() >= 0 && !counter.isUnderLimit(now))) {
            listener.onError(null, ERROR_CAPPED);
            return;
        }
        load(request, listener);
    }

    private void load(PlacementRequest request, AdListener<AdAdapter> listener) {
        String placement = request.getPlacement();
        // A ready cached ad answers at once, without walking the waterfall.
        AdAdapter ready = findReady(placement);
        if (ready != null) {
            listener.onCompleted(ready);
            if (request.isCanRefresh()) {
                showWithLoading(appContext, ready, request, listener);
            }
            return;
        }
        Loading current = loading.get(placement);
        if (current == null) {
            current = new Loading();
            loading.put(placement, current);
            current.listeners.addListener(listener);
            current.request = request;
            current.startedAt = SystemClock.uptimeMillis();
            // Starts at step 0. ERROR_NO_FILL is what gets reported if the waterfall has no steps.
            walk(placement, current, 0, ERROR_NO_FILL);
        } else {
            current.listeners.addListener(listener);
            // A joining request that can refresh takes over, so the ad gets shown once loaded. A
            // non-refreshing request never replaces a refreshing one.
            if (request.isCanRefresh() && !current.request.isCanRefresh()) {
                current.request = request;
            }
        }
    }

    /** Tries the waterfall's step index: tier by tier, each tier's networks in order. */
    private void walk(final String placement, final Loading current, final int index, final int lastError) {
        // The steps are rebuilt from the current config on every call. For example, tiers [[a, b],
        // [c]] give steps (0,0), (0,1), (1,0), and index 2 is c.
        AdUnitSettings unit = getUnit(placement);
        List<int[]> steps = new ArrayList<>();
        Vector tiers = unit == null || unit.getRules() == null ? new Vector() : unit.getRules();
        for (int tier = 0; tier < tiers.size(); tier++) {
            for (int position = 0; position < ((Vector) tiers.get(tier)).size(); position++) {
                steps.add(new int[]{tier, position});
            }
        }
        if (index >= steps.size()) {
            final PlacementRequest request = current.request;
            long interval = request.getRefreshIntervalMs();
            if (request.isCanRefresh() && interval > 0
                    && SystemClock.uptimeMillis() - current.startedAt + interval <= request.getExpirationMillis()) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry restarts at step 0 and keeps the last error, which is reported
                        // if the retries run out.
                        walk(placement, current, 0, lastError);
                    }
                }, interval);
                return;
            }
            // Removed before the listeners are told, so a listener that loads again starts a new
            // walk.
            loading.remove(placement);
            current.listeners.onError(null, lastError);
            return;
        }
        final int tier = steps.get(index)[0];
        final int position = steps.get(index)[1];
        AdRequestParams params = (AdRequestParams) ((Vector) tiers.get(tier)).get(position);
        AdAdapter adapter = createAdapter(unit, params);
        if (adapter == null) {
            // A network with no factory, or no adapter for the mode, is skipped, and that step
            // counts as no fill.
            walk(placement, current, index + 1, ERROR_NO_FILL);
            return;
        }
        Map<String, Object> adConfig = AdUtils.buildConfig(params, unit, config.getConfig(), placement, tier, position,
                settings.getTestDeviceId());
        adapter.loadAd(appContext, current.request, adConfig, new AdListener<AdAdapter>() {
            // Only the first load result of an adapter counts, so one step never advances the walk
            // twice or caches the ad twice.
            private boolean done;

            @Override
            public void onClicked(AdAdapter ad) {
                // Clicks are passed on without the done check.
                current.listeners.onClicked(ad);
            }

            @Override
            public void onCompleted(AdAdapter ad) {
                if (done) return;
                done = true;
                // Out of loading and into the cache before the listeners hear of it, so they can
                // find it with findReady.
                loading.remove(placement);
                addToCache(placement, ad);
                current.listeners.onCompleted(ad);
                if (current.request.isCanRefresh()) {
                    showWithLoading(appContext, ad, current.request, current.listeners);
                }
            }

            @Override
            public void onError(AdAdapter ad, int error) {
                if (done) return;
                done = true;
                logger.log("ad load failed: " + placement + " step " + index + " error " + error);
                // The failed step's error is carried forward, so the code reported at the end is
                // the last step's: ERROR_NO_FILL only if that last step had no adapter.
                walk(placement, current, index + 1, error);
            }
        });
    }

    private AdAdapter createAdapter(AdUnitSettings unit, AdRequestParams params) {
        AdProviderFactory factory = factories.get(params.getNetwork());
        if (factory == null) {
            return null;
        }
        switch (unit.getMode()) {
            case MODE_BANNER:
                return factory.getBannerAdapter(params.getAdapterName());
            case MODE_NATIVE:
                return factory.getNativeAdapter(params.getAdapterName());
            case MODE_REWARDED:
                return factory.getRewardedAdapter(params.getAdapterName(), params.getPlacementId());
            default:
                // Interstitial for MODE_INTERSTITIAL and for any unknown mode. Only the rewarded
                // and interstitial adapters get the placement id.
                return factory.getInterstitialAdapter(params.getAdapterName(), params.getPlacementId());
        }
    }

    private void addToCache(String placement, AdAdapter ad) {
        List<CachedAd> ads = cache.get(placement);
        if (ads == null) {
            ads = new ArrayList<>();
            cache.put(placement, ads);
        }
        // Adding the same adapter again moves it to the end with a new load time instead of
        // duplicating it.
        removeFromCache(placement, ad);
        ads.add(new CachedAd(ad, SystemClock.elapsedRealtime()));
    }

    private void removeFromCache(String placement, AdAdapter ad) {
        List<CachedAd> ads = cache.get(placement);
        if (ads == null) return;
        for (Iterator<CachedAd> it = ads.iterator(); it.hasNext(); ) {
            // Compared by identity, not equals.
            if (it.next().adapter == ad) it.remove();
        }
    }

    /** The first cached ad that is ready; expired ones are dropped (and destroyed, unless shared). */
    private AdAdapter findReady(String placement) {
        List<CachedAd> ads = cache.get(placement);
        if (ads == null) return null;
        for (Iterator<CachedAd> it = ads.iterator(); it.hasNext(); ) {
            CachedAd cached = it.next();
            if (cached.isExpired()) {
                it.remove();
                // SharedAdapter instances are only dropped from this list, never destroyed here.
                if (!(cached.adapter instanceof SharedAdapter)) cached.adapter.destroy();
            } else if (cached.adapter.isReady()) {
                return cached.adapter;
            }
        }
        return null;
    }

    /**
     * Shows a loaded ad: it leaves the cache, its events go to the listener, the show counts
     * toward the placement's cap, and with autoInit a replacement starts loading.
     */
    public static void showWithLoading(Context context, AdAdapter ad, PlacementRequest request,
            AdListener<AdAdapter> listener) {
        AdManager manager = getInstance(context);
        String placement = request.getPlacement();
        // Taken out of the cache before showing, so it is never handed out twice. The show counts
        // toward the cap as soon as showAd is called, whether the show succeeds or not.
        manager.removeFromCache(placement, ad);
        ad.showAd(request, listener);
        AdUnitSettings unit = manager.getUnit(placement);
        if (unit != null) {
            manager.getCounter(placement, unit).recordNow();
        }
        if (settings != null && settings.isAutoInit()) {
            manager.topUp(placement);
        }
    }

    /** Starts loading an ad of the placement when none is ready or loading. */
    private void topUp(String placement) {
        // settings is dereferenced directly; every caller of this method has checked it first.
        if (settings.isEnabled() && getUnit(placement) != null && findReady(placement) == null
                && !loading.containsKey(placement)) {
            // A default request with a do-nothing listener, so the loaded ad only lands in the
            // cache.
            load(new PlacementRequest.Builder(appContext, placement).build(), new AdListener<AdAdapter>());
        }
    }

    /** How many ads of the placement are ready to show. Main thread only. */
    public int getReadyCount(String placement) {
        if (settings == null || !settings.isEnabled()) {
            return 0;
        }
        int count = 0;
        List<CachedAd> ads = cache.get(placement);
        if (ads != null) {
            for (CachedAd cached : ads) {
                // Expired ads are counted out but not removed, unlike in findReady.
                if (!cached.isExpired() && cached.adapter.isReady()) count++;
            }
        }
        return count;
    }

    /**
     * The game had a chance to show an ad of the placement: reported with the ready count, and the
     * placement is topped up. May be called on any thread.
     */
    public void notifyChance(final String placement, final String systemId) {
        // Posted, because the cache and the loading map are only touched on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdAnalytics.trackChance(placement, systemId, getReadyCount(placement));
                if (settings != null) {
                    topUp(placement);
                }
            }
        });
    }

    static class Loading {
        final CompositeListener<AdAdapter> listeners = new CompositeListener<AdAdapter>();
        PlacementRequest request;
        /**
         * In uptimeMillis, which stops during deep sleep, so time asleep does not count against
         * the request's expiration.
         */
        long startedAt;
    }

    static class CachedAd {
        final AdAdapter adapter;
        final long loadedAt;

        CachedAd(AdAdapter adapter, long loadedAt) {
            this.adapter = adapter;
            this.loadedAt = loadedAt;
        }

        /** An ad with a time to live (StringConstants.KEY_TTL) expires that long after loading. */
        boolean isExpired() {
            Object ttl = adapter.getProperty(StringConstants.KEY_TTL);
            // Only a Long TTL above 0 expires an ad; a missing, non-Long or non-positive value
            // never does. elapsedRealtime keeps running in deep sleep, so a TTL of 3600000 expires
            // an hour after loading even if the device slept.
            return ttl instanceof Long && (Long) ttl > 0 && SystemClock.elapsedRealtime() - loadedAt > (Long) ttl;
        }
    }

    class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Cleared only when this same activity is destroyed, so a paused activity stays
            // current.
            currentActivity = activity;
            IronSourceHelper.onActivityResumed(activity);
            // Every resume may start a config fetch.
            refreshConfig();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            IronSourceHelper.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) currentActivity = null;
        }
    }

    public static class Settings {
        private EventListener listener;
        private boolean enabled;
        private String appKey;
        private String tag;
        private String testDeviceId;
        private String appId;
        private boolean autoInit;
        private String configUrl;
        private String rewardedAdapters;

        public EventListener getListener() {
            return listener;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getTag() {
            return tag;
        }

        public String getTestDeviceId() {
            return testDeviceId;
        }

        public String getAppId() {
            return appId;
        }

        public boolean isAutoInit() {
            return autoInit;
        }

        /** Where the MediationConfig is fetched from (the game's ad server). */
        public String getConfigUrl() {
            return configUrl;
        }

        /** '|'-separated class names AdMob's rewarded adapter creates its ad with; none by default. */
        public String getRewardedAdapters() {
            return rewardedAdapters;
        }

        /**
         * build returns the same Settings each time, so setters called after build change the
         * Settings already handed out. Unset fields stay off or null: ads disabled, no autoInit.
         */
        public static class Builder {
            private final Settings settings = new Settings();

            public Builder setListener(EventListener listener) {
                settings.listener = listener;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                settings.enabled = enabled;
                return this;
            }

            public Builder setAppKey(String appKey) {
                settings.appKey = appKey;
                return this;
            }

            public Builder setTag(String tag) {
                settings.tag = tag;
                return this;
            }

            public Builder setTestDeviceId(String testDeviceId) {
                settings.testDeviceId = testDeviceId;
                return this;
            }

            public Builder setAppId(String appId) {
                settings.appId = appId;
                return this;
            }

            public Builder setAutoInit(boolean autoInit) {
                settings.autoInit = autoInit;
                return this;
            }

            public Builder setConfigUrl(String configUrl) {
                settings.configUrl = configUrl;
                return this;
            }

            public Settings build() {
                return settings;
            }
        }
    }
}
