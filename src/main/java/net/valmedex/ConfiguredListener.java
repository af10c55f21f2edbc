/*
 * Records an analytics call for each ad event, tagged with placement, request params, network,
 * tier and position taken from a config map, then passes the event on. Loaded, failed, rewarded,
 * started, impression, closed, opened and dismissed events go to next. Clicked, completed and
 * error events, and both report methods, go to delegate, so the two targets see disjoint events.
 * Until configure or configureOnce runs, analytics receives null strings and -1 for tier and
 * position.
 */
package net.valmedex;

import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

/**
 * A listener that reports each event to AdAnalytics and forwards it
 * either to the next listener or to the delegate.
 */
public class ConfiguredListener<T extends AdAdapter> extends AdListener<T> {

    private String placement;
    private AdRequestParams params;
    private String network;
    /**
     * -1 marks tier and position as unset until a configure call fills them.
     */
    private int tier = -1;
    private int position = -1;

    private AdListener<T> next;

    private AdListener<T> delegate;

    @Override
    public void onLoaded(T ad) {
        // key is set only by configure and configureOnce, to the placement at that moment. A later
        // setPlacement changes placement but leaves key as it was.
        AdAnalytics.trackAdDetails(placement, params, network, tier, position, key);
        if (next != null) {
            next.onLoaded(ad);
        }
    }

    @Override
    public void onFailed(T ad, int error) {
        AdAnalytics.trackAdDetailsCount(placement, params, network, tier, position, key, error);
        if (next != null) {
            next.onFailed(ad, error);
        }
    }

    /**
     * Makes the same analytics call as onError, but with a measured time where onError passes -1L,
     * and then calls delegate.onError.
     */
    public void reportWithDelay(T ad, int error, long millis) {
        AdAnalytics.trackRewardCounted(placement, params, network, tier, position, error, millis);
        if (delegate != null) {
            delegate.onError(ad, error);
        }
    }

    /**
     * Like onCompleted, but passes a real time where onCompleted passes -1.
     */
    public void reportAt(T ad, long millis) {
        AdAnalytics.trackAdTimed(placement, params, network, tier, position, millis);
        if (delegate != null) {
            delegate.onCompleted(ad);
        }
    }

    @Override
    public void onRewarded(T ad, RewardItem reward) {
        AdAnalytics.trackAdLoadedDetails(placement, params, network, tier, position, key);
        if (next != null) {
            next.onRewarded(ad, reward);
        }
    }

    @Override
    public void onClicked(T ad) {
        AdAnalytics.trackAdRequest(placement, params, network, tier, position);
        if (delegate != null) {
            delegate.onClicked(ad);
        }
    }

    @Override
    public void onStarted(T ad) {
        AdAnalytics.trackAdFill(placement, params, network, tier, position, key);
        if (next != null) {
            next.onStarted(ad);
        }
    }

    @Override
    public void onImpression(T ad) {
        AdAnalytics.trackVideoComplete(placement, params, network, tier, position, key);
        if (next != null) {
            next.onImpression(ad);
        }
    }


    @Override
    public void onCompleted(T ad) {
        AdAnalytics.trackAdTimed(placement, params, network, tier, position, -1);
        if (delegate != null) {
            delegate.onCompleted(ad);
        }

    }

    @Override
    public void onError(T ad, int error) {
        AdAnalytics.trackRewardCounted(placement, params, network, tier, position, error, -1L);
        if (delegate != null) {
            delegate.onError(ad, error);
        }
    }

    @Override
    public void onClosed(T ad) {
        AdAnalytics.trackAdFailed(placement, params, network, tier, position, key);
        if (next != null) {
            next.onClosed(ad);
        }
    }

    @Override
    public void onOpened(T ad) {
        AdAnalytics.trackAdShownDetails(placement, params, network, tier, position, key);
        if (next != null) {
            next.onOpened(ad);
        }
    }

    @Override
    public void onDismissed(T ad) {
        AdAnalytics.trackAdDismissed(placement, params, network, tier, position, key);
        if (next != null) {
            next.onDismissed(ad);
        }
    }


    /**
     * The configuration fields are kept, so the instance can be linked again through setNext and
     * setDelegate.
     */
    public void reset() {
        delegate = null;
        next = null;
    }

    /**
     * Sets the placement if the given one is not empty.
     */
    public void setPlacement(String placement) {
       // Null, empty and unchanged placements are ignored, so this method cannot clear a placement
       // once one is set.
       if (TextUtils.isEmpty(placement) || placement.equals(this.placement))  {
           return;
       }
       this.placement = placement;
    }

    private String key;

    public void configure(Map<String, Object> config) {
        placement = AdUtils.getPlacement(config);
        key = placement;
        params = AdUtils.getConfig(config);
        network = AdUtils.getNetwork(config);
        tier = AdUtils.getTier(config);
        position = AdUtils.getPosition(config);
    }

    public void configureOnce(Map<String, Object> config) {
        // Does nothing once placement is non-empty, whether it was set by an earlier configure or
        // by setPlacement. In the second case key keeps its previous value.
        if (!TextUtils.isEmpty(placement)) {
            return;
        }
        placement = AdUtils.getPlacement(config);
        key = placement;
        params = AdUtils.getConfig(config);
        network = AdUtils.getNetwork(config);
        tier = AdUtils.getTier(config);
        position = AdUtils.getPosition(config);
    }

    public void setNext(AdListener<T> other) {
        this.next = other;
    }

    public void setDelegate(AdListener<T> other) {
        this.delegate = other;
    }



}
