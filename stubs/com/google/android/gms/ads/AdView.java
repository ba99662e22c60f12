// Stand-in for the Google Mobile Ads class of this name: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that layouts can hold; it shows no ad. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing, while the real one fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {}
}
