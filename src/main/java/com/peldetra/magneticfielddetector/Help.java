/*
 * Shows the help layout with a banner ad and prepares one interstitial ad that intercepts the back
 * key. onCreate must run first, since it builds the interstitial that loadAd and onBackPressed
 * use, and closing that ad ends the activity.
 */
package com.peldetra.magneticfielddetector;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Help extends AppCompatActivity {
    InterstitialAd interstitialAd;

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // When the interstitial is ready, back shows it and onAdClosed calls finish; otherwise the
        // default back handling runs, so a slow or failed load never keeps the user on this
        // screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_HELP_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadAd();

    }
}
