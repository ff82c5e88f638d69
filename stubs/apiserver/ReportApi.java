// Part of the stand-in for the app's back-end (see ApiServer): the paid reports by VIN (4S
// car-condition reports, VIN model recognition), valuations with their 4S report, the subsidy gold
// earned per report, and the report pages (lists, detail, sample, FAQ). A VIN is decoded from its
// maker code (first three characters, data.json "vinMakers") and its model-year character (tenth).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ReportApi {

    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY";

    private final Store store;
    private final JsonObject prices;
    private int nextId = 1;

    private ReportApi(ApiServer server) {
        this.store = server.store;
        this.prices = server.store.data.getAsJsonObject("reportPrices");
    }

    static void register(ApiServer s) {
        final ReportApi r = new ReportApi(s);
        // 4S car-condition reports
        s.api("v1/scalper/vehicle/isNeedEngine", req -> {
            JsonObject maker = r.maker(vin(req));
            JsonObject d = new JsonObject();
            d.add("isEngine", maker.get("isEngine"));
            d.add("brand_name", maker.get("brand"));
            d.add("brand_id", maker.get("brandId"));
            return Reply.ok(d);
        });
        s.api("v1/scalper/vehicle/checkVin", r::checkVin);
        s.api("v1/scalper/vehicle/getPrice", r::price4S);
        s.api("v1/paySearch/balance/payBalance", req -> {
            Store.User u = req.needUser();
            JsonObject report = r.newReport(u, req);
            r.charge(u, report, true);
            return Reply.ok(null, "支付成功");
        });
        s.api("v1/scalper/qxPay/toVehicle", req -> {
            Store.User u = req.needUser();
            JsonObject report = r.newReport(u, req);
            return Reply.ok(payInfo(report.get("orderNo").getAsString(), r.charge(u, report, false), "4S车况查询报告"));
        });
        s.api("v1/vehicle/infoHistoryRecord/orderList", req -> {
            Store.User u = req.needUser();
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject rep : r.store.reports4s) {
                if (rep.get("userId").getAsInt() == u.id && rep.get("paid").getAsBoolean()) {
                    mine.add(rep);
                }
            }
            Collections.reverse(mine);
            return Reply.ok(Store.page(mine, req.integer("currentPage", 1), 10));
        });
        s.api("v1/vehicle/infoHistoryRecord/getQuestionUrl", req -> {
            JsonObject d = new JsonObject();
            d.add("url", r.store.data.getAsJsonObject("sampleUrls").getAsJsonObject("1").get("questionUrl"));
            return Reply.ok(d);
        });
        s.api("v1/vehicle/infoHistoryRecord/getSampleUrl", req -> {
            JsonObject urls = r.store.data.getAsJsonObject("sampleUrls");
            String type = req.need("type");
            if (!urls.has(type)) {
                throw new ApiError(1, "未知的类型: " + type);
            }
            return Reply.ok(urls.getAsJsonObject(type).deepCopy());
        });
        // Subsidy gold
        s.api("v1/scalper/subsidy/ifDraw", req -> {
            for (JsonObject rep : r.mineReports(req.needUser())) {
                if ("1".equals(rep.get("subGoldStatus").getAsString())) {
                    return Reply.ok(null, "有可领取的补贴金");
                }
            }
            return Reply.fail(100, "暂无可领取的补贴金");
        });
        s.api("v1/scalper/subsidy/submit", r::claimGold);
        s.api("v1/scalper/subsidy/goldList", req -> {
            Store.User u = req.needUser();
            List<JsonObject> mine = r.gold(u);
            int sum = 0;
            for (JsonObject g : mine) {
                sum += "0".equals(g.get("goldStatus").getAsString()) ? g.get("goldNum").getAsInt() : 0;
            }
            Collections.reverse(mine);
            JsonObject d = Store.page(mine, req.integer("currentPage", 1), 10);
            d.addProperty("sumNum", String.valueOf(sum));
            return Reply.ok(d);
        });
        s.api("v1/scalper/subsidy/excoupon", r::exchangeGold);
        // VIN model recognition
        s.api("v1/scalper/carvinjudge/querySuccess", req -> {
            Store.User u = req.needUser();
            String vin = vin(req);
            r.maker(vin);
            for (JsonObject o : r.vinOrders(u)) {
                if (o.get("vin").getAsString().equals(vin) && "1".equals(o.get("payStatus").getAsString())) {
                    throw new ApiError(100, "该VIN已购买过");
                }
            }
            return Reply.ok(null, "可以识别");
        });
        s.api("v1/scalper/carvinpay/orderPlace", req -> {
            Store.User u = req.needUser();
            JsonObject o = r.vinOrder(u, req, true);
            JsonObject d = new JsonObject();
            d.add("payFee", o.get("payFee"));
            d.add("vin", o.get("vin"));
            d.addProperty("shareType", "");
            d.addProperty("shareInfo", "");
            d.addProperty("userAccount", u.balance / 100.0);
            return Reply.ok(d);
        });
        s.api("v1/scalper/carvinpay/payBalance", req -> {
            Store.User u = req.needUser();
            JsonObject o = r.vinOrder(u, req, false);
            o.addProperty("couponCode", req.str("couponId", ""));
            o.addProperty("cutMoney", req.integer("cutMoney", 0));
            r.pay(u, o, (int) Math.round(o.get("payFee").getAsDouble() * 100), true);
            o.addProperty("payStatus", "1");
            return Reply.ok(null, "支付成功");
        });
        s.api("v1/scalper/qxPay/toModelJudge", req -> {
            Store.User u = req.needUser();
            JsonObject o = r.vinOrder(u, req, false);
            o.addProperty("couponCode", req.str("couponId", ""));
            o.addProperty("cutMoney", req.integer("cutMoney", 0));
            int fee = r.pay(u, o, (int) Math.round(o.get("payFee").getAsDouble() * 100), false);
            return Reply.ok(payInfo(o.get("orderNo").getAsString(), fee, "车型识别"));
        });
        s.api("v1/scalper/carvinjudge/orderList", req -> {
            List<JsonObject> mine = r.vinOrders(req.needUser());
            Collections.reverse(mine);
            return Reply.ok(Store.page(mine, req.integer("currentPage", 1), 10));
        });
        s.api("v1/scalper/carvinjudge/queryInfo", req -> {
            JsonObject o = r.vinOrder(req.needUser(), req, false);
            if (!"1".equals(o.get("payStatus").getAsString())) {
                throw new ApiError(1, "该订单未支付");
            }
            return Reply.ok(r.decode(o.get("vin").getAsString()));
        });
        // Valuation and its 4S report
        s.api("v1/scalper/estimate/listCarPrice", r::estimate);
        s.api("v1/scalper/estimate/listHistoryEstimate", req -> {
            Store.User u = req.needUser();
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject e : r.store.estimates) {
                if (e.get("userId").getAsString().equals(String.valueOf(u.id))) {
                    mine.add(e);
                }
            }
            Collections.reverse(mine);
            return Reply.ok(Store.page(mine, req.integer("currentPage", 1), 10));
        });
        s.api("v1/scalper/estimate/queryDetailByOrderNo", req -> Reply.ok(r.estimateOf(req.needUser(), req.need("orderNo"))));
        s.api("v1/scalper/estimate/getInfo", r::estimateReport);
        s.api("v1/estimate/balance/payBalanceForEstimate", req -> {
            Store.User u = req.needUser();
            r.charge(u, r.estimateReportOrder(u, req), true);
            return Reply.ok(null, "支付成功");
        });
        s.api("v1/scalper/qxPay/toEstimate", req -> {
            Store.User u = req.needUser();
            JsonObject report = r.estimateReportOrder(u, req);
            return Reply.ok(payInfo(report.get("orderNo").getAsString(), r.charge(u, report, false), "4S车况查询报告"));
        });
        // Report pages
        s.api("/views/report/4sList.html", r::listPage);
        s.api("/views/report/4sDetail.html", r::detailPage);
        s.api("/views/report/detail.html", r::detailPage);
        for (String path : new String[]{"/views/report/sample.html", "/views/report/brands.html", "/views/report/question.html"}) {
            s.api(path, req -> {
                JsonObject p = r.store.data.getAsJsonObject("reportPages").getAsJsonObject(req.path);
                return html(p.get("title").getAsString(), "<p>" + p.get("body").getAsString() + "</p>");
            });
        }
        // EvalDataActivity's page on service.example (a host that ApiServer routes with the API's paths)
        s.api("/app/eval/v2/eval.php", r::evalPage);
        // An order that the gateway reports paid (only a test routes it so) is fulfilled here.
        s.store.onPaid.add(order -> r.paidByGateway(order.get("orderNo").getAsString()));
    }

    /** The VIN parameter, upper-cased; 17 letters and digits without I, O and Q, else code 1. */
    private static String vin(Req req) {
        String vin = req.need("vin").toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw new ApiError(1, "VIN码应为17位字母和数字(不含I、O、Q)");
        }
        return vin;
    }

    private JsonObject maker(String vin) {
        JsonObject makers = store.data.getAsJsonObject("vinMakers");
        String wmi = vin.substring(0, 3);
        if (!makers.has(wmi)) {
            throw new ApiError(1, "暂不支持该品牌的车辆");
        }
        return makers.getAsJsonObject(wmi);
    }

    /** The model year from the VIN's tenth character (A = 2010 ... , 1 = 2001 ...), not after this year. */
    private static int modelYear(String vin) {
        char c = vin.charAt(9);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        if (Character.isDigit(c)) {
            return 2000 + (c - '0');
        }
        int year = 2010 + YEAR_CODES.indexOf(c);
        return year > now ? year - 30 : year;
    }

    /** SeriesVinCarInfo data: the maker's model with the VIN's model year. */
    private JsonObject decode(String vin) {
        JsonObject d = maker(vin).deepCopy();
        int year = modelYear(vin);
        d.addProperty("vin", vin);
        d.addProperty("year", year + "年");
        d.addProperty("yearType", year + "款 ");
        d.addProperty("procudeYear", year + "年");
        d.addProperty("listingYear", String.valueOf(year));
        d.addProperty("listingMonth", (1 + (vin.hashCode() & 0x7fffffff) % 12) + "月");
        d.addProperty("stopYear", "-");
        return d;
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId++);
    }

    private static JsonObject payInfo(String orderNo, int fen, String body) {
        if (fen <= 0) {
            throw new ApiError(1, "无需在线支付，请选择余额支付");
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", orderNo);
        d.addProperty("finalFee", fen);
        d.addProperty("body", body);
        return d;
    }

    /** Code 203 with the report's address when this user already has a report of the VIN, else data "0". */
    private Reply checkVin(Req req) {
        Store.User u = req.needUser();
        String vin = vin(req);
        maker(vin);
        for (JsonObject rep : mineReports(u)) {
            if (rep.get("vin").getAsString().equals(vin)) {
                JsonObject d = new JsonObject();
                d.addProperty("url", detailUrl(rep));
                throw new ApiError(203, "该车辆已有查询报告，可查看报告或再次购买", d);
            }
        }
        return Reply.ok("0");
    }

    private int price4S(String isText) {
        return prices.get("1".equals(isText) ? "4sText" : "4sImage").getAsInt();
    }

    /** Price4SInfo: fee and account in yuan, the best report coupon, the points and what they are worth (fen). */
    private Reply price4S(Req req) {
        Store.User u = req.needUser();
        maker(vin(req));
        JsonObject best = null;
        int count = 0;
        for (JsonObject c : u.coupons) {
            if (usable(c)) {
                count++;
                if (best == null || c.get("fee").getAsDouble() > best.get("fee").getAsDouble()) {
                    best = c;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("fee", price4S(req.str("isText", "1")));
        d.addProperty("account", u.balance / 100.0);
        d.addProperty("integral", u.points);
        d.addProperty("toMoney", u.points / 100 * 100);
        d.addProperty("CouponNum", count);
        d.add("selected", best);
        return Reply.ok(d);
    }

    private static boolean usable(JsonObject c) {
        return "0".equals(c.get("status").getAsString()) && "1".equals(c.get("type").getAsString())
                && (!c.has("validTime") || c.get("validTime").getAsString().compareTo(Store.today()) >= 0);
    }

    /** A new unpaid 4S report order for the VIN of the request. */
    private JsonObject newReport(Store.User u, Req req) {
        String vin = vin(req);
        JsonObject maker = maker(vin);
        String isText = req.str("isText", "1");
        JsonObject rep = new JsonObject();
        rep.addProperty("id", nextId++);
        rep.addProperty("orderNo", orderNo("CK"));
        rep.addProperty("userId", u.id);
        rep.addProperty("vin", vin);
        rep.add("brandName", maker.get("brand"));
        rep.addProperty("brandPic", "http://api.service.example/img/brand_" + maker.get("brandId").getAsString() + ".png");
        rep.addProperty("carName", maker.get("carSeries").getAsString() + " " + modelYear(vin) + "款");
        rep.add("emission", maker.get("displacement"));
        rep.addProperty("reportType", Integer.parseInt(isText));
        rep.addProperty("isText", isText);
        rep.addProperty("engineNum", req.str("engineNum", ""));
        rep.addProperty("status", 1);
        rep.addProperty("orderFee", price4S(isText));
        rep.addProperty("couponCode", req.str("couponId", ""));
        rep.addProperty("cutMoney", req.integer("cutMoney", 0));
        rep.addProperty("backState", 0);
        rep.addProperty("payType", req.str("channel", "balance"));
        rep.addProperty("detailUrl", "http://api.service.example/views/report/4sDetail.html");
        rep.addProperty("subGoldStatus", "0");
        rep.addProperty("subGoldNum", "0");
        rep.addProperty("gmtCreate", Store.now());
        rep.addProperty("paid", false);
        store.reports4s.add(rep);
        return rep;
    }

    /** Charges a report order: from the balance now, or works out what the gateway is to take. */
    private int charge(Store.User u, JsonObject rep, boolean fromBalance) {
        int fen = pay(u, rep, rep.get("orderFee").getAsInt() * 100, fromBalance);
        rep.addProperty("finalFee", fen / 100);
        if (fromBalance) {
            finish(rep);
        }
        return fen;
    }

    /**
     * What is left to pay after the order's coupon and points (fen); from the balance, takes it and
     * uses the coupon and points up. Refuses a coupon that is not usable, more points than the user
     * has and a balance too low.
     */
    private int pay(Store.User u, JsonObject order, int priceFen, boolean fromBalance) {
        String code = order.get("couponCode").getAsString();
        JsonObject coupon = null;
        if (!code.isEmpty()) {
            for (JsonObject c : u.coupons) {
                if (c.get("id").getAsString().equals(code) && usable(c)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new ApiError(1, "优惠券不可用");
            }
        }
        int cut = order.get("cutMoney").getAsInt();
        if (cut < 0 || cut > u.points / 100 * 100) {
            throw new ApiError(1, "积分不足");
        }
        int couponFen = coupon == null ? 0 : (int) Math.round(coupon.get("fee").getAsDouble() * 100);
        int fen = Math.max(0, priceFen - couponFen - cut);
        if (fromBalance) {
            if (u.balance < fen) {
                throw new ApiError(1, "余额不足，请先充值");
            }
            u.balance -= fen;
            WalletApi.walletRecord(u, -fen, 3, "查询费用");
            useUp(u, order);
        }
        return fen;
    }

    private static void useUp(Store.User u, JsonObject order) {
        for (JsonObject c : u.coupons) {
            if (c.get("id").getAsString().equals(order.get("couponCode").getAsString())) {
                c.addProperty("status", "2");
                c.addProperty("useTime", Store.now());
            }
        }
        PointsApi.addPoints(u, -order.get("cutMoney").getAsInt(), 10, "查询抵扣");
    }

    /** A paid report: finished at once (built from the VIN), with its subsidy gold to claim. */
    private void finish(JsonObject rep) {
        rep.addProperty("paid", true);
        rep.addProperty("status", 2);
        rep.addProperty("subGoldStatus", "1");
        rep.addProperty("subGoldNum", prices.get("subsidyGold").getAsString());
        rep.addProperty("gmtModify", Store.now());
    }

    private void paidByGateway(String orderNo) {
        for (JsonObject rep : store.reports4s) {
            if (rep.get("orderNo").getAsString().equals(orderNo) && !rep.get("paid").getAsBoolean()) {
                useUp(store.users.get(rep.get("userId").getAsInt()), rep);
                finish(rep);
            }
        }
        for (JsonObject o : store.vinOrders) {
            if (o.get("orderNo").getAsString().equals(orderNo) && "0".equals(o.get("payStatus").getAsString())) {
                useUp(store.users.get(o.get("userId").getAsInt()), o);
                o.addProperty("payStatus", "1");
            }
        }
    }

    private List<JsonObject> mineReports(Store.User u) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject rep : store.reports4s) {
            if (rep.get("userId").getAsInt() == u.id && rep.get("paid").getAsBoolean()) {
                mine.add(rep);
            }
        }
        return mine;
    }

    private static String detailUrl(JsonObject rep) {
        return "http://api.service.example/views/report/detail.html?order_no=" + rep.get("orderNo").getAsString();
    }

    private List<JsonObject> gold(Store.User u) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject g : store.subsidyGold) {
            if (g.get("userId").getAsInt() == u.id) {
                mine.add(g);
            }
        }
        return mine;
    }

    /** Claims the gold of one of the user's reports (the amount is the report's, whatever was sent). */
    private Reply claimGold(Req req) {
        Store.User u = req.needUser();
        String id = req.need("orderId");
        for (JsonObject rep : mineReports(u)) {
            if (rep.get("id").getAsString().equals(id)) {
                if (!"1".equals(rep.get("subGoldStatus").getAsString())) {
                    throw new ApiError(1, "该补贴金已领取");
                }
                rep.addProperty("subGoldStatus", "2");
                Calendar valid = Calendar.getInstance();
                valid.add(Calendar.DAY_OF_MONTH, 90);
                JsonObject g = new JsonObject();
                g.addProperty("id", String.valueOf(nextId++));
                g.addProperty("userId", u.id);
                g.addProperty("goldMark", "车况查询补贴 " + rep.get("vin").getAsString());
                g.add("goldNum", rep.get("subGoldNum"));
                g.addProperty("goldStatus", "0");
                g.addProperty("receiveDate", Store.today());
                g.addProperty("validDate", new SimpleDateFormat("yyyy-MM-dd").format(valid.getTime()));
                store.subsidyGold.add(g);
                return Reply.ok(null, "领取成功");
            }
        }
        throw new ApiError(1, "未找到该报告");
    }

    /** Exchanges all unused gold for one report coupon worth as many yuan. */
    private Reply exchangeGold(Req req) {
        Store.User u = req.needUser();
        int sum = 0;
        for (JsonObject g : gold(u)) {
            if ("0".equals(g.get("goldStatus").getAsString())) {
                sum += g.get("goldNum").getAsInt();
                g.addProperty("goldStatus", "1");
            }
        }
        if (sum == 0) {
            throw new ApiError(1, "暂无可兑换的补贴金");
        }
        Calendar valid = Calendar.getInstance();
        valid.add(Calendar.DAY_OF_MONTH, 30);
        JsonObject c = new JsonObject();
        c.addProperty("id", "SG" + nextId++);
        c.addProperty("userid", String.valueOf(u.id));
        c.addProperty("type", "1");
        c.addProperty("fee", (double) sum);
        c.addProperty("value", String.valueOf(sum));
        c.addProperty("status", "0");
        c.addProperty("flag", "0");
        c.addProperty("model", "车况查询");
        c.addProperty("remark", "补贴金兑换");
        c.addProperty("createTime", Store.now());
        c.addProperty("validTime", new SimpleDateFormat("yyyy-MM-dd").format(valid.getTime()));
        u.coupons.add(c);
        return Reply.ok(null, "兑换成功");
    }

    private List<JsonObject> vinOrders(Store.User u) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject o : store.vinOrders) {
            if (o.get("userId").getAsInt() == u.id) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** The user's recognition order by orderNo, else the unpaid one of the VIN (made when create). */
    private JsonObject vinOrder(Store.User u, Req req, boolean create) {
        String orderNo = req.str("orderNo", "");
        for (JsonObject o : vinOrders(u)) {
            if (orderNo.isEmpty() ? o.get("vin").getAsString().equalsIgnoreCase(req.str("vin", "")) && "0".equals(o.get("payStatus").getAsString())
                    : o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        if (!orderNo.isEmpty() || !create) {
            throw new ApiError(1, "订单不存在");
        }
        String vin = vin(req);
        JsonObject d = decode(vin);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo("VT"));
        o.addProperty("userId", u.id);
        o.addProperty("vin", vin);
        o.addProperty("carTitle", d.get("yearType").getAsString() + d.get("brand").getAsString() + " " + d.get("carSeries").getAsString());
        o.addProperty("payStatus", "0");
        o.add("payFee", prices.get("vinDecode"));
        o.addProperty("gmtCreate", Store.now());
        store.vinOrders.add(o);
        return o;
    }

    /** The model (with its brand and series names) of the valuation data set, or null. */
    private JsonObject model(String modelId) {
        for (JsonObject b : RefDataApi.list(store.data.getAsJsonArray("brands"))) {
            for (JsonObject sr : RefDataApi.list(b.getAsJsonArray("series"))) {
                for (JsonObject m : RefDataApi.list(sr.getAsJsonArray("models"))) {
                    if (m.get("id").getAsString().equals(modelId)) {
                        JsonObject out = m.deepCopy();
                        out.add("brandPic", b.get("imgUrl"));
                        out.addProperty("title", b.get("name").getAsString() + " " + sr.get("name").getAsString() + " " + m.get("name").getAsString());
                        return out;
                    }
                }
            }
        }
        return null;
    }

    private Reply estimate(Req req) {
        Store.User u = req.needUser();
        JsonObject model = model(req.str("modelId", ""));
        if (model == null) {
            throw new ApiError(1, "请选择品牌车型");
        }
        JsonObject e = valuation(model, req.need("firstDate"), req.need("carMileage"));
        String city = req.need("cityName");
        String color = req.need("carColor");
        String vin = req.str("vin", "");
        if (!vin.isEmpty()) {
            vin = vin(req);
        }
        e.addProperty("orderNo", orderNo("EV"));
        e.addProperty("userId", String.valueOf(u.id));
        e.addProperty("estimateName", req.str("estimateName", model.get("name").getAsString()));
        e.addProperty("cityName", city);
        e.addProperty("carColor", color);
        e.addProperty("vin", vin);
        e.addProperty("engineNum", req.str("engineNum", ""));
        e.addProperty("carEmission", "");
        e.addProperty("gmtCreate", Store.now());
        store.estimates.add(e);
        return Reply.ok(e);
    }

    /**
     * Values a car from its model's new price: 8% off new, then 12% a year of age and 2% per
     * 10,000 km (at most 60%); the 优秀/良好/一般 grades are +6%/0/-10%, and the chart is the good
     * price over the next three years. Prices in 万.
     */
    private JsonObject valuation(JsonObject model, String firstDate, String carMileage) {
        Date first;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            first = f.parse(firstDate);
        } catch (ParseException e) {
            throw new ApiError(1, "请选择正确的上牌时间");
        }
        if (first.after(new Date())) {
            throw new ApiError(1, "上牌时间不能晚于今天");
        }
        double mileage;
        try {
            mileage = Double.parseDouble(carMileage);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "请输入正确的行驶里程");
        }
        if (mileage < 0 || mileage > 100) {
            throw new ApiError(1, "请输入正确的行驶里程");
        }
        double age = (System.currentTimeMillis() - first.getTime()) / (365.25 * 24 * 3600 * 1000);
        double good = model.get("guidePrice").getAsDouble() * 0.92 * Math.pow(0.88, age) * Math.max(0.4, 1 - 0.02 * mileage);
        JsonObject e = new JsonObject();
        e.addProperty("carMileage", carMileage);
        e.addProperty("firstDate", firstDate);
        e.addProperty("guidePrice", model.get("guidePrice").getAsString());
        e.add("brandPic", model.get("brandPic"));
        e.add("excellent", grade(good * 1.06));
        e.add("good", grade(good));
        e.add("normal", grade(good * 0.9));
        e.addProperty("quickPrice", money(good));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] keys = {"yearOne", "yearTwo", "yearThree"};
        for (int i = 0; i < 3; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("years", year + i + 1);
            point.addProperty("estimatePrice", Double.parseDouble(money(good * Math.pow(0.88, i + 1))));
            e.add(keys[i], point);
        }
        return e;
    }

    private static JsonObject grade(double p) {
        JsonObject g = new JsonObject();
        g.addProperty("individualPrice", money(p));
        g.addProperty("individualLowSoldPrice", money(p * 0.97));
        g.addProperty("dealerBuyPrice", money(p * 0.94));
        g.addProperty("dealerLowBuyPrice", money(p * 0.9));
        g.addProperty("dealerPrice", money(p * 1.05));
        g.addProperty("dealerLowSoldPrice", money(p * 1.01));
        g.addProperty("dealerHighSoldPrice", money(p * 1.1));
        return g;
    }

    private static String money(double wan) {
        return String.format("%.2f", wan);
    }

    private JsonObject estimateOf(Store.User u, String orderNo) {
        for (JsonObject e : store.estimates) {
            if (e.get("orderNo").getAsString().equals(orderNo) && e.get("userId").getAsString().equals(String.valueOf(u.id))) {
                return e;
            }
        }
        throw new ApiError(1, "估价记录不存在");
    }

    /** The paid 4S report of a valuation (status 2 with the report), or its price to pay (status 0). */
    private Reply estimateReport(Req req) {
        Store.User u = req.needUser();
        JsonObject e = estimateOf(u, req.need("orderNo"));
        String vin = e.get("vin").getAsString();
        if (vin.isEmpty()) {
            throw new ApiError(1, "该估价未填写VIN码，无法查看车况报告");
        }
        JsonObject d = new JsonObject();
        for (JsonObject rep : mineReports(u)) {
            if (e.get("orderNo").getAsString().equals(rep.has("estimateOrderNo") ? rep.get("estimateOrderNo").getAsString() : "")) {
                d.addProperty("status", 2);
                d.add("info", reportInfo(rep));
                return Reply.ok(d, "车况报告已生成");
            }
        }
        JsonObject best = null;
        int count = 0;
        for (JsonObject c : u.coupons) {
            if (usable(c)) {
                count++;
                best = best == null || c.get("fee").getAsDouble() > best.get("fee").getAsDouble() ? c : best;
            }
        }
        d.addProperty("status", 0);
        d.addProperty("fee", price4S("1"));
        d.addProperty("account", u.balance / 100.0);
        d.addProperty("couponNum", count);
        d.addProperty("integral", u.points);
        d.addProperty("toMoney", u.points / 100 * 100);
        d.add("selected", best);
        return Reply.ok(d, "未购买车况报告");
    }

    private JsonObject estimateReportOrder(Store.User u, Req req) {
        JsonObject e = estimateOf(u, req.need("orderNo"));
        JsonObject rep = newReport(u, req);
        rep.addProperty("estimateOrderNo", e.get("orderNo").getAsString());
        return rep;
    }

    /** The maintenance records of the report, made from the VIN: one visit a year since its model year. */
    private JsonArray records(String vin) {
        int year = modelYear(vin);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        int seed = vin.hashCode() & 0x7fffffff;
        JsonArray list = new JsonArray();
        int km = 0;
        for (int y = year; y < now && list.size() < 8; y++) {
            km += 8000 + (seed >> (y % 7)) % 7000;
            JsonObject r = new JsonObject();
            r.addProperty("date", String.format("%d-%02d-%02d", y + 1, 1 + (seed + y) % 12, 1 + (seed + y) % 28));
            r.addProperty("kilm", String.valueOf(km));
            r.addProperty("detail", list.size() % 2 == 0 ? "常规保养" : "常规保养，检查制动系统");
            r.addProperty("cailiao", "机油、机油滤清器");
            r.addProperty("other", "");
            r.addProperty("remark", "");
            list.add(r);
        }
        return list;
    }

    private JsonObject reportInfo(JsonObject rep) {
        String vin = rep.get("vin").getAsString();
        JsonArray records = records(vin);
        int accidents = (vin.hashCode() & 0x7fffffff) % 3 == 0 ? 1 : 0;
        JsonObject last = records.size() == 0 ? null : records.get(records.size() - 1).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("order_id", rep.get("orderNo"));
        info.addProperty("vin", vin);
        info.addProperty("car_brand", rep.get("brandName").getAsString() + " " + rep.get("carName").getAsString());
        info.addProperty("total_mileage", last == null ? "0" : last.get("kilm").getAsString());
        info.addProperty("number_of_accidents", String.valueOf(accidents));
        info.addProperty("last_time_to_shop", last == null ? "" : last.get("date").getAsString());
        info.addProperty("result_status", "1");
        info.addProperty("result_images", "");
        info.add("gmt_create", rep.get("gmtCreate"));
        info.add("gmt_finish", rep.get("gmtModify"));
        info.add("result_description", records);
        info.add("query_text", records);
        JsonArray status = new JsonArray();
        String[][] rows = {{"事故", accidents == 0 ? "无重大事故记录" : "有1次事故维修记录", accidents == 0 ? "1" : "0"},
                {"泡水", "无泡水记录", "1"}, {"火烧", "无火烧记录", "1"}, {"里程", "里程无异常", "1"}};
        for (String[] row : rows) {
            JsonObject st = new JsonObject();
            st.addProperty("title", row[0]);
            st.addProperty("desc", row[1]);
            st.addProperty("status", row[2]);
            status.add(st);
        }
        info.add("car_status", status);
        return info;
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return Reply.raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The valuation of the car ?car_id= (its model, first registration and mileage), or of ?model_id= with firstDate and carMileage. */
    private Reply evalPage(Req req) {
        String modelId = req.str("model_id", "");
        String firstDate = req.str("firstDate", Store.today());
        String mileage = req.str("carMileage", "0");
        for (JsonObject car : store.cars) {
            if (car.get("id").getAsString().equals(req.str("car_id", "")) && car.has("modelId")) {
                modelId = car.get("modelId").getAsString();
                firstDate = car.has("firstDate") ? car.get("firstDate").getAsString() : firstDate;
                mileage = car.has("carMileage") ? car.get("carMileage").getAsString() : mileage;
            }
        }
        JsonObject model = model(modelId);
        if (model == null) {
            return html("车辆估价", "<p>未找到该车辆或车型</p>");
        }
        JsonObject e;
        try {
            e = valuation(model, firstDate, mileage);
        } catch (ApiError err) {
            return html("车辆估价", "<p>" + err.getMessage() + "</p>");
        }
        StringBuilder b = new StringBuilder("<p>" + model.get("title").getAsString() + "</p><p>上牌时间: " + firstDate
                + " 行驶里程: " + mileage + "万公里 新车指导价: " + e.get("guidePrice").getAsString() + "万</p><table>");
        String[][] grades = {{"excellent", "优秀"}, {"good", "良好"}, {"normal", "一般"}};
        for (String[] g : grades) {
            b.append("<tr><td>").append(g[1]).append("</td><td>").append(e.getAsJsonObject(g[0]).get("individualPrice").getAsString())
                    .append("万</td></tr>");
        }
        return html("车辆估价", b.append("</table>").toString());
    }

    /** The 4S records of user ?id=: each opens its report, or its QR-code page (-NEW_OPEN_CJD_DETAIL- link). */
    private Reply listPage(Req req) {
        Store.User u = store.users.get(req.integer("id", -1));
        if (u == null) {
            return html("车况查询记录", "<p>请先登录</p>");
        }
        List<JsonObject> mine = mineReports(u);
        Collections.reverse(mine);
        StringBuilder b = new StringBuilder();
        for (JsonObject rep : mine) {
            String url = detailUrl(rep);
            b.append("<div class=\"record\"><p>").append(rep.get("brandName").getAsString()).append(' ')
                    .append(rep.get("carName").getAsString()).append(" VIN:").append(rep.get("vin").getAsString())
                    .append(' ').append(rep.get("gmtCreate").getAsString()).append("</p><a href=\"").append(url)
                    .append("\">查看报告</a> <a href=\"").append(url).append("-NEW_OPEN_CJD_DETAIL-").append(url)
                    .append("\">报告二维码</a></div>");
        }
        return html("车况查询记录", mine.isEmpty() ? "<p>暂无查询记录</p>" : b.toString());
    }

    /** A report by ?order_no= (any user may open a shared report). */
    private Reply detailPage(Req req) {
        String orderNo = req.str("order_no", "");
        for (JsonObject rep : store.reports4s) {
            if (rep.get("orderNo").getAsString().equals(orderNo) && rep.get("paid").getAsBoolean()) {
                JsonObject info = reportInfo(rep);
                StringBuilder b = new StringBuilder("<p>VIN: " + info.get("vin").getAsString() + "</p><p>"
                        + info.get("car_brand").getAsString() + "</p><p>事故次数: " + info.get("number_of_accidents").getAsString()
                        + "</p><table>");
                for (int i = 0; i < info.getAsJsonArray("result_description").size(); i++) {
                    JsonObject r = info.getAsJsonArray("result_description").get(i).getAsJsonObject();
                    b.append("<tr><td>").append(r.get("date").getAsString()).append("</td><td>").append(r.get("kilm").getAsString())
                            .append("公里</td><td>").append(r.get("detail").getAsString()).append("</td></tr>");
                }
                return html("车况报告", b.append("</table>").toString());
            }
        }
        return html("车况报告", "<p>报告不存在</p>");
    }
}
