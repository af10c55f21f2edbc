package net.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

/**
 * The slots of a native ad layout (R.layout.native_ad), each looked up in the root view; a layout
 * without a slot gives null. Each slot is named after the asset of the ad it shows.
 */
public class ViewHolder {

    private final View root;

    public ViewHolder(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Each getter searches the root again on every call; nothing is cached.
     */
    public View getIconView() {
        return root.findViewById(R.id.native_ad_icon);
    }

    public View getHeadlineView() {
        return root.findViewById(R.id.native_ad_headline);
    }

    public View getBodyView() {
        return root.findViewById(R.id.native_ad_body);
    }

    public View getCallToActionView() {
        return root.findViewById(R.id.native_ad_call_to_action);
    }

    public View getStoreView() {
        return root.findViewById(R.id.native_ad_store);
    }

    public View getPriceView() {
        return root.findViewById(R.id.native_ad_price);
    }

    public View getStarRatingView() {
        return root.findViewById(R.id.native_ad_rating);
    }

    public View getAdvertiserView() {
        return root.findViewById(R.id.native_ad_advertiser);
    }

    public View getSocialContextView() {
        return root.findViewById(R.id.native_ad_social);
    }

    public View getImageView() {
        return root.findViewById(R.id.native_ad_image);
    }

    /**
     * findViewById infers ViewGroup here, so a slot holding a plain View throws
     * ClassCastException.
     */
    public ViewGroup getMediaContainer() {
        return root.findViewById(R.id.native_ad_media);
    }

    public ViewGroup getAdChoicesContainer() {
        return root.findViewById(R.id.native_ad_choices);
    }

    /** Shows the star rating in the rating slot; a null rating leaves it as it is. */
    public void setStarRating(Double rating) {
        View view = getStarRatingView();
        // An absent slot or one that is not a RatingBar is left untouched; the rating is narrowed
        // to float.
        if (rating != null && view instanceof RatingBar) {
            ((RatingBar) view).setRating(rating.floatValue());
        }
    }
}
