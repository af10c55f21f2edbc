package net.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view an image is loaded into; the subclass says how the image is set on it.
 */
public abstract class ImageTarget {

    private final View view;

    public ImageTarget(View view) {
        this.view = view;
    }

    /** Called on the main thread once the image has loaded. */
    public void onLoaded(Bitmap bitmap) {
        setBitmap(bitmap, view);
    }

    protected abstract void setBitmap(Bitmap bitmap, View view);

    protected abstract void setDrawable(Drawable drawable, View view);
}
