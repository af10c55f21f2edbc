package net.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView an image is loaded into.
 */
public class ImageViewTarget extends ImageTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setBitmap(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    protected void setDrawable(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
