package net.valmedex;

import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

/**
 * A listener that reports each event to AdAnalytics and forwards it
 * either to the next listener or to the delegate.
 */
public class ConfiguredListener<T extends AdAdapter> extends AdListener<T> {

    private String adUnit;
    private AdRequestParams format;
    private String network;
    private int tier = -1;
    private int position = -1;

    private AdListener<T> next;

    private AdListener<T> delegate;

    @Override
    public void onLoaded(T ad) {
        AdAnalytics.trackAdDetails(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onLoaded(ad);
        }
    }

    @Override
    public void onFailed(T ad, int error) {
        AdAnalytics.trackAdDetailsCount(adUnit, format, network, tier, position, key, error);
        if (next != null) {
            next.onFailed(ad, error);
        }
    }

    public void reportWithDelay(T ad, int error, long millis) {
        AdAnalytics.trackRewardCounted(adUnit, format, network, tier, position, error, millis);
        if (delegate != null) {
            delegate.onError(ad, error);
        }
    }

    public void reportAt(T ad, long millis) {
        AdAnalytics.trackAdTimed(adUnit, format, network, tier, position, millis);
        if (delegate != null) {
            delegate.onCompleted(ad);
        }
    }

    @Override
    public void onRewarded(T ad, RewardItem reward) {
        AdAnalytics.trackAdLoadedDetails(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onRewarded(ad, reward);
        }
    }

    @Override
    public void onClicked(T ad) {
        AdAnalytics.trackAdRequest(adUnit, format, network, tier, position);
        if (delegate != null) {
            delegate.onClicked(ad);
        }
    }

    @Override
    public void onStarted(T ad) {
        AdAnalytics.trackAdFill(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onStarted(ad);
        }
    }

    @Override
    public void onImpression(T ad) {
        AdAnalytics.trackVideoComplete(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onImpression(ad);
        }
    }


    @Override
    public void onCompleted(T ad) {
        AdAnalytics.trackAdTimed(adUnit, format, network, tier, position, -1);
        if (delegate != null) {
            delegate.onCompleted(ad);
        }

    }

    @Override
    public void onError(T ad, int error) {
        AdAnalytics.trackRewardCounted(adUnit, format, network, tier, position, error, -1L);
        if (delegate != null) {
            delegate.onError(ad, error);
        }
    }

    @Override
    public void onClosed(T ad) {
        AdAnalytics.trackAdFailed(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onClosed(ad);
        }
    }

    @Override
    public void onOpened(T ad) {
        AdAnalytics.trackAdShownDetails(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onOpened(ad);
        }
    }

    @Override
    public void onDismissed(T ad) {
        AdAnalytics.trackAdDismissed(adUnit, format, network, tier, position, key);
        if (next != null) {
            next.onDismissed(ad);
        }
    }


    public void reset() {
        delegate = null;
        next = null;
    }

    /**
     * Sets the ad unit id if the given one is not empty.
     */
    public void setAdUnit(String title) {
       if (TextUtils.isEmpty(title) || title.equals(adUnit))  {
           return;
       }
       adUnit = title;
    }

    private String key;

    public void configure(Map<String, Object> config) {
        adUnit = AdUtils.getPlacement(config);
        key = adUnit;
        format = AdUtils.getConfig(config);
        network = AdUtils.getNetwork(config);
        tier = AdUtils.getTier(config);
        position = AdUtils.getPosition(config);
    }

    public void configureOnce(Map<String, Object> config) {
        if (!TextUtils.isEmpty(adUnit)) {
            return;
        }
        adUnit = AdUtils.getPlacement(config);
        key = adUnit;
        format = AdUtils.getConfig(config);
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
