/*
 * Tests the licence screen VerfiyAct against the ExchangerStandIn server. The IsLicenseRequested
 * flag decides which fragment fills content_v_activity and which step the indicator draws. Empty
 * fields get field errors, and refused phones and codes get message dialogs. Edit-phone and back
 * return to step 0, the language menu stores LANG, and replies that arrive after the screen is
 * destroyed change no prefs. Before any activity is built, setUp starts the server and stores a
 * DeviceID.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selbeto.EXC.UI.fragments.ActivationCodeFragment;
import com.selbeto.EXC.UI.fragments.PhoneVerificationFragment;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

@RunWith(RobolectricTestRunner.class)
public class VerfiyActTest {

    private final AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        ExchangerStandIn.start();
        prefs.putString("DeviceID", "a1b2c3d4e5f60718");
    }

    /**
     * Polls up to 500 rounds of 20 ms for the newest dialog that is showing and has the standard
     * message view, and returns its text. A dialog that exists but is not shown yet is passed
     * over, and the method returns null after about 10 s.
     */
    private static String dialogMessage() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Before any dialog exists, getLatestDialog gives null, so the lookup is guarded.
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            if (m != null && d.isShowing()) return m.getText().toString();
            Thread.sleep(20);
        }
        return null;
    }

    private static Fragment shown(VerfiyAct a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_v_activity);
    }

    /** The step the indicator shows: each of its 3 circles is drawn grey, and filled again once reached. */
    private static int step(VerfiyAct a) {
        Canvas canvas = new Canvas();
        a.findViewById(R.id.stepv).draw(canvas);
        // Three grey circles are always drawn, plus one filled circle per reached step. On step 0
        // that is 3 + 1 = 4 draws, giving 0; on step 1 it is 3 + 2 = 5, giving 1.
        return shadowOf(canvas).getCirclePaintHistoryCount() - 4;
    }

    @Test
    public void phoneCheckRequiresNumberAndIsRefused() throws Exception {
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        assertTrue(shown(a) instanceof PhoneVerificationFragment);
        EditText phone = a.findViewById(R.id.ed_phone);
        // With the field empty, the click sets an error on the EditText instead of contacting the
        // server.
        a.findViewById(R.id.btn_check_phone).performClick();
        assertEquals("قم بإدخال رقم الهاتف أولا", phone.getError().toString());

        phone.setText("777123456");
        a.findViewById(R.id.btn_check_phone).performClick();
        // The server refuses the number. The dialog shows the refusal, IsLicenseRequested stays
        // false, and the screen stays on step 0.
        assertEquals("هذا الرقم غير مسجل لدى الصراف", dialogMessage());
        assertFalse(prefs.getBoolean("IsLicenseRequested"));
        assertTrue(shown(a) instanceof PhoneVerificationFragment);
        assertEquals(0, step(a));
    }

    @Test
    public void activationCodeIsRefusedAndEditPhoneGoesBack() throws Exception {
        // With IsLicenseRequested already true and a stored phone, the activity opens directly on
        // the code fragment, drawn as step 1.
        prefs.putBoolean("IsLicenseRequested", true);
        prefs.putString("PhoneNumber", "777123456");
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        assertTrue(shown(a) instanceof ActivationCodeFragment);
        assertEquals(1, step(a));
        EditText code = a.findViewById(R.id.ed_code);
        a.findViewById(R.id.btn_check_code).performClick();
        assertEquals("قم بإدخال رقم التأكيد أولا", code.getError().toString());

        code.setText("123456");
        a.findViewById(R.id.btn_check_code).performClick();
        assertEquals("رمز التفعيل المدخل خاطئ", dialogMessage());
        assertFalse(prefs.getBoolean("IsValidated"));
        // A refused code leaves IsValidated false and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Edit-phone clears IsLicenseRequested and swaps back to the phone fragment at step 0.
        a.findViewById(R.id.txteditphone).performClick();
        assertFalse(prefs.getBoolean("IsLicenseRequested"));
        assertTrue(shown(a) instanceof PhoneVerificationFragment);
        assertEquals(0, step(a));
    }

    @Test
    public void backGoesToStepOneThenCloses() {
        prefs.putBoolean("IsLicenseRequested", true);
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        // The first back on step 1 returns to the phone fragment without finishing; idle lets that
        // fragment change commit. A second back, now on step 0, finishes the activity.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof PhoneVerificationFragment);
        assertEquals(0, step(a));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void languageMenuStoresChoice() {
        VerfiyAct a = Robolectric.buildActivity(VerfiyAct.class).setup().get();
        // The language button opens a menu whose item 1 opens a second, appcompat list dialog.
        // Choosing that list's item 1 stores "en" under LANG. Each idle lets the next dialog show
        // before it is looked up.
        a.findViewById(R.id.imgLang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog lang = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Fires the list's item-click listener for position 1, with id 1, as a tap would; no row
        // view is passed.
        lang.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", prefs.getString("LANG"));
    }

    @Test
    public void replyToACheckAfterTheScreenIsGoneIsDropped() throws Exception {
        ActivityController<VerfiyAct> phone = Robolectric.buildActivity(VerfiyAct.class).setup();
        ((EditText) phone.get().findViewById(R.id.ed_phone)).setText("777123456");
        phone.get().findViewById(R.id.btn_check_phone).performClick();
        // The phone screen is destroyed before its check reply can be handled.
        phone.pause().stop().destroy();
        // Set true so the second activity opens on the code step. The final assertion requires
        // that neither late reply rewrites this flag.
        prefs.putBoolean("IsLicenseRequested", true);
        ActivityController<VerfiyAct> code = Robolectric.buildActivity(VerfiyAct.class).setup();
        ((EditText) code.get().findViewById(R.id.ed_code)).setText("123456");
        code.get().findViewById(R.id.btn_check_code).performClick();
        code.pause().stop().destroy();
        // 100 rounds of 20 ms (about 2 s) give both replies time to arrive and any callback time
        // to run on the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs.getBoolean("IsLicenseRequested"));
    }
}
