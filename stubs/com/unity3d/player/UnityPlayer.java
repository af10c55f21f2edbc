// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The real engine
// renders the game; this FrameLayout only records what the host activity hands it and prints each
// message the plug-in sends to the engine.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Calls the host made on this player, in order ("start", "resume", "injectEvent KeyEvent" ...). */
    public final List<String> calls = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }

    public boolean injectEvent(InputEvent event) {
        calls.add("injectEvent " + event.getClass().getSimpleName());
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        calls.add("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        calls.add("windowFocusChanged " + hasFocus);
    }

    public void destroy() {
        calls.add("destroy");
    }

    public void pause() {
        calls.add("pause");
    }

    public void resume() {
        calls.add("resume");
    }

    public void start() {
        calls.add("start");
    }

    public void stop() {
        calls.add("stop");
    }

    public void lowMemory() {
        calls.add("lowMemory");
    }
}
