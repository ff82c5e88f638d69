// Part of the stand-in for the app's back-end (see ApiServer): the car services. Violation
// inquiries (carViolation/*: the violations that data.json keeps for a plate, each inquiry kept per
// user) with the pages to pay their fines (getSampleUrl type 5's payUrl, an inquiry's dealUrl) and
// the payment they start (qxPay/toActiveLottery); annual-inspection bookings (sbk/inspect/*: cities and
// prices per service, bookable dates, orders kept per user) and their payment (qxPay/toInspect);
// the residual-value ranking (carhedging/*), computed from each series' yearly decline in data.json.
// Orders become paid only through Store.onPaid (the pay gateway never pays by itself).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class VehicleServiceApi {

    private final Store store;
    private final JsonObject data;
    /** Violation inquiries, oldest first: userId, orderNo, numberPlate, engine, vin, carType, resultJson, dealUrl, fine, paid, gmtCreate. */
    private final List<JsonObject> inquiries = new ArrayList<JsonObject>();
    /** Annual-inspection orders, oldest first: userId, orderNo, type, cityId, orderAmount (cents), orderStatus (0 unpaid, 1 paid), ... */
    private final List<JsonObject> inspections = new ArrayList<JsonObject>();
    private int seq = 1;

    private VehicleServiceApi(ApiServer server) {
        this.store = server.store;
        this.data = server.store.data;
    }

    static void register(ApiServer s) {
        final VehicleServiceApi v = new VehicleServiceApi(s);
        // Violations
        s.api("/v1/vehicle/carViolation/insert", v::inquire);
        s.api("/v1/vehicle/carViolation/queryByOrderNo", req -> Reply.ok(v.detail(v.inquiry(req.needUser(), req.need("orderNo")))));
        s.api("/v1/vehicle/carViolation/listCarViolation", req -> {
            Store.User user = req.needUser();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = v.inquiries.size() - 1; i >= 0; i--) {
                JsonObject q = v.inquiries.get(i);
                if (q.get("userId").getAsInt() == user.id) {
                    rows.add(copy(q, "orderNo", "numberPlate", "vin", "gmtCreate"));
                }
            }
            return Reply.ok(Store.page(rows, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("/views/violation/payFine.html", v::finePage);
        s.api("/views/violation/dispose.html", v::finePage);
        s.api("/v1/scalper/qxPay/toActiveLottery", v::payFine);
        // Annual inspection
        s.api("/v1/sbk/inspect/getCityList", req -> Reply.ok(v.inspectionCities(req.need("type"))));
        s.api("/v1/sbk/inspect/getCheckDate", req -> {
            req.needUser();
            v.inspectionCity(req.need("serviceType"), req.need("cityId"));
            JsonObject d = new JsonObject();
            d.add("checkTime", v.timeSlots(req.need("serviceType")));
            JsonArray dates = new JsonArray();
            for (String day : v.bookableDays()) {
                JsonObject o = new JsonObject();
                o.addProperty("checkDate", day);
                dates.add(o);
            }
            d.add("checkDate", dates);
            return Reply.ok(d);
        });
        s.api("/v1/sbk/inspect/submitInfo", v::submitInspection);
        s.api("v1/scalper/qxPay/toInspect", v::payInspection);
        s.api("/v1/sbk/inspect/historyList", req -> {
            Store.User user = req.needUser();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = v.inspections.size() - 1; i >= 0; i--) {
                JsonObject o = v.inspections.get(i);
                if (o.get("userId").getAsInt() == user.id) {
                    rows.add(copy(o, "orderNo", "type", "orderStatus", "carPlate", "gmtCreate"));
                }
            }
            return Reply.ok(Store.page(rows, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("/v1/sbk/inspect/getInfo", req -> Reply.ok(copy(v.inspection(req.needUser(), req.need("orderNo")),
                "orderNo", "createTime", "payTime", "name", "phone", "address", "orderStatus")));
        // Residual-value ranking
        s.api("v1/scalper/carhedging/carModel", req -> Reply.ok(v.data.getAsJsonArray("premiumCarTypes").deepCopy()));
        s.api("v1/scalper/carhedging/modelList", v::ranking);
        s.store.onPaid.add(v::paid);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq++);
    }

    // ---- Violations ----

    /** Looks the plate up; the frame number must match the one on record for a plate that has violations. */
    private Reply inquire(Req req) {
        Store.User user = req.needUser();
        String carType = req.need("carType");
        String plate = req.need("licensePlateNum").toUpperCase(Locale.ROOT);
        String bodyNum = req.need("bodyNum").toUpperCase(Locale.ROOT);
        String engine = req.need("engineNum");
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new ApiError(1, "车牌号格式不正确");
        }
        JsonObject record = data.getAsJsonObject("violations").getAsJsonObject(plate);
        JsonArray lists = new JsonArray();
        int fine = 0;
        if (record != null) {
            if (bodyNum.length() < 6 || !record.get("bodyNum").getAsString().endsWith(bodyNum)) {
                throw new ApiError(1, "车架号与车牌号不符");
            }
            lists = record.getAsJsonArray("lists").deepCopy();
            for (JsonElement e : lists) {
                fine += Integer.parseInt(e.getAsJsonObject().get("fine").getAsString());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "0");
        result.addProperty("msg", "success");
        result.addProperty("update_time", Store.now());
        result.add("lists", lists);
        JsonObject q = new JsonObject();
        q.addProperty("userId", user.id);
        q.addProperty("orderNo", orderNo("WZ"));
        q.addProperty("numberPlate", plate);
        q.addProperty("engine", engine);
        q.addProperty("vin", bodyNum);
        q.addProperty("carType", carType);
        q.addProperty("resultJson", result.toString());
        q.addProperty("dealUrl", req.base() + "views/violation/dispose.html?orderNo=" + q.get("orderNo").getAsString());
        q.addProperty("fine", fine);
        q.addProperty("paid", false);
        q.addProperty("gmtCreate", Store.now());
        inquiries.add(q);
        return Reply.ok(detail(q), "查询成功");
    }

    private JsonObject inquiry(Store.User user, String orderNo) {
        for (JsonObject q : inquiries) {
            if (q.get("orderNo").getAsString().equals(orderNo) && q.get("userId").getAsInt() == user.id) {
                return q;
            }
        }
        throw new ApiError(1, "查询记录不存在");
    }

    private static JsonObject detail(JsonObject q) {
        return copy(q, "orderNo", "numberPlate", "engine", "carType", "vin", "resultJson", "dealUrl", "gmtCreate");
    }

    /**
     * The fines to pay: one inquiry's (dispose.html?orderNo=) or the user's latest inquiry per plate
     * (payFine.html?userid=). Each unpaid one has buttons that call the app's qxa bridge.
     */
    private Reply finePage(Req req) {
        List<JsonObject> shown = new ArrayList<JsonObject>();
        String orderNo = req.str("orderNo", null);
        String userId = req.str("userid", "");
        for (int i = inquiries.size() - 1; i >= 0; i--) {
            JsonObject q = inquiries.get(i);
            boolean mine = orderNo != null ? q.get("orderNo").getAsString().equals(orderNo)
                    : String.valueOf(q.get("userId").getAsInt()).equals(userId);
            boolean plateShown = false;
            for (JsonObject o : shown) {
                plateShown |= o.get("numberPlate").equals(q.get("numberPlate"));
            }
            if (mine && !plateShown && q.get("fine").getAsInt() > 0) {
                shown.add(q);
            }
        }
        StringBuilder body = new StringBuilder();
        for (JsonObject q : shown) {
            String no = q.get("orderNo").getAsString();
            int fine = q.get("fine").getAsInt();
            body.append("<div><p>").append(q.get("numberPlate").getAsString()).append(" 待缴罚款 ").append(fine).append(" 元</p>");
            if (q.get("paid").getAsBoolean()) {
                body.append("<p>已缴纳</p>");
            } else {
                for (String[] way : new String[][]{{"1", "支付宝缴纳"}, {"2", "微信缴纳"}}) {
                    body.append("<button onclick=\"qxa.QuickpaymentWithTypeAndOrderno('").append(way[0]).append("','")
                            .append(no).append("','").append(fine).append("')\">").append(way[1]).append("</button>");
                }
            }
            body.append("</div>");
        }
        if (shown.isEmpty()) {
            body.append("<p>暂无待缴罚单，请先查询违章</p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>罚单缴纳</title><script>"
                + "function QXEndPay(r){document.getElementById('result').innerText=r=='1'?'缴纳成功':'缴纳未完成';}"
                + "function QXOnRecover(){location.reload();}</script></head><body><h3>罚单缴纳</h3>" + body
                + "<p id=\"result\"></p></body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page's payment: the inquiry's fines, in yuan as the page shows them. */
    private Reply payFine(Req req) {
        JsonObject q = inquiry(req.needUser(), req.need("orderNo"));
        int fine = q.get("fine").getAsInt();
        if (q.get("paid").getAsBoolean()) {
            throw new ApiError(1, "罚款已缴纳");
        }
        if (fine <= 0 || req.number("amount", -1) != fine) {
            throw new ApiError(1, "缴费金额与罚单不符");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", "FK" + q.get("orderNo").getAsString());
        pay.addProperty("finalFee", fine * 100);
        pay.addProperty("body", "违章罚款代缴 " + q.get("numberPlate").getAsString());
        return Reply.ok(pay);
    }

    // ---- Annual inspection ----

    private String serviceName(String type) {
        JsonObject services = data.getAsJsonObject("atYearCheck").getAsJsonObject("services");
        if (!services.has(type)) {
            throw new ApiError(1, "未知的服务类型");
        }
        return services.get(type).getAsString();
    }

    /** [{province, cityList:[{id, city, price}]}]: the cities that offer this service, with its price in yuan. */
    private JsonArray inspectionCities(String type) {
        serviceName(type);
        JsonArray provinces = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("atYearCheck").getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonObject("price").has(type)) {
                continue;
            }
            JsonObject province = RefDataApi.find(provinces, "province", c.get("province").getAsString());
            if (province == null) {
                province = new JsonObject();
                province.add("province", c.get("province"));
                province.add("cityList", new JsonArray());
                provinces.add(province);
            }
            JsonObject city = copy(c, "id", "city");
            city.addProperty("price", c.getAsJsonObject("price").get(type).getAsString());
            province.getAsJsonArray("cityList").add(city);
        }
        return provinces;
    }

    private JsonObject inspectionCity(String type, String cityId) {
        serviceName(type);
        for (JsonElement e : data.getAsJsonObject("atYearCheck").getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(cityId) && c.getAsJsonObject("price").has(type)) {
                return c;
            }
        }
        throw new ApiError(1, "该城市暂未开通此服务");
    }

    private JsonArray timeSlots(String type) {
        JsonObject slots = data.getAsJsonObject("atYearCheck").getAsJsonObject("checkTime");
        if (!slots.has(type)) {
            throw new ApiError(1, "该服务无需预约时间");
        }
        return slots.getAsJsonArray(type).deepCopy();
    }

    /** From tomorrow on, bookingDays days, Sundays left out. */
    private List<String> bookableDays() {
        List<String> days = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        int n = data.getAsJsonObject("atYearCheck").get("bookingDays").getAsInt();
        for (int i = 0; i < n; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                days.add(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            }
        }
        return days;
    }

    private Reply submitInspection(Req req) {
        Store.User user = req.needUser();
        String type = req.need("serviceType");
        JsonObject city = inspectionCity(type, req.need("cityId"));
        JsonObject o = new JsonObject();
        for (String photo : new String[]{"carPolicyOne", "carPolicyTwo", "driveLicense"}) {
            try {
                o.addProperty(photo, new String(Base64.getDecoder().decode(req.need(photo)), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new ApiError(1, "图片地址错误");
            }
        }
        String phone = req.need("userTel");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
        if (!"2".equals(type)) {
            if (!bookableDays().contains(req.need("checkDate"))) {
                throw new ApiError(1, "该日期不可预约");
            }
            boolean slot = false;
            for (JsonElement t : timeSlots(type)) {
                slot |= t.getAsString().equals(req.need("checkTime"));
            }
            if (!slot) {
                throw new ApiError(1, "该时间段不可预约");
            }
            o.addProperty("checkDate", req.need("checkDate"));
            o.addProperty("checkTime", req.need("checkTime"));
        }
        int amount = city.getAsJsonObject("price").get(type).getAsInt() * 100;
        o.addProperty("userId", user.id);
        o.addProperty("orderNo", orderNo("NJ"));
        o.addProperty("type", Integer.parseInt(type));
        o.addProperty("title", serviceName(type));
        o.addProperty("cityId", city.get("id").getAsString());
        o.addProperty("orderAmount", amount);
        o.addProperty("orderStatus", 0);
        o.addProperty("name", req.need("userName"));
        o.addProperty("phone", phone);
        o.addProperty("carPlate", req.need("carPlate"));
        o.addProperty("address", req.need("userAddress"));
        o.addProperty("createTime", Store.now());
        o.addProperty("gmtCreate", Store.now());
        o.addProperty("payTime", "");
        inspections.add(o);
        JsonObject d = new JsonObject();
        d.add("orderNo", o.get("orderNo"));
        d.addProperty("orderAmount", amount);
        d.addProperty("integral", user.points);
        d.addProperty("toMoney", pointsWorth(user, amount));
        return Reply.ok(d, "提交成功");
    }

    /** What the user's points can take off, in cents: whole hundreds of points, 100 points a yuan, at most the amount. */
    private static int pointsWorth(Store.User user, int amount) {
        return Math.min(user.points / 100 * 100, amount);
    }

    private JsonObject inspection(Store.User user, String orderNo) {
        for (JsonObject o : inspections) {
            if (o.get("orderNo").getAsString().equals(orderNo) && o.get("userId").getAsInt() == user.id) {
                return o;
            }
        }
        throw new ApiError(1, "订单不存在");
    }

    private Reply payInspection(Req req) {
        Store.User user = req.needUser();
        JsonObject o = inspection(user, req.need("orderNo"));
        if (o.get("orderStatus").getAsInt() == 1) {
            throw new ApiError(1, "订单已支付");
        }
        int amount = o.get("orderAmount").getAsInt();
        int cut = req.integer("cutMoney", 0);
        if (cut < 0 || cut > pointsWorth(user, amount)) {
            throw new ApiError(1, "积分抵扣金额错误");
        }
        o.addProperty("cutMoney", cut);
        JsonObject pay = new JsonObject();
        pay.add("orderNo", o.get("orderNo"));
        pay.addProperty("finalFee", amount - cut);
        pay.add("body", o.get("title"));
        return Reply.ok(pay);
    }

    /** A paid gateway order: a fine payment (FK + inquiry) or an inspection order, with its points spent. */
    private void paid(JsonObject payOrder) {
        String no = payOrder.get("orderNo").getAsString();
        for (JsonObject q : inquiries) {
            if (no.equals("FK" + q.get("orderNo").getAsString())) {
                q.addProperty("paid", true);
            }
        }
        for (JsonObject o : inspections) {
            if (no.equals(o.get("orderNo").getAsString()) && o.get("orderStatus").getAsInt() == 0) {
                o.addProperty("orderStatus", 1);
                o.addProperty("payTime", Store.now());
                Store.User user = store.users.get(o.get("userId").getAsInt());
                if (user != null && o.has("cutMoney")) {
                    PointsApi.addPoints(user, -o.get("cutMoney").getAsInt(), 10, "年检抵扣");
                }
            }
        }
    }

    // ---- Residual-value ranking ----

    /**
     * The series of this type (0: all) ranked by what they keep after one year in this city: each
     * year takes its decline (percent) off the year before, and the city adds its points to every year.
     */
    private Reply ranking(Req req) {
        String type = req.str("modelType", "0");
        String cityName = req.str("city", "杭州").replaceAll("市$", "");
        JsonObject rates = data.getAsJsonObject("premiumRates");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (rates.getAsJsonObject("cities").has(cityName)) {
            double cityPoints = rates.getAsJsonObject("cities").get(cityName).getAsDouble();
            for (JsonElement e : rates.getAsJsonArray("series")) {
                JsonObject s = e.getAsJsonObject();
                if (!"0".equals(type) && !type.equals(s.get("modelType").getAsString())) {
                    continue;
                }
                rows.add(rankRow(s, cityName, cityPoints));
            }
        }
        rows.sort((a, b) -> Double.compare(firstRatio(b), firstRatio(a)));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("id", i + 1);
        }
        JsonObject d = Store.page(rows, req.integer("currentPage", 1), 10);
        d.addProperty("title", cityName + "保值率排行");
        return Reply.ok(d);
    }

    private static double firstRatio(JsonObject row) {
        return Double.parseDouble(row.getAsJsonArray("detailList").get(0).getAsJsonObject().get("residualRatio").getAsString());
    }

    private JsonObject rankRow(JsonObject s, String cityName, double cityPoints) {
        int seriesId = s.get("seriesId").getAsInt();
        JsonObject row = new JsonObject();
        for (JsonElement b : data.getAsJsonArray("brands")) {
            JsonObject brand = b.getAsJsonObject();
            JsonObject series = RefDataApi.find(brand.getAsJsonArray("series"), "id", String.valueOf(seriesId));
            if (series != null) {
                row.add("makeId", brand.get("id"));
                row.add("makeName", brand.get("name"));
                row.add("modelName", series.get("name"));
                row.add("modelPic", brand.get("imgUrl"));
            }
        }
        row.addProperty("cityId", cityName);
        row.addProperty("modelType", s.get("modelType").getAsString());
        row.addProperty("modelId", String.valueOf(seriesId));
        row.addProperty("createTime", Store.today());
        JsonArray detail = new JsonArray();
        double kept = 100;
        JsonArray decline = s.getAsJsonArray("decline");
        for (int year = 0; year < decline.size(); year++) {
            kept = kept * (100 - decline.get(year).getAsDouble()) / 100;
            JsonObject r = new JsonObject();
            r.addProperty("residualRatio", String.format(Locale.ROOT, "%.1f", kept + cityPoints));
            r.addProperty("year", (year + 1) + "年");
            detail.add(r);
        }
        row.add("detailList", detail);
        return row;
    }
}
