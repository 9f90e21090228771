// Replacement for the app's server, written for this project: its state, kept in memory.
// The seed (cities, car parks, roads with berths, prices, texts, adverts) is read from the plain data
// file stubs/server/seed.json, the seed's pictures from stubs/server/files/TYPE/NAME; accounts, SMS codes,
// messages, complaints and the other stored files are made by the requests. Other areas keep their own records in tables keyed by their record class (table()).
package parkserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class State {
    /** An SMS code is good for this long, and only the newest code of a phone and business counts. */
    public static final long CODE_LIFE_MS = 5 * 60 * 1000;

    public final Seed seed;
    /** The seed file as read, for keys that only one area reads. */
    public final JsonObject seedJson;

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<SmsCode> smsCodes = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    /** Stored files by "type/fileName", as the file views name them. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The seed's pictures, stored in files at each start. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** Counters: advert shows and hits, car-life clicks, use records. */
    public final Map<String, Integer> counters = new HashMap<>();
    /** What stops an account from being cancelled; each area adds its own check. */
    public final List<LogoffCheck> logoffChecks = new ArrayList<>();

    /** Paid orders that an invoice may cover; each area adds its own (parking orders, card orders). */
    public final List<InvoiceSource> invoiceSources = new ArrayList<>();
    /** Tells whether a road berth is taken; each area adds its own test (parked cars, reservations). */
    public final List<BerthTaken> berthTaken = new ArrayList<>();
    /** Parks a car on a road berth (set by the parking area); bookParkApply hands over to it. */
    public ParkServer.Method parkApply;

    /** When the seed was laid (the server's start, or its last clear): the seed's parking cards were issued then. */
    public long seeded = System.currentTimeMillis();

    private final Map<Class<?>, List<?>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    public State(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seedJson = new Gson().fromJson(reader, JsonObject.class);
        }
        seed = new Gson().fromJson(seedJson, Seed.class);
        Path dir = seedFile.resolveSibling("files");
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                pictures.put(dir.relativize(path).toString().replace('\\', '/'), Files.readAllBytes(path));
            }
        }
        files.putAll(pictures);
        logoffChecks.add((account, out) -> {
            if (account.balance > 0) {
                out.add(new String[]{"4", "钱包余额" + money(account.balance) + "元未清零"});
            }
        });
    }

    /** Forgets every record (accounts, codes, messages, plates, orders, ...) and keeps the seed: a new start. */
    public synchronized void clear() {
        accounts.clear();
        smsCodes.clear();
        messages.clear();
        complaints.clear();
        files.clear();
        files.putAll(pictures);
        counters.clear();
        seeded = System.currentTimeMillis();
        for (List<?> table : tables.values()) table.clear();
    }

    /** The records of one kind (plates, orders, cards, invoices, ...), made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> table(Class<T> type) {
        return (List<T>) tables.computeIfAbsent(type, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone) && account.regstatus == Account.ACTIVE) return account;
        }
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) return account;
        }
        return null;
    }

    public Account newAccount(String phone, String pwd) {
        Account account = new Account();
        account.id = newId();
        account.phone = phone;
        account.pwd = pwd;
        account.nickname = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        accounts.put(account.id, account);
        if (seed.welcome != null) {
            addMessage(account, seed.welcome.msgType, seed.welcome.title, seed.welcome.content);
        }
        return account;
    }

    public Message addMessage(Account account, String msgType, String title, String content) {
        Message message = new Message();
        message.id = newId();
        message.memberId = account.id;
        message.msgType = msgType;
        message.title = title;
        message.content = content;
        message.sendtime = time(System.currentTimeMillis());
        messages.add(message);
        return message;
    }

    public List<String[]> logoffBlockers(Account account) {
        List<String[]> out = new ArrayList<>();
        for (LogoffCheck check : logoffChecks) check.check(account, out);
        return out;
    }

    public void count(String key) {
        counters.merge(key, 1, Integer::sum);
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    public interface LogoffCheck {
        /** Adds {type, reason} pairs (types of the app's LogoffErrorInfo) for what stops the account. */
        void check(Account account, List<String[]> out);
    }

    public interface InvoiceSource {
        /** Adds the account's paid orders of this area, invoiced or not. */
        void paidOrders(Account account, List<PaidOrder> out);
    }

    /** A paid order as the invoice screens list it. */
    public static class PaidOrder {
        /** payid: the id an invoice names it by; ordertype "1" parking, "2" month card. */
        public String payid, ordertype, parktype, cantonid, cantonname, sectionid, sectionname, berthcode, carnumber;
        /** The company of a car park's order (cid), null for roads. */
        public String cid;
        public long paytime;
        public double amount;
    }

    public interface BerthTaken {
        /** The berth is taken for this account (null: for anyone). */
        boolean taken(String berthcode, Account account);
    }

    public static class Account {
        public static final int ACTIVE = 2, CANCELLED = 3;
        public String id;
        public String phone;
        /** MD5 of the password, as the app sends it; null for an account made by an SMS login. */
        public String pwd;
        public String nickname;
        public String realname;
        public String identitynum;
        /** regstatus of checkPhoneExist: 2 registered, 3 cancelled. */
        public int regstatus = ACTIVE;
        /** Keys of the current login, sent back by the app as v (or t). */
        public String v, t;
        public double balance;
        public int isautopay;
    }

    public static class SmsCode {
        public String id, phone, business, code;
        public long time;
        /** Checked by compareSecurityCode: the next step (register, reset) may use it once. */
        public boolean checked, used;
    }

    public static class Message {
        public String id, memberId, msgType, title, content, sendtime;
        public boolean read;
    }

    public static class Complaint {
        public String id, no, memberId, content, complainttype, time;
        public String state = "1", replystatus = "1", replycontent, replytime;
        public boolean read = true;
    }

    /** The shape of seed.json. */
    public static class Seed {
        public List<City> cities = new ArrayList<>();
        public List<Park> parks = new ArrayList<>();
        public List<Road> roads = new ArrayList<>();
        public List<Price> prices = new ArrayList<>();
        public List<Param> params = new ArrayList<>();
        /** Web pages (protocols, about) by name: title and HTML body, served under /page. */
        public Map<String, Page> pages = new LinkedHashMap<>();
        public List<News> news = new ArrayList<>();
        public List<Advert> adverts = new ArrayList<>();
        public List<CarLife> carlife = new ArrayList<>();
        public List<MsgType> msgTypes = new ArrayList<>();
        public WelcomeMessage welcome;
        public Update update;
        public Service service;
        public Logoff logoff;
        public List<Canton> cantons = new ArrayList<>();
        public List<CardType> monthCardTypes = new ArrayList<>();
        public List<CardType> ploCardTypes = new ArrayList<>();
        public List<ParkCard> parkcards = new ArrayList<>();
        public Reserve reserve;
        public InvoiceRules invoice;
    }

    /** A district: the roads (sections) and car parks in it. */
    public static class Canton {
        public String cantonid, canname, cityid;
        public List<String> roads = new ArrayList<>(), parks = new ArrayList<>();
    }

    /** A month-card type: a card of number months at unitprice yuan, minNum to maxNum cards at once. */
    public static class CardType {
        public String cardtypeid, typename, unit;
        /** Road cards: the sections it is sold for; car-park cards: the car park and its company. */
        public List<String> sections = new ArrayList<>();
        public String ploid, cid;
        public double unitprice;
        public int number = 1, minNum = 1, maxNum = 12;
    }

    /** A prepaid parking card of a phone (the third-party card service). */
    public static class ParkCard {
        public String id, no, type, name, issuer, ruleDesc, mobile;
        public int value, balance, days;
        /** Yuan at most taken off one payment (count cards, type 1001: hours of one use). */
        public int useLimit;
    }

    public static class Reserve {
        /** Minutes a berth is held, bookings a day, the fee of a booking (yuan), the roads that take bookings. */
        public int minutes, timesPerDay;
        public double price;
        public String hint;
        public List<String> roads = new ArrayList<>();
    }

    public static class InvoiceRules {
        public String description, monthCardDescription;
    }

    public static class City {
        public String cityid, cityname, province, provinceid;
    }

    public static class Park {
        public String id, name, cityid, address, priceId;
        public double longitude, latitude;
        public int total;
    }

    public static class Road {
        public String id, name, cityid, address, priceId;
        public double longitude, latitude;
        public List<Berth> berths = new ArrayList<>();
    }

    public static class Berth {
        public String code;
    }

    public static class Price {
        public String id, name, text;
        /** Minutes free, the unit of charging in minutes, the fee per unit and the cap per day, in yuan. */
        public int freeMinutes, unitMinutes;
        public double unitFee, dayCap;
    }

    public static class Param {
        public String paratype, paraname, paravalue;
    }

    public static class Page {
        public String title, html;
    }

    public static class News {
        public String id, title, shortcontent, html, image, time, source;
    }

    public static class Advert {
        public String id, name, customer, image, url, content;
        /** advertisingSceneId of getUsingAdvertisement. */
        public String scene;
        /** sortindex values of getShowInfo and getAPPParkBannerList that show it. */
        public List<String> sortindex = new ArrayList<>();
        public int seconds;
    }

    public static class CarLife {
        public String id, list, showtitle, description, photoname, leafletname, buttonname, html;
    }

    public static class MsgType {
        public String msgType, name;
    }

    public static class WelcomeMessage {
        public String msgType, title, content;
    }

    public static class Update {
        public int appcode;
        public String appname, info, url;
        public int isforce;
    }

    public static class Service {
        public String servicetel, servicetime, informEmail, supervisEmail;
        public List<String> areaTel;
        public int maxbind;
    }

    public static class Logoff {
        public String logofftips, cancelcopywriting, tips, approveMessage;
        public boolean checksms, isApprove;
    }
}
