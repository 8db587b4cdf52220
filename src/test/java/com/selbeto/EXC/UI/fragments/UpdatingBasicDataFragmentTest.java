/*
 * Robolectric tests for the data-update screen of MainFrag, opened with extra "t" set to 8, which
 * these tests need so that btnUpdate and the chb boxes can be found. Each test checks boxes,
 * clicks btnUpdate, then checks the latest toast, whether the loading dialog is still showing, and
 * the rows read back through ExchangeDao. Update requests go to ExchangerStandIn, which a test
 * starts or stops before clicking.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.exchanger.data.ExchangeDao;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpdatingBasicDataFragmentTest {

    /**
     * setUp builds a new instance before every test, so box states never carry over between tests.
     */
    private MainFrag activity;

    @Before
    public void setUp() {
        // The preferences are written before the activity is built, so whatever MainFrag reads
        // during setup() already sees them.
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.putBoolean("IsValidated", true);
        prefs.putString("DeviceID", "a1b2c3d4e5f60718");
        prefs.putString("PhoneNumber", "777123456");
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks when setUp returns.
        activity = Robolectric.buildActivity(MainFrag.class,
                new Intent(app, MainFrag.class).putExtra("t", 8)).setup().get();
    }

    @Test
    public void nothingCheckedAsksToChooseAndOfflineDoesNothing() {
        // With no box checked, the click must produce the prompt toast.
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("الرجاء اختر نوع البيانات التى تريد تحديثها", ShadowToast.getTextOfLatestToast());

        // Clearing the toast record makes the assertNull below depend only on the second click.
        ShadowToast.reset();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. With a box now checked, the click
        // must then show neither a toast nor any dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.chbRegions).performClick();
        activity.findViewById(R.id.btnUpdate).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Each id is clicked once to check it and again at the end to uncheck it. The boxes must
     * therefore start unchecked, and the next call starts with only its own boxes checked. For
     * example, update(msg, R.id.chbPurposes) leaves chbPurposes as it found it. The condition
     * handed to waitFor compares only the latest toast, so with several boxes it is the last
     * expected message that counts.
     */
    private void update(String lastToast, int... boxes) throws InterruptedException {
        for (int id : boxes) activity.findViewById(id).performClick();
        activity.findViewById(R.id.btnUpdate).performClick();
        AccountInfoFragmentTest.waitFor(() -> lastToast.equals(ShadowToast.getTextOfLatestToast()));
        // getLatestDialog must be non-null here, so the update has to have shown a dialog, and
        // that dialog must be closed once the toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int id : boxes) activity.findViewById(id).performClick();
    }

    @Test
    public void eachBoxReplacesItsTables() throws Exception {
        ExchangerStandIn.start();
        // The rows seeded with id 9 let the exact-list assertions below show that an update
        // replaces a table. If the old rows stayed, each list would have an extra entry and the
        // test would fail.
        ExchangeDao dao = new ExchangeDao(activity).open();
        dao.addRegion(9, "قديمة");
        dao.addCurrency(9, "قديمة");
        dao.addTopUp(9, "قديمة");

        // Three boxes are sent in one click, and only the currency toast is awaited, so it must be
        // the latest toast once all three are done.
        update("تم تحديث العملات بنجاح", R.id.chbRegions, R.id.chbTargets, R.id.chbCurrencies);
        assertEquals(Arrays.asList("الكل", "صنعاء", "عدن", "تعز", "الحديدة"), dao.getRegionNames());
        assertEquals(2, dao.getTargetNamesByRegion(1).size());
        assertEquals(Arrays.asList("ريال يمني", "ريال سعودي", "دولار امريكي", "درهم اماراتي"), dao.getCurrencyNames());

        update("تم تحديث الاغراض بنجاح", R.id.chbPurposes);
        assertEquals(4, dao.getPurposeNames().size());

        update("تم تحديث فئات التسديد 2 بنجاح", R.id.chbTopUp);
        assertEquals(Arrays.asList("يمن موبايل", "ام تي ان", "سبأفون", "واي"), dao.getTopUpNames());
        assertEquals(2, dao.getTopUpClassesByService("ام تي ان").size());

        update("تم تحديث باقات التسديد 3 بنجاح", R.id.chbOffers);
        assertEquals(2, dao.getOffersMtnSabaByService("باقات ام تي ان").size());
        assertEquals(2, dao.getOffersYm().size());
    }

    @Test
    public void serverDownToastsAndClosesLoading() throws Exception {
        // The server is started and stopped at once so that the update request fails. The finally
        // block restarts it so that later tests find it running.
        ExchangerStandIn.start().stop();
        try {
            activity.findViewById(R.id.chbPurposes).performClick();
            activity.findViewById(R.id.btnUpdate).performClick();
            // Any toast will do here, since its text is not checked. What matters is that the
            // failure is reported and the loading dialog is closed.
            AccountInfoFragmentTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ExchangerStandIn.start();
        }
    }
}
