// Stand-in for the support library's fragment host callback (FragmentHostCallback<E>, E being the
// object that hosts the fragments, such as an activity): it owns the host's fragment manager.
package net.valmedex;

public class FragmentHost<E> {

    final FragmentManagerImpl manager = new FragmentManagerImpl();

    public FragmentManager getManager() {
        return manager;
    }
}
