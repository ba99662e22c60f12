// Stand-in for the Google Mobile Ads class of this name: no ad service runs here.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing, as there is no ad network to ask. */
public class AdRequest {
    public static class Builder {
        /**
         * This drops the ID; the real builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
