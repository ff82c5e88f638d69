// Part of the stand-in for the app's back-end (see ApiServer): feedback (投诉建议) kept per user,
// dealer / individual verification (信息认证: the form is kept per user and stays under review), and
// the start popup's page, whose links call the app through the JS bridge (qxa).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class AppApi {

    private static final String[] AUTH_FIELDS = {"storeType", "userName", "storeName", "storeArea", "storeAddress",
            "otherContact", "wxCode", "cardImg", "licenseImg"};

    private static final String WELCOME = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>新用户福利</title>"
            + "<script>"
            + "function QXShareSuccess(){document.getElementById('share').innerText='分享成功';}"
            + "function QXOnRecover(){location.reload();}</script></head><body><h3>新用户福利</h3>"
            + "<img src=\"http://api.service.example/img/welcome_poster.png\" alt=\"长按保存海报\">"
            + "<p><a onclick=\"qxa.OpenAppPage('sign_in')\">每日签到领积分</a></p>"
            + "<p><a onclick=\"qxa.OpenAppPage('auth_manage')\">认证车商</a></p>"
            + "<p><a onclick=\"qxa.OpenAppPage('buy_conpon')\">抢购代金券</a></p>"
            + "<p><a onclick=\"qxa.OpenAppPage('wallet_recharge')\">充值有礼</a></p>"
            + "<p><a onclick=\"qxa.OpenAppPage('invitation_gift')\">邀请好友</a></p>"
            + "<p><a onclick=\"qxa.OpenAppPage('at_year_check')\">预约年检</a></p>"
            + "<p><a onclick=\"qxa.NeedLogin()\">登录领取</a></p>"
            + "<p><a onclick=\"qxa.OpenNewPage('http://api.service.example/views/act/notice.html')\">活动规则</a></p>"
            + "<p><a onclick=\"qxa.CallPhone('13000000000')\">联系客服</a></p>"
            + "<p><a id=\"share\" onclick=\"qxa.ShareUrl(JSON.stringify({title:'新用户福利',content:'注册即送代金券',"
            + "shareUrl:'http://api.service.example/views/act/welcome.html',iconUrl:''}))\">分享给好友</a></p>"
            + "<p><a onclick=\"qxa.ClosePage()\">关闭</a></p></body></html>";

    static void register(ApiServer s) {
        final Store store = s.store;
        s.api("v1/scalper/tbreportlog/postReport", req -> {
            Store.User user = req.needUser();
            JsonObject report = new JsonObject();
            report.addProperty("content", req.need("content"));
            report.addProperty("phone", req.str("phone", ""));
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
        // The start popup's page (新用户福利): its links call the app through the JS bridge (qxa).
        s.api("/views/act/welcome.html", req -> Reply.raw("text/html;charset=utf-8", WELCOME.getBytes(StandardCharsets.UTF_8)));
    }
}
