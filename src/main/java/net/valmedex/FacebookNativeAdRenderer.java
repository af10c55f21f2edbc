package net.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a native ad's view from ViewHolder slots inside Facebook's NativeAdLayout, and registers
 * the asset views the placement's config makes clickable.
 */
public class FacebookNativeAdRenderer {

	/**
	 * Default asset list used when the assets string yields nothing. It contains only the
	 * call-to-action key.
	 */
	private static final String[] assetKeys = new String[]{StringConstants.assetCallToAction};

	private final String[] assetIds;

	public FacebookNativeAdRenderer(final String assets) {
		assetIds = ParseUtils.splitOr(assets, assetKeys);
	}

	public View createUnifiedView(final ViewHolderFactory holderFactory, final ViewGroup ui, final UnifiedNativeAdMapper ad) {
		return null;
	}

	/**
	 * Only app-install ads produce a view. Content and other mapper types return null.
	 */
	public View createNativeView(final ViewHolderFactory holderFactory, final ViewGroup ui, final NativeAdMapper ad) {
		if (ad instanceof NativeAppInstallAdMapper) {
			return populateAppInstallAdView(holderFactory, ui, (NativeAppInstallAdMapper) ad);
		} else if (ad instanceof NativeContentAdMapper) {
			return populateContentAdView(holderFactory, ui, (NativeContentAdMapper) ad);
		} else {
			return null;
		}
	}

	public View createCustomTemplateView(final ViewHolderFactory holderFactory, final ViewGroup ui, final NativeCustomTemplateAd ad) {
		return null;
	}

	private View populateAppInstallAdView(final ViewHolderFactory holderFactory, final ViewGroup ui, final NativeAppInstallAdMapper ad) {
		final ViewHolder viewHolder = holderFactory.createHolder(ui);
		final View view = viewHolder.getRoot();

		final Context cx = view.getContext();
		// Outer layout that wraps the inflated holder view. It is both the returned view and the
		// container passed to trackViews.
		final NativeAdLayout audienceNetworkNativeAd = new NativeAdLayout(cx);

		final View iconView = viewHolder.getIconView();
		if (iconView != null) {
			ImageTargets.loadImage(ad.getIcon(), iconView);
		}

		final TextView titleView = (TextView) viewHolder.getHeadlineView();
		if (titleView != null) {
			titleView.setText(ad.getHeadline());
		}

		// Each text slot is cast, so it must be a TextView.
		final TextView bodyView = (TextView) viewHolder.getBodyView();
		if (bodyView != null) {
			bodyView.setText(ad.getBody());
		}

		final TextView callToActionView = (TextView) viewHolder.getCallToActionView();
		if (callToActionView != null) {
			callToActionView.setText(ad.getCallToAction());
		}

		final TextView storeView = (TextView) viewHolder.getStoreView();
		if (storeView != null) {
			storeView.setText(ad.getStore());
		}

		final TextView priceView = (TextView) viewHolder.getPriceView();
		if (priceView != null) {
			priceView.setText(ad.getPrice());
		}

		final View starRatingView = viewHolder.getStarRatingView();
		if (starRatingView != null) {
			// The rating goes to the holder's setStarRating, not into the view itself. The view
			// is only checked so it can be registered as clickable.
			viewHolder.setStarRating(ad.getStarRating());
		}

		final Bundle extras = ad.getExtras();
		final View socialView = viewHolder.getSocialContextView();
		if (socialView instanceof TextView) {
			CharSequence socialContext = null;
			// Social context is optional. It is cleared to null when absent so reused views keep
			// no stale text.
			if (extras != null && extras.containsKey("social_context")) {
				socialContext = extras.getCharSequence("social_context");
			}

			((TextView) socialView).setText(socialContext);
		}

		final ViewGroup mediaContainer = viewHolder.getMediaContainer();
		final MediaView mediaView = (MediaView) ad.zzvy();
		if (mediaContainer != null && mediaView != null) {
			// Detached first because a View cannot have two parents, and the media view may still
			// be attached from an earlier render.
			ViewUtils.removeFromParent(mediaView);
			mediaContainer.addView(mediaView);
		}
		audienceNetworkNativeAd.addView(view);

		// Views registered for click tracking, keyed by asset id
		final Map<String, View> clickableViews = new HashMap<>();
		// A view is clickable when the configured asset ids include the all key, the any key, or
		// that view's own asset key. The numeric strings are the keys handed to trackViews.
		if (titleView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetHeadline)) {
			clickableViews.put("2001", titleView);
		}
		if (callToActionView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetCallToAction)) {
			clickableViews.put("2002", callToActionView);
		}
		if (iconView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetIcon)) {
			clickableViews.put("2003", iconView);
		}
		if (bodyView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetBody)) {
			clickableViews.put("2004", bodyView);
		}
		if (storeView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetStore)) {
			clickableViews.put("2005", storeView);
		}
		if (priceView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetPrice)) {
			clickableViews.put("2006", priceView);
		}
		if (starRatingView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetStarRating)) {
			clickableViews.put("2008", starRatingView);
		}
		if (mediaView != null && containsAsset(StringConstants.assetAll, StringConstants.assetAny, StringConstants.assetMedia)) {
			clickableViews.put("2011", mediaView);
		}

		// Tracking runs after the content view is added to the outer layout. The third map, for
		// non-clickable views, is empty.
		ad.trackViews(audienceNetworkNativeAd, clickableViews, new HashMap<String, View>());

		final ViewGroup adChoicesFrame = viewHolder.getAdChoicesContainer();
		final View adChoicesView = ad.getAdChoicesContent();
		if (adChoicesFrame != null && adChoicesView != null) {
			// Cleared first so repeated renders into the same frame keep only one AdChoices view.
			adChoicesFrame.removeAllViews();
			adChoicesFrame.addView(adChoicesView);
		}
		return audienceNetworkNativeAd;
	}

	private View populateContentAdView(final ViewHolderFactory holderFactory, final ViewGroup ui, final NativeContentAdMapper ad) {
		return null;
	}

	/**
	 * Matching is case-insensitive. It returns true on the first id found in assetIds, and false
	 * for a null array.
	 */
	private boolean containsAsset(String... ids) {
		if (ids == null) {
			return false;
		}

		for (String shard : ids) {
			if (StringArrays.containsIgnoreCase(assetIds, shard)) {
				return true;
			}
		}

		return false;
	}
}
