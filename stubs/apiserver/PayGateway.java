// Part of the stand-in for the app's back-end (see ApiServer): the pay gateway
// (pay.service.example/orderpay.php?method=payorder). It takes the order and hands back what the
// Alipay / WeChat SDK would be started with, but no payment app completes it here, so the order
// always stays unpaid. (A test that needs a paid order routes this path to its own handler with
// ApiServer.route and calls Store.onPaid itself.)
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class PayGateway {

    public static void register(final ApiServer s) {
        s.route(ApiServer.PAY, "/orderpay.php", req -> {
            if (!"payorder".equals(req.str("method", ""))) {
                throw new ApiError(404, "未知的方法: " + req.str("method"));
            }
            return payOrder(s, req);
        });
    }

    private static Reply payOrder(ApiServer s, Req req) {
        String orderNo = req.need("orderno");
        int amount = req.integer("orderamount", -1);
        if (amount <= 0) {
            throw new ApiError(1, "订单金额错误");
        }
        String payType = req.need("paytype");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new ApiError(1, "不支持的支付方式");
        }
        JsonObject order = s.store.payOrders.get(orderNo);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("status", "unpaid");
            s.store.payOrders.put(orderNo, order);
        } else if ("paid".equals(order.get("status").getAsString())) {
            throw new ApiError(1, "订单已支付");
        }
        order.addProperty("amount", amount);
        order.addProperty("payType", payType);
        String extra = req.str("extra", "");
        try {
            extra = new String(Base64.getDecoder().decode(extra), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // not Base64: kept as sent
        }
        order.addProperty("extra", extra);
        s.log("pay gateway: order " + orderNo + " awaiting payment (" + amount + " fen); no payment app completes it here");
        if ("1".equals(payType)) {
            String orderString = "app_id=stand-in&out_trade_no=" + orderNo + "&total_amount="
                    + String.format("%.2f", amount / 100.0) + "&subject=" + extra;
            return Reply.ok(orderString);
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "stand-in");
        wx.addProperty("partnerid", "stand-in");
        wx.addProperty("prepayid", "prepay_" + orderNo);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", Store.hash(orderNo, String.valueOf(amount)).substring(0, 32).toUpperCase());
        return Reply.ok(wx);
    }
}
