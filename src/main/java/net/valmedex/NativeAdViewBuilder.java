package net.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

/**
 * Builds a native ad's view from ViewHolder slots as a plain view, with no SDK ad view around it.
 */
public class NativeAdViewBuilder {
    /**
     * Every holder slot is optional; a null view is skipped.
     */
    private View buildAppInstallView(ViewHolderFactory builder, ViewGroup target, NativeAppInstallAdMapper ad) {
        ViewHolder holder = builder.createHolder(target);
        View result = holder.getRoot();

        // The icon goes into the icon view and the first image into the image view.
        View iconView = holder.getIconView();
        if (iconView != null) {
            ImageTargets.loadImage(ad.getIcon(), iconView);
        }

        View imageView = holder.getImageView();
        if (imageView != null) {
            List<NativeAd.Image> images = ad.getImages();
            if (images != null && images.size() > 0) {
                ImageTargets.loadImage(images.get(0), imageView);
            }
        }

        // Headline, body, call to action, store and price slots are cast to TextView and must be
        // TextViews when present.
        TextView titleView = (TextView) holder.getHeadlineView();
        if (titleView != null) {
            titleView.setText(ad.getHeadline());
        }

        TextView adBody = (TextView) holder.getBodyView();
        if (adBody != null) {
            adBody.setText(ad.getBody());
        }

        TextView callToActionView = (TextView) holder.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(ad.getCallToAction());
        }

        TextView storeView = (TextView) holder.getStoreView();
        if (storeView != null) {
            storeView.setText(ad.getStore());
        }

        TextView price = (TextView) holder.getPriceView();
        if (price != null) {
            price.setText(ad.getPrice());
        }

        // The star rating is applied only when the holder has a star rating view, and may be null.
        if (holder.getStarRatingView() != null) {
            Double starRating = ad.getStarRating();
            holder.setStarRating(starRating);
        }

        // Called after all fields are bound so the SDK tracks the finished root view.
        ad.trackView(result);
        return result;
    }

    private View buildContentView(ViewHolderFactory builder, ViewGroup target, NativeContentAdMapper ad) {
        return null;
    }

    /**
     * Returns null for mapper types it does not handle; showAd treats null as nothing to show.
     */
    public View buildView(ViewHolderFactory builder, ViewGroup target, NativeAdMapper ad) {
        if (ad instanceof NativeAppInstallAdMapper) {
            return buildAppInstallView(builder, target,  (NativeAppInstallAdMapper) ad);
        } else if (ad instanceof NativeContentAdMapper) {
            return  buildContentView(builder, target, (NativeContentAdMapper) ad);
        }
        return null;
    }

    public View buildUnifiedView(ViewHolderFactory builder, ViewGroup target, UnifiedNativeAdMapper ad) {
        return null;
    }
    public View buildCustomTemplateView(ViewHolderFactory builder, ViewGroup target, NativeCustomTemplateAd ad) {
        return null;
    }
}
