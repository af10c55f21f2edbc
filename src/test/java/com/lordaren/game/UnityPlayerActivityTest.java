package com.lordaren.game;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnityPlayerActivityTest {

    @Test
    public void forwardsLifecycleAndInputToThePlayer() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // Each call below is forwarded by the activity; the assertion checks the exact order of
        // the player's calls.
        activity.onWindowFocusChanged(true);
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // An ACTION_MULTIPLE event with characters "ab" is forwarded just like the plain key
        // press.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // Three memory calls are made but the list holds two lowMemory entries, so one of them is
        // not forwarded.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        controller.pause().stop().destroy();
        // There is no create entry; the list starts at start.
        assertEquals(Arrays.asList("start", "resume", "windowFocusChanged true", "configurationChanged",
                "injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent MotionEvent", "injectEvent MotionEvent",
                "lowMemory", "lowMemory", "pause", "stop", "destroy"), activity.player.calls);
    }
}
