/*
 * Collects app usage for upload: named events with a metadata map, user property maps, and timed
 * windows that run from a start call to an end call on the same object. Each record is handed to
 * EventDispatcher, which stores and uploads it on its own worker thread; this class only
 * validates, builds and enqueues records. init must be called once with a Config: it passes the
 * upload settings to the dispatcher, times every activity from onStart to onStop, and schedules a
 * sync when the UI is hidden. One instance per process is shared through getInstance.
 */
package net.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class Analytics {
	static final Logger LOG = LoggerFactory.getLogger(Analytics.class.getSimpleName());

	public static final String KEY_ORIGIN = EncryptedStrings.ORIGIN_KEY;
	/**
	 * trackEvent removes the KEY_LABEL and KEY_TIMESTAMP entries from the metadata map and stores
	 * them in separate record fields. EventLogger writes these keys.
	 */
	public static final String KEY_LABEL = EncryptedStrings.LABEL_KEY;
	public static final String KEY_TIMESTAMP = EncryptedStrings.TIMESTAMP_KEY;

	private final Context appContext;
	private final int appVersion;

	/**
	 * The handler runs on the main looper, so flushRunnable runs on the UI thread; it only submits
	 * work to the dispatcher's executor.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Gates scheduleFlush: while this is false, scheduleFlush returns without posting anything.
	 */
	private boolean flushScheduled = false;

	/**
	 * Requests an immediate dispatcher sync; scheduleFlush posts it with a delay.
	 */
	final Runnable flushRunnable = new Runnable() {
		@Override
		public void run() {
			EventDispatcher.runSyncNow(appContext, EncryptedStrings.FLUSH_SYNC_REASON);
		}
	};

	/**
	 * Holds open timers keyed by the object passed to startTimer. Keys are held weakly, so a
	 * window whose object is collected without endTimer is dropped. Access is synchronized on the
	 * map because lifecycle callbacks and caller threads can both reach it.
	 */
	private final WeakHashMap<Object, UsageWindow> objectTimers = new WeakHashMap<Object, UsageWindow>();
	private final HashMap<String, UsageWindow> labelTimers = new HashMap<String, UsageWindow>();

	/**
	 * The field is volatile so the unsynchronized read in getInstance sees a fully constructed
	 * instance.
	 */
	private static volatile Analytics instance;
	/**
	 * init sets this once. While it is null, isEventAllowed and isLabelAllowed accept everything.
	 */
	private Config config;

	/**
	 * Keeps the application context rather than the one passed in, so the singleton holds no
	 * activity. It also gives EventLogger that same context for its static calls.
	 */
	private Analytics(Context context) {
		appContext = context.getApplicationContext();
		appVersion = AppVersionUtil.getVersionCode(appContext);
		EventLogger.setContext(appContext);
	}

	/**
	 * Returns null for a null or empty map, so an event with no remaining metadata carries a null
	 * key field. Values that JSONObject.put rejects, such as non-finite doubles, are dropped one
	 * at a time and the rest are kept.
	 */
	static String toJson(Map<String, Object> meta) {
		if (meta == null || meta.size() <= 0) return null;
		JSONObject json = new JSONObject();
		for (String key : meta.keySet()) {
			try {
				json.put(key, meta.get(key));
			} catch (Exception e) {
				// silently ignore the unsupported values
			}
		}
		return json.toString();
	}

	/**
	 *
	 * @return the Analytics singleton instance
	 */
	public static Analytics getInstance(Context context) {
		// Double-checked locking: the outer read is the fast path, and the inner check stops two
		// threads that both saw null from building two instances. Once an instance exists, the
		// context passed by later calls is ignored.
		if (instance != null) return instance;
		synchronized (Analytics.class) {
			if (instance != null) return instance;
			instance = new Analytics(context);
		}
		return instance;
	}

	/**
	 * Removes any pending post before posting again, so a burst of calls yields a single flush
	 * 2000 ms after the last call. It returns at once while flushScheduled is false.
	 */
	private void scheduleFlush() {
		if (!flushScheduled) return;
		handler.removeCallbacks(flushRunnable);
		handler.postDelayed(flushRunnable, 2000);
	}

	/**
	 *
	 * @return the timestamp passed within the meta data map, null if not found
	 */
	static Long getTimestamp(Map<String, Object> meta) {
		// Accepts any Number or a decimal string: Integer 1700 and "1700" both give 1700L. "abc",
		// other types, a missing key or a null map give null.
		Object v = meta != null ? meta.get(KEY_TIMESTAMP) : null;
		if (v instanceof Number) return ((Number) v).longValue();
		if (v instanceof String) {
			try {
				return Long.parseLong((String) v);
			} catch (Exception ex) {}
		}
		return null;
	}

	/**
	 *
	 * @return the label passed within the meta data map, null if not found
	 */
	static String getLabel(Map<String, Object> meta) {
		Object v = meta != null ? meta.get(KEY_LABEL) : null;
		// Any non-null value is converted with toString, so an Integer label 7 becomes "7".
		return v != null ? v.toString() : null;
	}

	/**
	 *
	 * @param config the configuration object for the subsequent analytics data upload
	 * @return self
	 */
	public Analytics init(Config config) {
		try {
			// A second call fails because config is already set. A null argument is rejected only
			// after that check.
			if (this.config != null) throw new IllegalStateException("initialized!");
			if (config == null) throw new IllegalArgumentException();

			// The config is stored before the dispatcher setup, so if a later step throws, a retry
			// hits the "initialized!" check.
			this.config = config;

			// Config fields map to differently named UploadConfig slots: appKey to host, channel
			// to port, userId to path, deviceToken to query. EventDispatcher uses getHost as the
			// server base and getPath/getQuery in request bodies, so keep these pairings aligned
			// with it.
			UploadConfig c = new UploadConfig();
			c.setHost(config.appKey);
			c.setPort(config.channel);
			c.setPath(config.userId);
			c.setQuery(config.deviceToken);
			// Caches and persists the upload settings, and starts the dispatcher's periodic sync.
			EventDispatcher.applyConfig(appContext, c);
			ReferrerUtils.initReferrer(appContext);
			// The cast relies on appContext coming from getApplicationContext in the constructor.
			Application application = (Application) appContext;
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					// no op
				}

				@Override
				public void onActivityStarted(Activity activity) {
					// Opens an unlabeled window per activity instance, keyed weakly by the
					// activity.
					markStart(activity);
				}

				@Override
				public void onActivityResumed(Activity activity) {
					// no op
				}

				@Override
				public void onActivityPaused(Activity activity) {
					// no op
				}

				@Override
				public void onActivityStopped(Activity activity) {
					// Closes the window from onActivityStarted. An activity started before init
					// has no window, so its stop is ignored.
					endTimer(activity);
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
					// no op
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					// no op
				}
			});
			application.registerComponentCallbacks(new ComponentCallbacks2() {
				@Override
				public void onTrimMemory(int level) {
					// TRIM_MEMORY_UI_HIDDEN is delivered when the app's UI leaves the screen;
					// stored data is then synced 2000 ms later on the dispatcher thread.
					if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
						EventDispatcher.scheduleSync(appContext, EncryptedStrings.UI_HIDDEN_SYNC_REASON, 2000l);
					}
				}

				@Override
				public void onConfigurationChanged(Configuration newConfig) {
					// no op
				}

				@Override
				public void onLowMemory() {
					// no op
				}
			});

			return this;
		} finally {
		}
	}

	/**
	 *
	 * @param object Only keep a weak reference
	 */
	public void markStart(Object object) {
		startTimer(object, null);
	}

	/**
	 *
	 * @param object Only keep a weak reference
	 */
	public void startTimer(Object object, String label) {
		// Reads the wall clock and the monotonic elapsedRealtime. Both pairs of window fields get
		// the same readings here, and endTimer later overwrites the end-side values.
		long st = System.currentTimeMillis();
		long sr = SystemClock.elapsedRealtime();

		// The window records the class name rather than the instance, so two instances of one
		// activity class produce windows with the same key.
		String key = object.getClass().getName();
		UsageWindow window = new UsageWindow(key, label, st, st, sr, sr);
		synchronized (objectTimers) {
			// A second start for the same object replaces the open window, discarding its start
			// time.
			objectTimers.put(object, window);
		}
	}

	public void trackEvent(String name, String label, Map<String, Object> meta) {
		// Validation throws to the caller before the try block; failures in the later steps are
		// swallowed instead.
		if (!isEventAllowed(name)) throw new IllegalArgumentException(EncryptedStrings.INVALID_EVENT_MESSAGE);
		if (!isLabelAllowed(label)) throw new IllegalArgumentException(EncryptedStrings.INVALID_LABEL_MESSAGE);

		// The origin comes from the KEY_LABEL entry, and the raw KEY_TIMESTAMP value is captured
		// before the copy below removes both.
		String origin = getLabel(meta);
		Object timestamp = meta != null ? meta.get(KEY_TIMESTAMP) : null;
		Long ts = getTimestamp(meta);
		try {
			// The entries are removed from a copy, so the caller's map keeps its label and
			// timestamp.
			meta = meta != null ? new HashMap<String, Object>(meta) : null;
			if (meta != null) {
				meta.remove(KEY_LABEL);
				meta.remove(KEY_TIMESTAMP);
			}
			AnalyticsEvent record = new AnalyticsEvent();
			record.setName(name);
			record.setType(label);
			record.setSource(origin);
			// Stores the raw KEY_TIMESTAMP value as text in the token field, not the number parsed
			// by getTimestamp.
			record.setToken(timestamp != null ? StringUtil.toStringOrNull(timestamp) : null);
			record.setKey(toJson(meta));
			// The region field gets a fresh IdGenerator id, the count field gets the app version
			// code, and the timestamp is the wall clock at enqueue time.
			record.setRegion(IdGenerator.next());
			record.setCount(appVersion);
			record.setTimestamp(System.currentTimeMillis());
			// Saving happens later on the dispatcher thread. Any exception while building or
			// enqueuing is swallowed, so past validation trackEvent never throws.
			EventDispatcher.enqueueEvent(appContext, record);
			scheduleFlush();
		} catch (Exception ex) {
			// ignore
		}
	}

	boolean isLabelAllowed(String label) {
		// With no config, every label passes. With strictMode on, any label passes, null included.
		// Otherwise the label must be non-empty.
		if (config == null) return true;
		if (config.strictMode) return true;
		return !StringUtil.isEmpty(label);
	}

	/**
	 * Please ensure the data is ready before calling this API;
	 * defensively copying the values() to local variable is suggested unless you know
	 * the underlying implementation of the returned Collection.
	 */
	public void trackUserProperties(Map<String, String> userProperties) {
		// A null or empty map does nothing. An empty key throws before anything is enqueued,
		// because enqueueing comes after the loop.
		if (userProperties == null || userProperties.size() <= 0) return;
		UserPropertyList properties = new UserPropertyList();
		for (String key: userProperties.keySet()) {
			if (StringUtil.isEmpty(key)) throw new IllegalArgumentException(EncryptedStrings.EMPTY_PROPERTY_KEY_MESSAGE);
			// Null values are kept; the dispatcher treats a null value as removal of that
			// property.
			properties.add(new UserProperty(key, userProperties.get(key)));
		}
		EventDispatcher.enqueueProperties(appContext, properties);
		scheduleFlush();
	}

	boolean isEventAllowed(String event) {
		// With debugMode on, which is the Builder's default, any name passes, null included.
		// Otherwise the name must be non-empty.
		if (config == null) return true;
		if (config.debugMode) return true;
		return !StringUtil.isEmpty(event);
	}

	/**
	 * Should be called with the same object passed to {@link Analytics#startTimer(Object, String)}.
	 * @param object Only keep a weak reference
	 */
	public void endTimer(Object object) {
		long st = System.currentTimeMillis();
		long sr = SystemClock.elapsedRealtime();

		String key = object.getClass().getName();
		UsageWindow window;
		synchronized (objectTimers) {
			// Removing the entry means a second endTimer for the same object, or one without a
			// start, returns without sending anything.
			window = objectTimers.remove(object);
		}
		if (window == null) {
			return;
		}
		// Sets only the end wall-clock time and the elapsedRealtime reading; the start values from
		// startTimer stay unchanged.
		window.setEndTime(st);
		window.setUpdatedAt(sr);
		EventDispatcher.enqueueTimer(appContext, window);
		scheduleFlush();
	}

	/**
	 *
	 * General configurations, please set them before any other APIs are called.
	 *
	 */
	public static class Config {
		public final String appKey;
		public final String userId;
		public final String deviceToken;
		public final String channel;
		public final boolean debugMode;
		public final boolean strictMode;

		/**
		 * appKey and channel pass through StringUtil.normalize; userId and deviceToken are kept as
		 * given.
		 */
		public Config(String appKey, String channel, String userId, String deviceToken, boolean debugMode, boolean strictMode) {
			this.appKey = StringUtil.normalize(appKey);
			this.channel = StringUtil.normalize(channel);
			this.userId = userId;
			this.deviceToken = deviceToken;
			this.debugMode = debugMode;
			this.strictMode = strictMode;
		}

		public static class Builder {
			private String appKey;
			private String channel;
			private String userId;
			private String deviceToken;
			/**
			 * The Builder has no setters for these flags, so a built Config always has debugMode
			 * true and strictMode false, and therefore accepts any event name.
			 */
			private boolean debugMode = true;
			private boolean strictMode;

			/**
			 * Setter names differ from the fields they fill: setEndpoint sets appKey, setAppId
			 * sets userId, and setAppKey sets deviceToken.
			 */
			public Builder setEndpoint(String appKey) {
				this.appKey = appKey;
				return this;
			}

			public Builder setChannel(String channel) {
				this.channel = channel;
				return this;
			}

			public Builder setAppId(String userId) {
				this.userId = userId;
				return this;
			}

			public Builder setAppKey(String deviceToken) {
				this.deviceToken = deviceToken;
				return this;
			}

			public Config build() {
				return new Config(appKey, channel, userId, deviceToken,
						debugMode, strictMode);
			}
		}
	}
}
