package net.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

/**
 * The slots of one inflated native ad view, found by their ids; a slot the layout lacks is null.
 * The builders decide what each slot shows (see NativeViewBuilder).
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
        return root.findViewById(R.id.ad_action);
    }

    public View getTitle() {
        return root.findViewById(R.id.ad_title);
    }

    public View getImage() {
        return root.findViewById(R.id.ad_image);
    }

    public View getSubtitle() {
        return root.findViewById(R.id.ad_subtitle);
    }

    public View getProgress() {
        return root.findViewById(R.id.ad_progress);
    }

    public View getButton() {
        return root.findViewById(R.id.ad_button);
    }

    public View getBody() {
        return root.findViewById(R.id.ad_body);
    }

    public View getThumbnail() {
        return root.findViewById(R.id.ad_thumbnail);
    }

    public View getClose() {
        return root.findViewById(R.id.ad_close);
    }

    public View getHeader() {
        return root.findViewById(R.id.ad_header);
    }

    public ViewGroup getFooter() {
        return (ViewGroup) root.findViewById(R.id.ad_footer);
    }

    public ViewGroup getContainer() {
        return (ViewGroup) root.findViewById(R.id.ad_container);
    }

    /**
     * Shows the star rating in the body slot; without a rating the slot is hidden.
     */
    public void setProgress(Double rating) {
        View body = getBody();
        if (body == null) {
            return;
        }
        if (rating == null) {
            body.setVisibility(View.GONE);
            return;
        }
        body.setVisibility(View.VISIBLE);
        if (body instanceof RatingBar) {
            ((RatingBar) body).setRating(rating.floatValue());
        }
    }
}
