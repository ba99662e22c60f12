// Stand-in for the Google Mobile Ads class of this name: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad with no network behind it: loadAd makes it loaded at once, and show closes it
 * at once, telling its listener, and leaves it unloaded until it is loaded again.
 */
public class InterstitialAd {
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The stub marks the ad loaded at once; the real ad loads asynchronously over the network.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
