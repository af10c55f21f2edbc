// Stand-in for Google Mobile Ads' AdRequest: the targeting of one ad request, gathered by its
// Builder.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;

import java.util.ArrayList;
import java.util.Date;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * Never read in this stub; the real request sends this targeting with each load.
     */
    private final Bundle targeting;

    private AdRequest(Bundle targeting) {
        this.targeting = targeting;
    }

    public static final class Builder {
        private final Bundle targeting = new Bundle();
        private final ArrayList<String> keywords = new ArrayList<>();
        private final ArrayList<String> testDevices = new ArrayList<>();

        public Builder setBirthday(Date birthday) {
            targeting.putLong("birthday", birthday.getTime());
            return this;
        }

        public Builder setGender(int gender) {
            targeting.putInt("gender", gender);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setLocation(Location location) {
            targeting.putParcelable("location", location);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            targeting.putBoolean("childDirected", childDirected);
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            targeting.putBoolean("designedForFamilies", designedForFamilies);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
            targeting.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            targeting.putStringArrayList("keywords", keywords);
            targeting.putStringArrayList("testDevices", testDevices);
            return new AdRequest(targeting);
        }
    }
}
