package net.valmedex;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action once, just before the view is next drawn, then stops listening.
 */
public class OneShotPreDraw implements ViewTreeObserver.OnPreDrawListener {

    private final View view;
    private final Runnable action;

    /**
     * Built only through add, so every instance is already registered.
     */
    private OneShotPreDraw(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    public static OneShotPreDraw add(View view, Runnable action) {
        OneShotPreDraw listener = new OneShotPreDraw(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        return listener;
    }

    @Override
    public boolean onPreDraw() {
        // Fetches the observer again instead of keeping the one it was added to, since the view's
        // observer can be replaced after attaching.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Removed before running, so an action that triggers another draw does not run twice.
        action.run();
        // True lets the draw that fired this go ahead.
        return true;
    }
}
