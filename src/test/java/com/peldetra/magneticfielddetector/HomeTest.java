/*
 * Robolectric tests for the launcher screen Home. They start it from the package's launch intent,
 * check its two button labels, and tap each button to see which activity it starts. Each button is
 * tapped twice: once with the ad Home set up itself, and once after a fresh stub InterstitialAd is
 * swapped in, so both the ad path and the no-ad path must still reach the next screen. The help
 * test then builds Help from the started intent and checks its text and its back behaviour.
 */
package com.peldetra.magneticfielddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts Home as Android does: the manifest's launcher intent. */
    private static Home launch() {
        // getLaunchIntentForPackage resolves the manifest's launcher entry, so the assertion below
        // fails if that entry stops pointing at Home.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.peldetra.magneticfielddetector");
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the activity is in front
        // with its views and ads built.
        return Robolectric.buildActivity(Home.class, launch).setup().get();
    }

    /** Taps the button and returns the intent that the tap starts. */
    private static Intent tap(Home home, Button button, Class<? extends Activity> target) {
        button.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap is read
        // once; a tap that starts nothing gives null, and the next line then throws
        // NullPointerException instead of failing an assertion.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void startsWithBothButtons() {
        Home home = launch();
        assertEquals("Detect", home.mainButton.getText().toString());
        assertEquals("Help", home.helpButton.getText().toString());
    }

    @Test
    public void detectorButtonOpensTheDetector() {
        Home home = launch();
        tap(home, home.mainButton, MainActivity.class);
        // The close of the shown ad loaded it again.
        assertTrue(home.mainInterstitialAd.isLoaded());
        // A new stub ad is never loaded, so this second tap checks that the button still opens the
        // detector when there is no ad to show.
        home.mainInterstitialAd = new InterstitialAd(home);
        tap(home, home.mainButton, MainActivity.class);
    }

    @Test
    public void helpButtonOpensHelpWhoseBackClosesIt() {
        Home home = launch();
        Help help = Robolectric.buildActivity(Help.class, tap(home, home.helpButton, Help.class))
                .setup().get();
        assertTrue(home.helpInterstitialAd.isLoaded());
        ArrayList<View> found = new ArrayList<>();
        help.getWindow().getDecorView().findViewsWithText(found,
                help.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the help text, so a missing or duplicated text view fails
        // here.
        assertEquals(1, found.size());
        help.onBackPressed();
        assertTrue(help.isFinishing());
        // With the stub, false here fits show() having run, since show() unloads a loaded ad
        // before it tells the listener of the close.
        assertFalse(help.interstitialAd.isLoaded());

        home.helpInterstitialAd = new InterstitialAd(home);
        help = Robolectric.buildActivity(Help.class, tap(home, home.helpButton, Help.class))
                .setup().get();
        // With Help's ad replaced by an unloaded one, back must still finish the activity.
        help.interstitialAd = new InterstitialAd(help);
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }
}
