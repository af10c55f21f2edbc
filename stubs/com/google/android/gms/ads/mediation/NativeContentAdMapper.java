// Stand-in for Google Mobile Ads' NativeContentAdMapper: the assets of a loaded content ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

public class NativeContentAdMapper extends NativeAdMapper {

    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private NativeAd.Image logo;
    private List<NativeAd.Image> images;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public NativeAd.Image getLogo() {
        return logo;
    }

    public void setLogo(NativeAd.Image logo) {
        this.logo = logo;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }
}
