/*
 * Fans out each ad event to a list of listeners. Every overridden callback walks the list in
 * insertion order and calls the same method with the same arguments, skipping null entries. The
 * list is a CopyOnWriteArrayList, so addListener may run during a dispatch. Each dispatch iterates
 * a snapshot, so a listener added mid-dispatch only receives later events.
 */
package net.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener that combines multiple listeners.
 * Add listeners after creation by calling {@link #addListener}.
 */
public class CompositeListener<T extends AdAdapter> extends AdListener<T> {

    /**
     * Null entries are accepted from both the constructor and addListener, and are skipped at
     * dispatch time.
     */
    final List<AdListener<T>> listeners = new CopyOnWriteArrayList<>();

    /**
     * The order of the varargs becomes the dispatch order.
     */
    public CompositeListener(AdListener<T>... others) {
        listeners.addAll(Arrays.asList(others));
    }

    @Override
    public void onClosed(T ad) {
        for (AdListener<T> other: listeners) {
            // No callback catches exceptions, so a listener that throws stops the event from
            // reaching the listeners after it.
            if (other != null) other.onClosed(ad);
        }
    }

    @Override
    public void onOpened(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onOpened(ad);
        }
    }

    public void addListener(AdListener<T> other) {
        listeners.add(other);
    }

    @Override
    public void onLoaded(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onLoaded(ad);
        }
    }

    @Override
    public void onFailed(T ad, int error) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onFailed(ad, error);
        }
    }

    @Override
    public void onRewarded(T ad, RewardItem item) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onRewarded(ad, item);
        }
    }

    @Override
    public void onClicked(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onClicked(ad);
        }
    }

    @Override
    public void onStarted(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onStarted(ad);
        }
    }

    @Override
    public void onImpression(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onImpression(ad);
        }
    }

    @Override
    public void onCompleted(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onCompleted(ad);
        }
    }

    @Override
    public void onDismissed(T ad) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onDismissed(ad);
        }
    }

    @Override
    public void onError(T ad, int error) {
        for (AdListener<T> other: listeners) {
            if (other != null) other.onError(ad, error);
        }
    }
}
