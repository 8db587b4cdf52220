package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.base.Requester;
import app.config.AppConfig;
import app.contract.LoginInteractor;
import app.exchanger.data.ExchangeDao;
import app.transfers.util.AesCipher;
import app.transfers.util.TransferParser;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.*;

import common.app.lib.network.GsonRequest;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's request code against the server stand-in (stubs/server), one test per endpoint family. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    private static final String KEY = "YOUR_PASSWORD_KEY", FORM = "Transfers.frmTransfersReceiving", YER = "ريال يمني";
    private static final Gson ROWS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private ExchangerStandIn server;
    private Context ctx;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        server = ExchangerStandIn.start();
        ctx = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(ctx);
        // what an activated device holds: the stand-in always refuses the licence calls
        prefs.putBoolean("IsValidated", true);
        prefs.putString("DeviceID", "test-device");
        prefs.putString("Port", "6668");
    }

    @Test
    public void loginFillsPreferencesAndRefusesAWrongPassword() throws Exception {
        assertFalse(login("777123456", "ahmed", "12345"));
        assertTrue(Session.ErrorDescription.contains("Password"));
        assertTrue(login("777123456", "ahmed", "1234"));
        assertEquals("أحمد علي صالح", prefs.getString("AccountName"));
        assertEquals("1201", prefs.getString("AccountNumber"));
        assertEquals("7", prefs.getString("UserID"));
        assertTrue(prefs.getInt("SessionId") > 1000);
    }

    @Test
    public void licenceIsAlwaysRefused() {
        assertFalse(post("Check_Phone_Number", json("PhoneNumber", "777123456", "DeviceID", "test-device")).contains("true"));
        assertTrue(post("Check_ActivationCode", json("ActivationCode", "1234", "DeviceID", "test-device",
                "PhoneNumber", "777123456")).contains("false"));
    }

    @Test
    public void referenceListsFillExchangeDao() {
        prefs.putString("PhoneNumber", "777123456");
        ExchangeDao dao = new ExchangeDao(ctx).open();
        for (ExchangerData d : list(0)) dao.addRegion(d.getId(), d.getName());
        for (ExchangerData d : list(2)) dao.addTarget(d.getId(), d.getName(), d.getExtraId(), "");
        for (ExchangerData d : list(1)) dao.addCurrency(d.getId(), d.getName());
        for (ExchangerData d : list(5)) dao.addPurpose(d.getId(), d.getName());
        for (ExchangerData d : list(7)) dao.addTopUp(d.getId(), d.getName());
        for (ExchangerData d : list(8)) dao.addTopUpClass(d.getId(), d.getName(), d.getExtraId(), d.getExtraName());
        for (ExchangerData d : list(9)) dao.addOfferMtnSaba(d.getId(), d.getName(), d.getExtraId(), d.getExtraName());
        for (ExchangerData d : list(10)) dao.addOfferYm(d.getExtraName(), d.getName());
        for (ExchangerData d : list(11)) dao.addOfferMtnSabaGeneral(d.getId(), d.getName());
        assertEquals(Arrays.asList("فرع التحرير", "وكيل شميلة"), dao.getTargetNamesByRegion(dao.getRegionId("صنعاء")));
        assertEquals(YER, dao.getCurrencyNames().get(0));
        assertEquals(2, dao.getTopUpClassesByService("ام تي ان").size());
        assertEquals(2, dao.getOffersMtnSabaByService("باقات ام تي ان").size());
        assertEquals("6001", dao.getOffersYm().get(0).getExtraName());
        prefs.putString("PhoneNumber", "700000000");
        assertTrue(list(0).isEmpty());
    }

    @Test
    public void transferIsPricedSentListedEditedAndCounted() throws Exception {
        assertTrue(login("777123456", "ahmed", "1234"));
        String account = prefs.getString("AccountName"), today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        double before = balance();
        assertEquals("دولار امريكي : شراء 530 - بيع 532", get("GetCurrenciesPrices/test-device/777123456/7").getDataList().get(1).getName());
        Transfer t = new Transfer();
        t.setTargetName("فرع التحرير");
        t.setAmount(10000);
        t.setCurrencyName(YER);
        t.setExchangeAccountName(account);
        t.setReceiverName("نبيل قاسم");
        t.setTheDate(new Date());
        t.setDepended(true);
        String row = ROWS.toJson(t);
        String fee = op(4, row, FORM, "", new MethodInfo("GetTransferCommission", new Object[]{"فرع التحرير", "10000", YER, account}));
        assertEquals(":300", fee.replaceAll("[\\[\\]/\\\\\"{}]|Result", ""));
        String sent = op(0, row, FORM, "", null);
        assertTrue(sent.contains("ID") && sent.contains("Delivered") && sent.contains("معتمدة"));

        String mine = "[حساب القبض]='" + account.replace("'", "''") + "'";
        JSONObject listed = rows(op(3, "", FORM, mine + " And [المستلم] Like '%نبيل%'", null)).getJSONObject(0);
        assertEquals(10300, before - balance(), 0.001);
        assertTrue(rows(op(3, "", FORM, mine + " And   التاريخ='" + today + "'", null)).toString().contains("نبيل"));

        EditTransfer e = new EditTransfer();
        e.setID(listed.getLong("ID"));
        e.setRowVersion(listed.getLong("RowVersion"));
        e.setTheDate(today);
        e.setTargetName("فرع الميناء");
        e.setAmount(12000);
        e.setCurrencyName(YER);
        e.setReceiverName("نبيل قاسم");
        e.setEnterTime(new Date());
        assertTrue(op(1, new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(e), FORM, "", null).contains("ID"));
        assertEquals(12300, before - balance(), 0.001);
        JSONArray sheet = statement(new Object[]{3, today, today, "خلال يوم", false, false, false, false, "كافة المستندات", YER, account});
        assertTrue(sheet.toString().contains("\"Madeen\":12300"));
        assertEquals("الحديدة", rows(op(3, "", FORM, mine + " And [المستلم] Like '%نبيل%'", null)).getJSONObject(0).getString("المنطقة"));
    }

    @Test
    public void accountTransferAndTopUpsDebitTheAccount() throws Exception {
        assertTrue(login("733987654", "fatima", "5678"));
        String account = prefs.getString("AccountName"), accounts = "Accounts.frmAccounts", topUps = "SubscriberTopup.frmSubscriberTopup";
        double before = balance(), other = server.store.balance("مؤسسة النور للتجارة", YER);
        Transfer2 lookup = new Transfer2();
        lookup.setAccountName(account);
        assertTrue(op(4, ROWS.toJson(lookup), accounts, "", new MethodInfo("GetAccountName", new Object[]{"9999"})).contains("null"));
        String name = op(4, ROWS.toJson(lookup), accounts, "", new MethodInfo("GetAccountName", new Object[]{"1305"}))
                .replaceAll("[\\[\\]/\\\\\"{}:]|Result", "").trim();
        Transfer2 t = new Transfer2();
        t.setAccountName(account);
        t.setExchangerAccountName(name);
        t.setAmount(5000);
        t.setCurrncyName(YER);
        t.setTheNumber("0");
        t.setTheDate(new Date());
        String moved = op(0, ROWS.toJson(t), "Accounts.frmSimpleTies", "", null);
        assertTrue(moved.contains("ID") && moved.contains("الرقم") && moved.contains("من حساب"));
        assertEquals(other + 5000, server.store.balance(name, YER), 0.001);

        for (String row : new String[]{topUp(account, "يمن موبايل", 700, "", 0), topUp(account, "ام تي ان", 0, "500", 0),
                topUp(account, "باقات ام تي ان", 0, "", 1)})
            assertTrue(op(0, row, "EBS." + topUps, "", null).contains("ID"));
        assertTrue(op(4, "{}", topUps, "", new MethodInfo("ExecuteOffer", new Object[]{"771234567", "6001", "إشتراك جديد"})).contains("true"));
        String sub = op(4, "{}", topUps, "", new MethodInfo("GetCustomerBalance", new Object[]{"771234567", "يمن موبايل"}));
        assertEquals("رصيد الرقم 771234567 لدى يمن موبايل 700", sub.substring(3, sub.length() - 3).replaceAll("[\\\\\":]|Result", ""));
        assertEquals(5000 + 700 + 560 + 1200 + 2400, before - balance(), 0.001);
    }

    @Test
    public void transferRequestsAndPasswordChange() throws Exception {
        assertTrue(login("711555000", "khaled", "0000"));
        assertTrue(post("AddTransferRequest", json("PhoneNumber", "711555000", "DeviceID", "test-device", "UserID",
                prefs.getString("UserID"), "TransferNumber", "99123", "Notes", "من جدة")).contains("true"));
        String reply = op(4, "", "Transfers.frmAndroidTransferDeliveringRequests", "",
                new MethodInfo("GetTransferRequests", new Object[]{Long.valueOf(prefs.getString("UserID"))}));
        String list = reply.replace("\\", "");
        List<TrnsferRequset> requests = TransferParser.parseTransfers(list.substring(1, list.length() - 1));
        assertEquals(99123, requests.get(0).getTransferNumber());
        assertEquals("من جدة", requests.get(0).getNotes());

        assertEquals("true", changePassword("4321"));
        assertFalse(login("711555000", "khaled", "0000"));
        assertTrue(login("711555000", "khaled", "4321"));
        assertEquals("true", changePassword("0000"));
    }

    @Test
    public void closedSessionGetsInvalidSession() throws Exception {
        assertTrue(login("777123456", "ahmed", "1234"));
        assertEquals("OK", get("Logout_User/" + prefs.getInt("SessionId") + "/test-device/777123456").getRef());
        String reply = op(3, "", FORM, "[حساب القبض]='أحمد علي صالح'", null);
        assertEquals("Invalid Session", reply.substring(1, reply.length() - 1));
    }

    // ---- the app's requests ----

    private boolean login(String phone, String user, String password) throws Exception {
        prefs.putString("PhoneNumber", phone);
        ActivationParameters auth = new ActivationParameters();
        auth.setDeviceID("test-device");
        auth.setPhoneNumber(phone);
        clsLoginInfo info = new clsLoginInfo();
        info.setUserName(user);
        info.setPassword(AesCipher.encrypt(password, KEY));
        info.setAuthParam(auth);
        info.setClient(true);
        AtomicReference<Object> box = new AtomicReference<>();
        send(new AuthenticatedRequest(1, url("login"), new JSONObject(new Gson().toJson(info)), box::set, box::set));
        return new LoginResponseParser().parseLoginResponse(await(box).toString(), ctx, user, info.getPassword());
    }

    private String changePassword(String password) throws Exception {
        return post("ChangeUserPassword", json("PhoneNumber", "711555000", "DeviceID", "test-device",
                "NewUserPassword", AesCipher.encrypt(password, KEY), "UserName", "khaled"));
    }

    /** Requester: a reply arrives in onLoginError, a Volley error (text) in onLoginSuccess. */
    private String post(String name, String body) {
        AtomicReference<Object> box = new AtomicReference<>();
        new Requester().login(ctx, name.isEmpty() ? "" : url(name), body, "test", new LoginInteractor.LoginListener() {
            public void onLoginSuccess(String error) {
                box.set(new VolleyError(error));
            }

            public void onLoginError(String reply) {
                box.set(reply);
            }
        });
        return (String) await(box);
    }

    private String op(int type, String row, String form, String condition, MethodInfo method) {
        return post("", (method == null ? RequestInfoFactory.getRequestInfo(ctx, type, row, form, condition)
                : RequestInfoFactory.getRequestInfo(ctx, type, row, form, condition, method)).toString());
    }

    private DataResponse get(String path) {
        AtomicReference<Object> box = new AtomicReference<>();
        send(new GsonRequest<>(0, url(path), null, DataResponse.class, box::set, box::set));
        return (DataResponse) await(box);
    }

    private List<ExchangerData> list(int n) {
        return get("GetDataList/" + n + "/test-device/" + prefs.getString("PhoneNumber")).getDataList();
    }

    /** GetCurrencyBalance, read as BalanceResponseListener reads it. */
    private double balance() {
        AtomicReference<Object> box = new AtomicReference<>();
        send(new StringRequest(0, url("GetCurrencyBalance/1/test-device/" + prefs.getString("PhoneNumber")), box::set, box::set));
        String text = await(box).toString().replace(".0000", "").replace("\"", "");
        return (text.contains("-") ? -1 : 1) * Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    /** One_Account, unwrapped as the statement screen does (AccountSheetFragment, BalanceSheetUtils). */
    private JSONArray statement(Object[] args) throws Exception {
        String s = op(4, "", "Accounts.frmAccounts", "", new MethodInfo("One_Account", args)).replace("\\", "");
        s = s.substring(1, s.length() - 1).replace("Result", "");
        return new JSONArray(s.substring(3 + 3, s.length() - 3));
    }

    /** A transfer list as OutgoingTransfersFragment reads it. */
    private static JSONArray rows(String reply) throws Exception {
        assertTrue(reply, reply.contains("ID"));
        String s = reply.replace("\\", "");
        return new JSONArray(s.substring(1, s.length() - 1));
    }

    private String topUp(String account, String service, double amount, String className, int offerId) {
        Topup t = new Topup();
        t.setAmount(amount);
        t.setServiceName(service);
        t.setClassName(className);
        t.setOfferId(offerId);
        t.setDebitAccount(account);
        t.setSubscriberNumber("771234567");
        t.setTheDate(new Date());
        return ROWS.toJson(t);
    }

    private static String json(String... kv) {
        Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return new Gson().toJson(m);
    }

    private String url(String name) {
        return new AppConfig(ctx).serviceUrl + name;
    }

    private static void send(Request<?> r) {
        AppController.getInstance().addToRequestQueue(r, "test");
    }

    /** Volley delivers on the main looper, which Robolectric runs paused. */
    private static <T> T await(AtomicReference<T> box) {
        for (int i = 0; i < 500 && box.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20); // real time: Robolectric's SystemClock.sleep only moves its clock
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no reply", box.get());
        if (box.get() instanceof VolleyError) throw new AssertionError("Volley error", (VolleyError) box.get());
        return box.get();
    }
}
