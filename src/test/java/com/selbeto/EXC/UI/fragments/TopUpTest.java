/*
 * Drives MainFrag's top-up screen (extra t=6) and package screen (t=10) under Robolectric against
 * an ExchangerStandIn server, and checks both the widgets and what the server's Store records.
 * Before each test, activatedAndLoggedIn logs a customer into the Store, writes the session and
 * identity into AppPreferences and ActiveUserStore, and copies Store lists 7 to 11 into
 * ExchangeDao so the spinners have data. The helpers start, select, click and confirm always end
 * by idling the main looper. alertAfter and pause poll the latest dialog, idling and sleeping 20
 * ms between checks, and fail the test once ten seconds pass without the expected dialog.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.User;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.exchanger.data.ExchangeDao;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;
import exchanger.stub.Store;

/** Top-up (MainFrag t=6) and top-up packages (t=10) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    // fatima: a customer the other screens' tests leave alone (top-ups add to her statement)
    private static final String ACCOUNT = "فاطمة محمد الحداد", RIAL = "ريال يمني";
    /**
     * Store of the server started before each test; the tests read its topUps list and balances to
     * see what a confirmed request changed.
     */
    private Store store;
    /**
     * Session number the Store issued at login; topUpAfterAFailedBalanceQueryIsStillATopUp zeroes
     * it in preferences and later writes this value back.
     */
    private int session;

    @Before
    public void activatedAndLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // A new server is started for every test, and store is taken from that instance so the
        // assertions read its records.
        store = ExchangerStandIn.start().store;
        Store.Account me = store.customerByUser("fatima");
        session = store.login(me, me.password);
        // Writes the activation flag, device, identity and session into AppPreferences so the
        // screen opens as an activated device holding this session.
        AppPreferences p = AppPreferences.getInstance(app);
        p.putBoolean("IsValidated", true);
        p.putString("DeviceID", "test-device");
        p.putString("PhoneNumber", me.phone);
        p.putInt("SessionId", session);
        p.putString("FullName", ACCOUNT);
        p.putString("UserName", me.userName);
        p.putString("AccountName", ACCOUNT);
        // The active user carries only the session id; no other User field is set.
        User user = new User();
        user.setSessionId(session);
        ActiveUserStore.setActiveUser(user);
        // the lists 7-11 as the data update stores them
        ExchangeDao dao = new ExchangeDao(app).open();
        // Only the class and offer tables are cleared before refilling; the rows of lists 7 and 11
        // are added without a clear.
        dao.clearTopUpClasses();
        dao.clearOffersMtnSaba();
        // Each Store list goes to its own table: 7 services, 8 classes with parent and extra, 11
        // offer groups, 9 offers with parent and extra, and 10 offers.
        for (Store.Item i : store.list(7)) dao.addTopUp(i.id, i.name);
        for (Store.Item i : store.list(8)) dao.addTopUpClass(i.id, i.name, i.parent, i.extra);
        for (Store.Item i : store.list(11)) dao.addOfferMtnSabaGeneral(i.id, i.name);
        for (Store.Item i : store.list(9)) dao.addOfferMtnSaba(i.id, i.name, i.parent, i.extra);
        // addOfferYm takes the item's extra as its first argument, not its id.
        for (Store.Item i : store.list(10)) dao.addOfferYm(i.extra, i.name);
    }

    @Test
    public void topUpIsConfirmedRecordedAndDebited() {
        MainFrag a = start(6);
        Spinner service = a.findViewById(R.id.spnServiceType);
        EditText amount = a.findViewById(R.id.edAmount), phone = a.findViewById(R.id.edPhone);
        // The service spinner holds four entries. Position 2 switches to class selection, which
        // hides the amount field and resets edAmount to "0", so the 700 typed earlier is dropped.
        assertEquals(4, service.getCount());
        amount.setText("700");
        select(service, 2); // سبأفون: fixed classes
        assertEquals(View.VISIBLE, a.findViewById(R.id.spnClasses).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.edamount).getVisibility());
        assertEquals("0", amount.getText().toString());
        // back to an amount service: neither the class nor the amount of before goes out with it
        select(service, 0); // يمن موبايل
        assertEquals(View.GONE, a.findViewById(R.id.spnClasses).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.edamount).getVisibility());
        // Amount is checked before phone: with amount 0 only the zero-amount error is set, and
        // once an amount is typed the missing phone gives the phone error.
        click(a, R.id.btnSend);
        assertEquals("غير مسموح بإدخال القيمة 0 ", String.valueOf(amount.getError()));
        amount.setText("1500");
        click(a, R.id.btnSend);
        assertEquals("الرجاء إدخال رقم الهاتف", String.valueOf(phone.getError()));
        phone.setText("770111222");
        // The count and balance are taken before any confirm so the test can show that No records
        // nothing and Yes adds exactly one top-up.
        int before = store.topUps.size();
        double balance = store.balance(ACCOUNT, RIAL);
        // confirm already asserts that the dialog shows the phone; here No is pressed, and the
        // same dialog's text must also contain the amount 1500.
        Dialog confirm = confirm(a, "770111222", R.id.btnNo);
        assertTrue(text(confirm, R.id.tvConfirm).contains("1500"));
        assertEquals(before, store.topUps.size());
        // After Yes, the newest Store top-up must carry the service, subscriber and 1500.0, and
        // the account's balance in RIAL must fall by 1500 within 0.001.
        assertEquals("تمت العملية بنجاح", alertAfter(confirm(a, "770111222", R.id.btnYes)));
        Store.TopUp t = store.topUps.get(store.topUps.size() - 1);
        assertEquals("يمن موبايل 770111222 1500.0", t.service + " " + t.subscriber + " " + t.amount);
        assertEquals(balance - 1500, store.balance(ACCOUNT, RIAL), 0.001);
        // Joining both fields and comparing with the empty string checks that both were cleared
        // after success.
        assertEquals("", phone.getText().toString() + amount.getText());
    }

    @Test
    public void balanceButtonShowsTheSubscribersBalance() {
        MainFrag a = start(6);
        // A balance query with an empty phone opens no dialog at all.
        click(a, R.id.btnInfoBalance);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.edPhone)).setText("777123456");
        click(a, R.id.btnInfoBalance);
        // alertAfter(null) takes any showing AlertDialog; its message must equal the Store's
        // subscriberBalance for this number under the first service.
        assertEquals(store.subscriberBalance("777123456", "يمن موبايل"), alertAfter(null));
    }

    @Test
    public void topUpAfterAFailedBalanceQueryIsStillATopUp() {
        MainFrag a = start(6);
        ((EditText) a.findViewById(R.id.edPhone)).setText("770000999");
        // With session 0 in preferences the balance query ends in LoginActivity being started; the
        // loop waits up to ten seconds for that intent.
        AppPreferences.getInstance(a).putInt("SessionId", 0);
        click(a, R.id.btnInfoBalance);
        for (long end = System.currentTimeMillis() + 10000; shadowOf(a).peekNextStartedActivity() == null; ) pause(end);
        assertEquals("com.selbeto.EXC.UI.activities.LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The real session is restored; the next send must still go through the confirm dialog and
        // add exactly one top-up.
        AppPreferences.getInstance(a).putInt("SessionId", session);
        ((EditText) a.findViewById(R.id.edAmount)).setText("300");
        int before = store.topUps.size();
        assertEquals("تمت العملية بنجاح", alertAfter(confirm(a, "770000999", R.id.btnYes)));
        assertEquals(before + 1, store.topUps.size());
    }

    @Test
    public void packagesAreConfirmedAndRecorded() {
        MainFrag a = start(10);
        Spinner service = a.findViewById(R.id.spnServiceType), offers = a.findViewById(R.id.spnClasses);
        // In package mode the service spinner lists the offer groups; the expected item at
        // position 2 ends in a space.
        assertEquals("باقات يمن موبايل ", service.getItemAtPosition(2));
        // Sending without a phone stops at the phone error, before any confirm dialog.
        click(a, R.id.btnSend);
        assertEquals("الرجاء إدخال رقم الهاتف", String.valueOf(((EditText) a.findViewById(R.id.edPhone)).getError()));
        ((EditText) a.findViewById(R.id.edPhone)).setText("733222111");
        // Offer position 1 of the first group must be recorded with its service, its offer name
        // and an amount of 3800.0 taken from the offer data.
        select(offers, 1); // باقات ام تي ان: فورجي الشهرية
        assertEquals("تمت العملية بنجاح", alertAfter(confirm(a, "733222111", R.id.btnYes)));
        Store.TopUp t = store.topUps.get(store.topUps.size() - 1);
        assertEquals("باقات ام تي ان فورجي الشهرية 3800.0", t.service + " " + t.offer + " " + t.amount);

        // Choosing the group at position 2 shows the rgGrouping radio group and reloads the offer
        // spinner. A send then fails with the subscription-type message until rdNew is picked, and
        // the recorded offer name carries the new-subscription suffix.
        select(service, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rgGrouping).getVisibility());
        assertEquals("مزايا الشهرية", offers.getItemAtPosition(0));
        ((EditText) a.findViewById(R.id.edPhone)).setText("733222111");
        assertTrue(alertAfter(confirm(a, "733222111", R.id.btnYes)).contains("الرجاء اختيار نوع الإشتراك"));
        click(a, R.id.rdNew);
        assertEquals("تمت العملية بنجاح", alertAfter(confirm(a, "733222111", R.id.btnYes)));
        t = store.topUps.get(store.topUps.size() - 1);
        assertEquals("باقات يمن موبايل مزايا الشهرية - إشتراك جديد", t.service + " " + t.offer);
    }

    @Test
    public void packageServiceWithoutOffersIsNotSent() {
        // An offer group with id 5 and no offers in list 9 is added before the activity starts, so
        // it sits at spinner position 2. Sending with it selected only raises a toast and opens no
        // dialog.
        new ExchangeDao(RuntimeEnvironment.getApplication()).open().addOfferMtnSabaGeneral(5, "باقات واي");
        MainFrag a = start(10);
        Spinner service = a.findViewById(R.id.spnServiceType);
        select(service, 2);
        assertEquals("باقات واي", service.getSelectedItem());
        ((EditText) a.findViewById(R.id.edPhone)).setText("733222111");
        click(a, R.id.btnSend);
        assertEquals("قم باختيار فئة التسديد", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Passes the screen number in extra t, runs the activity through setup(), then idles so the
     * first loads and layout finish before the test reads views.
     */
    private static MainFrag start(int t) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", t);
        MainFrag a = Robolectric.buildActivity(MainFrag.class, i).setup().get();
        idle();
        return a;
    }

    /** As a pick in the list does: the listener gets the laid-out row (ShadowAbsSpinner's setSelection(int) passes none). */
    private static void select(Spinner s, int pos) {
        // idle() afterwards delivers the queued selection callback before the caller inspects
        // views.
        s.setSelection(pos, false);
        idle();
    }

    private static void click(MainFrag a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Send, check the confirm dialog shows the phone, press one of its buttons. */
    private static Dialog confirm(MainFrag a, String phone, int button) {
        // After the button press the dialog must be closed, so a dialog that stays open fails here
        // rather than in the caller.
        click(a, R.id.btnSend);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(text(d, R.id.tvConfirm).contains(phone));
        d.findViewById(button).performClick();
        idle();
        assertFalse(d.isShowing());
        return d;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits for the message dialog that follows the given dialog and returns its title or message. */
    private static String alertAfter(Dialog before) {
        // The loop has no exit condition; pause in its update clause fails the test after ten
        // seconds, so the loop always ends.
        for (long end = System.currentTimeMillis() + 10000; ; pause(end)) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != before && d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
                String title = text(d, androidx.appcompat.R.id.alertTitle);
                // When the title is one of the two generic headings, the message body is returned;
                // any other title is returned as it is, which is how success titles are compared.
                return title.equals("خطأ") || title.equals("معلومات") ? text(d, android.R.id.message) : title;
            }
        }
    }

    private static void pause(long end) {
        // Fails once the caller's deadline has passed; otherwise it idles and sleeps 20 ms so a
        // reply has time to arrive.
        if (System.currentTimeMillis() > end) fail("no reply in time");
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so the polling loops need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper with its layout frames. */
    private static void idle() {
        // idleFor advances the looper clock by 50 ms, so posts delayed within that window, such as
        // layout frames, run as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
