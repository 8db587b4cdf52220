/*
 * Drives LoginActivity, its menu and LogoutService against the server from ExchangerStandIn. setUp
 * writes the preferences of an activated device and clears the static flags. Each test then opens
 * the login screen the way MainActivity does, fills the fields, clicks, and uses await while
 * replies arrive on other threads. The helpers await, dialogText and clickText are package-level
 * statics that MainActivityTest also uses.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.network.LoginResponseParser;
import app.transfers.util.AesCipher;
import app.transfers.util.DateHelper;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

/** J17-J22 (login screen and its menu) and J5 (idle logout), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so a test can check the server's own store, such as whether a session still exists.
     */
    private ExchangerStandIn server;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        server = ExchangerStandIn.start();
        // Written before any activity is built, so the screens read these values on create.
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // an activated device
        prefs.putBoolean("IsValidated", true);
        prefs.putString("DeviceID", "test-device");
        prefs.putString("PhoneNumber", "777123456");
        // These static fields outlive a single test, so each one is reset here. With no active
        // user, MainActivity opens the login screen, as openLogin relies on.
        ActiveUserStore.setActiveUser(null);
        LoginActivity.active = false;
        LogoutService.running = false;
        MainActivity.instance = null;
    }

    /**
     * Polls up to 500 times: it runs all queued main-looper work, then sleeps 20 ms of real time
     * so worker threads can post replies. That limits the wait to about 10 s of sleep before the
     * final assert fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String dialogText() {
        // Reads the standard message view of the newest dialog; a dialog with its own layout has
        // none and gives "".
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the given text, ignoring case,
        // and the first one is clicked; with no match, get(0) throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** MainActivity without an active user opens the login screen, as the app does. */
    private LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent that MainActivity started is reused, so LoginActivity gets the same extras as
        // in the app.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private LoginActivity typeAndLogin(String user, String password) {
        LoginActivity login = openLogin();
        // Clears the services MainActivity started, so getNextStartedService later returns only
        // the one the login starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ((EditText) login.findViewById(R.id.ed_user)).setText(user);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(password);
        // The request runs asynchronously, so callers await its effect.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginStoresSessionStartsLogoutServiceAndCloses() throws Exception {
        LoginActivity login = typeAndLogin("ahmed", "1234");
        // isFinishing turns true only after the successful reply is handled, so the checks below
        // see the stored session.
        await(login::isFinishing);
        assertEquals("أحمد علي صالح", prefs.getString("FullName"));
        assertEquals("1201", prefs.getString("AccountNumber"));
        assertTrue(prefs.getInt("SessionId") > 0);
        assertNotNull(ActiveUserStore.getActiveUser());
        // Two-digit month and day, a four-digit year and 24-hour time, the pattern the idle tests
        // below also write.
        assertTrue(prefs.getString("login_time").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(LogoutService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(LoginActivity.active);
    }

    @Test
    public void loginRefusesEmptyFieldsNoNetworkAndWrongPassword() throws Exception {
        // Empty fields are refused on the screen itself: the errors are set at once, with no
        // request and no await.
        LoginActivity login = typeAndLogin("", "");
        assertEquals("الرجاء ادخال اسم المستخدم", ((EditText) login.findViewById(R.id.ed_user)).getError().toString());
        assertEquals("الرجاء ادخال كلمة المرور", ((EditText) login.findViewById(R.id.ed_pass)).getError().toString());

        // A fresh MainActivity and LoginActivity are built, so the field errors above do not carry
        // over.
        login = typeAndLogin("ahmed", "9999");
        await(() -> dialogText().equals("خطأ في بيانات الدخول"));
        assertFalse(login.isFinishing());
        assertNull(ActiveUserStore.getActiveUser());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check happens before sending, so the dialog is already shown
        // right after the click.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) login.findViewById(R.id.ed_pass)).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("تحقق من اتصالك بشكل جيد بالانترنت", dialogText());
    }

    @Test
    public void exitAndAboutFromTheMenu() {
        LoginActivity login = openLogin();
        // The menu item starts AboutActivity without closing the login screen.
        shadowOf(login).clickMenuItem(R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        shadowOf(login).clickMenuItem(R.id.nav_exit);
        assertTrue(login.isFinishing());
        // Exit also closes the MainActivity built in openLogin, reached through
        // MainActivity.getInstance().
        assertTrue(MainActivity.getInstance().isFinishing());
    }

    @Test
    public void changeDeviceAsksThePasswordAndGoesBackToTheLicence() throws Exception {
        // The stored password is kept encrypted with AesCipher, so the dialog must decrypt it to
        // compare it with what is typed.
        prefs.putString("Password", AesCipher.encrypt("1234", "YOUR_PASSWORD_KEY"));
        prefs.putBoolean("IsLicenseRequested", true);
        LoginActivity login = openLogin();
        shadowOf(login).clickMenuItem(R.id.nav_chnage_device);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.edUser)).setText("0000");
        confirm.findViewById(R.id.btnYes).performClick();
        // A wrong password keeps the device validated and the dialog open, so the same dialog is
        // used again below.
        assertEquals("كلمة المرور غير صحيحة", dialogText());
        assertTrue(prefs.getBoolean("IsValidated"));

        ((EditText) confirm.findViewById(R.id.edUser)).setText("1234");
        confirm.findViewById(R.id.btnYes).performClick();
        assertFalse(prefs.getBoolean("IsValidated"));
        assertFalse(prefs.getBoolean("IsLicenseRequested"));
        assertTrue(login.isFinishing());
        Intent splash = shadowOf(login).getNextStartedActivity();
        assertEquals(TestKotlinActivity.class.getName(), splash.getComponent().getClassName());
        // The masked check requires both flags and allows others; together they empty the task, so
        // back cannot return to the login.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, splash.getFlags() & cleared);
    }

    @Test
    public void deviceIdDialogCopiesTheId() {
        LoginActivity login = openLogin();
        // Cleared after the screen opened, so the dialog must produce the id itself and store it
        // again.
        prefs.putString("DeviceID", "");
        shadowOf(login).clickMenuItem(R.id.nav_deviceid);
        String id = AppController.getDeviceIdentifier(login);
        clickText(ShadowDialog.getLatestDialog(), "نسخ الرقم");
        ClipboardManager clip = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text and the stored DeviceID both equal the identifier that AppController
        // computes.
        assertEquals(id, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(id, prefs.getString("DeviceID"));
    }

    @Test
    public void updateAppOpensTheStoreOrTheWebPage() {
        LoginActivity login = openLogin();
        shadowOf(login).clickMenuItem(R.id.nav_update_app);
        // The first choice is the store app's market: link for this package.
        assertEquals("market://details?id=" + login.getPackageName(), shadowOf(login).getNextStartedActivity().getDataString());

        // no store app: the web page
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + login.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent resolves. With checkActivities(true), Robolectric throws for an
        // intent that nothing resolves, so the market link fails and the screen falls back to the
        // web page.
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(login).clickMenuItem(R.id.nav_update_app);
        assertEquals(web, shadowOf(login).getNextStartedActivity().getData());
    }

    @Test
    public void idleSessionIsLoggedOutOnTheServer() throws Exception {
        await(typeAndLogin("ahmed", "1234")::isFinishing);
        // The session id the server gave, used below to check that the session is gone.
        int session = prefs.getInt("SessionId");
        // A login just made is 0 minutes old, so the service must not log it out yet.
        assertEquals(0, DateHelper.getMinutesBetween(prefs.getString("login_time"), DateHelper.currentDateTime()));
        // idle for over an hour (counted in total minutes); one start, one timer: first check after 3 s
        Date idle = new Date(System.currentTimeMillis() - 66 * 60000L);
        // Formatted with the same pattern and Locale.US as the stored login_time, 66 minutes in
        // the past.
        prefs.putString("login_time", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(idle));
        // create() and one startCommand, as the app starts the service; the service itself turns
        // running off when it logs out.
        Robolectric.buildService(LogoutService.class, new Intent()).create().startCommand(0, 1);
        await(() -> !LogoutService.running);
        assertNull(ActiveUserStore.getActiveUser());
        // The logout reached the server, whose store no longer knows the session.
        assertNull(server.store.session(session));
    }

    @Test
    public void aReplyWhoseErrorDescriptionIsTheTextNullIsALogin() {
        // Fed straight to LoginResponseParser with no server involved; the literal text "null" in
        // ErrorDescription must not count as an error.
        String reply = "{\"ErrorDescription\":\"null\",\"AccessToken\":\"t\",\"Port\":\"6668\",\"ID\":7,\"User\":{\"_ID\":\"3\"},"
                + "\"LoginClient\":{\"_FullName\":\"علي\",\"UserName\":\"ali\",\"AccountName\":\"ali-1\",\"AccountNumber\":\"1\","
                + "\"BranchTargetName\":\"صنعاء\",\"AccountID\":2},\"Branch\":{\"_ID\":1,\"_Name\":\"الرئيسي\"}}";
        assertTrue(new LoginResponseParser().parseLoginResponse(reply, RuntimeEnvironment.getApplication(), "ali", "x"));
        // The parser stores the account name taken from LoginClient.AccountName.
        assertEquals("ali-1", prefs.getString("AccountName"));
    }

    @Test
    public void secondStartOfLogoutServiceLeavesNoTimerRunning() throws Exception {
        await(typeAndLogin("ahmed", "1234")::isFinishing);
        // Threads already running are remembered, so only timers started by this service are
        // looked for.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Date idle = new Date(System.currentTimeMillis() - 66 * 60000L);
        prefs.putString("login_time", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(idle));
        // started twice, as the main screen and then the login do
        ServiceController<LogoutService> service = Robolectric.buildService(LogoutService.class, new Intent()).create();
        // Two start commands on one instance; the second must not leave an extra timer behind.
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        await(() -> !LogoutService.running);
        // java.util.Timer names its threads "Timer-" plus a number by default. The wait ends when
        // no new thread of that kind is alive.
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
    }
}
