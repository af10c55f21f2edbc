// Stand-in for the support library's FragmentTransaction: a set of fragment additions and removals
// that the manager applies when its pending actions run.
package net.valmedex;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction {

    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract FragmentTransaction remove(Fragment fragment);

    /** Queues the transaction and returns its back stack id. */
    public abstract int commit();
}
