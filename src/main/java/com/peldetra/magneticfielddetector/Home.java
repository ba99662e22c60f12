/*
 * Acts as a start screen with two buttons that open MainActivity or Help, each gated by its own
 * interstitial ad. onCreate creates both interstitials, attaches their close listeners and starts
 * loading them before wiring the buttons, so the click handlers can assume both ads exist. A click
 * shows the matching ad when it is loaded and navigates once the ad closes; otherwise it navigates
 * at once.
 */
package com.peldetra.magneticfielddetector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends AppCompatActivity{
    Context context =this;
    Button mainButton;
    Button helpButton;
    InterstitialAd helpInterstitialAd;
    InterstitialAd mainInterstitialAd;

    /**
     * Requests a new help interstitial; it is called at startup and again each time one closes, so
     * a later help click can show another ad.
     */
    public void loadHelpAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        helpInterstitialAd.loadAd(adRequest);
    }
    public void loadMainAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mainInterstitialAd.loadAd(adRequest);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        AdView mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);

        helpInterstitialAd = new InterstitialAd(getApplicationContext());
        helpInterstitialAd.setAdUnitId("YOUR_HOME_HELP_AD_UNIT_ID");
        mainInterstitialAd = new InterstitialAd(getApplicationContext());
        mainInterstitialAd.setAdUnitId("YOUR_HOME_MAIN_AD_UNIT_ID");

        // Navigation happens in onAdClosed rather than in the click handler, so the help screen
        // opens only after the user dismisses the ad; the reload runs first so the next click has
        // an ad pending.
        helpInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadHelpAd();

                Intent moveToHelp = new Intent(Home.this, Help.class);
                startActivity(moveToHelp);
                // Passing 0 for both animations turns off the activity transition, matching the
                // direct-navigation branches in the click handlers.
                overridePendingTransition(0, 0);

            }
        });
        loadHelpAd();
        
        mainInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadMainAd();
                Intent moveToMain = new Intent(Home.this, MainActivity.class);
                startActivity(moveToMain);
                overridePendingTransition(0, 0);

            }
        });
        loadMainAd();
        
        mainButton = findViewById(R.id.lulButton);
        helpButton = findViewById(R.id.help);
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is still loading or failed to load, isLoaded is false and the user
                // goes straight to MainActivity, so navigation never waits on the ad network.
                if ( mainInterstitialAd.isLoaded()) {
                     mainInterstitialAd.show();
                }else {
                    Intent moveToMain = new Intent(Home.this, MainActivity.class);
                    startActivity(moveToMain);
                    overridePendingTransition(0, 0);
                }
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( helpInterstitialAd.isLoaded()) {
                    helpInterstitialAd.show();
                } else {
                    Intent moveToHelp = new Intent(Home.this, Help.class);
                    startActivity(moveToHelp);
                    overridePendingTransition(0, 0);
                }
            }
        });

    }
}
