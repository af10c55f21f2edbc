package net.valmedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

/**
 * One request for an ad of a placement: where a banner or native ad goes, and for a full-screen
 * show, how long to keep retrying while nothing is ready.
 */
public class PlacementRequest {

    private final Context context;
    private final String placement;
    private boolean canRefresh;
    private long refreshIntervalMs;
    private long expirationMillis;
    private ViewGroup primaryContainer;
    private Boolean refreshOverride;
    /**
     * No setter changes this or clearContainer, so both are always true.
     */
    private boolean showOnLoad = true;
    private boolean clearContainer = true;

    private PlacementRequest(Builder builder) {
        this.context = builder.context;
        this.placement = builder.placement;
        this.canRefresh = builder.canRefresh;
        this.refreshIntervalMs = builder.refreshIntervalMs;
        this.expirationMillis = builder.expirationMillis;
        this.primaryContainer = builder.primaryContainer;
        // showOnLoad and clearContainer are not copied from the builder and keep their field
        // defaults.
        this.refreshOverride = builder.refreshOverride;
    }

    public Context getContext() {
        return context;
    }

    /** The placement this request is for. */
    public String getPlacement() {
        return placement;
    }

    /** Set by a full-screen show: the ad is shown as soon as it is loaded. */
    public boolean isCanRefresh() {
        return canRefresh;
    }

    public long getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

    public long getExpirationMillis() {
        return expirationMillis;
    }

    public ViewGroup getPrimaryContainer() {
        return primaryContainer;
    }

    /** Null when the request leaves it to the placement's config. */
    public Boolean getRefreshOverride() {
        return refreshOverride;
    }

    public boolean isShowOnLoad() {
        return showOnLoad;
    }

    public boolean isClearContainer() {
        return clearContainer;
    }

    /** No request brings its own views for a native ad, so the default ones are used. */
    public ViewHolderFactory getViewBinder() {
        // Always null, so callers fall back to createDefaultViewBinder.
        return null;
    }

    /** Native ad views from R.layout.native_ad, sized to the ad size (in dp). */
    public static ViewHolderFactory createDefaultViewBinder(final Context context, final AdSize adSize) {
        return new ViewHolderFactory() {
            @Override
            public ViewHolder createHolder(ViewGroup parent) {
                View root = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
                float density = context.getResources().getDisplayMetrics().density;
                // The size is in dp; for example 320 by 50 at density 2.0 gives 640 by 100 pixels,
                // with fractions truncated.
                root.setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.getWidth() * density),
                        (int) (adSize.getHeight() * density)));
                return new ViewHolder(root);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final String placement;
        private boolean canRefresh;
        private long refreshIntervalMs;
        private long expirationMillis;
        private ViewGroup primaryContainer;
        /**
         * Stays null unless setRefreshOverride is called, which is how the request defers to the
         * config.
         */
        private Boolean refreshOverride;

        public Builder(Context context, String placement) {
            this.context = context;
            this.placement = placement;
        }

        public Builder setCanRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
            return this;
        }

        public Builder setRefreshIntervalMs(long refreshIntervalMs) {
            this.refreshIntervalMs = refreshIntervalMs;
            return this;
        }

        public Builder setExpirationMillis(long expirationMillis) {
            this.expirationMillis = expirationMillis;
            return this;
        }

        public Builder setPrimaryContainer(ViewGroup primaryContainer) {
            this.primaryContainer = primaryContainer;
            return this;
        }

        public Builder setRefreshOverride(boolean refreshOverride) {
            // Boxed here, so once set the override is never null.
            this.refreshOverride = refreshOverride;
            return this;
        }

        public PlacementRequest build() {
            return new PlacementRequest(this);
        }
    }
}
