package net.valmedex;

import android.view.ViewGroup;

public class ViewGroupUtils {

    /**
     * Direct call with no fallback; needs API level 21 or later.
     */
    public static boolean isTransitionGroup(ViewGroup group) {
        return group.isTransitionGroup();
    }
}
