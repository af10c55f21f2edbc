package net.valmedex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a native ad layout, at a given size in pixels, for a container.
 */
public class ViewHolderFactory {

    private final int layoutId;
    private final int width;
    private final int height;

    public ViewHolderFactory(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
    }

    public ViewHolder createHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return new ViewHolder(root);
    }
}
