package net.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The events of one ad; each does nothing unless overridden.
 */
public class AdListener<T extends AdAdapter> {

    public void onLoaded(T ad) {
    }

    public void onFailed(T ad, int error) {
    }

    public void onRewarded(T ad, RewardItem reward) {
    }

    public void onClicked(T ad) {
    }

    public void onStarted(T ad) {
    }

    public void onImpression(T ad) {
    }

    /**
     * AdManager reports a finished load through onCompleted and a failed one through onError.
     */
    public void onCompleted(T ad) {
    }

    public void onError(T ad, int error) {
    }

    public void onClosed(T ad) {
    }

    public void onOpened(T ad) {
    }

    public void onDismissed(T ad) {
    }
}
