/*
 * Stand-in for the exchanger's server (ExchangerService), which can't be had: a small HTTPS server
 * answering every call the app makes, in the shapes the app's code parses, doing the work on its
 * own store (Store), loaded from an editable data file (stubs/server/exchanger-data.json).
 * The device licence calls (Check_Phone_Number, Check_ActivationCode) are always refused.
 *
 * Run: see README.md, "Server stand-in". Tests call ExchangerStandIn.start() (once per JVM).
 */
package exchanger.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static exchanger.stub.Store.GSON;
import static exchanger.stub.Store.str;

public class ExchangerStandIn implements HttpHandler {

    public static final String DATA = "stubs/server/exchanger-data.json";
    public static final int PORT = 6668;
    /** Key of the app's password cipher (app.transfers.util.AesCipher), as its password calls use it. */
    static final String PASSWORD_KEY = "YOUR_PASSWORD_KEY";
    private static final String PREFIX = "/ExchangerService/";
    /**
     * Name of the thread that stops the server when interrupted: a JVM-wide handle, so a start from
     * another class loader (a second Robolectric sandbox) can free the port for its own instance.
     */
    private static final String KEEPER = "exchanger-stand-in-keeper";
    private static ExchangerStandIn running;

    public final Store store;
    public final int port;
    private final HttpServer server;
    private Thread keeper;

    private ExchangerStandIn(Store store, int port) throws Exception {
        this.store = store;
        this.port = port;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] pass = System.getProperty("stub.keystorePassword", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls/server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pass);
        // the first provider's TLS: Conscrypt under Robolectric (which puts it first, and whose EC
        // parameters break the JDK's own TLS in that JVM), the JDK's otherwise
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext(PREFIX, this);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "exchanger-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server = https;
    }

    /**
     * Starts the stand-in on the default data file and port, or returns the one already running
     * (tests call this; a stand-in of another class loader is stopped first, its data is lost).
     */
    public static synchronized ExchangerStandIn start() {
        if (running != null && running.keeper.isAlive()) return running;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (KEEPER.equals(t.getName())) stop(t);
        running = start(DATA, PORT);
        return running;
    }

    public static ExchangerStandIn start(String dataFile, int port) {
        try {
            ExchangerStandIn s = new ExchangerStandIn(Store.load(Paths.get(dataFile)), port);
            s.server.start();
            CountDownLatch never = new CountDownLatch(1);
            s.keeper = new Thread(() -> {
                try {
                    never.await();
                } catch (InterruptedException e) {
                    s.server.stop(0);
                }
            }, KEEPER);
            s.keeper.setDaemon(true);
            s.keeper.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("Exchanger stand-in could not start on port " + port, e);
        }
    }

    public void stop() {
        stop(keeper);
    }

    private static void stop(Thread keeper) {
        keeper.interrupt();
        try {
            keeper.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** args: data file (default stubs/server/exchanger-data.json), port (default 6668). */
    public static void main(String[] args) {
        ExchangerStandIn s = start(args.length > 0 ? args[0] : DATA, args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        System.out.println("Exchanger stand-in on https://service-host.example:" + s.port + PREFIX + " (127.0.0.1), data "
                + (args.length > 0 ? args[0] : DATA) + "; Ctrl-C stops it");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            String[] path = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (store) {
                reply = answer(path, body);
            }
            if (reply == null) {
                status = 404;
                reply = text("Endpoint not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = text(String.valueOf(e));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The reply to one call, or null for an unknown endpoint. */
    private String answer(String[] p, String body) {
        switch (p[0]) {
            case "login": return login(JsonParser.parseString(body).getAsJsonObject());
            case "Logout_User": {
                boolean closed = p.length > 1 && store.logout(Long.parseLong(p[1]));
                return dataResponse(closed ? List.of(item(Long.parseLong(p[1]), "تم تسجيل الخروج")) : List.of(),
                        closed ? "OK" : "Invalid Session");
            }
            case "GetCurrencyBalance": {
                Store.Account a = p.length > 3 ? store.customerByPhone(p[3]) : null;
                Store.Currency c = a == null ? null : store.currency(Long.parseLong(p[1]));
                if (c == null) return text("لا توجد بيانات");
                return text(String.format(Locale.US, "%.4f %s", store.balance(a.accountName, c.name), c.name));
            }
            case "GetCurrenciesPrices": {
                JsonArray items = new JsonArray();
                if (p.length > 2 && store.customerByPhone(p[2]) != null)
                    for (Store.Currency c : store.currencies)
                        if (c.sell > 0) items.add(item(c.id, c.name + " : شراء " + plain(c.buy) + " - بيع " + plain(c.sell)));
                return dataResponse(items, items.size() > 0 ? "OK" : "لا توجد بيانات");
            }
            case "GetDataList": {
                List<Store.Item> list = store.list(Integer.parseInt(p[1]));
                if (p.length < 4 || store.customerByPhone(p[3]) == null) return dataResponse(List.of(), "هذا الجهاز غير مرخص");
                if (list == null) return dataResponse(List.of(), "قائمة غير معروفة");
                JsonArray items = new JsonArray();
                for (Store.Item i : list) {
                    JsonObject o = item(i.id, i.name);
                    o.addProperty("ExtraID", i.parent);
                    o.addProperty("ExtraName", i.extra);
                    items.add(o);
                }
                return dataResponse(items, p[1]);
            }
            case "Check_Phone_Number":
            case "Check_ActivationCode":
                return "false"; // the device licence: always refused
            case "AddTransferRequest": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                Store.Account a = store.customerByPhone(str(b, "PhoneNumber"));
                boolean ok = a != null && String.valueOf(a.userId).equals(str(b, "UserID"))
                        && store.addRequest(a, str(b, "TransferNumber"), str(b, "Notes"));
                return String.valueOf(ok);
            }
            case "ChangeUserPassword": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                Store.Account a = store.customerByUser(str(b, "UserName"));
                if (a == null || !a.phone.equals(str(b, "PhoneNumber"))) return text("بيانات المستخدم غير صحيحة");
                String plain = decrypt(str(b, "NewUserPassword"));
                if (plain == null || plain.isEmpty()) return text("كلمة المرور الجديدة غير صالحة");
                a.password = plain;
                return "true";
            }
            case "Window_OperationsAndroid": return operation(JsonParser.parseString(body).getAsJsonObject());
            default: return null;
        }
    }

    /** login: the reply LoginResponseParser reads; ErrorDescription is null only on success. */
    private String login(JsonObject b) {
        Store.Account a = store.customerByUser(str(b, "UserName"));
        int session = store.login(a, decrypt(str(b, "Password")));
        JsonObject r = Store.row("ErrorDescription", session == 0 ? "Invalid User Name Or Password" : null,
                "AccessToken", session == 0 ? null : java.util.UUID.randomUUID().toString(),
                "IsV3Point1", store.v3point1, "Port", String.valueOf(port), "ID", session);
        if (session != 0) {
            r.add("User", Store.row("_ID", a.userId, "_Name", a.userName));
            r.add("LoginClient", Store.row("_FullName", a.fullName, "UserName", a.userName, "AccountName", a.accountName,
                    "AccountNumber", a.accountNumber, "BranchTargetName", a.sourceName, "AccountID", a.accountId));
            r.add("Branch", Store.row("_ID", a.branchId, "_Name", a.branchName));
        }
        return GSON.toJson(r);
    }

    /**
     * Window_OperationsAndroid: an OpInfo. Replies are JSON strings (the service's string results):
     * rows as "[{…}]", method results as "[{"Result":…}]", "Invalid Session" for an unknown or
     * expired session, a refusal's text otherwise.
     */
    private String operation(JsonObject op) {
        Store.Account a = store.session(op.get("SessionID").getAsLong());
        if (a == null) return text("Invalid Session");
        String form = str(op, "FormName").replaceFirst("^EBS\\.", "");
        JsonObject method = op.get("Method") != null && op.get("Method").isJsonObject() ? op.getAsJsonObject("Method") : null;
        JsonArray args = method == null ? new JsonArray() : method.getAsJsonArray("Parameters");
        JsonArray rows = JsonParser.parseString(str(op, "TheRowJson").isEmpty() ? "[]" : str(op, "TheRowJson")).getAsJsonArray();
        JsonObject row = rows.size() > 0 && rows.get(0).isJsonObject() ? rows.get(0).getAsJsonObject() : new JsonObject();
        String call = form + "/" + op.get("OpType").getAsInt() + "/" + (method == null ? "" : str(method, "MethodName"));
        try {
            switch (call) {
                case "Transfers.frmTransfersReceiving/4/GetTransferCommission":
                    return result(plain(store.commission(arg(args, 0), Double.parseDouble(arg(args, 1)), arg(args, 2))));
                case "Transfers.frmTransfersReceiving/0/": return rows(store.sendTransfer(a, row));
                case "Transfers.frmTransfersReceiving/3/": return text(GSON.toJson(store.listTransfers(a, str(op, "Condition"))));
                case "Transfers.frmTransfersReceiving/1/": return rows(store.editTransfer(a, row));
                case "Accounts.frmAccounts/4/GetAccountName": {
                    Store.Account to = store.accountByNumber(arg(args, 0));
                    return result(to == null ? null : to.accountName);
                }
                case "Accounts.frmAccounts/4/One_Account": return result(GSON.toJson(store.statement(a, args)));
                case "Accounts.frmSimpleTies/0/": return rows(store.accountTransfer(a, row));
                case "SubscriberTopup.frmSubscriberTopup/4/GetCustomerBalance":
                    return result(store.subscriberBalance(arg(args, 0), arg(args, 1)));
                case "SubscriberTopup.frmSubscriberTopup/4/ExecuteOffer":
                    store.executeOffer(a, arg(args, 0), arg(args, 1), arg(args, 2));
                    return result(true);
                case "SubscriberTopup.frmSubscriberTopup/0/": return rows(store.topUp(a, row));
                case "Transfers.frmAndroidTransferDeliveringRequests/4/GetTransferRequests":
                    return text(GSON.toJson(store.requests(a, args.get(0).getAsLong())));
                default: return text("Unknown operation " + call);
            }
        } catch (Store.Refused | NumberFormatException e) {
            String message = e instanceof Store.Refused ? e.getMessage() : "المبلغ غير صحيح";
            return method == null ? text(message) : result(message);
        }
    }

    private static String arg(JsonArray args, int i) {
        return args.size() <= i || args.get(i).isJsonNull() ? null : args.get(i).getAsString();
    }

    private static String rows(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return text(GSON.toJson(a));
    }

    private static String result(Object value) {
        return text("[{\"Result\":" + GSON.toJson(value) + "}]");
    }

    /** A JSON string holding the text, as the service returns its string results. */
    private static String text(String s) {
        return GSON.toJson(s);
    }

    private static String dataResponse(Object items, String ref) {
        JsonObject r = new JsonObject();
        r.add("DataList", GSON.toJsonTree(items));
        r.addProperty("Ref", ref);
        return GSON.toJson(r);
    }

    private static JsonObject item(long id, String name) {
        return Store.row("ID", id, "Name", name);
    }

    private static String plain(double v) {
        return new java.math.BigDecimal(v).stripTrailingZeros().toPlainString();
    }

    /** AesCipher's format: Base64(IV[16] + AES-128/CBC/PKCS5(text)), key = SHA-256(key text)[0..16]; null if not. */
    static String decrypt(String cipherText) {
        try {
            byte[] data = Base64.getDecoder().decode(cipherText);
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(c.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
