// Part of the stand-in for the app's back-end (see ApiServer): feedback (投诉建议) kept per user,
// dealer / individual verification (信息认证: the form is kept per user and stays under review), and
// the payment that a web page starts through the JS bridge (an order for the pay gateway).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AppApi {

    private static final String[] AUTH_FIELDS = {"storeType", "userName", "storeName", "storeArea", "storeAddress",
            "otherContact", "wxCode", "cardImg", "licenseImg"};

    static void register(ApiServer s) {
        final Store store = s.store;
        s.api("v1/scalper/tbreportlog/postReport", req -> {
            Store.User user = req.needUser();
            JsonObject report = new JsonObject();
            report.addProperty("content", req.need("content"));
            report.addProperty("ip", req.str("ip", ""));
            report.addProperty("gmtCreate", Store.now());
            List<JsonObject> mine = store.feedback.get(user.id);
            if (mine == null) {
                mine = new ArrayList<JsonObject>();
                store.feedback.put(user.id, mine);
            }
            mine.add(report);
            return Reply.ok(null, "提交成功，感谢您的反馈");
        });
        s.api("v1/scalper/newConfirm/confirmInfo", req -> {
            // None sent: code 0 without data (the form opens empty); sent: 100, under review.
            JsonObject sent = store.dealerAuth.get(req.needUser().id);
            if (sent == null) {
                return Reply.ok(null);
            }
            throw new ApiError(100, "您的认证资料已提交（" + sent.get("gmtCreate").getAsString() + "），正在审核中，请耐心等待");
        });
        s.api("v1/scalper/newConfirm/inputInfo", req -> {
            Store.User user = req.needUser();
            if (store.dealerAuth.containsKey(user.id)) {
                throw new ApiError(100, "认证资料正在审核中，请勿重复提交");
            }
            String type = req.need("storeType");
            if (!"0".equals(type) && !"1".equals(type)) {
                throw new ApiError(1, "认证类型错误");
            }
            req.need("userName");
            req.need("storeName");
            req.need("storeArea");
            req.need("storeAddress");
            req.need("cardImg");
            if ("1".equals(type)) {
                req.need("licenseImg");
            }
            JsonObject sent = new JsonObject();
            for (String field : AUTH_FIELDS) {
                sent.addProperty(field, req.str(field, ""));
            }
            sent.addProperty("gmtCreate", Store.now());
            store.dealerAuth.put(user.id, sent);
            s.log("verification from user " + user.id + ": " + sent);
            return Reply.ok(null, "认证资料已提交，我们将在1-3个工作日内完成审核");
        });
        s.api("v1/scalper/qxPay/toActiveLottery", req -> {
            // A page's order: the gateway order carries its number and amount (yuan -> fen).
            req.needUser();
            String orderNo = req.need("orderNo");
            String channel = req.need("channel");
            if (!"alipay".equals(channel) && !"wx".equals(channel)) {
                throw new ApiError(1, "不支持的支付方式");
            }
            int fen = (int) Math.round(req.number("amount", 0) * 100);
            if (fen <= 0) {
                throw new ApiError(1, "订单金额错误");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("orderNo", "H5" + orderNo);
            pay.addProperty("finalFee", fen);
            pay.addProperty("body", "活动订单" + orderNo);
            return Reply.ok(pay);
        });
    }
}
