/*
 * Part of the stand-in for the exchanger's server (see ExchangerStandIn), which can't be had: its
 * store, loaded from the data file (field names = its keys), then changed by the requests, in
 * memory only. Every method is called under the store's lock (see ExchangerStandIn).
 * Money moves only through movements: a balance is the sum of credit - debit of an account's
 * movements in a currency, and the statement lists them.
 */
package exchanger.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** A customer (with a user name) or another account (without). */
    public static class Account {
        public int userId, accountId, branchId;
        public String userName, password, phone, fullName, accountNumber, accountName, branchName, sourceName;
        public Map<String, Double> balances = new LinkedHashMap<>();
    }

    public static class Currency {
        public long id;
        public String name, sheetKey;
        public double buy, sell, commissionRate, minCommission;
    }

    /** An entry of a reference list: parent = region / service, extra = description / offer code. */
    public static class Item {
        public long id, parent;
        public String name, extra;
        public double price;
    }

    public static class Movement {
        public String account, currency, date, document, notes;
        public double debit, credit;
        public long number, transferId;
    }

    public static class TopUp {
        public String account, service, subscriber, offer, date;
        public double amount, value;
        public long number;
    }

    public static class Request {
        public int userId, state;
        public long transferNumber;
        public String notes = "", reason = "", acceptDateTime;
    }

    /** A refusal: its text is the reply the app shows. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    static final Gson GSON = new com.google.gson.GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public boolean v3point1;
    public int sessionMinutes = 30;
    public String openingDate = "2024-01-01";
    public List<Account> customers = new ArrayList<>(), otherAccounts = new ArrayList<>();
    public List<Currency> currencies = new ArrayList<>();
    public List<Item> regions, targets, purposes, topUpServices, topUpClasses, bundleServices, bundleOffers, ymOffers;
    public List<JsonObject> transfers = new ArrayList<>();
    public List<Request> transferRequests = new ArrayList<>();
    public List<TopUp> topUps = new ArrayList<>();
    public List<Movement> statement = new ArrayList<>();

    private transient Map<Integer, Account> sessions;
    private transient Map<Integer, Instant> lastUse;
    private transient int nextSession;
    private transient long nextNumber;

    public static Store load(Path file) throws java.io.IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Store s = GSON.fromJson(in, Store.class);
            s.init();
            return s;
        }
    }

    /** Numbers continue after the file's; opening balances, transfers and top-ups become movements. */
    private void init() {
        sessions = new HashMap<>();
        lastUse = new HashMap<>();
        nextSession = 1001;
        for (Movement m : statement) nextNumber = Math.max(nextNumber, m.number);
        for (TopUp t : topUps) nextNumber = Math.max(nextNumber, t.number);
        for (JsonObject t : transfers) nextNumber = Math.max(nextNumber, t.get("رقم السند").getAsLong());
        List<Account> all = new ArrayList<>(customers);
        all.addAll(otherAccounts);
        for (Account a : all)
            a.balances.forEach((cur, v) -> move(a.accountName, cur, openingDate, v < 0 ? -v : 0, v > 0 ? v : 0,
                    "رصيد افتتاحي", 0, "رصيد افتتاحي", 0));
        for (JsonObject t : transfers) {
            t.addProperty("التاريخ", dateTime(str(t, "التاريخ")));
            move(str(t, "حساب القبض"), str(t, "عملة الحوالة"), day(str(t, "التاريخ")),
                    num(t, "مبلغ الحوالة") + num(t, "عمولة المركز"), 0, "حوالة صادرة", t.get("رقم السند").getAsLong(),
                    transferNote(t), t.get("ID").getAsLong());
        }
        for (TopUp t : topUps)
            move(t.account, currency(1).name, t.date, t.amount, 0, "تسديد", t.number, topUpNote(t), 0);
    }

    // ---- accounts, sessions ----

    public Account customerByUser(String userName) {
        for (Account a : customers) if (a.userName.equalsIgnoreCase(userName == null ? "" : userName.trim())) return a;
        return null;
    }

    public Account customerByPhone(String phone) {
        for (Account a : customers) if (a.phone.equals(phone)) return a;
        return null;
    }

    public Account accountByNumber(String number) {
        for (Account a : customers) if (a.accountNumber.equals(number.trim())) return a;
        for (Account a : otherAccounts) if (a.accountNumber.equals(number.trim())) return a;
        return null;
    }

    public Account accountByName(String name) {
        for (Account a : customers) if (a.accountName.equals(name)) return a;
        for (Account a : otherAccounts) if (a.accountName.equals(name)) return a;
        return null;
    }

    /** Opens a session when the password (plain text) is the user's; returns its ID, or 0. */
    public int login(Account a, String password) {
        if (a == null || !a.password.equals(password)) return 0;
        sessions.put(nextSession, a);
        lastUse.put(nextSession, Instant.now());
        return nextSession++;
    }

    /** The session's customer, or null when the session is unknown, closed or idle too long. */
    public Account session(long id) {
        Instant last = lastUse.get((int) id);
        if (last == null || last.plus(sessionMinutes, ChronoUnit.MINUTES).isBefore(Instant.now())) {
            logout(id);
            return null;
        }
        lastUse.put((int) id, Instant.now());
        return sessions.get((int) id);
    }

    public boolean logout(long id) {
        lastUse.remove((int) id);
        return sessions.remove((int) id) != null;
    }

    // ---- money ----

    public double balance(String account, String currency) {
        double b = 0;
        for (Movement m : statement)
            if (m.account.equals(account) && m.currency.equals(currency)) b += m.credit - m.debit;
        return b;
    }

    public Currency currency(long id) {
        for (Currency c : currencies) if (c.id == id) return c;
        return null;
    }

    public Currency currency(String name) {
        for (Currency c : currencies) if (c.name.equals(name)) return c;
        throw new Refused("العملة غير معروفة: " + name);
    }

    public double commission(String target, double amount, String currencyName) {
        item(targets, target, "الجهة غير معروفة: ");
        if (!(amount > 0)) throw new Refused("المبلغ غير صحيح");
        Currency c = currency(currencyName);
        return Math.ceil(Math.max(c.minCommission, amount * c.commissionRate));
    }

    private Movement move(String account, String currency, String date, double debit, double credit,
                          String document, long number, String notes, long transferId) {
        Movement m = new Movement();
        m.account = account;
        m.currency = currency;
        m.date = date;
        m.debit = debit;
        m.credit = credit;
        m.document = document;
        m.number = number;
        m.notes = notes;
        m.transferId = transferId;
        statement.add(m);
        return m;
    }

    // ---- transfers (Transfers.frmTransfersReceiving) ----

    /** Stores a new transfer of the session's account and debits amount + commission. */
    public JsonObject sendTransfer(Account a, JsonObject row) {
        if (!a.accountName.equals(str(row, "حساب القبض"))) throw new Refused("حساب القبض لا يخص المستخدم");
        checkTransfer(row);
        long id = 0;
        for (JsonObject t : transfers) id = Math.max(id, t.get("ID").getAsLong());
        JsonObject t = row.deepCopy();
        t.addProperty("ID", ++id);
        t.addProperty("RowVersion", 1);
        t.addProperty("الرقم العام", 2024000000L + id);
        t.addProperty("رقم الحوالة", 2024000000L + id);
        t.addProperty("رقم السند", ++nextNumber);
        t.addProperty("التاريخ", dateTime(str(row, "التاريخ")));
        t.addProperty("وقت الإدخال", LocalDateTime.now().withNano(0).toString());
        t.addProperty("Delivered", false);
        t.addProperty("معتمدة", true);
        fillTransfer(t);
        transfers.add(t);
        move(a.accountName, str(t, "عملة الحوالة"), day(str(t, "التاريخ")), num(t, "مبلغ الحوالة") + num(t, "عمولة المركز"),
                0, "حوالة صادرة", nextNumber, transferNote(t), id);
        return t;
    }

    /** Updates a stored, undelivered transfer of the session's account (same RowVersion) and its movement. */
    public JsonObject editTransfer(Account a, JsonObject row) {
        JsonObject t = null;
        for (JsonObject x : transfers) if (x.get("ID").getAsLong() == num(row, "ID")) t = x;
        if (t == null || !a.accountName.equals(str(t, "حساب القبض"))) throw new Refused("الحوالة غير موجودة");
        if (t.get("Delivered").getAsBoolean()) throw new Refused("لا يمكن تعديل حوالة تم تسليمها");
        if (num(t, "RowVersion") != num(row, "RowVersion")) throw new Refused("تم تعديل الحوالة من قبل مستخدم آخر، أعد تحميل القائمة");
        checkTransfer(row);
        for (String k : new String[]{"الجهة", "مبلغ الحوالة", "عملة الحوالة", "المستلم", "هاتف المستلم", "غرض التحويل",
                "ملاحظات", "المرسل", "هاتف المرسل"})
            if (row.has(k)) t.add(k, row.get(k));
        t.addProperty("RowVersion", (long) num(t, "RowVersion") + 1);
        fillTransfer(t);
        for (Movement m : statement)
            if (m.transferId == num(t, "ID") && m.document.equals("حوالة صادرة")) {
                m.currency = str(t, "عملة الحوالة");
                m.debit = num(t, "مبلغ الحوالة") + num(t, "عمولة المركز");
                m.notes = transferNote(t);
            }
        return t;
    }

    private void checkTransfer(JsonObject row) {
        if (str(row, "المستلم").trim().isEmpty()) throw new Refused("الرجاء إدخال اسم المستلم");
        commission(str(row, "الجهة"), num(row, "مبلغ الحوالة"), str(row, "عملة الحوالة"));
    }

    private void fillTransfer(JsonObject t) {
        Item target = item(targets, str(t, "الجهة"), "الجهة غير معروفة: ");
        for (Item r : regions) if (r.id == target.parent) t.addProperty("المنطقة", r.name);
        t.add("مبلغ القبض", t.get("مبلغ الحوالة"));
        t.add("عملة القبض", t.get("عملة الحوالة"));
        t.add("عملة العمولة", t.get("عملة الحوالة"));
        t.addProperty("عمولة المركز", commission(str(t, "الجهة"), num(t, "مبلغ الحوالة"), str(t, "عملة الحوالة")));
        for (String k : new String[]{"المرسل", "هاتف المرسل", "هاتف المستلم", "المصدر", "ملاحظات", "غرض التحويل"})
            if (!t.has(k) || t.get(k).isJsonNull()) t.addProperty(k, "");
    }

    private static String transferNote(JsonObject t) {
        return "حوالة إلى " + str(t, "المستلم") + " - " + str(t, "الجهة");
    }

    private static final Pattern TERM = Pattern.compile("\\[?([^\\]=']+?)\\]?\\s*(=|(?i:like))\\s*'((?:[^']|'')*)'");

    /**
     * The session account's transfers matching the app's Condition: terms joined by And, each
     * [col]='v', col='v' (a date matches its day) or [col] Like '%v%'. A bad term is refused with
     * the error a database would give.
     */
    public JsonArray listTransfers(Account a, String condition) {
        Predicate<JsonObject> match = t -> a.accountName.equals(str(t, "حساب القبض"));
        for (String term : splitAnd(condition == null ? "" : condition)) {
            if (term.isEmpty()) continue;
            Matcher m = TERM.matcher(term);
            if (!m.matches()) throw new Refused("Incorrect syntax near '" + term + "'.");
            String col = column(m.group(1).trim()), value = m.group(3).replace("''", "'");
            boolean like = !m.group(2).equals("=");
            Pattern p = Pattern.compile(Pattern.quote(value).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"),
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            match = match.and(t -> {
                JsonElement e = t.get(col);
                if (e == null || e.isJsonNull()) return false;
                String cell = e.getAsJsonPrimitive().isNumber()
                        ? new BigDecimal(e.getAsString()).stripTrailingZeros().toPlainString() : e.getAsString();
                if (like) return p.matcher(cell).matches();
                return cell.equals(value) || (!value.contains("T") && cell.startsWith(value + "T"));
            });
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : transfers) if (match.test(t)) out.add(t);
        return out;
    }

    private String column(String name) {
        if (transfers.isEmpty()) return name;
        for (JsonObject t : transfers) {
            if (t.has(name)) return name;
        }
        throw new Refused("Invalid column name '" + name + "'.");
    }

    private static List<String> splitAnd(String s) {
        List<String> out = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\'') quoted = !quoted;
            else if (!quoted && s.regionMatches(true, i, " and ", 0, 5)) {
                out.add(s.substring(start, i).trim());
                start = i + 5;
            }
        }
        out.add(s.substring(start).trim());
        return out;
    }

    // ---- accounts (Accounts.frmAccounts, Accounts.frmSimpleTies) ----

    public JsonObject accountTransfer(Account a, JsonObject row) {
        if (!a.accountName.equals(str(row, "من حساب"))) throw new Refused("الحساب لا يخص المستخدم");
        Account to = accountByName(str(row, "الى حساب"));
        if (to == null || to == a) throw new Refused("الحساب المحول إليه غير صحيح");
        double amount = num(row, "المبلغ");
        if (!(amount > 0)) throw new Refused("المبلغ غير صحيح");
        String cur = currency(str(row, "العملة")).name, date = day(dateTime(str(row, "التاريخ")));
        JsonObject t = row.deepCopy();
        t.addProperty("ID", ++nextNumber);
        t.addProperty("الرقم", String.valueOf(nextNumber));
        t.addProperty("التاريخ", date + "T00:00:00");
        t.addProperty("RowVersion", 1);
        String notes = str(row, "ملاحظات");
        move(a.accountName, cur, date, amount, 0, "تحويل بين الحسابات", nextNumber, "تحويل إلى حساب " + to.accountName + " " + notes, 0);
        move(to.accountName, cur, date, 0, amount, "تحويل بين الحسابات", nextNumber, "تحويل من حساب " + a.accountName + " " + notes, 0);
        return t;
    }

    /** The statement form's dates: yyyy-MM-dd, or yyyy-MMM-dd (2026-Dec-16) as it opens and for a month. */
    private static final DateTimeFormatter SHEET_DATE = DateTimeFormatter.ofPattern("uuuu-[MMM][MM]-dd", Locale.US);

    /**
     * One_Account(sheetType, from, to, period, detailed, noLastBalance, groupByDay, grouping, documents,
     * currency, account): 0 = totals per currency up to the day, 1 = every currency's movements,
     * 2 = movements in the four sheet currencies' columns, 3 = one currency with running balance.
     * Unless noLastBalance, a period that has a start opens with the balance before it.
     */
    public JsonArray statement(Account a, JsonArray p) {
        JsonArray out = new JsonArray();
        if (!a.accountName.equals(p.get(10).getAsString())) return out;
        int type = p.get(0).getAsInt();
        LocalDate from = LocalDate.parse(p.get(1).getAsString(), SHEET_DATE), start = from, end = LocalDate.parse(p.get(2).getAsString(), SHEET_DATE);
        switch (p.get(3).getAsString()) {
            case "حتى يوم": start = null; end = from; break;
            case "خلال يوم": end = from; break;
            case "خلال شهر": start = from.withDayOfMonth(1); end = start.plusMonths(1).minusDays(1); break;
            default: break;
        }
        boolean previous = start != null && !p.get(5).getAsBoolean(), byDay = p.get(6).getAsBoolean();
        List<Movement> moves = new ArrayList<>();
        Map<String, Double> before = new LinkedHashMap<>();
        for (Currency c : currencies) before.put(c.name, 0.0);
        for (Movement m : statement) {
            if (!m.account.equals(a.accountName) || LocalDate.parse(m.date).isAfter(end)) continue;
            if (start != null && LocalDate.parse(m.date).isBefore(start)) before.merge(m.currency, m.credit - m.debit, Double::sum);
            else moves.add(m);
        }
        moves.sort(Comparator.comparing((Movement m) -> m.date).thenComparingLong(m -> m.number));
        String startTime = start + "T00:00:00";
        if (type == 0) {
            for (Currency c : currencies) {
                double d = 0, md = 0;
                for (Movement m : statement)
                    if (m.account.equals(a.accountName) && m.currency.equals(c.name) && !LocalDate.parse(m.date).isAfter(end)) {
                        d += m.credit;
                        md += m.debit;
                    }
                if (d != 0 || md != 0) out.add(row("Dain", d, "Madeen", md, "CurrencyName", c.name));
            }
        } else if (type == 1) {
            for (Currency c : currencies) {
                double b = before.get(c.name);
                if (previous && b != 0) out.add(row("DAIN", Math.max(b, 0), "MADEEN", Math.max(-b, 0), "CURRENCYNAME", c.name,
                        "DOCUMENTNAME", "رصيد سابق", "THEDATE", startTime, "NOTES", null, "RECORDNUMBER", "0"));
                for (Movement m : moves)
                    if (m.currency.equals(c.name)) out.add(row("DAIN", m.credit, "MADEEN", m.debit, "CURRENCYNAME", c.name,
                            "DOCUMENTNAME", m.document, "THEDATE", m.date + "T00:00:00", "NOTES", clean(m.notes),
                            "RECORDNUMBER", String.valueOf(m.number)));
            }
        } else if (type == 2) {
            if (previous) out.add(sheetRow(null, before, "رصيد سابق"));
            for (Movement m : moves) out.add(sheetRow(m, null, clean(m.notes)));
        } else if (type == 3) {
            String cur = currency(p.get(9).getAsString()).name;
            double b = previous ? before.get(cur) : 0;
            if (previous) out.add(balanceRow(Math.max(b, 0), Math.max(-b, 0), b, startTime, "رصيد سابق", "0", ""));
            Map<String, double[]> days = new LinkedHashMap<>();
            for (Movement m : moves) {
                if (!m.currency.equals(cur)) continue;
                if (byDay) {
                    double[] v = days.computeIfAbsent(m.date, k -> new double[3]);
                    v[0] += m.credit;
                    v[1] += m.debit;
                    v[2]++;
                } else {
                    b += m.credit - m.debit;
                    out.add(balanceRow(m.credit, m.debit, b, m.date + "T00:00:00", m.document, String.valueOf(m.number), clean(m.notes)));
                }
            }
            for (Map.Entry<String, double[]> d : days.entrySet()) {
                b += d.getValue()[0] - d.getValue()[1];
                out.add(balanceRow(d.getValue()[0], d.getValue()[1], b, d.getKey() + "T00:00:00", "حركة يوم",
                        String.valueOf((long) d.getValue()[2]), "مجموع حركات اليوم"));
            }
        }
        return out;
    }

    private JsonObject sheetRow(Movement m, Map<String, Double> amounts, String notes) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"Yemeny", "Soody", "Dolar", "drhm"}) {
            double d = 0, md = 0;
            for (Currency c : currencies) {
                if (!key.equals(c.sheetKey)) continue;
                double v = m == null ? amounts.get(c.name) : m.currency.equals(c.name) ? m.credit - m.debit : 0;
                d += Math.max(v, 0);
                md += Math.max(-v, 0);
            }
            r.addProperty(key + "M", md);
            r.addProperty(key + "D", d);
        }
        r.addProperty("ملاحظات", notes);
        return r;
    }

    private static JsonObject balanceRow(double dain, double madeen, double balance, String date, String document,
                                         String number, String notes) {
        return row("Dain", dain, "Madeen", madeen, "Balance", new java.text.DecimalFormat("###,###.##",
                        java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(Math.abs(balance)),
                "TheDate", date, "BalanceState", balance > 0 ? "لكم" : balance < 0 ? "عليكم" : "",
                "DocumentName", document, "RecordNumber", number, "Notes", notes);
    }

    static JsonObject row(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    /** The app removes every backslash of the statement reply, so notes must hold no quote or backslash. */
    private static String clean(String s) {
        return s == null ? "" : s.replace("\"", "'").replace("\\", "/");
    }

    // ---- top-ups (SubscriberTopup.frmSubscriberTopup) ----

    /** A credit top-up (amount, or a class of the service) or a bundle (OfferId of list 9); debits the account. */
    public JsonObject topUp(Account a, JsonObject row) {
        if (!a.accountName.equals(str(row, "DebitAccount"))) throw new Refused("حساب الخصم لا يخص المستخدم");
        String service = str(row, "ServiceName"), phone = subscriber(str(row, "SubscriberNumber")), offer = "";
        double amount, value;
        long offerId = (long) num(row, "OfferId");
        if (offerId != 0) {
            Item svc = item(bundleServices, service, "الخدمة غير معروفة: "), o = null;
            for (Item x : bundleOffers) if (x.id == offerId && x.parent == svc.id) o = x;
            if (o == null) throw new Refused("الباقة غير موجودة");
            amount = o.price;
            value = 0;
            offer = o.name;
        } else {
            Item svc = item(topUpServices, service, "الخدمة غير معروفة: ");
            String className = str(row, "ClassName");
            if (!className.isEmpty()) {
                Item c = null;
                for (Item x : topUpClasses) if (x.parent == svc.id && x.name.equals(className)) c = x;
                if (c == null) throw new Refused("الفئة غير موجودة");
                amount = c.price;
                value = Double.parseDouble(c.name);
            } else {
                amount = value = num(row, "Amount");
                if (!(amount > 0)) throw new Refused("المبلغ غير صحيح");
            }
        }
        TopUp t = addTopUp(a, service, phone, offer, amount, value);
        JsonObject r = row.deepCopy();
        r.addProperty("ID", t.number);
        r.addProperty("TheNumber", t.number);
        r.addProperty("Amount", amount);
        r.addProperty("الباقة", offer);
        r.addProperty("التاريخ", t.date + "T00:00:00");
        return r;
    }

    /** ExecuteOffer(phone, offer code of list 10, subscription type): a Yemen Mobile bundle. */
    public void executeOffer(Account a, String phone, String code, String type) {
        Item o = null;
        for (Item x : ymOffers) if (x.extra.equals(code)) o = x;
        if (o == null) throw new Refused("الباقة غير موجودة");
        if (type == null || type.isEmpty()) throw new Refused("الرجاء اختيار نوع الإشتراك");
        addTopUp(a, "باقات يمن موبايل", subscriber(phone), o.name + " - " + type, o.price, 0);
    }

    /** GetCustomerBalance(phone, service): the credit the subscriber got through this exchanger. */
    public String subscriberBalance(String phone, String service) {
        item(topUpServices, service, "الخدمة غير معروفة ");
        double v = 0;
        for (TopUp t : topUps) if (t.subscriber.equals(phone) && t.service.equals(service)) v += t.value;
        return "رصيد الرقم " + phone + " لدى " + service + " " + new BigDecimal(v).stripTrailingZeros().toPlainString();
    }

    private TopUp addTopUp(Account a, String service, String phone, String offer, double amount, double value) {
        TopUp t = new TopUp();
        t.account = a.accountName;
        t.service = service;
        t.subscriber = phone;
        t.offer = offer;
        t.amount = amount;
        t.value = value;
        t.date = LocalDate.now().toString();
        t.number = ++nextNumber;
        topUps.add(t);
        move(a.accountName, currency(1).name, t.date, amount, 0, "تسديد", t.number, topUpNote(t), 0);
        return t;
    }

    private static String topUpNote(TopUp t) {
        return "تسديد " + t.service + " " + (t.offer.isEmpty() ? "" : t.offer + " ") + "للرقم " + t.subscriber;
    }

    private static String subscriber(String phone) {
        if (phone == null || !phone.trim().matches("\\d{6,}")) throw new Refused("رقم المشترك غير صحيح");
        return phone.trim();
    }

    // ---- requests to receive a transfer ----

    public boolean addRequest(Account a, String transferNumber, String notes) {
        if (transferNumber == null || !transferNumber.trim().matches("\\d{1,18}")) return false;
        long n = Long.parseLong(transferNumber.trim());
        for (Request r : transferRequests) if (r.userId == a.userId && r.transferNumber == n && r.state == 0) return false;
        Request r = new Request();
        r.userId = a.userId;
        r.transferNumber = n;
        r.notes = notes == null ? "" : notes;
        transferRequests.add(r);
        return true;
    }

    public JsonArray requests(Account a, long userId) {
        JsonArray out = new JsonArray();
        for (Request r : transferRequests)
            if (r.userId == userId && userId == a.userId)
                out.add(row("TransferNumber", r.transferNumber, "State", r.state, "ملاحظات", r.notes,
                        "سبب الرفض", r.reason, "AcceptDateTime", r.acceptDateTime));
        return out;
    }

    // ---- helpers ----

    public List<Item> list(int n) {
        switch (n) {
            case 0: return regions;
            case 1: {
                List<Item> out = new ArrayList<>();
                for (Currency c : currencies) {
                    Item i = new Item();
                    i.id = c.id;
                    i.name = c.name;
                    out.add(i);
                }
                return out;
            }
            case 2: return targets;
            case 5: return purposes;
            case 7: return topUpServices;
            case 8: return topUpClasses;
            case 9: return bundleOffers;
            case 10: return ymOffers;
            case 11: return bundleServices;
            default: return null;
        }
    }

    private static Item item(List<Item> items, String name, String unknown) {
        for (Item i : items) if (i.name.equals(name)) return i;
        throw new Refused(unknown + name);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String day(String dateTime) {
        return dateTime.substring(0, 10);
    }

    /**
     * A row's date as the table keeps it, "yyyy-MM-ddT00:00:00": ISO text, epoch millis (Jackson) or
     * Gson's default Date text ("Mar 7, 2024, 10:15:30 AM"); anything else is today.
     */
    static String dateTime(String text) {
        String s = text == null ? "" : text.replace('\u202f', ' ').trim();
        LocalDate d = null;
        if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) d = LocalDate.parse(s.substring(0, 10));
        else if (s.matches("\\d{9,}")) d = Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneId.systemDefault()).toLocalDate();
        else for (DateFormat f : new DateFormat[]{DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                    new SimpleDateFormat("MMM d, yyyy, h:mm:ss a", Locale.US), new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US)}) {
            try {
                d = f.parse(s).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                break;
            } catch (java.text.ParseException ignored) {
                // next form
            }
        }
        return (d == null ? LocalDate.now() : d) + "T00:00:00";
    }
}
