// Stand-in for the Google Mobile Ads class of this name: no ad service runs here.
package com.google.android.gms.ads;

/** Hears the events of an ad; only its close is told. */
public abstract class AdListener {
    public void onAdClosed() {}
}
