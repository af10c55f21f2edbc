// Stand-in for the support library's fragment manager (FragmentManagerImpl), the manager a
// FragmentHost owns: it keeps the added fragments, moves them through the host's lifecycle states,
// hands them the host's events and menus, applies committed transactions when the pending actions
// run (popping them again from the back stack), inflates <fragment> tags, and saves, retains and
// restores which fragments it holds. It keeps no loaders: doLoaderStart/doLoaderStop only note
// whether loaders are started.
package net.valmedex;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FragmentManagerImpl extends FragmentManager {

    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STOPPED = 3, STARTED = 4, RESUMED = 5;
    public static final int POP_BACK_STACK_INCLUSIVE = 1;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Runnable> pending = new ArrayList<>();
    final ArrayList<Record> backStack = new ArrayList<>();
    FragmentHost<?> host;
    FragmentHost<?> container;
    Fragment parent;
    int state = INITIALIZING;
    boolean stateSaved;
    boolean loadersStarted;
    private int nextIndex;
    private int nextId;

    public void attachHost(FragmentHost<?> host, FragmentHost<?> container, Fragment parent) {
        this.host = host;
        this.container = container;
        this.parent = parent;
    }

    /**
     * Only state numbers change and no fragment lifecycle callbacks run, unlike the support
     * library, which calls onCreate, onStart and the rest as states change.
     */
    private void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : added) {
            fragment.state = newState;
        }
    }

    public void dispatchCreate() {
        stateSaved = false;
        moveTo(CREATED);
    }

    public void dispatchStart() {
        stateSaved = false;
        moveTo(STARTED);
    }

    public void dispatchResume() {
        stateSaved = false;
        moveTo(RESUMED);
    }

    public void dispatchPause() {
        moveTo(STARTED);
    }

    public void dispatchStop() {
        stateSaved = true;
        moveTo(STOPPED);
    }

    public void dispatchReallyStopped() {
        moveTo(ACTIVITY_CREATED);
    }

    public void dispatchDestroy() {
        moveTo(INITIALIZING);
        host = null;
        container = null;
        parent = null;
    }

    public void dispatchLowMemory() {
        for (Fragment fragment : added) {
            fragment.onLowMemory();
        }
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment fragment : added) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        for (Fragment fragment : added) {
            fragment.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        for (Fragment fragment : added) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment fragment : added) {
            if (fragment.hasMenu) {
                show = true;
                fragment.onCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        boolean show = false;
        for (Fragment fragment : added) {
            if (fragment.hasMenu) {
                show = true;
                fragment.onPrepareOptionsMenu(menu);
            }
        }
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : added) {
            if (fragment.hasMenu && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatchContextItemSelected(MenuItem item) {
        for (Fragment fragment : added) {
            if (fragment.onContextItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        for (Fragment fragment : added) {
            if (fragment.hasMenu) {
                fragment.onOptionsMenuClosed(menu);
            }
        }
    }

    public void doLoaderStart() {
        loadersStarted = true;
    }

    public void doLoaderStop() {
        loadersStarted = false;
    }

    public boolean execPendingActions() {
        if (pending.isEmpty()) {
            return false;
        }
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return true;
    }

    public Fragment findFragmentByWho(String who) {
        for (Fragment fragment : added) {
            if (who.equals(fragment.who)) {
                return fragment;
            }
        }
        return null;
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return null;
        }
        // Only the class attribute names the fragment here; the support library also reads
        // android:name when class is absent.
        Fragment fragment = instantiate(attrs.getAttributeValue(null, "class"));
        addNow(fragment, attrs.getAttributeValue(ANDROID_NS, "tag"));
        return fragment.onCreateView(context, attrs);
    }

    public FragmentManagerState retainState() {
        ArrayList<Fragment> retained = new ArrayList<>();
        for (Fragment fragment : added) {
            if (fragment.retainInstance) {
                retained.add(fragment);
            }
        }
        return retained.isEmpty() ? null : new FragmentManagerState(retained);
    }

    public Parcelable saveAllState() {
        execPendingActions();
        stateSaved = true;
        if (added.isEmpty()) {
            return null;
        }
        ArrayList<String> whos = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<String> classes = new ArrayList<>();
        for (Fragment fragment : added) {
            whos.add(fragment.who);
            tags.add(fragment.tag);
            classes.add(fragment.getClass().getName());
        }
        Bundle saved = new Bundle();
        saved.putStringArrayList("who", whos);
        saved.putStringArrayList("tag", tags);
        saved.putStringArrayList("class", classes);
        saved.putInt("next", nextIndex);
        return saved;
    }

    public void restoreAllState(Parcelable state, FragmentManagerState nonConfig) {
        if (state == null) {
            return;
        }
        Bundle saved = (Bundle) state;
        List<String> whos = saved.getStringArrayList("who");
        List<String> tags = saved.getStringArrayList("tag");
        List<String> classes = saved.getStringArrayList("class");
        added.clear();
        for (int i = 0; i < whos.size(); i++) {
            Fragment fragment = null;
            if (nonConfig != null) {
                for (Fragment retained : nonConfig.fragments) {
                    if (whos.get(i).equals(retained.who)) {
                        fragment = retained;
                    }
                }
            }
            if (fragment == null) {
                fragment = instantiate(classes.get(i));
                fragment.who = whos.get(i);
            }
            fragment.tag = tags.get(i);
            fragment.state = this.state;
            added.add(fragment);
        }
        nextIndex = saved.getInt("next");
    }

    private static Fragment instantiate(String className) {
        try {
            return Class.forName(className).asSubclass(Fragment.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }

    void addNow(Fragment fragment, String tag) {
        if (fragment.who == null) {
            fragment.who = "android:fragment:" + nextIndex++;
        }
        fragment.tag = tag;
        fragment.state = state;
        added.add(fragment);
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new Record();
    }

    @Override
    public void popBackStack(int backStackId, int flags) {
        pending.add(() -> {
            while (!backStack.isEmpty()) {
                Record last = backStack.get(backStack.size() - 1);
                if (last.id < backStackId || (last.id == backStackId && (flags & POP_BACK_STACK_INCLUSIVE) == 0)) {
                    break;
                }
                backStack.remove(backStack.size() - 1);
                last.undo();
            }
        });
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println("Added Fragments: " + added.size() + ", state " + state);
        for (Fragment fragment : added) {
            writer.print(prefix);
            writer.println("  " + fragment.getClass().getName() + " " + fragment.who + " " + fragment.tag);
        }
    }

    @Override
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    @Override
    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    /** A committed transaction: its additions and removals, in order. */
    class Record extends FragmentTransaction implements Runnable {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> tags = new ArrayList<>();
        final ArrayList<Boolean> adds = new ArrayList<>();
        int id = -1;

        @Override
        public FragmentTransaction add(Fragment fragment, String tag) {
            fragments.add(fragment);
            tags.add(tag);
            adds.add(true);
            return this;
        }

        @Override
        public FragmentTransaction remove(Fragment fragment) {
            fragments.add(fragment);
            tags.add(fragment.tag);
            adds.add(false);
            return this;
        }

        /**
         * Every commit gets an id and joins the back stack, even after the state is saved; the
         * support library returns -1 without addToBackStack and throws on a commit after save.
         */
        @Override
        public int commit() {
            id = nextId++;
            pending.add(this);
            return id;
        }

        @Override
        public void run() {
            for (int i = 0; i < fragments.size(); i++) {
                if (adds.get(i)) {
                    addNow(fragments.get(i), tags.get(i));
                } else {
                    added.remove(fragments.get(i));
                }
            }
            backStack.add(this);
        }

        void undo() {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (adds.get(i)) {
                    added.remove(fragments.get(i));
                } else {
                    addNow(fragments.get(i), tags.get(i));
                }
            }
        }
    }
}
