// Part of the stand-in for the app's back-end (see ApiServer): buying a finance car. The stores that
// sell finance cars (data.json "stores", nearest first to the location sent), the order checks, the
// order made from the car's finance plan (Store.financeOrders, one open order per user), its contract
// page, offline or down payment (the gateway never pays), plan changes with an SMS code,
// cancelling, and store appointments.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FinanceOrderApi {

    private final ApiServer server;
    private final Store store;
    private int nextOrder = 1;
    /** Calls to a store's phone (seeCarAction): trackType, passiveTel, params (the car), userId. */
    private final List<JsonObject> seeCarRecords = new ArrayList<JsonObject>();
    /** Store visits booked (ordertoshop/insertOrder, insertOrderNew). */
    private final List<JsonObject> appointments = new ArrayList<JsonObject>();

    private FinanceOrderApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(ApiServer s) {
        final FinanceOrderApi f = new FinanceOrderApi(s);
        s.api("v1/scalper/buycaronline/orderJudge", f::judgeOrder);
        s.api("v1/scalper/carShipLink/queryByPage", f::newCarStores);
        s.api("v1/scalper/financeCar/Carship", f::secondCarStores);
        s.api("v1/track/action/seeCarAction", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("trackType", req.need("trackType"));
            r.addProperty("passiveTel", req.need("passiveTel"));
            r.addProperty("params", req.str("params", ""));
            Store.User user = req.user();
            r.addProperty("userId", user == null ? 0 : user.id);
            f.seeCarRecords.add(r);
            return Reply.ok(null);
        });
        s.api("v1/scalper/buycaronline/creditJudge", req -> {
            Store.User user = req.needUser();
            f.car(req.need("carId"));
            if (f.storeOf(req.str("businessId")) == null) {
                throw new ApiError(102, "请选择门店");
            }
            if (f.store.financeOrders.containsKey(user.id)) {
                throw new ApiError(103, "您已有进行中的订单");
            }
            return Reply.ok(null);
        });
        s.api("v1/scalper/buycaronline/queryCarPlan", f::confirmPlan);
        s.api("v1/scalper/financeUserCar/queryCarByUserId", req -> Reply.ok(view(f.order(req.needUser()))));
        s.api("v1/scalper/buycarorder/payOffline", req -> {
            JsonObject order = f.order(req.needUser(), req.need("orderNo"));
            order.addProperty("payChannel", req.str("channel", "offline"));
            return Reply.ok(null, "选择线下支付成功");
        });
        s.api("v1/scalper/ping/toDownPayment", f::downPayment);
        s.api("v1/scalper/financeUserCar/updatePlan", req -> {
            Store.User user = req.needUser();
            JsonObject order = f.order(user);
            if (!order.get("carId").getAsString().equals(req.need("carId"))) {
                throw new ApiError(1, "订单中没有该车辆");
            }
            int plan = req.integer("planStatus", 0);
            if (plan < 1 || plan > 3) {
                throw new ApiError(1, "请选择方案");
            }
            f.useSms(user.phone, req.str("code"));
            order.addProperty("planStatus", String.valueOf(plan));
            order.addProperty("isApply", "0");
            return Reply.ok(null, "申请成功");
        });
        s.api("v1/financial/agreement/queryProtocolUrl", req -> {
            Store.User user = req.needUser();
            JsonObject order = f.order(user);
            f.useSms(user.phone, req.str("code"));
            JsonObject d = new JsonObject();
            d.addProperty("protocolUrl", order.get("protocolLink").getAsString() + "?userId=" + user.id
                    + "&carId=" + order.get("carId").getAsString());
            return Reply.ok(d);
        });
        s.api("v1/scalper/buycarorder/cancelOrder", req -> {
            Store.User user = req.needUser();
            JsonObject order = f.order(user, req.need("orderNo"));
            if (!order.get("protocolNum").getAsString().equals(req.need("protocolNum"))) {
                throw new ApiError(1, "协议号不符");
            }
            if ("1".equals(order.get("payStatus").getAsString())) {
                throw new ApiError(1, "首付已支付，请联系门店退车");
            }
            f.store.financeOrders.remove(user.id);
            return Reply.ok(null, "订单已取消");
        });
        s.api("v1/management/ordertoshop/insertOrder", req -> f.appointment(req, false));
        s.api("v1/management/ordertoshop/insertOrderNew", req -> f.appointment(req, true));
        s.api("/views/finance/protocol.html", f::protocolPage);
        // A down payment made (only a test's gateway pays): the order shows as paid.
        s.store.onPaid.add(paid -> {
            for (JsonObject order : f.store.financeOrders.values()) {
                if ((order.get("orderNo").getAsString() + "-D").equals(paid.get("orderNo").getAsString())) {
                    order.addProperty("payStatus", "1");
                    order.addProperty("payDate", Store.today());
                }
            }
        });
    }

    /** The car on sale with this id (a finance car's carId, or the id of the list). */
    private JsonObject car(String carId) {
        for (JsonObject c : store.cars) {
            if (carId.equals(str(c, "carId", null)) || carId.equals(str(c, "id", null))) {
                return c;
            }
        }
        throw new ApiError(1, "车辆不存在");
    }

    private JsonObject storeOf(String businessId) {
        for (JsonElement e : store.data.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(businessId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply judgeOrder(Req req) {
        Store.User user = req.needUser();
        JsonObject car = car(req.need("carId"));
        if (store.financeOrders.containsKey(user.id)) {
            throw new ApiError(103, "您已有进行中的订单");
        }
        if (String.valueOf(user.id).equals(str(car, "userId", ""))) {
            throw new ApiError(101, "不能购买自己发布的车辆");
        }
        if (str(car, "sellFirst", "").isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("tel", str(car, "dealersTel", ""));
            d.addProperty("info", "该车暂未开通线上分期，请致电商家咨询");
            throw new ApiError(108, "该车暂未开通线上分期", d);
        }
        return Reply.ok(null);
    }

    /** Stores in the city sent ("全国": all), nearest first to origins ("lat,lng"), 20 a page. */
    private Reply newCarStores(Req req) {
        car(req.need("carId"));
        String city = req.str("cityName", "全国");
        double[] me = latLng(req.str("origins", ","));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.data.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            if ("全国".equals(city) || city.equals(st.get("city").getAsString())) {
                found.add(row(st, req.str("carId"), me));
            }
        }
        if (me != null) {
            found.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
            found.forEach(r -> r.remove("km"));
        }
        return Reply.ok(Store.page(found, req.integer("currentPage", 1), req.integer("pageSize", 20)));
    }

    /** The stores of the finance car's city. */
    private Reply secondCarStores(Req req) {
        JsonObject car = car(req.need("carId"));
        String city = str(car, "lookCity", str(car, "cardCity", ""));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (city.startsWith(st.get("city").getAsString())) {
                list.add(row(st, req.str("carId"), null));
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    private static JsonObject row(JsonObject st, String carId, double[] me) {
        JsonObject r = st.deepCopy();
        r.remove("city");
        r.addProperty("carId", carId);
        r.addProperty("distance", "");
        double[] at = latLng(st.get("lngLat").getAsString());
        if (me != null) {
            // Haversine distance in km.
            double p1 = Math.toRadians(me[0]), p2 = Math.toRadians(at[0]);
            double dp = p2 - p1, dl = Math.toRadians(at[1] - me[1]);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            r.addProperty("km", km);
            r.addProperty("distance", String.format("%.1fkm", km));
        }
        return r;
    }

    private static double[] latLng(String s) {
        String[] p = s.split(",");
        try {
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Makes the order from the car's finance plan at the chosen store (or answers the open one for that car). */
    private Reply confirmPlan(Req req) {
        Store.User user = req.needUser();
        if (req.str("carId", null) == null) {
            return storePlan(user, req.str("businessId", ""));
        }
        JsonObject car = car(req.need("carId"));
        JsonObject st = storeOf(req.str("businessId"));
        if (st == null) {
            throw new ApiError(1, "请选择门店");
        }
        JsonObject open = store.financeOrders.get(user.id);
        if (open != null) {
            if (!open.get("carId").getAsString().equals(req.str("carId"))) {
                throw new ApiError(103, "您已有进行中的订单");
            }
            return Reply.ok(view(open));
        }
        if (str(car, "sellFirst", "").isEmpty()) {
            throw new ApiError(1, "该车暂未开通线上分期");
        }
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "FO" + no);
        o.addProperty("protocolNum", "XY" + no);
        o.addProperty("protocoName", "分期购车协议");
        o.addProperty("protocolLink", req.base() + "views/finance/protocol.html");
        o.addProperty("processUrl", req.base() + "views/finance/process.html");
        o.addProperty("infoUrl", str(car, "detailsUrl", ""));
        o.addProperty("userId", String.valueOf(user.id));
        o.addProperty("carId", req.str("carId"));
        o.addProperty("flag", req.str("flag", str(car, "flag", "1")));
        o.addProperty("businessId", st.get("userId").getAsString());
        o.addProperty("storeTitle", st.get("storeTitle").getAsString());
        o.addProperty("carTitle", str(car, "carTitle", ""));
        o.addProperty("carMileage", str(car, "carMileage", ""));
        String img = str(car, "carFirstImg", str(car, "carImgurl", "").split(",")[0]);
        o.addProperty("carFirstImg", img);
        o.addProperty("guidePrice", str(car, "guidePrice", ""));
        o.addProperty("firstDate", str(car, "firstDate", ""));
        o.addProperty("lookCity", str(car, "lookCity", str(car, "cardCity", "")));
        o.addProperty("tagSign", str(car, "tagSign", ""));
        // The plan keeps the down payment in 万 yuan; the order shows and charges it in yuan.
        o.addProperty("sellFirst", String.format("%.2f", Double.parseDouble(str(car, "sellFirst", "0")) * 10000));
        String periods = str(car, "periods", "12");
        o.addProperty("sellMonth", str(car, "sellMonth", "0"));
        o.addProperty("totalPeriod", periods);
        o.addProperty("stageTime", periods + "期");
        o.addProperty("sellLatermonth", str(car, "sellLatermonth", "0"));
        o.addProperty("endPeriod", str(car, "periodsLast", "0"));
        o.addProperty("lastFee", str(car, "lastFee", "0"));
        o.addProperty("payStatus", "0");
        o.addProperty("payDate", "");
        o.addProperty("planStatus", "0");
        o.addProperty("isApply", "1");
        o.addProperty("proStatus", "0");
        o.addProperty("backPeriod", "0");
        o.addProperty("waitPeriod", periods);
        o.addProperty("paymentRecord", "");
        store.financeOrders.put(user.id, o);
        server.log("finance order " + o.get("orderNo").getAsString() + " for user " + user.id + ", car " + req.str("carId"));
        return Reply.ok(view(o));
    }

    /**
     * After a store's code was scanned (the business id, or the code's text naming it by businessId=), no
     * car is named: the plan is the user's open order at that store.
     */
    private Reply storePlan(Store.User user, String code) {
        Matcher m = Pattern.compile("businessId=([^&]+)").matcher(code);
        String businessId = m.find() ? m.group(1) : code;
        JsonObject open = store.financeOrders.get(user.id);
        if (open == null || !open.get("businessId").getAsString().equals(businessId)) {
            throw new ApiError(1, "请先选择车辆和门店");
        }
        return Reply.ok(view(open));
    }

    /** The order as the app reads it, without what only the replacement keeps. */
    private static JsonObject view(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("businessId");
        v.remove("storeTitle");
        v.remove("payChannel");
        return v;
    }

    /** The user's open order. */
    private JsonObject order(Store.User user) {
        JsonObject o = store.financeOrders.get(user.id);
        if (o == null) {
            throw new ApiError(1, "暂无订单");
        }
        return o;
    }

    private JsonObject order(Store.User user, String orderNo) {
        JsonObject o = store.financeOrders.get(user.id);
        if (o == null || !o.get("orderNo").getAsString().equals(orderNo)) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    /** The down payment handed to the pay gateway: the amount sent must be the order's down payment. */
    private Reply downPayment(Req req) {
        JsonObject o = order(req.needUser(), req.need("orderNo"));
        if ("1".equals(o.get("payStatus").getAsString())) {
            throw new ApiError(1, "首付已支付");
        }
        double yuan = o.get("sellFirst").getAsDouble();
        if (Math.abs(req.number("amount", -1) - yuan) > 0.005) {
            throw new ApiError(1, "支付金额与订单不符");
        }
        if (!"alipay".equals(req.str("channel")) && !"wx".equals(req.str("channel"))) {
            throw new ApiError(1, "不支持的支付方式");
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.get("orderNo").getAsString() + "-D");
        d.addProperty("finalFee", Math.round(yuan * 100));
        d.addProperty("body", "首付款-" + o.get("carTitle").getAsString());
        return Reply.ok(d);
    }

    private Reply appointment(Req req, boolean newCar) {
        req.needUser();
        String name = req.need("name");
        String phone = req.need("phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        if ("0".equals(req.str("orderType"))) {
            useSms(phone, req.str("phoneCode"));
        }
        Date day;
        try {
            day = new SimpleDateFormat("yyyy-M-d").parse(req.need("orderTime"));
        } catch (ParseException e) {
            throw new ApiError(1, "请选择到店时间");
        }
        if (new SimpleDateFormat("yyyy-MM-dd").format(day).compareTo(Store.today()) < 0) {
            throw new ApiError(1, "到店时间不能早于今天");
        }
        JsonObject a = new JsonObject();
        for (String k : new String[]{"carId", "carTitle", "userId", "orderName", "orderPlace", "gender", "orderType"}) {
            a.addProperty(k, req.str(k, ""));
        }
        a.addProperty("name", name);
        a.addProperty("phoneNum", phone);
        a.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd").format(day));
        a.addProperty("newCar", newCar);
        appointments.add(a);
        server.log("store visit booked: " + a);
        return Reply.ok(a, "预约到店成功");
    }

    /** The contract page of the user's order; its link goes on to choosing how to pay. */
    private Reply protocolPage(Req req) {
        Store.User user = null;
        try {
            user = store.users.get(Integer.valueOf(req.need("userId")));
        } catch (NumberFormatException e) {
            // no such user
        }
        JsonObject o = user == null ? null : store.financeOrders.get(user.id);
        String body;
        // A plan opened from a store's code names no car ("null"): the page is the user's open order.
        String carId = req.str("carId", "null");
        if (o == null || !"null".equals(carId) && !o.get("carId").getAsString().equals(carId)) {
            body = "<p>未找到该订单的购车协议。</p>";
        } else {
            body = "<p>甲方：" + user.name + "（" + user.phone + "）</p><p>乙方：" + o.get("storeTitle").getAsString() + "</p>"
                    + "<p>车辆：" + o.get("carTitle").getAsString() + "</p><p>首付" + o.get("sellFirst").getAsString()
                    + "元，月供" + o.get("sellMonth").getAsString() + "元，共" + o.get("totalPeriod").getAsString() + "期；"
                    + o.get("stageTime").getAsString() + "后月供" + o.get("sellLatermonth").getAsString() + "元，共"
                    + o.get("endPeriod").getAsString() + "期；尾款" + o.get("lastFee").getAsString() + "元。</p>"
                    + "<p><a href=\"" + req.base() + "views/finance/chooseOrderPayWay.html?orderNo=" + o.get("orderNo").getAsString()
                    + "\">同意协议，选择支付方式</a></p>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>分期购车协议</title></head><body><h3>分期购车协议</h3>"
                + body + "</body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Checks and uses up the SMS code last sent to the phone (ordertoshop/sendMsg). */
    private void useSms(String phone, String code) {
        Store.Sms sms = store.sms.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(1, "请输入验证码");
        }
        if (sms == null || !sms.code.equals(code.trim()) || sms.expires < System.currentTimeMillis()) {
            throw new ApiError(1, "验证码错误");
        }
        store.sms.remove(phone);
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsString();
    }
}
