/*
 * Drives MainActivity with a logged-in user against the ExchangerStandIn server. It covers the
 * service menu, the header and balance, the prices marquee and sharing, the language and about
 * icons, the exit dialog, SettingsActivity and AboutActivity. setUp writes the preferences a login
 * would leave and sets an active user, so MainActivity stays open instead of starting the login
 * screen. Balance and prices arrive asynchronously and are awaited with LoginActivityTest.await.
 */
package com.selbeto.EXC.UI.activities;

import static com.selbeto.EXC.UI.activities.LoginActivityTest.await;
import static com.selbeto.EXC.UI.activities.LoginActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.User;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.majeedi.R;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.exchanger.data.ExchangeDao;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

/** J23-J28: the main screen with a logged-in user, settings and about, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read to compute the expected balance from the server's own data.
     */
    private ExchangerStandIn server;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        server = ExchangerStandIn.start();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // an activated device after the login of "ahmed" (stubs/server/exchanger-data.json)
        prefs.putBoolean("IsValidated", true);
        prefs.putString("DeviceID", "test-device");
        prefs.putString("PhoneNumber", "777123456");
        prefs.putString("UserID", "7");
        prefs.putString("FullName", "أحمد علي صالح");
        prefs.putString("AccountNumber", "1201");
        // Any non-null user counts as logged in here.
        ActiveUserStore.setActiveUser(new User());
        LoginActivity.active = false;
        // Marked as already running before MainActivity is built.
        LogoutService.running = true;
    }

    private MainActivity main() {
        // A new activity on each call, so it reads the preferences as they are at that moment.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Picks a line of the latest list dialog (context menu, language dialog). */
    private static void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Handles both the framework and the AppCompat AlertDialog, whichever one the screen used.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((androidx.appcompat.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
    }

    private static Intent childClick(MainActivity main, int group, int child) {
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // A child has a flat position only while its group is expanded. Example: with group 0
        // expanded, its child 0 is flat position 1, right after the group header. Collapsing
        // afterwards leaves every group closed for the next call.
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        list.collapseGroup(group);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void serviceMenuOpensTheChosenScreen() {
        MainActivity main = main();
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // Four groups; the first is titled with the transfers text, and the child counts per group
        // are 3, 3, 2 and 3.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("الحوالات", list.getExpandableListAdapter().getGroup(0));
        int[] children = {3, 3, 2, 3};
        for (int g = 0; g < 4; g++) assertEquals(children[g], list.getExpandableListAdapter().getChildrenCount(g));

        // Each child opens MainFrag with an int extra t that picks the screen: group 0 child 0
        // gives 0, group 1 child 0 gives 3, and group 2 child 1 gives 10.
        Intent send = childClick(main, 0, 0), statement = childClick(main, 1, 0), packages = childClick(main, 2, 1);
        assertEquals(MainFrag.class.getName(), send.getComponent().getClassName());
        assertEquals(0, send.getIntExtra("t", -1));
        assertEquals(3, statement.getIntExtra("t", -1));
        assertEquals(10, packages.getIntExtra("t", -1));
        // The last child of the last group opens SettingsActivity instead.
        assertEquals(SettingsActivity.class.getName(), childClick(main, 3, 2).getComponent().getClassName());
    }

    @Test
    public void headerAndBalanceInTheDefaultCurrency() throws Exception {
        prefs.putString("DefaultCurrency", "3");
        MainActivity main = main();
        // The header joins the full name and the account number with " : ".
        assertEquals("أحمد علي صالح : 1201", text(main, R.id.lblwelcome_username));
        await(() -> !text(main, R.id.lblcurrency_balance).isEmpty());
        // The expected amount comes from the server's store, cut to a whole number and grouped
        // with commas in Locale.US, so 1234567 would show as "1,234,567". A positive balance
        // carries the credit prefix.
        long dollars = (long) server.store.balance("أحمد علي صالح", "دولار امريكي");
        assertEquals(" لكم : " + String.format(Locale.US, "%,d", dollars) + "  دولار امريكي", text(main, R.id.lblcurrency_balance));

        // an account in debt (khaled: -20000 in the first currency)
        prefs.putString("PhoneNumber", "711555000");
        prefs.putString("DefaultCurrency", "1");
        MainActivity debtor = main();
        await(() -> !text(debtor, R.id.lblcurrency_balance).isEmpty());
        assertTrue(text(debtor, R.id.lblcurrency_balance).startsWith("عليكم : "));
    }

    @Test
    public void pricesFillTheMarqueeAndTheSharedText() throws Exception {
        MainActivity main = main();
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        // Three marquee lines, one per price row, appear once the prices reply is handled.
        await(() -> marquee.getChildCount() == 3);
        assertEquals("ريال سعودي : شراء 139 - بيع 140", ((TextView) marquee.getChildAt(0)).getText().toString());

        main.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(main.getString(R.string.app_name)));
        // The shared text begins with the app name and holds one line per price, each ending in a
        // newline.
        assertTrue(shared.contains("دولار امريكي : شراء 530 - بيع 532\n"));
    }

    @Test
    public void languageAndAboutIcons() {
        MainActivity main = main();
        main.findViewById(R.id.imgِAbout).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.imgLang).performClick();
        // Two list dialogs open in turn and English is picked in each; the choice is then stored
        // as LANG "en".
        pick("English");
        pick("English");
        assertEquals("en", prefs.getString("LANG"));
    }

    @Test
    public void exitDialogYesClearsTheUserNoStays() {
        MainActivity main = main();
        main.findViewById(R.id.imgLogout).performClick();
        // "No" keeps both the screen and the user.
        clickText(ShadowDialog.getLatestDialog(), "لا");
        assertFalse(main.isFinishing());
        assertNotNull(ActiveUserStore.getActiveUser());

        // Back asks through the exit dialog, where "Yes" finishes the screen and clears the active
        // user.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        clickText(exit, "نعم");
        assertTrue(main.isFinishing());
        assertNull(ActiveUserStore.getActiveUser());
    }

    @Test
    public void settingsSavesTheDefaultCurrencyForTheNextBalance() throws Exception {
        SettingsActivity empty = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewGroup) empty.findViewById(R.id.spC).getParent()).getChildAt(2).performClick();
        assertEquals("قم باختيار العملة لحفظ البيانات او قم بالخروج من هذه الشاشة", ShadowToast.getTextOfLatestToast());

        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        // The spinner lists the stored currencies, so three rows are added before the second
        // screen is built.
        dao.addCurrency(1, "ريال يمني");
        dao.addCurrency(2, "ريال سعودي");
        dao.addCurrency(3, "دولار امريكي");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner spinner = settings.findViewById(R.id.spC);
        assertEquals(3, spinner.getCount());
        // Index 2 is the third row, currency 3; idle() lets the selection callback run before
        // saving.
        spinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewGroup) spinner.getParent()).getChildAt(2).performClick();
        assertEquals("تمت عملية الحفظ بنجاح", ShadowToast.getTextOfLatestToast());
        // Both the id and the name are stored, and the next main screen shows its balance in that
        // currency.
        assertEquals("3", prefs.getString("DefaultCurrency"));
        assertEquals("دولار امريكي", prefs.getString("DefaultCurrencyName"));

        MainActivity main = main();
        await(() -> text(main, R.id.lblcurrency_balance).contains("دولار امريكي"));
    }

    @Test
    public void aboutCardOpensTheChat() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView cards = about.findViewById(R.id.recycle_view);
        // A RecyclerView creates no child views until it is measured and laid out, so it gets a
        // 480 by 800 layout by hand.
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 800);
        assertEquals(1, cards.getAdapter().getItemCount());
        cards.getChildAt(0).performClick();
        Intent chat = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The card opens a chat link that carries the phone number from R.string.phone_number.
        assertTrue(chat.getDataString().startsWith("http://api.whatsapp.com/send?phone=" + about.getString(R.string.phone_number)));
    }
}
