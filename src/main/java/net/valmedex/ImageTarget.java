package net.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Where a loaded image goes. The view is held weakly, so a pending load does not keep a dropped ad
 * view alive.
 */
public abstract class ImageTarget {

    private final WeakReference<View> viewRef;

    public ImageTarget(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /** Clears the view's old image while a new one loads. */
    public void clear() {
        View view = viewRef.get();
        if (view != null) {
            setDrawable(null, view);
        }
    }

    public void onLoaded(Bitmap bitmap) {
        View view = viewRef.get();
        if (view != null) {
            setBitmap(bitmap, view);
        }
    }

    protected abstract void setBitmap(Bitmap bitmap, View view);

    protected abstract void setDrawable(Drawable drawable, View view);
}
