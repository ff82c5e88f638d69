// Part of the stand-in for the app's back-end (see ApiServer): the wallet (balance in fen, its
// records), recharge orders, coupon packages bought from the balance or through the pay gateway
// with points taken off (100 points = 1 yuan), their order history, and the user's card coupons
// (with the welcome coupons a user gets the first time they are asked for).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class WalletApi {

    private final Store store;
    private final JsonObject data;
    private int nextOrder = 1;

    private WalletApi(ApiServer server) {
        this.store = server.store;
        this.data = server.store.data;
    }

    static void register(ApiServer s) {
        final WalletApi w = new WalletApi(s);
        s.api("v1/scalper/myWallet/myAccount", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("account", yuan(req.needUser().balance));
            return Reply.ok(d);
        });
        s.api("v1/scalper/myWallet/payWater", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>(req.needUser().walletLog);
            Collections.reverse(rows);
            return Reply.ok(Store.page(rows, req.integer("currentPage", 1), 20));
        });
        s.api("v1/scalper/qxPay/toRecharge", w::recharge);
        s.api("/v1/scalper/ustCouponConfig/queryAll", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : RefDataApi.list(w.data.getAsJsonArray("couponGoods"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "count", "price", "validChn", "label"}) {
                    o.add(k, g.get(k));
                }
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.api("/v1/scalper/deduction/couponBuy", req -> {
            Store.User user = req.needUser();
            JsonObject d = new JsonObject();
            d.addProperty("account", user.balance);
            d.addProperty("toMoney", w.deduction(user, w.goods(req.need("configId"))));
            d.addProperty("integral", user.points);
            return Reply.ok(d);
        });
        s.api("/v1/scalper/ustCouponConfig/payBalanceForCoupon", req -> {
            Store.User user = req.needUser();
            JsonObject goods = w.goods(req.need("configId"));
            int cut = w.cut(req, user, goods);
            int pay = goods.get("price").getAsInt() - cut;
            if (user.balance < pay) {
                throw new ApiError(1, "余额不足");
            }
            user.balance -= pay;
            walletRecord(user, -pay, 3, "购买4S查询券");
            w.deliver(user, goods, cut);
            return Reply.ok(null, "购买成功");
        });
        s.api("/v1/scalper/qxPay/toBuyCoupon", req -> {
            Store.User user = req.needUser();
            JsonObject goods = w.goods(req.need("configId"));
            int cut = w.cut(req, user, goods);
            JsonObject order = w.order(user, "coupon", goods.get("price").getAsInt() - cut, "4S查询券" + goods.get("count").getAsInt() + "张");
            order.add("configId", goods.get("id"));
            order.addProperty("cutMoney", cut);
            return Reply.ok(order);
        });
        s.api("/v1/scalper/ustCouponConfig/queryOrderByUserId", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>(req.needUser().couponOrders);
            if (rows.isEmpty()) {
                throw new ApiError(201, "暂无订单");
            }
            Collections.reverse(rows);
            return Reply.ok(Store.page(rows, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("/v1/sbk/coupon/userCoupon", w::userCoupons);
        s.store.onPaid.add(w::paid);
    }

    static String yuan(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private JsonObject goods(String id) {
        JsonObject g = RefDataApi.find(data.getAsJsonArray("couponGoods"), "id", id);
        if (g == null) {
            throw new ApiError(1, "该商品不存在");
        }
        return g;
    }

    /** What the points can take off this package, in fen: whole hundreds of points, up to the package's limit. */
    private int deduction(Store.User user, JsonObject goods) {
        return Math.min(user.points / 100 * 100, goods.get("maxDeduct").getAsInt());
    }

    /** The points deduction asked for (cutMoney, fen), refused beyond what the points allow. */
    private int cut(Req req, Store.User user, JsonObject goods) {
        int cut = req.integer("cutMoney", 0);
        if (cut < 0 || cut > deduction(user, goods) || cut > goods.get("price").getAsInt()) {
            throw new ApiError(1, "积分抵扣金额有误");
        }
        return cut;
    }

    /** A gateway order the app pays with qxPay: PayQxInfo {orderNo, finalFee, body}. */
    private JsonObject order(Store.User user, String purpose, int fee, String body) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "W" + System.currentTimeMillis() + (nextOrder++));
        o.addProperty("finalFee", fee);
        o.addProperty("body", body);
        o.addProperty("userId", user.id);
        o.addProperty("purpose", purpose);
        o.addProperty("status", "unpaid");
        store.payOrders.put(o.get("orderNo").getAsString(), o);
        return o;
    }

    /** amount (yuan) with a plan (chargeType offer_amount: its gift is added) or a recharge coupon (its fee is taken off). */
    private Reply recharge(Req req) {
        Store.User user = req.needUser();
        double amount = req.number("amount", 0);
        if (amount <= 0) {
            throw new ApiError(1, "请输入充值金额");
        }
        if (!"alipay".equals(req.str("channel")) && !"wx".equals(req.str("channel"))) {
            throw new ApiError(1, "请选择支付方式");
        }
        int fen = (int) Math.round(amount * 100);
        int gift = 0;
        if ("offer_amount".equals(req.str("chargeType"))) {
            JsonObject plan = null;
            for (JsonObject p : RefDataApi.list(data.getAsJsonArray("rechargePlans"))) {
                if (p.get("id").getAsString().equals(req.str("planId", ""))) {
                    plan = p;
                }
            }
            if (plan == null || plan.get("rechargeMoney").getAsDouble() * 100 != fen) {
                throw new ApiError(1, "充值方案有误");
            }
            gift = (int) Math.round(plan.get("rechargeGift").getAsDouble() * 100);
        }
        int off = 0;
        JsonObject coupon = null;
        if (req.str("couponId", null) != null) {
            coupon = usableCoupon(user, req.str("couponId"), "4");
            if (coupon == null) {
                throw new ApiError(101, "该优惠券不可用");
            }
            if (Integer.parseInt(coupon.get("value").getAsString()) > fen) {
                throw new ApiError(101, "充值金额未达到该优惠券的最低充值金额");
            }
            off = (int) Math.round(coupon.get("fee").getAsDouble() * 100);
        }
        JsonObject order = order(user, "recharge", fen - off, "余额充值" + yuan(fen) + "元");
        order.addProperty("credit", fen + gift);
        if (coupon != null) {
            order.add("couponId", coupon.get("id"));
        }
        return Reply.ok(order);
    }

    /** Applies a paid gateway order of this part: a recharge credits the balance, a package delivers its coupons. */
    private void paid(JsonObject order) {
        if (!order.has("purpose")) {
            return;
        }
        Store.User user = store.users.get(order.get("userId").getAsInt());
        if (user == null) {
            return;
        }
        if ("recharge".equals(order.get("purpose").getAsString())) {
            int credit = order.get("credit").getAsInt();
            user.balance += credit;
            walletRecord(user, credit, 1, "余额充值");
            if (order.has("couponId")) {
                JsonObject c = usableCoupon(user, order.get("couponId").getAsString(), "4");
                if (c != null) {
                    c.addProperty("status", "2");
                    c.addProperty("useTime", Store.now());
                }
            }
        } else if ("coupon".equals(order.get("purpose").getAsString())) {
            int cut = Math.min(order.get("cutMoney").getAsInt(), user.points / 100 * 100);
            deliver(user, goods(order.get("configId").getAsString()), cut);
        }
    }

    /** A wallet record (type 1 recharge, 3 paid from the balance) of a change in fen; none for 0. */
    static void walletRecord(Store.User user, int fen, int type, String remark) {
        if (fen == 0) {
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("account", (fen > 0 ? "+" : "-") + yuan(Math.abs(fen)));
        r.addProperty("type", type);
        r.addProperty("remark", remark);
        r.addProperty("createTime", Store.now());
        r.addProperty("userId", String.valueOf(user.id));
        user.walletLog.add(r);
    }

    /** A bought package: the points taken, the order kept, and its coupons (4S report coupons, type "1") issued. */
    private void deliver(Store.User user, JsonObject goods, int cut) {
        PointsApi.addPoints(user, -cut, 9, "购买4S查询券抵扣");
        JsonObject o = new JsonObject();
        o.add("configId", goods.get("id"));
        o.add("configPrice", goods.get("price"));
        o.addProperty("gmtCreate", Store.now());
        user.couponOrders.add(o);
        String valid = LocalDate.parse(Store.today()).plusDays(goods.get("validDays").getAsInt()).toString();
        for (int i = 0; i < goods.get("count").getAsInt(); i++) {
            JsonObject c = coupon(user, "1", goods.get("couponFee").getAsDouble(), "0", "4S查询券", valid);
            c.add("configId", goods.get("id"));
        }
    }

    /** The welcome coupons, handed out the first time a user's coupons are asked for. */
    static void welcome(Store store, Store.User user) {
        if (!user.welcomed) {
            user.welcomed = true;
            for (JsonObject wc : RefDataApi.list(store.data.getAsJsonArray("welcomeCoupons"))) {
                coupon(user, wc.get("type").getAsString(), wc.get("fee").getAsDouble(), wc.get("value").getAsString(),
                        wc.get("remark").getAsString(), LocalDate.parse(Store.today()).plusDays(wc.get("validDays").getAsInt()).toString());
            }
        }
    }

    private static JsonObject coupon(Store.User user, String type, double fee, String value, String remark, String validTime) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(user.id * 1000 + user.coupons.size() + 1));
        c.addProperty("userid", String.valueOf(user.id));
        c.addProperty("type", type);
        c.addProperty("model", "0");
        c.addProperty("value", value);
        c.addProperty("fee", fee);
        c.addProperty("flag", "1");
        c.addProperty("status", "0");
        c.addProperty("remark", remark);
        c.addProperty("validTime", validTime);
        c.addProperty("createTime", Store.now());
        c.addProperty("useTime", "");
        c.addProperty("jumpUrl", "");
        user.coupons.add(c);
        return c;
    }

    private static JsonObject usableCoupon(Store.User user, String id, String type) {
        for (JsonObject c : user.coupons) {
            if (c.get("id").getAsString().equals(id) && type.equals(c.get("type").getAsString())
                    && "0".equals(c.get("status").getAsString()) && c.get("validTime").getAsString().compareTo(Store.today()) >= 0) {
                return c;
            }
        }
        return null;
    }

    /** type 0 usable, 1 expired, 2 used; the usable coupons of bought packages are summed up in couponCount. */
    private Reply userCoupons(Req req) {
        Store.User user = req.needUser();
        welcome(store, user);
        String status = String.valueOf(req.integer("type", 0));
        String today = Store.today();
        JsonArray list = new JsonArray();
        int count = 0;
        String time = null;
        int fee = 0;
        for (JsonObject c : user.coupons) {
            boolean expired = c.get("validTime").getAsString().compareTo(today) < 0 || "1".equals(c.get("status").getAsString());
            String s = "2".equals(c.get("status").getAsString()) ? "2" : expired ? "1" : "0";
            if (!s.equals(status)) {
                continue;
            }
            if ("0".equals(s) && c.has("configId")) {
                count++;
                fee = (int) Math.round(c.get("fee").getAsDouble() * 100);
                String v = c.get("validTime").getAsString();
                time = time == null || v.compareTo(time) < 0 ? v : time;
            } else {
                list.add(c);
            }
        }
        JsonObject couponCount = new JsonObject();
        couponCount.addProperty("count", count);
        couponCount.addProperty("desc", "4S查询券");
        couponCount.addProperty("time", time == null ? "" : time);
        couponCount.addProperty("fee", fee);
        JsonObject d = new JsonObject();
        d.add("couponCount", couponCount);
        d.add("list", list);
        return Reply.ok(d);
    }
}
