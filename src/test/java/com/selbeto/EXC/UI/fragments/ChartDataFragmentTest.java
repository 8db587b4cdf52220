/*
 * Tests ChartDataFragment, the third licence step, which onNavigate places into VerfiyAct. The
 * fragment downloads the lists from ExchangerStandIn into the local ExchangeDao database, animates
 * a percentage ring, then starts MainActivity and finishes. The tests cover a full download, the
 * skip link, a stopped server, and back pressed during the download. Each starts from an activated
 * device with IsLicenseRequested and IsValidated already set and the server running.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;

import com.selbeto.EXC.UI.activities.MainActivity;
import com.selbeto.EXC.UI.activities.VerfiyAct;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.exchanger.data.ExchangeDao;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

/** Step 3 of the licence screens, reached as ActivationCodeFragment does after an accepted code. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataFragmentTest {

    private ExchangerStandIn server;
    private ExchangeDao dao;

    @Before
    public void activatedDevice() {
        server = ExchangerStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.putString("DeviceID", "a1b2c3d4e5f60718");
        prefs.putString("PhoneNumber", "777123456");
        prefs.putBoolean("IsLicenseRequested", true);
        prefs.putBoolean("IsValidated", true);
        // Opened on the application context so the tests can read back what the fragment stored.
        dao = new ExchangeDao(app).open();
    }

    private ChartDataFragment step3(VerfiyAct a) {
        ChartDataFragment f = new ChartDataFragment();
        // Index 2 is the third step, after the phone (0) and code (1) steps.
        a.onNavigate(f, 2);
        return f;
    }

    /** The percentage the ring shows once its animation has ended. */
    private static String shownPercent(ChartDataFragment f) {
        // One second of clock time lets the ring animation end, so the first drawn text is the
        // final percentage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Canvas canvas = new Canvas();
        f.chartView.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    /**
     * Up to 500 rounds of 20 ms, idling the main looper each time; returns null if no activity
     * starts in about 10 s.
     */
    private static Intent waitForNext(VerfiyAct a) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void downloadsEveryListThenOpensMain() throws Exception {
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        ChartDataFragment f = step3(a);
        Intent next = waitForNext(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // 100% is reached only after every list has been downloaded, and the checks that follow
        // read back each stored list.
        assertEquals("100%", shownPercent(f));
        assertEquals(Arrays.asList("الكل", "صنعاء", "عدن", "تعز", "الحديدة"), dao.getRegionNames());
        assertEquals(5, dao.getAllTargetNames().size());
        assertEquals(4, dao.getCurrencyNames().size());
        assertEquals(4, dao.getPurposeNames().size());
        assertEquals(4, dao.getTopUpNames().size());
        // Lookups by parent service name show that child rows were stored linked to their service.
        assertEquals(2, dao.getTopUpClassesByService("ام تي ان").size());
        assertEquals(2, dao.getOffersMtnSabaByService("باقات ام تي ان").size());
        assertEquals(2, dao.getOffersYm().size());
        assertEquals(Arrays.asList("باقات ام تي ان", "باقات سبأفون", "باقات يمن موبايل "), dao.getMtnSabaGeneralOfferNames());
        // The download also sets DefaultCurrency to "1".
        assertEquals("1", AppPreferences.getInstance(a).getString("DefaultCurrency"));
    }

    @Test
    public void skipLeavesAtOnceAndLateRepliesAreDropped() throws Exception {
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        step3(a);
        a.findViewById(R.id.txtSkip).performClick();
        // Skip shows a toast and starts MainActivity at once, without waiting for the download.
        assertEquals("بعد تسجيل الدخول قم بتحديث البيانات من شاشة تحديث البيانات", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // About 1 s of idling lets download replies arrive; none of them may start a second
        // activity after the screen has left.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void serverDownEndsAfterPaymentCategories() throws Exception {
        // With the server stopped every request fails. Each failure shows a toast and the run
        // moves on, ending at 80% with five toasts, the last for the payment categories, and still
        // opening MainActivity.
        server.stop();
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        ChartDataFragment f = step3(a);
        Intent next = waitForNext(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("80%", shownPercent(f));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("حدث خطأ أثناء جلب بيانات فئات التسديد"));
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void backDuringTheDownloadStopsIt() throws Exception {
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        step3(a);
        // Back during the download stops it: no activity starts within about 10 s, and the licence
        // screen stays open.
        a.onBackPressed();
        assertNull(waitForNext(a));
        assertFalse(a.isFinishing());
    }
}
