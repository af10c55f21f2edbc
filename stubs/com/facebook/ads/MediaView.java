// Stand-in for Facebook Audience Network's MediaView: the native ad's media, a plain grey box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }
}
