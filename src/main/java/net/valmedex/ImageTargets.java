/*
 * Puts a bitmap or drawable onto any view: an ImageView shows it as its image, and any other view
 * gets it as its background. createTarget wraps a view in an ImageTarget. loadImage passes a
 * native ad image's URI string to the shared ImageLoader together with such a target.
 */
package net.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;

public class ImageTargets {

    public static ImageTarget createTarget(View target) {
        if (target instanceof ImageView) {
            return new ImageViewTarget((ImageView) target);
        } else {
            return new ViewTarget(target);
        }
    }

    public static void setBitmap(View target, Bitmap bitmap) {
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bitmap);
        } else {
            target.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    public static void setDrawable(View target, Drawable drawable) {
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(drawable);
        } else {
            target.setBackgroundDrawable(drawable);
        }
    }


    /**
     * Used for views that are not ImageViews; its callbacks route back through the static helpers,
     * which take the background path.
     */
    public static class ViewTarget extends ImageTarget {

        public ViewTarget(View view) {
            super(view);
        }

        @Override
        protected void setBitmap(Bitmap bitmap, View view) {
            ImageTargets.setBitmap(view, bitmap);
        }

        @Override
        protected void setDrawable(Drawable drawable, View view) {
            ImageTargets.setDrawable(view, drawable);
        }
    }

    public static void loadImage(NativeAd.Image image, View target) {
        if (image == null || target == null) {
            return;
        }
        Uri url = image.getUri();
        // An image without a URI is skipped silently, so the target keeps whatever content it had.
        if (url != null) {
            String path = url.toString();
            ImageLoader.getInstance().load(path, ImageTargets.createTarget(target));
        }

    }
}
