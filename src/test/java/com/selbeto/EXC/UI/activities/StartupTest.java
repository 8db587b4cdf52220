/*
 * Robolectric checks of the entry screens, all sharing the application-wide AppPreferences
 * instance. The splash activity (TestKotlinActivity) must show the app name and one rights line,
 * store the port and device id, and after a three-second delay start VerfiyAct or MainActivity
 * according to IsValidated, then finish. The terms screen must show its text and, on accept, set
 * its flag and route the same way. Each test writes the flags it depends on before it builds an
 * activity.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.majeedi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import data.local.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private final AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Polls up to 500 rounds, 20 ms apart (about 10 s). Each round drains the main looper so
     * posted work runs, then returns the first intent the activity started; it returns null if
     * none arrives.
     */
    static Intent nextStarted(Activity a) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private Intent splashThenRoute(boolean validated) throws InterruptedException {
        // Written before the splash is built, because the route it finally takes is chosen from
        // this flag.
        prefs.putBoolean("IsValidated", validated);
        TestKotlinActivity splash = Robolectric.buildActivity(TestKotlinActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        View decor = splash.getWindow().getDecorView();
        decor.findViewsWithText(found, splash.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        decor.findViewsWithText(found, "جميع الحقوق محفوظة", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view matches each text, so a missing or duplicated label changes the count
        // of 2.
        assertEquals(2, found.size());
        assertEquals("6668", prefs.getString("Port"));
        // Moves the main looper's clock three seconds ahead so a route the splash posted with a
        // delay becomes due; nextStarted then covers any remaining background step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(AppController.getDeviceIdentifier(splash), prefs.getString("DeviceID"));
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashStoresDeviceIdAndRoutesByLicence() throws Exception {
        // Both calls share one prefs instance, so the second call overwrites the IsValidated value
        // the first call wrote and the two routes are checked in turn.
        assertEquals(VerfiyAct.class.getName(), splashThenRoute(false).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashThenRoute(true).getComponent().getClassName());
    }

    @Test
    public void termsShowAssetAndAcceptRoutesLikeSplash() throws Exception {
        Activity_terms terms = Robolectric.buildActivity(Activity_terms.class).setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.txtContetnt)).getText().toString().startsWith("الشروط والأحكام"));
        terms.findViewById(R.id.txtAccept).performClick();
        assertTrue(prefs.getBoolean("isAccpetTerms"));
        // IsValidated is not set true in this test yet, so accepting leads to VerfiyAct; the flag
        // is written next to check the MainActivity route.
        assertEquals(VerfiyAct.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        prefs.putBoolean("IsValidated", true);
        terms = Robolectric.buildActivity(Activity_terms.class).setup().get();
        terms.findViewById(R.id.txtAccept).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void errorScreenShowsItsLayout() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The error layout must contain its screen text exactly once.
        error.getWindow().getDecorView().findViewsWithText(found, error.getString(R.string.error_screen_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
