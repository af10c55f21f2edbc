/*
 * Hosts a Unity player as a full-screen, title-less view and forwards the activity's lifecycle,
 * focus, configuration, memory and input callbacks to it. The player is created in onCreate and
 * every other override uses it, so none may run before onCreate. Each hook calls super before the
 * player, except onDestroy, which destroys the player first.
 */
package com.lordaren.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
    /**
     * Created in onCreate and used by every callback below; protected, so subclasses can reach it.
     */
    protected UnityPlayer player;

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // The no-title feature is requested before super.onCreate and setContentView, since
        // Android rejects window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        player = new UnityPlayer(this);
        setContentView(player);
        player.requestFocus();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events skip normal dispatch and go straight to the player; other key
        // events take the normal path, which ends in onKeyDown or onKeyUp and so also reaches the
        // player.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return player.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        player.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        player.windowFocusChanged(hasFocus);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent so that getIntent() returns it.
        setIntent(intent);
    }

    @Override protected void onDestroy()
    {
        player.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        player.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        player.resume();
    }

    // Start Unity
    @Override protected void onStart()
    {
        super.onStart();
        player.start();
    }

    // Stop Unity
    @Override protected void onStop()
    {
        super.onStop();
        player.stop();
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        player.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory; every other level only reaches
        // super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            player.lowMemory();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return player.injectEvent(event);
    }
}
