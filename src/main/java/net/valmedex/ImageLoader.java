package net.valmedex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images of native ads by URL on a background thread and hands them to their targets on the
 * main thread. Loaded images are kept in a small cache, so a repeated URL is set at once.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final BoundedCache<String, Bitmap> cache = new BoundedCache<>(20);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, final ImageTarget target) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            target.onLoaded(cached);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(url, bitmap);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onLoaded(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
