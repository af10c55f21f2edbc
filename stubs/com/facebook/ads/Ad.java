// Stand-in for Facebook Audience Network's Ad: one ad of a placement, loaded and destroyed.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
