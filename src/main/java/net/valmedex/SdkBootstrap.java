/*
 * Starts up the SDK core, event tracking and debug state, and provides reflection helpers that
 * overwrite fields by name. initialize registers the core, forces LoggerFactory's log-level field
 * to Log.DEBUG and sets a flag field on the core. It then builds and tracks a startup event and
 * enables tracking when a debug file is present or debug is requested. Field names and ids come
 * from Constants.
 */
package net.valmedex;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;

public class SdkBootstrap {

    private static final String TAG = "";

    /**
     * Searches the class, then each superclass up to but not including Object, for a static field
     * with this name. It sets the new value and returns the old one, or null if no class declares
     * it. A class without the field throws NoSuchFieldException, which is logged before moving up.
     */
    public static Object setStaticField(Class<?> clazz, String fieldName, Object value) {
        try {
            while (clazz != Object.class) {
                try {
                    Field field = clazz.getDeclaredField(fieldName);
                    if (field != null) {
                        field.setAccessible(true);
                        Object old = field.get(null);
                        field.set(null, value);
                        return old;
                    }
                } catch (Exception e1) {
                    Log.w(TAG, "" + e1.getMessage());
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            Log.w(TAG, "" + e.getMessage());
        }
        return null;
    }

    /**
     * Same superclass walk as setStaticField, but it reads and writes the field on the given
     * instance.
     */
    public static Object setField(Object instance, String fieldName, Object value) {
        try {
            Class clazz = instance.getClass();
            while (clazz != Object.class) {
                try {
                    Field field = clazz.getDeclaredField(fieldName);
                    if (field != null) {
                        field.setAccessible(true);
                        Object old = field.get(instance);
                        field.set(instance, value);
                        return old;
                    }
                } catch (Exception e1) {
                    Log.w(TAG, "" + e1.getMessage());
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            Log.w(TAG, "" + e.getMessage());
        }
        return null;
    }

    public static void initialize(Context context, boolean defaultDebug) {
        context.getApplicationContext();

        SdkCore core = AppComponents.getInstance().getCore();
        ServiceRegistrar.register(core);

        // Log.DEBUG is the int 3. It is boxed and written into whichever LoggerFactory static
        // field is named by LOG_LEVEL_FIELD.
        setStaticField(LoggerFactory.class,
                Constants.LOG_LEVEL_FIELD,
                Log.DEBUG);

        SdkCore sdkCore = LoggerFactory.getSdkCore();
        sdkCore.init();
        setField(sdkCore, Constants.FLAG_FIELD, true);

        // The event builder must be built before the EventRecord that references it is built and
        // tracked.
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setCore(sdkCore);
        eventBuilder.setProviderId(Constants.PROVIDER_ID);
        eventBuilder.build();

        EventRecord event = new EventRecord();
        event.setConfigId(Constants.CONFIG_ID);
        event.setCore(sdkCore);
        event.setEventBuilder(eventBuilder);
        event.build();

        // The logger registered under SERVICE_KEY must be a Tracker; otherwise this cast throws
        // ClassCastException.
        Tracker tracker = (Tracker) LoggerFactory.getLogger(Constants.SERVICE_KEY);
        tracker.track(event);

        boolean debugEnabled = hasDebugFile() || defaultDebug;
        if (debugEnabled) {
            applyDebugFlag(true);
        }
    }

    public static void applyDebugFlag(boolean defaultDebug) {
        Tracker tracker = (Tracker) LoggerFactory.getLogger(Constants.SERVICE_KEY);
        if (tracker == null) {
            return;
        }

        // Passing false still enables tracking when the debug file exists, so only its absence
        // together with false disables it.
        boolean enabled = defaultDebug || hasDebugFile();
        tracker.setState(enabled ? TrackingState.ENABLED : TrackingState.DISABLED);
    }

    private static boolean hasDebugFile() {
        return externalFileExists(Constants.DEBUG_FLAG_FILE_NAME);
    }

    /**
     * Any failure resolving external storage or checking the file counts as not present.
     */
    private static boolean externalFileExists(String name) {
        try {
            return new File(Environment.getExternalStorageDirectory(), name).exists();
        } catch (Exception e) {
            return false;
        }
    }
}
