/*
 * Declares an abstract fragment-manager API used by the rest of the program: lookups,
 * transactions, back-stack popping, dumping and pending-transaction execution. Implementations
 * supply the behaviour. Lifecycle observers extend the nested callbacks class, whose hooks are all
 * empty, so a subclass overrides only the events it needs.
 */
package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManager {

    public abstract boolean isStateSaved();

    public abstract Fragment findFragmentByTag(String tag);

    public abstract FragmentTransaction beginTransaction();

    /**
     * The back-stack id and flags are passed straight to the implementation; their meaning is
     * defined there.
     */
    public abstract void popBackStack(int backStackId, int flags);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract List<Fragment> getFragments();

    /**
     * The return value reports whether pending transactions were run, as decided by the
     * implementation.
     */
    public abstract boolean executePendingTransactions();

    /**
     * A single-method unit of work with no arguments and no result.
     */
    public interface Task {

        void execute();
    }

    /**
     * Abstract only so that it must be subclassed. Because every hook is a no-op, adding an event
     * here never breaks existing observers.
     */
    public abstract static class FragmentLifecycleCallbacks {

        public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        }

        public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        }

        public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
        }

        public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
        }

        public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
        }

        public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState) {
        }

        public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle outState) {
        }

        public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        }

        public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        }
    }
}
