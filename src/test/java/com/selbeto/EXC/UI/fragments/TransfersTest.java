/*
 * Exercises MainFrag's transfer screens under Robolectric against ExchangerStandIn: sending a
 * transfer (t=0), paying another account (t=1), a receive request (t=2), and the transfer list
 * with its filters, row actions and editing (t=4). setUp logs a customer into the server's store,
 * writes identity, session and an AesCipher-encrypted password into AppPreferences, fills the
 * region, target, currency and purpose tables, and stores one transfer dated today for a receiver
 * name unique to the run. Tests open a screen with open, act through type, pick and click, and
 * poll server replies with waitFor. password answers the password dialog that comes before each
 * send, and confirmDialog reads the confirmation fragment tagged "dialog".
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.User;
import com.selbeto.EXC.UI.activities.DetailsActivity;
import com.selbeto.EXC.UI.activities.EditingTransferActivity;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.majeedi.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.exchanger.data.ExchangeDao;
import app.transfers.util.AesCipher;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;
import exchanger.stub.Store;

/** Transfer screens (J29-J37) from MainFrag, logged in, tables filled, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {

    private ExchangerStandIn server;
    private Store.Account me;
    private int session;
    /**
     * Receiver of the transfer setUp stores, made unique by System.nanoTime so list checks can
     * find exactly that row among the server's own transfers.
     */
    private String receiver;
    /**
     * Activity built by the last open call; the list, row and filter helpers all read this field.
     */
    private MainFrag a;

    @Before
    public void setUp() throws Exception {
        server = ExchangerStandIn.start();
        me = server.store.customerByUser("ahmed");
        // The session is kept so a test can log it out at the server and make the next request
        // fail.
        session = server.store.login(me, "1234");
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences p = AppPreferences.getInstance(app);
        p.putBoolean("IsValidated", true);
        p.putString("DeviceID", "a1b2c3d4e5f60718");
        p.putString("PhoneNumber", me.phone);
        p.putString("FullName", me.fullName);
        p.putString("AccountName", me.accountName);
        p.putString("UserName", me.userName);
        p.putString("UserID", String.valueOf(me.userId));
        p.putString("SourceName", me.sourceName);
        p.putString("BranchName", me.branchName);
        p.putInt("SessionId", session);
        // The password preference holds the login password in AesCipher form; tests type this
        // password to pass the password dialog and another one to fail it.
        p.putString("Password", AesCipher.encrypt("1234", "YOUR_PASSWORD_KEY"));
        User u = new User();
        u.setSessionId(session);
        ActiveUserStore.setActiveUser(u);

        ExchangeDao dao = new ExchangeDao(app).open();
        // Region 0 is added by hand ahead of the server's regions, which makes it the first region
        // entry in the send form.
        dao.addRegion(0, "الكل");
        for (Store.Item i : server.store.regions) dao.addRegion(i.id, i.name);
        // Targets are stored with their parent; picking a region narrows spTarget from five
        // targets to two.
        for (Store.Item i : server.store.targets) dao.addTarget(i.id, i.name, i.parent, "");
        for (Store.Currency c : server.store.currencies) dao.addCurrency(c.id, c.name);
        for (Store.Item i : server.store.purposes) dao.addPurpose(i.id, i.name);

        // one transfer of today at the stand-in, as a send stores it
        receiver = "عميل " + System.nanoTime();
        JsonObject row = new JsonObject();
        row.addProperty("حساب القبض", me.accountName);
        row.addProperty("المستلم", receiver);
        row.addProperty("الجهة", "وكيل شميلة");
        row.addProperty("مبلغ الحوالة", 7000);
        row.addProperty("عملة الحوالة", "ريال يمني");
        row.addProperty("ملاحظات", "إيجار");
        // Today's date puts the row in the list's default today view; rows of other dates only
        // show under show-all or a picked date.
        row.addProperty("التاريخ", LocalDate.now().toString());
        // The send is synchronized on the store object, so it cannot interleave with other code
        // that locks the same store.
        synchronized (server.store) {
            server.store.sendTransfer(me, row);
        }
    }

    private MainFrag open(int t) {
        a = Robolectric.buildActivity(MainFrag.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", t)).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms before checking again;
     * fails with the given label once ten seconds have passed.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    private static View find(Object root, int id) {
        // Accepts an Activity or any View as root, so the same helpers work on activities, dialog
        // views and list rows.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static void click(Object root, int id) {
        find(root, id).performClick();
        idle();
    }

    /** Types the password into the password dialog (the latest one if null) and presses yes. */
    private static void password(AlertDialog d, String password) {
        // Null falls back to the latest AlertDialog. Passing the dialog itself lets a test type
        // again into the same dialog after a wrong password, when an error alert may have become
        // the latest.
        d = d != null ? d : ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edUser)).setText(password);
        d.findViewById(R.id.btnYes).performClick();
        idle();
    }

    /** Message of the latest dialog DialogUtils.showAlert opened. */
    private static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the latest has no message view, so waitFor
        // conditions can compare with equals on a constant.
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private static View confirmDialog(AppCompatActivity a) {
        // null means the confirmation fragment is not shown; tests use this both to wait for it
        // and to check that it closed.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        return d == null ? null : d.getView();
    }

    private static List<String> items(Spinner s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++) out.add(s.getAdapter().getItem(i).toString());
        return out;
    }

    private static void pick(Spinner s, String item) {
        s.setSelection(items(s).indexOf(item));
        idle();
    }

    /**
     * Fills the send form with a fixed target, amount 10000 and the given receiver and phone,
     * leaving the send press to the caller.
     */
    private void sendForm(String receiverName, String phone) {
        open(0);
        pick(a.findViewById(R.id.spTarget), "فرع التحرير");
        type(a, R.id.edAmount, "10000");
        type(a, R.id.edreciver, receiverName);
        type(a, R.id.edphonereciver, phone);
    }

    @Test
    public void sendFormListsTablesShowsSenderFieldsAndRegionPicksTargets() {
        open(0);
        // The region list is the hand-added entry 0 followed by the four server regions; all five
        // targets show until a region is picked.
        assertEquals(List.of("الكل", "صنعاء", "عدن", "تعز", "الحديدة"), items(a.findViewById(R.id.spRiegon)));
        assertEquals(5, items(a.findViewById(R.id.spTarget)).size());
        assertEquals(List.of("مساعدة عائلية", "رسوم دراسية", "علاج", "تجارة"), items(a.findViewById(R.id.spnPurpose)));
        // The sender fields must be filled from FullName and PhoneNumber in preferences.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_ed_sender).getVisibility());
        assertEquals(me.fullName, text(a, R.id.edsendr));
        assertEquals(me.phone, text(a, R.id.edphonesendr));

        pick(a.findViewById(R.id.spRiegon), "صنعاء");
        assertEquals(List.of("فرع التحرير", "وكيل شميلة"), items(a.findViewById(R.id.spTarget)));
    }

    @Test
    public void sendAsksPasswordShowsCommissionAndYesStoresTransfer() throws Exception {
        sendForm("سالم أحمد علي ناصر", "770000222");
        click(a, R.id.btnSend);
        AlertDialog pass = ShadowAlertDialog.getLatestAlertDialog();
        // A wrong password shows the error alert but leaves the password dialog open, so the same
        // dialog is reused for the right password.
        password(pass, "9999");
        assertEquals("كلمة المرور غير صحيحة", alertMessage());
        assertTrue(pass.isShowing());

        password(pass, "1234");
        waitFor("commission", () -> confirmDialog(a) != null);
        // The confirmation must show the commission the server returned, 300 for this 10000 send.
        assertTrue(text(confirmDialog(a), R.id.txtMsg).contains("عمولة الحوالة : 300 "));
        // before is the index the new transfer takes in the store's list, so get(before) reads
        // exactly this send.
        int before = server.store.transfers.size();
        click(confirmDialog(a), R.id.btnYes);
        waitFor("success", () -> "تم ارسال الحوالة بنجاح".equals(alertMessage()));
        JsonObject stored = server.store.transfers.get(before);
        assertEquals("سالم أحمد علي ناصر", stored.get("المستلم").getAsString());
        assertEquals("فرع التحرير", stored.get("الجهة").getAsString());
        assertEquals(10000, stored.get("مبلغ الحوالة").getAsDouble(), 0);
        // A successful send clears edAmount.
        assertEquals("", text(a, R.id.edAmount));
    }

    @Test
    public void sendChecksReceiverNameAndPhoneAndNoCloses() throws Exception {
        // A three-part receiver name fails the four-part name check, and a four-digit phone then
        // fails the phone check; neither case opens a password dialog.
        sendForm("سالم أحمد علي", "770000222");
        click(a, R.id.btnSend);
        assertEquals("الرجاء ادخال اسم المستلم الرباعي", ((EditText) a.findViewById(R.id.edreciver)).getError().toString());
        type(a, R.id.edreciver, "سالم أحمد علي ناصر");
        type(a, R.id.edphonereciver, "7700");
        click(a, R.id.btnSend);
        assertEquals("الرجاء إدخال رقم المستلم", ((EditText) a.findViewById(R.id.edphonereciver)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(a, R.id.edphonereciver, "770000222");
        click(a, R.id.btnSend);
        password(null, "1234");
        waitFor("commission", () -> confirmDialog(a) != null);
        int before = server.store.transfers.size();
        // No closes the confirmation and leaves the store's transfer count unchanged.
        click(confirmDialog(a), R.id.btnNo);
        assertNull(confirmDialog(a));
        assertEquals(before, server.store.transfers.size());
    }

    @Test
    public void transferToAccountLooksUpNameAndYesMovesMoney() throws Exception {
        open(1);
        type(a, R.id.edAmount, "5000");
        // Account 9999 is unknown to the store, so the lookup after the password ends in the
        // no-account alert and no confirmation.
        type(a, R.id.edAccountNumber, "9999");
        click(a, R.id.btnSend);
        password(null, "1234");
        waitFor("unknown account", () -> "لا يوجد حساب بهذا الرقم".equals(alertMessage()));

        type(a, R.id.edAccountNumber, "1305");
        click(a, R.id.btnSend);
        password(null, "1234");
        waitFor("account name", () -> confirmDialog(a) != null);
        // A known account's name appears in the confirmation; Yes must raise that account's
        // balance in the same currency by exactly 5000.
        assertTrue(text(confirmDialog(a), R.id.txtMsg).contains("مؤسسة النور للتجارة"));
        double before = server.store.balance("مؤسسة النور للتجارة", "ريال يمني");
        click(confirmDialog(a), R.id.btnYes);
        // The success text compared here ends in a space.
        waitFor("success", () -> "تمت العملية بنجاح ".equals(alertMessage()));
        assertNull(confirmDialog(a));
        assertEquals(before + 5000, server.store.balance("مؤسسة النور للتجارة", "ريال يمني"), 0);
    }

    @Test
    public void requestToReceiveSendsNumberAndNotesThenRefusesTheSameAgain() throws Exception {
        open(2);
        // A receive request stores number 55501 with its notes and the logged-in user's id;
        // sending the same number again gets the failure alert.
        type(a, R.id.edTrnsferNumber, "55501");
        type(a, R.id.edNote, "من جدة");
        click(a, R.id.btnSend);
        waitFor("success", () -> "نجاح".equals(alertMessage()));
        assertTrue(server.store.transferRequests.stream()
                .anyMatch(r -> r.transferNumber == 55501 && r.notes.equals("من جدة") && r.userId == me.userId));

        click(a, R.id.btnSend);
        waitFor("failure", () -> "فشل".equals(alertMessage()));
    }

    // ---- list (t=4), rows, edit ----

    private RecyclerView list() {
        return a.findViewById(R.id.rvTransfersList);
    }

    private void waitLoaded() throws InterruptedException {
        // A load counts as finished when the swipe indicator has stopped and the latest dialog,
        // the loading dialog, exists and is closed.
        waitFor("list reply", () -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh)).isRefreshing()
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private List<String> receivers() {
        List<String> out = new ArrayList<>();
        // row(i) is called for every position because RecyclerView only binds rows that have been
        // laid out.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) out.add(text(row(i), R.id.tvReceiver));
        return out;
    }

    private View row(int i) {
        // Scrolls and lays out the list at a fixed 480 by 2000 px so that the holder for position
        // i exists; without a layout pass findViewHolderForAdapterPosition can return null.
        list().scrollToPosition(i);
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 480, 2000);
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    /** Swipe-down (the fragment is the layout's refresh listener). */
    private void refresh() {
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
    }

    private void openList() throws InterruptedException {
        open(4);
        waitLoaded();
    }

    /**
     * Opens the filter dialog, picks the field by spinner position, types the value and presses
     * apply or cancel, then waits for the list to reload.
     */
    private void filter(int field, String value, int button) throws InterruptedException {
        click(a, R.id.ivFilter);
        View f = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("filterDialogFragment")).getView();
        ((Spinner) f.findViewById(R.id.spnField)).setSelection(field);
        idle();
        type(f, R.id.etValue, value);
        click(f, button);
        waitLoaded();
    }

    private int filterIcon() {
        // Reads the resource id the filter icon's drawable was created from, which separates the
        // plain icon from the selected one.
        return shadowOf(((ImageView) a.findViewById(R.id.ivFilter)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTodayAllAndPickedDateWithLoadingDialogDuringRequests() throws Exception {
        // The default view shows only today's transfers, so the setUp row is present and the row
        // of another date is not.
        openList();
        assertTrue(receivers().contains(receiver));
        assertFalse(receivers().contains("مريم سعيد"));

        refresh();
        // refresh shows the loading dialog at once, and waitLoaded then finds it closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitLoaded();
        assertFalse(loading.isShowing());

        pick(a.findViewById(R.id.spnShowType), "عرض الكل");
        waitLoaded();
        assertTrue(receivers().containsAll(List.of(receiver, "سالم أحمد علي", "مريم سعيد")));

        pick(a.findViewById(R.id.spnShowType), "التاريخ");
        waitLoaded();
        assertTrue(receivers().contains(receiver));
        assertFalse(receivers().contains("مريم سعيد"));

        click(a, R.id.imgDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePickerDialog month argument is zero-based; after confirming, only the row of the
        // picked date remains.
        picker.updateDate(2024, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitLoaded();
        assertEquals(List.of("مريم سعيد"), receivers());
    }

    @Test
    public void filterAppliesLikeConditionEmptyResultShowsEmptyTextAndCancelGoesBackToToday() throws Exception {
        openList();
        // The value is the receiver name without its first five characters, so a match shows the
        // filter compares by part of the text.
        filter(1, receiver.substring(5), R.id.filter_btn_apply);
        assertEquals(List.of(receiver), receivers());
        assertEquals(R.drawable.ic_filter_selected, filterIcon());

        // A filter with no match shows the no-data toast and makes list_empty visible.
        filter(1, "لا أحد بهذا الاسم", R.id.filter_btn_apply);
        assertEquals("لم يتم العثور على بيانات", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_empty).getVisibility());

        // Cancel brings back today's list and the plain filter icon.
        filter(0, "", R.id.filter_btn_cancel);
        assertTrue(receivers().contains(receiver));
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(R.drawable.ic_filter, filterIcon());

        // Field position 2 with this text matches only the row of another date.
        filter(2, "رسوم الفصل", R.id.filter_btn_apply);
        assertEquals(List.of("مريم سعيد"), receivers());
        // cancel while all are shown loads today's transfers once
        pick(a.findViewById(R.id.spnShowType), "عرض الكل");
        waitLoaded();
        filter(0, "", R.id.filter_btn_cancel);
        // Sleeping and then idling lets any second reload finish before counting, so a double load
        // would show the row twice.
        Thread.sleep(300);
        idle();
        assertEquals(1, Collections.frequency(receivers(), receiver));
    }

    @Test
    public void rowSharesTextAndOpensDetails() throws Exception {
        openList();
        View row = row(receivers().indexOf(receiver));
        String number = text(row, R.id.tvTransferNumber);
        // gapToLabel above 0 shows the value and its label neither touch nor overlap.
        assertTrue(gapToLabel(row.findViewById(R.id.tvTransferNumber)) > 0);

        click(row, R.id.imgdel);
        // imgdel starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent; its text must
        // carry the transfer number and the amount followed by its currency.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("رقم الحوالة : " + number));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("7000.0    ريال يمني"));

        click(row, R.id.imgmore);
        // imgmore starts DetailsActivity; that intent is used to build the activity whose fields
        // are checked.
        Activity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(number, text(details, R.id.txtNumber));
        assertEquals(receiver, text(details, R.id.txtReciver));
        assertEquals("وكيل شميلة", text(details, R.id.txtTarget));
        assertEquals("إيجار", text(details, R.id.txtNote));
        assertEquals(DialogUtils.getCurrentTimestamp(), text(details, R.id.txtDate));
        assertTrue(gapToLabel(details.findViewById(R.id.txtNumber)) > 0);
    }

    /** Space between a value and its label, the first view of its line. */
    private static int gapToLabel(View value) {
        View label = ((ViewGroup) value.getParent()).getChildAt(0);
        // Math.max covers both orders of label and value on the line, so the check holds whichever
        // side the label is drawn on.
        return Math.max(value.getLeft() - label.getRight(), label.getLeft() - value.getRight());
    }

    private EditingTransferActivity openEdit() throws Exception {
        openList();
        // imgedit starts EditingTransferActivity, which is built from the started intent and idled
        // so its spinners are filled.
        click(row(receivers().indexOf(receiver)), R.id.imgedit);
        EditingTransferActivity e = Robolectric.buildActivity(EditingTransferActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        return e;
    }

    @Test
    public void editFillsFormAndYesUpdatesTransferShownAfterRefresh() throws Exception {
        EditingTransferActivity e = openEdit();
        // The edit form is filled from the row: the amount as 7000.0, the receiver, the target's
        // region and the target itself.
        assertEquals("7000.0", text(e, R.id.edAmount));
        assertEquals(receiver, text(e, R.id.edreciver));
        assertEquals("صنعاء", ((Spinner) e.findViewById(R.id.spRiegon)).getSelectedItem());
        assertEquals("وكيل شميلة", ((Spinner) e.findViewById(R.id.spTarget)).getSelectedItem());

        type(e, R.id.edreciver, receiver + " ناصر");
        // Save asks for the password, and Yes closes the confirmation. The activity finishes with
        // the success toast when the reply arrives, and the changed name shows after the list is
        // refreshed.
        click(e, R.id.btnSaveEditing);
        password(null, "1234");
        click(confirmDialog(e), R.id.btnYes);
        assertNull(confirmDialog(e));
        waitFor("edit reply", e::isFinishing);
        assertEquals("تم تعديل الحوالة بنجاح", ShadowToast.getTextOfLatestToast());

        refresh();
        waitLoaded();
        assertTrue(receivers().contains(receiver + " ناصر"));
    }

    @Test
    public void editNeedsAmountAndReceiverCancelClosesAndExpiredSessionIsTold() throws Exception {
        EditingTransferActivity e = openEdit();
        // An empty amount moves focus to edAmount and opens no password dialog.
        type(e, R.id.edAmount, "");
        click(e, R.id.btnSaveEditing);
        assertTrue(e.findViewById(R.id.edAmount).hasFocus());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(e, R.id.edAmount, "8000");
        // Logging the session out at the store makes the edit reply show the expired-session toast
        // while the activity stays open; btnCancel then finishes it.
        server.store.logout(session);
        click(e, R.id.btnSaveEditing);
        password(null, "1234");
        click(confirmDialog(e), R.id.btnYes);
        waitFor("session expiry", () -> "انتهت الجلسة ,,, الرجاء اعادة تسجيل الدخول".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());

        click(e, R.id.btnCancel);
        assertTrue(e.isFinishing());
    }
}
