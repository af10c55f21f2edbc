/*
 * Turns a loaded native ad into a view from a ViewHolderFactory's slots. Each slot is filled only
 * when the holder provides it. The app-install, content and unified paths wrap the holder's root
 * in a new SDK ad view and register each filled slot. They use a new MediaView or else the first
 * image, then pass the wrapper to the mapper's view tracking. The custom template path fills slots
 * by asset name, records the impression itself, wires clicks to performClick and returns the bare
 * root. buildView picks the app-install or content path by mapper subtype.
 */
package net.valmedex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

/**
 * Builds views for loaded native ads from ViewHolder slots, inside Google Mobile Ads' native ad
 * views. The icon view also holds a content ad's logo; in a custom template ad the headline view
 * holds the caption and the body view the headline.
 */
public class AdMobNativeViewBuilder {

    /**
     * Returns the wrapper ad view with the holder's root as its child. Slots that are absent are
     * neither filled nor registered.
     */
    private View buildAppInstallView(
            final ViewHolderFactory viewBinder,
            final ViewGroup viewGroup,
            final NativeAppInstallAdMapper unifiedNativeAd) {

        // A new holder is created on each call, so building twice gives two separate view trees.
        ViewHolder viewHolder = viewBinder.createHolder(viewGroup);
        View mainView = viewHolder.getRoot();
        Context context = mainView.getContext();

        // Uses the root's context, so the wrapper and the inflated slots share one context.
        NativeAppInstallAdView nativeAppInstallAdView =
                new NativeAppInstallAdView(context);

        View iconView = viewHolder.getIconView();

        if (iconView != null) {
            ImageTargets.loadImage(unifiedNativeAd.getIcon(), iconView);
            nativeAppInstallAdView.setIconView(iconView);
        }

        // The headline, body, call-to-action, store and price slots must be TextViews, or the
        // casts throw ClassCastException.
        TextView headlineText = (TextView) viewHolder.getHeadlineView();
        if (headlineText != null) {
            headlineText.setText(unifiedNativeAd.getHeadline());
            nativeAppInstallAdView.setHeadlineView(headlineText);
        }

        TextView bodyText = (TextView) viewHolder.getBodyView();
        if (bodyText != null) {
            bodyText.setText(unifiedNativeAd.getBody());
            nativeAppInstallAdView.setBodyView(bodyText);
        }
        TextView callToActionText = (TextView) viewHolder.getCallToActionView();
        if (callToActionText != null) {
            callToActionText.setText(unifiedNativeAd.getCallToAction());
            nativeAppInstallAdView.setCallToActionView(callToActionText);
        }

        TextView storeText = (TextView) viewHolder.getStoreView();
        if (storeText != null) {
            storeText.setText(unifiedNativeAd.getStore());
            nativeAppInstallAdView.setStoreView(storeText);
        }
        TextView priceText = (TextView) viewHolder.getPriceView();
        if (priceText != null) {
            priceText.setText(unifiedNativeAd.getPrice());
            nativeAppInstallAdView.setPriceView(priceText);
        }
        View starRatingView = viewHolder.getStarRatingView();
        if (starRatingView != null) {
            // The rating value goes through viewHolder.setStarRating, while the slot is only
            // registered as the star rating view.
            viewHolder.setStarRating(unifiedNativeAd.getStarRating());
            nativeAppInstallAdView.setStarRatingView(starRatingView);
        }

        MediaView mediaView = null;

        ViewGroup mediaViewGroup = viewHolder.getMediaContainer();

        if (mediaViewGroup != null) {
            // The MediaView is added to the media container. If creation fails, mediaView stays null
            // and the image fallback below runs.
            mediaView = createMediaView(mediaViewGroup);
            if (mediaView != null) {
                nativeAppInstallAdView.setMediaView(mediaView);
            }
        }

        // The image slot is a fallback used only when no MediaView was made. It is registered even
        // when the ad has no images and nothing is loaded into it.
        View imageView = viewHolder.getImageView();

        if (mediaView == null && imageView != null) {
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            if (images != null && images.size() > 0) {
                ImageTargets.loadImage(images.get(0), imageView);
            }
            nativeAppInstallAdView.setImageView(imageView);
        }
        // The root is added only after all slots are registered. trackView then runs on the
        // finished wrapper.
        nativeAppInstallAdView.addView(mainView);

        unifiedNativeAd.trackView(nativeAppInstallAdView);

        return nativeAppInstallAdView;
    }

    /**
     * Same layout as app-install, except it uses the logo instead of the icon, adds an advertiser
     * via getAdvertiserView, and has no store, price or rating.
     */
    private View buildContentView(
            final ViewHolderFactory viewBinder,
            final ViewGroup viewGroup,
            final NativeContentAdMapper unifiedNativeAd) {

        ViewHolder viewHolder = viewBinder.createHolder(viewGroup);
        View mainView = viewHolder.getRoot();
        Context context = mainView.getContext();

        NativeContentAdView nativeContentAdView =
                new NativeContentAdView(context);

        View iconView = viewHolder.getIconView();

        if (iconView != null) {
            ImageTargets.loadImage(unifiedNativeAd.getLogo(), iconView);
            nativeContentAdView.setLogoView(iconView);
        }

        TextView headlineText = (TextView) viewHolder.getHeadlineView();
        if (headlineText != null) {
            headlineText.setText(unifiedNativeAd.getHeadline());
            nativeContentAdView.setHeadlineView(headlineText);
        }

        TextView bodyText = (TextView) viewHolder.getBodyView();
        if (bodyText != null) {
            bodyText.setText(unifiedNativeAd.getBody());
            nativeContentAdView.setBodyView(bodyText);
        }
        TextView callToActionText = (TextView) viewHolder.getCallToActionView();
        if (callToActionText != null) {
            callToActionText.setText(unifiedNativeAd.getCallToAction());
            nativeContentAdView.setCallToActionView(callToActionText);
        }

        TextView advertiserText = (TextView) viewHolder.getAdvertiserView();
        if (advertiserText != null) {
            advertiserText.setText(unifiedNativeAd.getAdvertiser());
            nativeContentAdView.setAdvertiserView(advertiserText);
        }

        MediaView mediaView = null;

        ViewGroup mediaViewGroup = viewHolder.getMediaContainer();

        if (mediaViewGroup != null) {
            mediaView = createMediaView(mediaViewGroup);
            if (mediaView != null) {
                nativeContentAdView.setMediaView(mediaView);
            }
        }

        View imageView = viewHolder.getImageView();

        if (mediaView == null && imageView != null) {
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            if (images != null && images.size() > 0) {
                ImageTargets.loadImage(images.get(0), imageView);
            }
            nativeContentAdView.setImageView(imageView);
        }
        nativeContentAdView.addView(mainView);

        unifiedNativeAd.trackView(nativeContentAdView);

        return nativeContentAdView;
    }

    /**
     * Adds a full-size MediaView to the given container and returns it. Any exception, from
     * construction or from addView, yields null, which callers treat as "no media view".
     */
    private static MediaView createMediaView(ViewGroup viewGroup) {
        try {
            MediaView mediaView = new MediaView(viewGroup.getContext());
            mediaView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(mediaView);

            return mediaView;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null view is skipped, so slots the holder lacks are never bound. Each click calls
     * performClick with the fixed asset key.
     */
    private static void bindClickListener(
            View view, final String key,
            final NativeCustomTemplateAd templateAd) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateAd.performClick(key);
            }
        });
    }

    /**
     * No SDK wrapper view is created. The holder's root is returned directly, and impressions and
     * clicks are reported by hand through the template ad.
     */
    public View buildCustomTemplateView(
            final ViewHolderFactory viewBinder,
            final ViewGroup viewGroup,
            final NativeCustomTemplateAd templateAd) {

        ViewHolder viewHolder = viewBinder.createHolder(viewGroup);
        View mainView = viewHolder.getRoot();

        View iconView = viewHolder.getIconView();
        // Unlike the other paths, the icon is loaded only when both the slot and the "IconImage"
        // asset exist.
        NativeAd.Image iconImage = templateAd.getImage("IconImage");
        if (iconView != null && iconImage != null) {
            ImageTargets.loadImage(iconImage, iconView);
        }

        TextView captionText = (TextView) viewHolder.getHeadlineView();
        if (captionText != null) {
            captionText.setText(templateAd.getText("Caption"));
        }

        TextView headlineText = (TextView) viewHolder.getBodyView();
        if (headlineText != null) {
            headlineText.setText(templateAd.getText("Headline"));
        }
        TextView callToActionText = (TextView) viewHolder.getCallToActionView();
        if (callToActionText != null) {
            callToActionText.setText(templateAd.getText("CallToAction"));
        }

        TextView storeText = (TextView) viewHolder.getStoreView();
        if (storeText != null) {
            storeText.setText(templateAd.getText("Store"));
        }
        TextView priceText = (TextView) viewHolder.getPriceView();
        if (priceText != null) {
            priceText.setText(templateAd.getText("Price"));
        }
        View starRatingView = viewHolder.getStarRatingView();
        if (starRatingView != null) {
            // The "StarRating" text is cast to String before parsing, so the asset must be a
            // String. The star-rating view itself is only checked for null.
            viewHolder.setStarRating(
                    ParseUtils.parseDouble((String) templateAd.getText("StarRating")));
        }

        ViewGroup mediaViewGroup = viewHolder.getMediaContainer();
        View mainImageView = viewHolder.getImageView();

        MediaView videoMediaView = templateAd.getVideoMediaView();

        NativeAd.Image mainImage = templateAd.getImage("MainImage");

        // Video wins when both the media container and the video exist. It is detached from its
        // current parent first, because a view can have only one parent.
        if (mediaViewGroup != null && videoMediaView != null) {
            ViewUtils.removeFromParent(videoMediaView);
            mediaViewGroup.addView(videoMediaView);
        } else if (mainImage != null && mainImageView != null) {
            ImageTargets.loadImage(mainImage, mainImageView);
        }

        // The impression is recorded when the view is built, before showAd adds it to any
        // container.
        templateAd.recordImpression();

        // Store, price and rating slots get no click handler. The main image slot is bound even
        // when the video was shown instead, and the video is bound even when there was no media
        // container for it.
        bindClickListener(iconView, "IconImage", templateAd);
        bindClickListener(captionText, "Caption", templateAd);
        bindClickListener(headlineText, "Headline", templateAd);
        bindClickListener(callToActionText, "CallToAction", templateAd);
        bindClickListener(videoMediaView, "Media", templateAd);
        bindClickListener(mainImageView, "MainImage", templateAd);

        return mainView;
    }

    /**
     * Returns null for any mapper other than app-install or content, and showAd treats that as
     * nothing to show.
     */
    public View buildView(
            final ViewHolderFactory viewBinder,
            final ViewGroup viewGroup,
            final NativeAdMapper adMapper) {
        if (adMapper instanceof NativeAppInstallAdMapper) {
            return buildAppInstallView(
                    viewBinder, viewGroup,
                    (NativeAppInstallAdMapper) adMapper);
        } else if (adMapper instanceof NativeContentAdMapper) {
            return buildContentView(
                    viewBinder, viewGroup,
                    (NativeContentAdMapper) adMapper);
        }
        return null;
    }

    /**
     * Same slot filling and media fallback as the app-install path, but it wraps the root in a
     * UnifiedNativeAdView. Registration happens through trackViews with no clickable or
     * non-clickable asset maps.
     */
    public View buildUnifiedView(
            final ViewHolderFactory viewBinder,
            final ViewGroup viewGroup,
            final UnifiedNativeAdMapper adMapper) {

        ViewHolder viewHolder = viewBinder.createHolder(viewGroup);
        View mainView = viewHolder.getRoot();
        Context context = mainView.getContext();

        UnifiedNativeAdView unifiedNativeAdView =
                new UnifiedNativeAdView(context);

        View iconView = viewHolder.getIconView();

        if (iconView != null) {
            ImageTargets.loadImage(adMapper.getIcon(), iconView);
            unifiedNativeAdView.setIconView(iconView);
        }

        TextView headlineText = (TextView) viewHolder.getHeadlineView();
        if (headlineText != null) {
            headlineText.setText(adMapper.getHeadline());
            unifiedNativeAdView.setHeadlineView(headlineText);
        }

        TextView bodyText = (TextView) viewHolder.getBodyView();
        if (bodyText != null) {
            bodyText.setText(adMapper.getBody());
            unifiedNativeAdView.setBodyView(bodyText);
        }
        TextView callToActionText = (TextView) viewHolder.getCallToActionView();
        if (callToActionText != null) {
            callToActionText.setText(adMapper.getCallToAction());
            unifiedNativeAdView.setCallToActionView(callToActionText);
        }

        TextView storeText = (TextView) viewHolder.getStoreView();
        if (storeText != null) {
            storeText.setText(adMapper.getStore());
            unifiedNativeAdView.setStoreView(storeText);
        }
        TextView priceText = (TextView) viewHolder.getPriceView();
        if (priceText != null) {
            priceText.setText(adMapper.getPrice());
            unifiedNativeAdView.setPriceView(priceText);
        }
        View starRatingView = viewHolder.getStarRatingView();
        if (starRatingView != null) {
            viewHolder.setStarRating(adMapper.getStarRating());
            unifiedNativeAdView.setStarRatingView(starRatingView);
        }

        MediaView mediaView = null;

        ViewGroup mediaViewGroup = viewHolder.getMediaContainer();

        if (mediaViewGroup != null) {
            mediaView = createMediaView(mediaViewGroup);
            if (mediaView != null) {
                unifiedNativeAdView.setMediaView(mediaView);
            }
        }

        View imageView = viewHolder.getImageView();

        if (mediaView == null && imageView != null) {
            List<NativeAd.Image> images = adMapper.getImages();
            if (images != null && images.size() > 0) {
                ImageTargets.loadImage(images.get(0), imageView);
            }
            unifiedNativeAdView.setImageView(imageView);
        }
        unifiedNativeAdView.addView(mainView);

        adMapper.trackViews(unifiedNativeAdView, null, null);

        return unifiedNativeAdView;
    }
}
