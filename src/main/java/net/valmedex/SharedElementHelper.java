/*
 * Base for transition helpers. Subclasses implement the abstract operations on transitions typed
 * as Object, while the shared code here walks view hierarchies and manages transition names. Names
 * are changed in place and later set again inside Runnables handed to OneShotPreDraw.add together
 * with a container view, so that part of the work is deferred. The collect methods gather visible
 * leaves, named views or whole subtrees into caller-supplied collections, and captureNames and
 * findKey support the name bookkeeping.
 */
package net.valmedex;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SharedElementHelper {

    /**
     * Transitions are passed as Object, so each subclass decides which transition class it accepts
     * and what these operations do with it.
     */
    abstract public Object wrapTransition(Object transition);

    abstract public boolean isSupported(Object transition);

    abstract public Object cloneTransition(Object transition);

    abstract public Object mergeTransitions(Object fromTransition,
                                            Object sharedElementsTransition,
                                            Object toTransition);

    abstract public Object sequenceTransitions(Object firstTransition,
                                               Object secondTransition,
                                               Object thirdTransition);

    abstract public void addTarget(Object transition, View view);

    abstract public void removeTarget(Object transition, View view);

    abstract public void addTargetViews(Object transition,
                                        View container,
                                        ArrayList<View> exitingViews);

    abstract public void addSharedTargetViews(Object transition,
                                              View anchorView,
                                              ArrayList<View> sharedViews);

    abstract public void mergeTransitionsWithTargets(Object exitTransition,
                                                     Object enterTransition,
                                                     ArrayList<View> exitingViews,
                                                     Object sharedElementsTransition,
                                                     ArrayList<View> enteringViews,
                                                     Object inSetTransition,
                                                     ArrayList<View> sharedElements);

    abstract public void setEpicenterRect(Object transition, Rect epicenter);

    abstract public void setEpicenterView(Object transition, View view);

    abstract public void setTargets(Object transition, ArrayList<View> targets);

    abstract public void replaceTargets(Object transition, ArrayList<View> laterExcludedViews, ArrayList<View> currentVisibleViews);

    abstract public void setTransitionTargets(Object fragmentTransitions,
                                              ArrayList<View> viewsToExclude,
                                              ArrayList<View> viewsToInclude);

    abstract public void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    /**
     * The renaming is deferred to the Runnable. When it runs, each named view takes the key whose
     * value equals its current name; a name with no matching value becomes null through findKey.
     */
    void applyNameMap(View container, ArrayList<View> views, final Map<String, String> mapping) {
        OneShotPreDraw.add(container, new Runnable() {
            @Override
            public void run() {
                final int count = views.size();
                for (int i = 0; i < count; i++) {
                    View view = views.get(i);
                    String name = ViewCompat.getTransitionName(view);
                    if (name != null) {
                        String newName = findKey(mapping, name);
                        ViewCompat.setTransitionName(view, newName);
                    }
                }
            }
        });
    }

    /**
     * In the deferred Runnable each view's current name is replaced by names.get of that name, so
     * for a standard Map a name that is not a key clears the view's name to null.
     */
    void restoreNames(ViewGroup container, final ArrayList<View> views,
                      final Map<String, String> names) {
        OneShotPreDraw.add(container, new Runnable() {
            @Override
            public void run() {
                final int count = views.size();
                for (int i = 0; i < count; i++) {
                    View view = views.get(i);
                    String name = ViewCompat.getTransitionName(view);
                    ViewCompat.setTransitionName(view, names.get(name));
                }
            }
        });
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, together with its whole subtree.
     * It descends into ordinary groups, and adds leaves and groups for which
     * ViewGroupUtils.isTransitionGroup is true as single entries.
     */
    void collectVisibleViews(ArrayList<View> views, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup && !ViewGroupUtils.isTransitionGroup((ViewGroup) view)) {
                ViewGroup viewGroup = (ViewGroup) view;
                final int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    collectVisibleViews(views, child);
                }
            } else {
                views.add(view);
            }
        }
    }

    /**
     * Unlike collectVisibleViews, a named group is recorded itself and still searched. A later
     * view with the same name replaces the earlier one in the map.
     */
    void collectNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String name = ViewCompat.getTransitionName(view);
            if (name != null) {
                namedViews.put(name, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                final int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    collectNamedViews(namedViews, child);
                }
            }
        }
    }

    /**
     * Every non-null name on an epicenter must be a key in nameOverrides, because inName.equals is
     * called on the lookup result. epicenters and inNames must each hold at least as many entries
     * as views.
     */
    void swapSharedNames(View hostView, ArrayList<View> epicenters, final ArrayList<View> views,
                         final ArrayList<String> inNames, final Map<String, String> nameOverrides) {
        final int count = views.size();
        final ArrayList<String> outNames = new ArrayList<String>();
        // Each epicenter gives up its name, and the first view whose inNames entry equals that
        // name's override takes it over. For example, epicenter "a" with override "b" and inNames
        // [x, b] moves "a" to views[1].
        for (int i = 0; i < count; i++) {
            View view = epicenters.get(i);
            final String name = ViewCompat.getTransitionName(view);
            outNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                String inName = nameOverrides.get(name);
                for (int j = 0; j < count; j++) {
                    String outName = inNames.get(j);
                    if (inName.equals(outName)) {
                        ViewCompat.setTransitionName(views.get(j), name);
                        break;
                    }
                }
            }
        }
        // The deferred restore gives views their inNames back and gives epicenters the names saved
        // in outNames, index by index.
        OneShotPreDraw.add(hostView, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    ViewCompat.setTransitionName(views.get(i), inNames.get(i));
                    ViewCompat.setTransitionName(epicenters.get(i), outNames.get(i));
                }
            }
        });
    }

    static protected boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Breadth-first gathering of view and all its descendants, appended after the existing
     * entries, with size marking where the new part starts. A view already among the earlier
     * entries is skipped along with its subtree. For example, [A] plus B with children C and D
     * gives [A, B, C, D], followed by the children of C and D.
     */
    static protected void collectViews(List<View> subtree, final View view) {
        int size = subtree.size();
        if (containsBefore(subtree, view, size)) {
            return;
        }
        subtree.add(view);
        for (int i = size; i < subtree.size(); i++) {
            View child = subtree.get(i);
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                int count = group.getChildCount();
                for (int j = 0; j < count; j++) {
                    View grandChild = group.getChildAt(j);
                    if (!containsBefore(subtree, grandChild, size)) {
                        subtree.add(grandChild);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity, not equals, and looks only at the first laterIndex entries.
     */
    static private boolean containsBefore(List<View> subtree, final View view, int laterIndex) {
        for (int i = 0; i < laterIndex; i++) {
            View v = subtree.get(i);
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills epicenter with the view's screen rectangle: a view at (10, 20) that is 100 by 50 gives
     * (10, 20, 110, 70).
     */
    protected void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * Returns the names in the same order as the views and clears each view's name, so index i of
     * the result belongs to sharedElements.get(i).
     */
    ArrayList<String> captureNames(ArrayList<View> sharedElements) {
        ArrayList<String> names = new ArrayList<String>();
        final int numSharedElements = sharedElements.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElements.get(i);
            String name = ViewCompat.getTransitionName(view);
            names.add(name);
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Linear scan returning the first key, in the map's iteration order, whose value equals value.
     * value must not be null, and a null result means no match.
     */
    static String findKey(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

}
