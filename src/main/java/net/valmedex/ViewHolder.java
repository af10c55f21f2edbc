package net.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

/**
 * The slots of a native ad layout (R.layout.native_ad), each looked up in the root view; a layout
 * without a slot gives null. The view builders decide what goes into which slot.
 */
public class ViewHolder {

    private final View root;

    public ViewHolder(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public View getAction() {
        return root.findViewById(R.id.native_ad_icon);
    }

    public View getTitle() {
        return root.findViewById(R.id.native_ad_headline);
    }

    public View getImage() {
        return root.findViewById(R.id.native_ad_body);
    }

    public View getSubtitle() {
        return root.findViewById(R.id.native_ad_call_to_action);
    }

    public View getProgress() {
        return root.findViewById(R.id.native_ad_store);
    }

    public View getButton() {
        return root.findViewById(R.id.native_ad_price);
    }

    public View getBody() {
        return root.findViewById(R.id.native_ad_rating);
    }

    public View getThumbnail() {
        return root.findViewById(R.id.native_ad_advertiser);
    }

    public View getClose() {
        return root.findViewById(R.id.native_ad_social);
    }

    public View getHeader() {
        return root.findViewById(R.id.native_ad_image);
    }

    public ViewGroup getFooter() {
        return root.findViewById(R.id.native_ad_media);
    }

    public ViewGroup getContainer() {
        return root.findViewById(R.id.native_ad_choices);
    }

    /** Shows the star rating in the rating slot; a null rating leaves it as it is. */
    public void setProgress(Double rating) {
        View view = getBody();
        if (rating != null && view instanceof RatingBar) {
            ((RatingBar) view).setRating(rating.floatValue());
        }
    }
}
