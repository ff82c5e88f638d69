// Part of the stand-in for the app's back-end (see ApiServer): the in-memory state and the
// reference data read from apiserver/data.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public int id;
        public String phone;
        String passwordHash;
        public String name;
        public int gender;
        public int age;
        public String headicon = "";
        public String city = "";
        public String createTime;
        /** 1 none, 2 real-name verified, 3 dealer. */
        public int userType = 1;
        public int dealerType;
        public String remark = "";
        /** Points (积分); 100 points are worth 1 yuan. */
        public int points;
        /** Coupons (CouponSelectorInfo.Item fields: id, type, fee in yuan, status "0" usable / "1" expired / "2" used, validTime ...). */
        public final List<JsonObject> coupons = new ArrayList<JsonObject>();
        /** Wallet balance in fen; starts at 0 and rises only by a paid recharge (or a test). */
        public int balance;
        /** Points changes, oldest first: integralType, integralRemark, userIntegral (signed), gmtCreate. */
        public final List<JsonObject> pointsLog = new ArrayList<JsonObject>();
        /** Wallet changes, oldest first: account ("+100.00"), type, remark, createTime. */
        public final List<JsonObject> walletLog = new ArrayList<JsonObject>();
        /** Coupon packages bought: configId, configPrice (fen), gmtCreate. */
        public final List<JsonObject> couponOrders = new ArrayList<JsonObject>();
        /** Days signed by a make-up sign-in (yyyy-MM-dd); they are in signIns too. */
        public final Set<String> madeUpDays = new HashSet<String>();
        /** Ids of the points tasks already rewarded. */
        public final Set<String> tasksRewarded = new HashSet<String>();
        /** Whether the welcome coupons were handed out. */
        public boolean welcomed;
        /** The user whose invitation link this user joined by (the link's inviter), 0 for none. */
        public int inviter;

        public boolean passwordIs(String password) {
            return passwordHash != null && passwordHash.equals(hash(phone, password));
        }

        public void setPassword(String password) {
            passwordHash = hash(phone, password);
        }
    }

    public static class Sms {
        public final String code;
        public final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** Reference data (apiserver/data.json). */
    public final JsonObject data;
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Integer> sessions = new HashMap<String, Integer>();
    public final Map<String, Sms> sms = new HashMap<String, Sms>();
    /** Cars for sale (NormalCarInfo fields), newest last; seeded from the data file. */
    public final List<JsonObject> cars = new ArrayList<JsonObject>();
    /** Devices counted by appdownload/insertCount. */
    public final Set<String> devices = new HashSet<String>();
    /** Sign-in days per user id (yyyy-MM-dd). */
    public final Map<Integer, Set<String>> signIns = new HashMap<Integer, Set<String>>();
    /** Comments and replies on posts: toUid (the user it is addressed to), readFlag 0/1, ... */
    public final List<JsonObject> comments = new ArrayList<JsonObject>();
    /** Private messages between users: fromUid, toUid, content, readFlag 0/1, gmtCreate. */
    public final List<JsonObject> letters = new ArrayList<JsonObject>();
    /** Customer-service chat lines: userId, pushby (0 user, 1 service), content, readFlag 0/1. */
    public final List<JsonObject> serviceChats = new ArrayList<JsonObject>();
    /** When each user last read the message board (yyyy-MM-dd HH:mm:ss); posts after it count as unread. */
    public final Map<Integer, String> boardSeen = new HashMap<Integer, String>();
    /** Search words per user id, newest first. */
    public final Map<Integer, List<String>> searches = new HashMap<Integer, List<String>>();
    /** Orders handed to the pay gateway, by order number: orderNo, amount (cents), payType, status ("unpaid"/"paid"). */
    public final Map<String, JsonObject> payOrders = new LinkedHashMap<String, JsonObject>();
    /**
     * Called with an order when it is paid. The gateway stand-in never pays (no payment app
     * completes an order here); a test that needs a paid order routes the gateway to its own
     * handler, which marks the order paid and calls these.
     */
    public final List<java.util.function.Consumer<JsonObject>> onPaid = new ArrayList<java.util.function.Consumer<JsonObject>>();
    /** 4S car-condition report orders (ReportListInfo fields) with isText, engineNum, couponCode, cutMoney, estimateOrderNo, paid. */
    public final List<JsonObject> reports4s = new ArrayList<JsonObject>();
    /** VIN model-recognition orders: orderNo, userId, vin, carTitle, payStatus "0"/"1", payFee (yuan), gmtCreate. */
    public final List<JsonObject> vinOrders = new ArrayList<JsonObject>();
    /** Valuations (EvaluateDetailInfo data fields) with brandPic, quickPrice, gmtCreate. */
    public final List<JsonObject> estimates = new ArrayList<JsonObject>();
    /** Subsidy gold: id, userId, goldMark, goldNum (yuan), goldStatus "0" unused / "1" exchanged, receiveDate, validDate. */
    public final List<JsonObject> subsidyGold = new ArrayList<JsonObject>();
    /** Each user's open finance-car order (FinanceCarOrderInfo fields), by user id. */
    public final Map<Integer, JsonObject> financeOrders = new HashMap<Integer, JsonObject>();
    /** Wanted-car needs (carurgent): userId, carType, price/mileage/plate-year ranges, location, carColor, description, getcarTel, label, gmtCreate; seeded from the data file. */
    public final List<JsonObject> needs = new ArrayList<JsonObject>();
    /** Favourites (type 0) and browse records (type 1): userId, type, flag (0 normal, 1 finance, 2 new finance car), carId, gmtCreate; newest last. */
    public final List<JsonObject> collects = new ArrayList<JsonObject>();
    /** Feedback (投诉建议) per user id: content, ip, gmtCreate. */
    public final Map<Integer, List<JsonObject>> feedback = new HashMap<Integer, List<JsonObject>>();
    /** The verification form (信息认证) each user id sent, as sent, with gmtCreate; it stays under review. */
    public final Map<Integer, JsonObject> dealerAuth = new HashMap<Integer, JsonObject>();
    private int nextUserId = 10001;
    private int nextCarId = 1;

    Store(ApiServer server) {
        data = load(server);
        for (JsonElement e : data.getAsJsonArray("cars")) {
            addCar(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("financeCars")) {
            addCar(e.getAsJsonObject().deepCopy());
        }
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.setPassword(password);
        u.name = "车友" + phone.substring(phone.length() - 4);
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    public List<String> searchWords(int userId) {
        List<String> words = searches.get(userId);
        if (words == null) {
            words = new ArrayList<String>();
            searches.put(userId, words);
        }
        return words;
    }

    /** Deletes the account with its sessions. */
    public void removeUser(User user) {
        users.remove(user.id);
        sessions.values().removeIf(id -> id == user.id);
        signIns.remove(user.id);
        searches.remove(user.id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Stores a car, giving it the next id and a creation time when it has none. */
    public JsonObject addCar(JsonObject car) {
        if (!car.has("id") || car.get("id").getAsInt() == 0) {
            car.addProperty("id", nextCarId);
        }
        nextCarId = Math.max(nextCarId, car.get("id").getAsInt() + 1);
        if (car.has("flag")) {
            // A finance car (flag 1 second-hand, 2 new) goes by its id as a string, carId.
            car.addProperty("carId", car.get("id").getAsString());
        }
        if (!car.has("gmtCreate")) {
            car.addProperty("gmtCreate", now());
        }
        cars.add(car);
        return car;
    }

    /**
     * One page of a list in the app's paging shape: {"paginginator":{...},"list":[...]}.
     * page counts from 1.
     */
    public static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        int total = all.size();
        int pages = Math.max(1, (total + size - 1) / size);
        int p = Math.max(1, page);
        int from = Math.min(total, (p - 1) * size);
        int to = Math.min(total, from + size);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            list.add(e);
        }
        JsonObject pg = new JsonObject();
        pg.addProperty("items", total);
        pg.addProperty("pages", pages);
        pg.addProperty("page", p);
        pg.addProperty("itemsPerPage", size);
        pg.addProperty("firstPage", 1);
        pg.addProperty("lastPage", pages);
        pg.addProperty("nextPage", Math.min(pages, p + 1));
        pg.addProperty("previousPage", Math.max(1, p - 1));
        pg.addProperty("beginIndex", from + 1);
        pg.addProperty("endIndex", to);
        pg.addProperty("length", to - from);
        pg.addProperty("offset", from);
        JsonObject o = new JsonObject();
        o.add("paginginator", pg);
        o.add("list", list);
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data file from the class path (/apiserver/data.json), or from stubs/apiserver/data.json under the working directory. */
    private static JsonObject load(ApiServer server) {
        try {
            InputStream in = Store.class.getResourceAsStream("/apiserver/data.json");
            if (in == null) {
                File f = new File("stubs/apiserver/data.json");
                server.log("data.json not on the class path, reading " + f.getAbsolutePath());
                in = Files.newInputStream(f.toPath());
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            try {
                return new JsonParser().parse(r).getAsJsonObject();
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("apiserver/data.json not found", e);
        }
    }
}
