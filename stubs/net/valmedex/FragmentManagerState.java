// Stand-in for the support library's FragmentManagerNonConfig: the fragments a manager retains
// across a configuration change, handed back to it with its saved state.
package net.valmedex;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentManagerState {

    final List<Fragment> fragments;

    FragmentManagerState(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
