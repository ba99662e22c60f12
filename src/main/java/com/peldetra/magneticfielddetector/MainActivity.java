/*
 * Reads the device magnetometer and shows the total field strength plus its three axis components,
 * recoloring the total as it rises past fixed thresholds. onCreate sets up ads, fonts and views
 * and registers this activity as the sensor listener. Lifecycle callbacks unregister it on pause
 * and destroy and register it again on restart and resume, so readings stop while the screen is
 * hidden. onStart shows a notice dialog until the user opts out through a stored preference, and
 * back shows an interstitial whose close finishes the activity.
 */
package com.peldetra.magneticfielddetector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor magneticSensor;
    TextView magneticFieldText,xAxisText,yAxisText,zAxisText;
    /**
     * Latest axis readings and their computed magnitude, overwritten on every sensor event;
     * Android reports magnetic field values in microtesla.
     */
    float xValue=0;
    float yValue=0;
    float zValue=0;
    float magnitude=0;
    InterstitialAd interstitialAd;

    /**
     * Stores a flag in the app's default shared preferences; commit writes synchronously, so the
     * value is saved before the dialog's button handler returns.
     */
    public static void setBooleanPreference(String key, boolean value,
                                            Context c) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(c);
        SharedPreferences.Editor spe = sharedPreferences.edit();
        spe.putBoolean(key, value);
        spe.commit();
    }

    public static boolean getBooleanPreference(String key, Context c) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(c);
        // Defaults to true, so a key that was never written reads as true; onStart relies on this
        // to show the notice on first launch.
        return sharedPreferences.getBoolean(key, true);
    }

    Context context =this;
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display from dimming while this activity is visible, as the readings update
        // without any touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        AdView mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_MAIN_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadAd();
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "dottext.ttf");
        magneticFieldText=findViewById(R.id.magneticFieldValue);
        magneticFieldText.setTypeface(myTypeface);
        magneticFieldText.setTextSize(70);

        xAxisText=findViewById(R.id.xAxis);
        yAxisText=findViewById(R.id.yAxis);
        zAxisText=findViewById(R.id.zAxis);

        xAxisText.setTypeface(myTypeface);
        yAxisText.setTypeface(myTypeface);
        zAxisText.setTypeface(myTypeface);

        xAxisText.setTextSize(40);
        yAxisText.setTextSize(40);
        zAxisText.setTextSize(40);

        // On a device without a magnetometer, a toast is shown and the default back handling
        // closes the screen, leaving magneticSensor null.
        if(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!=null)
        {
            // A period of 60000 microseconds asks for an update about every 60 ms, roughly 16 per
            // second, though the system may deliver events faster or slower.
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // sampling period in microseconds
            sensorManager.registerListener(this, magneticSensor, 60000);
        }
        else {
            Toast.makeText(this,"Required Sensor Not found!",Toast.LENGTH_LONG).show();
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping updates while paused avoids sensor work and view updates for a hidden screen;
        // onResume registers the listener again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sensorManager.registerListener(this, magneticSensor, 60000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, magneticSensor, 60000);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        xValue=event.values[0];
        yValue=event.values[1];
        zValue=event.values[2];

        // Euclidean length of the field vector; for axis values 30, 40 and 0 it gives sqrt(900 +
        // 1600 + 0) = 50.
        magnitude = (float) (Math.sqrt((xValue * xValue) + (yValue * yValue)
                + (zValue * zValue)));

        // Only the magnitude is shown here, with two decimals; the three axes go into their own
        // views just below.
        magneticFieldText.setText(String.format("%.2f", magnitude, xValue, yValue, zValue));

        xAxisText.setText(String.format("%.2f", xValue));
        yAxisText.setText(String.format("%.2f", yValue));
        zAxisText.setText(String.format("%.2f", zValue));

        if(magnitude>2500){
            magnitude=2500;
        }
        // The checks run in rising order without else, so the last threshold passed sets the
        // color: a magnitude of 600 passes 100, 150 and 500 and ends on color three, while
        // anything above 1000 ends on fouor.
        if(magnitude>100)
        {
            magneticFieldText.setTextColor(getResources().getColorStateList(R.color.one));
        }
        if(magnitude>150)
        {
            magneticFieldText.setTextColor(getResources().getColorStateList(R.color.two));
        }
        if(magnitude>500)
        {
            magneticFieldText.setTextColor(getResources().getColorStateList(R.color.three));
        }
        if(magnitude>1000)
        {
            magneticFieldText.setTextColor(getResources().getColorStateList(R.color.fouor));
        }

    }
    /**
     * The notice appears on every start, including a return from the background, until the
     * negative button writes false under the key check.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(getBooleanPreference("check", context)) {
            new AlertDialog.Builder(this).setTitle("Important").setMessage(
                    "This Magnetic Field Detector app only detects Magnetic field from diffrent Electronic devices.Bring your phone near to an object to check the radiations which are emitting from different devices.If the readings are stuck at very high even when there is no Electronic Device nearby, Gently shake your phone to calibrate the Sensor.")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setNegativeButton("Don't Show Again",new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Persists the opt-out, so getBooleanPreference returns false on later
                            // starts and the dialog is skipped.
                            setBooleanPreference("check", false, context);

                        }
                    }).setIcon(R.mipmap.ic_launcher).show();
        }
    }
}
