package net.valmedex;

import android.view.View;

public class ViewCompat {

    /**
     * Direct call with no fallback; transition names need API level 21 or later.
     */
    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
