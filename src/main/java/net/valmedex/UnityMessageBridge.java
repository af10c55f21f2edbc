/*
 * Queues messages for Unity's UnitySendMessage and delivers them in FIFO order only while the
 * activity is resumed. onResume and sendMessage drain the queue when resumed; messages sent while
 * paused wait for the next resume. All state is static and shared by every activity. The
 * reflection helpers look for a UnityPlayer field on an activity.
 */
package net.valmedex;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class UnityMessageBridge {

    /**
     * Set by onStart and cleared by onStop, but delivery checks only resumed, so onStart sends
     * nothing while paused.
     */
    private static boolean started;

    /**
     * FIFO queue: offer appends and poll takes from the head, returning null once the queue is
     * empty.
     */
    private static final LinkedList<PendingMessage> pendingMessages = new LinkedList<>();
    private static boolean resumed;

    public static void onStart(Activity activity) {
        started = true;
        flushMessages();
    }

    public static void onStop(Activity activity) {
        started = false;
    }

    /**
     * Only fields declared on the activity's own class whose type is exactly UnityPlayer count.
     * The first match is returned, and any reflection failure yields null.
     */
    public static UnityPlayer findUnityPlayer(Activity activity) {
        try {
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field f : fields) {
                Class type = f.getType();
                if (type == UnityPlayer.class) {
                    f.setAccessible(true);
                    return (UnityPlayer)f.get(activity);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Drains the queue completely, delivering messages in the order they were queued.
     */
    public static void flushMessages() {
        if (!resumed)
            return;

        while (true) {
            PendingMessage pendingMessage = pendingMessages.poll();
            if (pendingMessage == null)
                break;

            UnityPlayer.UnitySendMessage(pendingMessage.gameObject, pendingMessage.methodName, pendingMessage.message);
        }
    }

    /**
     * The message is always queued first. When resumed, the queue is drained, so older pending
     * messages go out before this one.
     */
    public static void sendMessage(String gameObject, String methodName, String message) {
        pendingMessages.offer(new PendingMessage(gameObject, methodName, message));
        if (!resumed)
            return;

        while (true) {
            PendingMessage pendingMessage = pendingMessages.poll();
            if (pendingMessage == null)
                break;

            UnityPlayer.UnitySendMessage(pendingMessage.gameObject, pendingMessage.methodName, pendingMessage.message);
        }
    }

    static class PendingMessage {
        private final String gameObject;
        private final String methodName;
        private final String message;

        private PendingMessage(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }
    }

    public static void onResume(Activity activity) {
        resumed = true;
        flushMessages();
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    /**
     * Uses the same exact-type, own-class field test as findUnityPlayer, without reading the
     * field.
     */
    public static boolean hasUnityPlayerField(Activity activity) {
        try {
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field f : fields) {
                Class type = f.getType();
                if (type == UnityPlayer.class) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
