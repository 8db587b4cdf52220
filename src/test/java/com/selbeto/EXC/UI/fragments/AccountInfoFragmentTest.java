/*
 * Tests the account-info views MainFrag shows for a logged-in, activated device. The stored login
 * fields must be displayed. The change-password dialog first checks the old password against the
 * stored one and compares the two new entries on the device. Only then does it send the change to
 * ExchangerStandIn and store the new password, encrypted with AesCipher, on success. setUp writes
 * every pref before building the activity, and the password is decrypted again in the assertions.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.majeedi.R;

import java.util.function.BooleanSupplier;

import exchanger.stub.ExchangerStandIn;
import exchanger.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.transfers.util.AesCipher;
import data.local.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoFragmentTest {

    private MainFrag activity;

    @Before
    public void setUp() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // an activated device after a login
        prefs.putBoolean("IsValidated", true);
        prefs.putString("DeviceID", "a1b2c3d4e5f60718");
        prefs.putString("PhoneNumber", "711555000");
        prefs.putString("AccountName", "خالد الشامي");
        prefs.putString("UserName", "khaled");
        prefs.putString("FullName", "خالد عبدالله الشامي");
        prefs.putString("AccountNumber", "1203");
        prefs.putString("Password", AesCipher.encrypt("0000", "YOUR_PASSWORD_KEY"));
        // MainFrag is built with the extra "t" set to 7, the value these tests use to reach the
        // account-info views.
        activity = Robolectric.buildActivity(MainFrag.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", 7)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call clicks btnChangePass and fills the three fields of the newest alert dialog;
     * callers click its buttons and read its field errors.
     */
    private AlertDialog openChangeDialog(String oldPass, String newPass, String confirm) {
        activity.findViewById(R.id.btnChangePass).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edOldPass)).setText(oldPass);
        ((EditText) d.findViewById(R.id.edNewPass)).setText(newPass);
        ((EditText) d.findViewById(R.id.edNewPass2)).setText(confirm);
        return d;
    }

    /**
     * Reads the newest dialog of any kind and throws if it has no standard message view, so
     * asynchronous callers wait with waitFor first.
     */
    static String dialogMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsStoredLogin() {
        assertEquals("خالد عبدالله الشامي", text(R.id.tvFullName));
        assertEquals("711555000", text(R.id.tvPhoneNumber));
        assertEquals("1203", text(R.id.txtAccountNumber));
        assertEquals("خالد الشامي", text(R.id.account_name));
        assertEquals("khaled", text(R.id.agent_name));
    }

    @Test
    public void changeDialogChecksOldAndConfirmAndNoCloses() {
        // A wrong old password ("9999" against the stored "0000") brings up a message dialog while
        // the change dialog stays open.
        AlertDialog d = openChangeDialog("9999", "4321", "4321");
        d.findViewById(R.id.btnYes).performClick();
        assertEquals("كلمة المرور القديمة غير صحيحة", dialogMessage());
        assertTrue(d.isShowing());

        // The old password is correct but the new entries differ ("4321" against "4322"), so both
        // new-password fields carry the same error and the dialog stays open.
        d = openChangeDialog("0000", "4321", "4322");
        d.findViewById(R.id.btnYes).performClick();
        assertEquals("كلمتا المرور غير متطابقتين", ((EditText) d.findViewById(R.id.edNewPass)).getError().toString());
        assertEquals("كلمتا المرور غير متطابقتين", ((EditText) d.findViewById(R.id.edNewPass2)).getError().toString());
        assertTrue(d.isShowing());

        d.findViewById(R.id.btnNo).performClick();
        assertFalse(d.isShowing());
    }

    /**
     * Waits up to 10 s of wall-clock time, idling the main looper every 20 ms, then asserts. The
     * deadline does not depend on how long each idle takes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void changeOnServerThenOnlyNewPasswordLogsIn() throws Exception {
        // The server's account for the stored user name; finally restores its password so later
        // logins with "0000" still succeed.
        Store.Account khaled = ExchangerStandIn.start().store.customerByUser("khaled");
        try {
            openChangeDialog("0000", "4321", "4321").findViewById(R.id.btnYes).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
            assertEquals("تم تعديل كلمة المرور بنجاح", dialogMessage());
            assertEquals("4321", AesCipher.decrypt(AppPreferences.getInstance(activity).getString("Password"), "YOUR_PASSWORD_KEY"));
            // The server's login gives a nonzero result for the new password and 0 for the old
            // one, so the change reached the server.
            assertTrue(ExchangerStandIn.start().store.login(khaled, "4321") != 0);
            assertEquals(0, ExchangerStandIn.start().store.login(khaled, "0000"));
        } finally {
            khaled.password = "0000";
        }
    }

    @Test
    public void serverRefusalShowsItsReply() throws Exception {
        ExchangerStandIn.start();
        // An unknown user name makes the server refuse. The dialog shows the server's reply, and
        // the stored password stays "0000".
        AppPreferences.getInstance(activity).putString("UserName", "nobody");
        openChangeDialog("0000", "4321", "4321").findViewById(R.id.btnYes).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertTrue(dialogMessage().contains("بيانات المستخدم غير صحيحة"));
        assertEquals("0000", AesCipher.decrypt(AppPreferences.getInstance(activity).getString("Password"), "YOUR_PASSWORD_KEY"));
    }
}
