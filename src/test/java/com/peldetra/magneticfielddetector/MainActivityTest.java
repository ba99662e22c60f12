/*
 * Robolectric tests for the detector screen MainActivity, driven through a shadow SensorManager.
 * start() adds a fake magnetometer before building the activity, and read() pushes one x, y, z
 * event to the listeners registered at that moment. The tests read the labelled TextViews to check
 * the total, the axis values and the total's colour steps. They also check that listening stops
 * outside the resumed state, that back still finishes with or without an ad, and that the startup
 * notice and its saved preference behave. The sensor must be added before setup(), because without
 * one the activity shows a toast and finishes.
 */
package com.peldetra.magneticfielddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own magnetometer
     * object.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment
            .getApplication().getSystemService(Context.SENSOR_SERVICE));
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    private ActivityController<MainActivity> start() {
        // This has to come before setup(), since the activity looks for the sensor during startup
        // and closes when it finds none.
        sensors.addSensor(magnetometer);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void read(float x, float y, float z) {
        // The event goes only to currently registered listeners, so a reading sent while paused
        // leaves the views unchanged.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {x, y, z}).build());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLiveReadingsInTheDotFont() {
        MainActivity activity = start().get();
        assertTrue(sensors.hasListener(activity, magnetometer));
        // The magnitude is sqrt(9 + 16 + 144) = sqrt(169) = 13, so the total reads 13.00 with two
        // decimals.
        read(3, 4, 12);
        assertEquals("13.00", text(activity, R.id.magneticFieldValue));
        assertEquals("3.00", text(activity, R.id.xAxis));
        assertEquals("4.00", text(activity, R.id.yAxis));
        assertEquals("12.00", text(activity, R.id.zAxis));
        Typeface font = ((TextView) activity.findViewById(R.id.zAxis)).getTypeface();
        // A default TextView's typeface is the baseline, so a different one shows that a custom
        // font was set on the axis label.
        assertNotEquals(new TextView(activity).getTypeface(), font);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void coloursTheTotalByThreshold() {
        MainActivity activity = start().get();
        TextView total = activity.findViewById(R.id.magneticFieldValue);
        // At 100 or below the colour stays; over 2500 the text keeps its own value.
        int[][] steps = {{120, R.color.one}, {200, R.color.two}, {600, R.color.three},
                {50, R.color.three}, {3000, R.color.fouor}};
        // The order matters: 50 comes right after 600, so it shows that a low reading keeps the
        // previous colour instead of resetting it.
        for (int[] step : steps) {
            read(step[0], 0, 0);
            assertEquals(activity.getResources().getColor(step[1]), total.getCurrentTextColor());
        }
        assertEquals("3000.00", total.getText().toString());
    }

    @Test
    public void closesWithoutAMagnetometer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the latest toast, so the exact message is part of what is checked.
        assertEquals("Required Sensor Not found!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listensOnlyInFront() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // Pause and stop must unregister the listener, so the reading sent next reaches no one and
        // the total stays empty.
        controller.pause().stop();
        read(3, 4, 12);
        assertFalse(sensors.hasListener(activity));
        assertEquals("", text(activity, R.id.magneticFieldValue));
        // Restart, start and resume must register the listener again, since the second reading has
        // to update the total.
        controller.restart().start().resume();
        read(3, 4, 12);
        assertEquals("13.00", text(activity, R.id.magneticFieldValue));
        controller.pause().stop().destroy();
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void backShowsTheAdThenCloses() {
        MainActivity activity = start().get();
        // With the stub ad, isLoaded false afterwards fits show() having unloaded it and fired
        // onAdClosed before the activity finished.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(activity.interstitialAd.isLoaded());

        activity = start().get();
        // A fresh stub ad is unloaded, so this checks that back still finishes when no ad can be
        // shown.
        activity.interstitialAd = new InterstitialAd(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog answerNotice(int button) {
        // getLatestDialog returns the most recently shown dialog, which is the notice as long as
        // nothing else opened after it.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing the dialog and
        // saving the choice, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return notice;
    }

    @Test
    public void noticeShowsUntilSwitchedOff() {
        ActivityController<MainActivity> controller = start();
        TextView title = ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Important", title.getText().toString());
        AlertDialog ok = answerNotice(DialogInterface.BUTTON_POSITIVE);
        // Coming back to the front after OK must show the notice again.
        controller.pause().stop().restart().start();
        AlertDialog dontShow = answerNotice(DialogInterface.BUTTON_NEGATIVE);
        // Two distinct dialogs prove that the notice was built and shown a second time.
        assertNotSame(ok, dontShow);
        // The negative button stores false under the key check, which getBooleanPreference reads
        // back through the activity's context.
        assertFalse(MainActivity.getBooleanPreference("check", controller.get()));
        controller.stop().restart().start();
        // The same dialog still being the latest means no new notice appeared once the preference
        // was off.
        assertSame(dontShow, ShadowDialog.getLatestDialog());
    }
}
