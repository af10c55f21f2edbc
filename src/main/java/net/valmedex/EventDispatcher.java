/*
 * Persists analytics records to a local database and uploads them in batches. All storage and
 * network work runs on one single-thread scheduled executor, so saves, merges and syncs run one at
 * a time. performSync uploads in a fixed order: session, profiles, events, identity refresh, then
 * timers. A failed session sync stops the whole run, while a failed batch ends only its own step.
 * Upload settings are kept both in a static field and in SharedPreferences, so a sync after a
 * process restart still finds them. Responses can update a last-sync timestamp and a stored id,
 * which later requests read back.
 */
package net.valmedex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher {

	/**
	 * Store, encoder and config lookups happen in tasks on this one thread, and tasks run in
	 * submission order.
	 */
	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * The last identity reported by refreshRemoteConfig. It lives in memory only, so the first
	 * sync after a restart reports the identity again.
	 */
	private static InstallIdentity lastState = null;

	private static LocalDatabase eventStore;
	private static UploadConfig cachedConfig;
	private static JsonEncoder jsonEncoder;

	private static JsonEncoder getEncoder(Context mContext) {
		if (jsonEncoder != null) return jsonEncoder;
		jsonEncoder = new JsonEncoder();
		return jsonEncoder;
	}

	/**
	 * Loads up to 50 stored events with their ids, sends them under the shared header, and deletes
	 * those ids only when applyResponse reports code 0. It returns true once the store is empty.
	 * On a missing or failed response it returns false and leaves the unsent batch for the next
	 * sync.
	 */
	private static boolean flushEvents(Context mContext) throws UnsupportedEncodingException, DataException, JSONException {
		UploadConfig config = getConfig(mContext);
		if (config == null) return false;

		LocalDatabase store = getStore(mContext);
		JsonEncoder encoder = getEncoder(mContext);
		SyncClient net = new SyncClient(mContext, config.getHost(), EncryptedStrings.EVENTS_PATH);
		String referrer = ReferrerUtils.getStoredReferrer(mContext);
		long reft = ReferrerUtils.getClickTimestamp(mContext);
		long instt = ReferrerUtils.getInstallTimestamp(mContext);
		EventBatch template = RequestFactory.buildEventBatch(mContext, config.getPath(),
				config.getQuery(), referrer, reft, instt);
		// The last-sync value is read once; applyResponse may update prefs during the loop, but
		// later batches in this run still carry the old value.
		template.setTimestamp(getLastSync(mContext));
		while (true) {
			ArrayList<Long> outIds = new ArrayList<Long>();
			List<AnalyticsEvent> _records = store.loadEvents(50, outIds);
			if (_records == null || _records.size() <= 0) return true;
			Vector<AnalyticsEvent> records = new Vector<AnalyticsEvent>(_records);
			if (records.size() <= 0) return true;

			template.setItems(records);
			byte[] request = encoder.encode(template);
			SyncResponse response = net.sendRequest(request);
			if (!applyResponse(mContext, response)) return false;
			store.deleteEvents(outIds);
		}
	}

	/**
	 * Follows the same loop as flushEvents, with batches of 10 records and the session info as
	 * settings.
	 */
	private static boolean flushProfiles(Context mContext) throws UnsupportedEncodingException, DataException, JSONException {
		UploadConfig config = getConfig(mContext);
		if (config == null) return false;

		LocalDatabase store = getStore(mContext);
		JsonEncoder encoder = getEncoder(mContext);
		SyncClient net = new SyncClient(mContext, config.getHost(), EncryptedStrings.PROFILES_PATH);
		PropertyBatch template = new PropertyBatch();
		template.setSettings(buildSessionInfo(mContext, config));
		while (true) {
			ArrayList<Long> outIds = new ArrayList<Long>();
			List<StringMapRecord> _records = store.loadRecords(10, outIds);
			if (_records == null || _records.size() <= 0) return true;
			Vector<StringMapRecord> records = new Vector<StringMapRecord>(_records);
			if (records.size() <= 0) return true;

			template.setItems(records);
			byte[] request = encoder.encode(template);
			SyncResponse response = net.sendRequest(request);
			if (!applyResponse(mContext, response)) return false;
			store.deleteRecords(outIds);
		}
	}

	private static boolean flushTimers(Context mContext) throws UnsupportedEncodingException, DataException, JSONException {
		UploadConfig config = getConfig(mContext);
		if (config == null) return false;

		LocalDatabase store = getStore(mContext);
		JsonEncoder encoder = getEncoder(mContext);
		// Uploads usage windows in batches of 50 under the session header, deleting each batch
		// only after a code-0 response.
		SyncClient net = new SyncClient(mContext, config.getHost(), EncryptedStrings.TIMERS_PATH);
		BatchEnvelope template = new BatchEnvelope();
		template.setHeader(buildSessionInfo(mContext, config));

		while (true) {
			ArrayList<Long> outIds = new ArrayList<Long>();
			List<UsageWindow> timers = store.loadWindows(50, outIds);
			if (timers == null || timers.size() <= 0) return true;
			Vector<UsageWindow> records = new Vector<UsageWindow>(timers);

			template.setItems(records);
			byte[] request = encoder.encode(template);
			SyncResponse response = net.sendRequest(request);
			if (!applyResponse(mContext, response)) return false;
			store.deleteWindows(outIds);
		}
	}

	private static final String PREFS_NAME = EncryptedStrings.PREFS_NAME;
	private static final String KEY_LAST_SYNC = EncryptedStrings.LAST_SYNC_KEY;
	private static final String KEY_STORED_ID = EncryptedStrings.STORED_ID_KEY;
	private static final String KEY_CONFIG = EncryptedStrings.CONFIG_KEY;
	private static final String STORE_SUFFIX = EncryptedStrings.STORE_SUFFIX;

	/**
	 * Stays 0 until a response carries a nonzero timestamp.
	 */
	private static long getLastSync(Context context) {
		return getPrefs(context).getLong(KEY_LAST_SYNC, 0l);
	}

	/**
	 * Reads a message stored as UTF-8 text in the private prefs file. A missing entry or any
	 * failure, including a parse error, yields null rather than an exception.
	 */
	static <T extends ProtoMessage> T readStored(Context context, String key, Class<T> clazz) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			if (prefs == null) return null;

			String payload = prefs.getString(key, null);
			if (StringUtil.isEmpty(payload)) return null;
			return Serializer.fromBytes(payload.getBytes("utf-8"), clazz);
		} catch (Throwable t) {
			return null;
		}
	}


	private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.DISPATCHER_LOG_TAG);

	public static void runSyncNow(final Context mContext, final String tag) {
		scheduleSync(mContext, tag, 0l);
	}

	/**
	 * A delay of zero or less runs the sync at the executor's next free slot; a positive delay
	 * schedules it, so onTrimMemory's 2000 fires 2 s later. Each call adds its own task, so
	 * repeated calls cause repeated syncs.
	 */
	public static void scheduleSync(final Context mContext, final String tag, long millis) {
		if (millis <= 0l) {
			executor.submit(new Runnable() {
				@Override
				public void run() {
					performSync(mContext, tag);
				}
			});
		} else {
			executor.schedule(new Runnable() {
				@Override
				public void run() {
					performSync(mContext, tag);
				}
			}, millis, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Serialises to bytes and decodes them as UTF-8 to store as a string; readStored re-encodes
	 * that string as UTF-8. A null value or any failure leaves prefs untouched.
	 */
	static <T extends ProtoMessage> void writeStored(Context context, String key, T value) {
		if (value == null) return;
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			if (prefs == null) return;

			byte[] payload = Serializer.toBytes(value);
			String str = new String(payload, "utf-8");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, str);
			editor.apply();
		} catch (final Throwable ex) {
		}
	}

	/**
	 * Sets the in-memory config at once and persists it asynchronously through apply. It then
	 * starts a periodic sync 5000 ms later, repeating 120000 ms after each run ends. Each call
	 * adds another periodic task; Analytics.init calls this once.
	 */
	static void applyConfig(final Context context, UploadConfig value) {
		if (value == null ) throw new IllegalArgumentException();
		cachedConfig = value;
		writeStored(context, KEY_CONFIG, value);
		executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				performSync(context, EncryptedStrings.PERIODIC_SYNC_REASON);
			}
		}, 5000, 120000, TimeUnit.MILLISECONDS);

	}

	static void enqueueEvent(final Context context, final AnalyticsEvent item) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					LocalDatabase store = getStore(context);
					store.saveEvent(item);
				} catch (Exception ex) {}
			}
		});
	}

	static void enqueueTimer(final Context context, final UsageWindow item) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					LocalDatabase store = getStore(context);
					store.saveWindow(item);
				} catch (Exception ex) {}
			}
		});

	}

	/**
	 * Please ensure properties will not be updated before the task completes.
	 */
	static void enqueueProperties(final Context context, final UserPropertyList properties) {
		// Merges into the stored property map on the worker thread: non-null values set entries,
		// null values remove them, and null names are skipped. For example, stored {a=1, b=2} with
		// a=null and c=3 gives {b=2, c=3}. The result is saved only when it differs from the
		// stored map.
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					if (properties == null) return;
					LocalDatabase store = getStore(context);
					StringMapRecord oldValues = store.loadProperties();
					oldValues = oldValues != null ? oldValues : new StringMapRecord();
					StringMapRecord newValues = new StringMapRecord(oldValues);
					if (properties.getProperties() != null && properties.size() > 0) {
						for (UserProperty property : properties.getProperties()) {
							if (property.getName() == null) continue;
							if (property.getValue() != null) {
								newValues.putEntry(property.getName(), property.getValue());
							} else {
								if (newValues.getEntries() != null ) {
									newValues.getEntries().remove(property.getName());
								}
							}
						}
					}
					if (newValues.sameAs(oldValues)) return;
					store.saveProperties(newValues);
				} catch (Exception ex) {}
			}
		});
	}

	/**
	 * Applies server state from any non-null response, even when its code is nonzero, but reports
	 * success only for code 0. A new nonzero timestamp replaces the last-sync value. A payload
	 * that differs from the stored id (empty by default) replaces it and fires a broadcast limited
	 * to this app's package. Prefs are written once, and only if something changed.
	 */
	private static boolean applyResponse(Context mContext, SyncResponse response) {
		if (response == null) return false;

		String pkgName = mContext.getPackageName();
		SharedPreferences prefs = getPrefs(mContext);
		SharedPreferences.Editor edit = prefs.edit();
		boolean required = false;
		if (response.getTimestamp() != 0l && response.getTimestamp() != getLastSync(mContext)) {
			edit.putLong(KEY_LAST_SYNC, response.getTimestamp());
			required = true;
		}
		if (response.getPayload() != null && !response.getPayload().equals(getStoredId(mContext))) {
			edit.putString(KEY_STORED_ID, response.getPayload());
			Intent intent = new Intent(pkgName + EncryptedStrings.ID_CHANGED_ACTION_SUFFIX);
			intent.setPackage(pkgName);
			mContext.sendBroadcast(intent);
			required  = true;
		}
		if (required) edit.apply();
		return response.getCode() == 0;
	}

	/**
	 * Builds the current install identity. When it differs from the last one reported in this
	 * process, it is flattened to a string map and tracked as user properties; the merge task
	 * queues behind the running sync. Because profiles flush earlier in performSync, these
	 * properties upload on a later sync. If trackUserProperties throws, lastState is not updated
	 * and the exception ends this sync.
	 */
	private static void refreshRemoteConfig(Context mContext) {
		UploadConfig config = getConfig(mContext);
		InstallIdentity state = RequestFactory.buildIdentity(mContext, config != null ? config.getQuery() : null);
		if (lastState != null && lastState.contentEquals(state)) return;
		JSONObject json = Serializer.toJson(state);
		Analytics.getInstance(mContext).trackUserProperties(RequestFactory.jsonToMap(json));
		lastState = state;
	}

	/**
	 * The database name is the device key, or the package name when that key is null or empty,
	 * followed by '_' and STORE_SUFFIX. It is opened once and reused.
	 */
	private static LocalDatabase getStore(Context context) {
		if (eventStore != null) return eventStore;
		String id = HardwareInfo.getDeviceKey(context);
		if (id == null || id.isEmpty()) id = context.getPackageName();
		eventStore = new LocalDatabase(context, id + '_' + STORE_SUFFIX);
		return eventStore;
	}

	/**
	 * Does nothing until a config exists. The session must sync first, and a failure there skips
	 * every upload in this run. Any exception ends the run silently and skips the remaining steps.
	 */
	private static void performSync(final Context _context, final String reason) {
		UploadConfig config = getConfig(_context);
		if (config == null) {
			return;
		}
		try {
			boolean rc = syncSession(_context);
			if (!rc) {
				return;
			}
			flushProfiles(_context);
			flushEvents(_context);
			refreshRemoteConfig(_context);
			flushTimers(_context);
		} catch (Exception ex) {
		}
	}

	private static String getStoredId(Context mContext) {
		return getPrefs(mContext).getString(KEY_STORED_ID, "");
	}

	/**
	 * Sends the session only when the freshly built one differs from the last saved one; a match
	 * returns true without a request. The new session is saved only after a code-0 response, so a
	 * failed send is retried on the next sync.
	 */
	private static boolean syncSession(Context mContext) throws UnsupportedEncodingException, DataException {
		UploadConfig config = getConfig(mContext);
		if (config == null) return false;
		LocalDatabase store = getStore(mContext);
		SessionPayload template = store.loadSession();
		SessionPayload session = buildSessionInfo(mContext, config);
		if (session.isEqualTo(template)) {
			return true;
		}

		JsonEncoder encoder = getEncoder(mContext);
		SyncClient net = new SyncClient(mContext, config.getHost(), EncryptedStrings.SESSION_PATH);
		byte[] payload = encoder.encode(session);
		SyncResponse response = net.sendRequest(payload);
		if (!applyResponse(mContext, response)) return false;
		store.saveSession(session);
		return true;
	}

	/**
	 * Checks memory first, then prefs. It returns null until applyConfig has run in this process
	 * or an earlier one.
	 */
	private static UploadConfig getConfig(Context context) {
		if (cachedConfig != null) return cachedConfig;
		UploadConfig config = readStored(context, KEY_CONFIG, UploadConfig.class);
		if (config == null) return null;
		cachedConfig = config;
		return cachedConfig;
	}

	private static SessionPayload buildSessionInfo(Context mContext, UploadConfig config) {
		String referrer = ReferrerUtils.getStoredReferrer(mContext);
		long reft = ReferrerUtils.getClickTimestamp(mContext);
		long instt = ReferrerUtils.getInstallTimestamp(mContext);
		return RequestFactory.buildSessionPayload(mContext, config.getPath(), config.getQuery(), referrer, reft, instt);
	}

	private static SharedPreferences getPrefs(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs;
	}
}
