package net.valmedex;

import android.view.ViewGroup;

/**
 * Makes the views a native ad is drawn into, for the container it will go in.
 */
public interface ViewHolderFactory {

    /**
     * The parent is the container the holder's root will be added to.
     */
    ViewHolder createHolder(ViewGroup parent);
}
