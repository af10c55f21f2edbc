/*
 * Detaches views from their parent container or window.
 */
package net.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

public class ViewUtils {

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // Checked separately from the ViewGroup case, so a parent of both types has the view
        // removed both ways.
        if (parent instanceof WindowManager) {
            ((WindowManager) parent).removeViewImmediate(view);
        }
    }

    /**
     * Leaves main as the only child, or removes every child when main is not one of them.
     */
    public static void removeSiblingsOf(ViewGroup viewGroup, View main) {
        int count = viewGroup.indexOfChild(main);
        if (count < 0) {
            viewGroup.removeAllViews();
        } else {
            // For children [a,b,main,c], count is 2: the first removal leaves [main,c], and
            // removing childCount-1 views from index 1 leaves [main].
            viewGroup.removeViews(0, count);
            viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
        }
    }

}
