// Part of the stand-in for the app's back-end (see ApiServer): the credit (授信) application steps
// that need the server. getReceiptReturnModel keeps the applicant's details and names the mobile
// operator of the phone number from its prefix (the next screen asks for that operator's password).
// Each user's credit state is kept here: the identity sent for authorization (the Zhima credit page
// is the replacement's own, its result link signed), the operator's service password and SMS code,
// the JD account and its SMS code (or skipped); the report is ready once all are through. The
// operator's and JD's SMS codes go to the applicant's phone through the SMS stand-in (the log).
// A scanned QR code names a business (store) by businessId=.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CreditApi {

    private static final String[][] OPERATORS = {
            {"中国移动", "134,135,136,137,138,139,147,150,151,152,157,158,159,172,178,182,183,184,187,188,195,197,198"},
            {"中国联通", "130,131,132,145,155,156,166,167,171,175,176,185,186,196"},
            {"中国电信", "133,149,153,173,174,177,180,181,189,190,191,193,199"},
    };

    /** The applicant details last sent, per user id. */
    private final Map<Integer, Map<String, String>> receipts = new HashMap<Integer, Map<String, String>>();
    /** Each user's credit state: name, idCard, telnum, token, authorized, servicePwd, operator, jdAccount, jd. */
    private final Map<Integer, JsonObject> states = new HashMap<Integer, JsonObject>();
    private final SecureRandom random = new SecureRandom();
    private ApiServer server;

    static void register(ApiServer s) {
        final CreditApi c = new CreditApi();
        c.server = s;
        s.route(ApiServer.API, "v1/management/credit/getReceiptReturnModel", req -> {
            Store.User user = req.needUser();
            String tel = req.need("telNum");
            if (!tel.matches("1\\d{10}")) {
                throw new ApiError(1, "请输入正确的手机号");
            }
            String operator = operatorOf(tel);
            if (operator == null) {
                throw new ApiError(1, "无法识别该手机号的运营商");
            }
            c.receipts.put(user.id, new HashMap<String, String>(req.params));
            JsonObject d = new JsonObject();
            d.addProperty("name", operator);
            return Reply.ok(d);
        });
        s.api("v1/management/credit/queryBussiness", req -> {
            Matcher m = Pattern.compile("businessId=([^&]+)").matcher(req.need("QRcodeInformation"));
            String id = m.find() ? m.group(1) : "";
            for (JsonElement e : s.store.data.getAsJsonArray("stores")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(id)) {
                    return Reply.ok(e.getAsJsonObject().get("storeTitle").getAsString());
                }
            }
            throw new ApiError(1, "无效的二维码");
        });
        s.api("v1/management/credit/gotAuthorization", c::authorization);
        s.api("/views/credit/auth.html", c::authPage);
        s.api("v1/management/credit/gotScore", req -> {
            JsonObject st = c.state(req.needUser());
            String url = req.need("url");
            Matcher p = Pattern.compile("[?&]params=([^&]+)").matcher(url);
            Matcher g = Pattern.compile("[?&]sign=([^&]+)").matcher(url);
            if (!p.find() || !g.find() || !p.group(1).equals(str(st, "token")) || !g.group(1).equals(Store.hash("zhima", p.group(1)))) {
                throw new ApiError(1, "授权验证失败");
            }
            st.addProperty("authorized", true);
            return Reply.ok(null, "授权成功");
        });
        s.api("v1/management/credit/reqServicePwd", req -> {
            JsonObject st = c.authorized(req.needUser(), req.need("telnum"));
            if (!req.need("servicePwd").matches("\\d{6}")) {
                throw new ApiError(1, "服务密码错误");
            }
            st.addProperty("servicePwd", req.str("servicePwd"));
            return c.sms(st, "运营商");
        });
        s.api("v1/management/credit/resetPhoneCode", req -> c.sms(c.withPwd(req), "运营商"));
        s.api("v1/management/credit/reqPhoneCode", req -> {
            JsonObject st = c.withPwd(req);
            c.useSms(st, req.str("phoneCode"), 101);
            st.addProperty("operator", true);
            return Reply.ok(null);
        });
        s.api("v1/management/credit/reqJd", req -> {
            JsonObject st = c.authorized(req.needUser(), null);
            if (req.str("jdAccount", null) == null || req.str("jdPwd", null) == null) {
                throw new ApiError(1, "请输入京东账号和密码");
            }
            if (req.str("jdPwd").length() < 6) {
                throw new ApiError(1, "京东账号或密码错误");
            }
            st.addProperty("jdAccount", req.str("jdAccount"));
            return c.sms(st, "京东");
        });
        s.api("v1/management/credit/resetJdPhoneCode", req -> c.sms(c.withJd(req), "京东"));
        s.api("v1/management/credit/reqJdPhoneCode", req -> {
            JsonObject st = c.withJd(req);
            c.useSms(st, req.str("phoneCode"), 1);
            st.addProperty("jd", "done");
            return Reply.ok(null);
        });
        s.api("v1/management/credit/skip", req -> {
            c.authorized(req.needUser(), null).addProperty("jd", "skipped");
            return Reply.ok(null);
        });
        s.api("v1/scalper/buycaronline/timeJudge", req -> {
            JsonObject st = c.states.get(req.needUser().id);
            if (st == null || !st.has("authorized") || !st.has("operator") || !st.has("jd")) {
                throw new ApiError(101, "征信报告生成中，请稍候");
            }
            return Reply.ok(null);
        });
    }

    /** Checks the identity sent and answers the authorization page (214: this identity is authorized already). */
    private Reply authorization(Req req) {
        Store.User user = req.needUser();
        String name = req.need("name");
        String idCard = req.need("idCard").toUpperCase();
        String tel = req.need("telnum");
        if (!idCard.matches("\\d{17}[\\dX]")) {
            throw new ApiError(1, "身份证号码格式不正确");
        }
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        for (String photo : new String[]{"idCardFront", "idCardBack", "idCardHand", "drivingLicenseOne", "drivingLicenseTwo"}) {
            req.need(photo);
        }
        JsonObject st = states.get(user.id);
        if (st != null && st.has("authorized") && idCard.equals(str(st, "idCard"))) {
            throw new ApiError(214, "您已完成授权");
        }
        st = new JsonObject();
        st.addProperty("name", name);
        st.addProperty("idCard", idCard);
        st.addProperty("telnum", tel);
        st.addProperty("token", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        states.put(user.id, st);
        return Reply.ok(req.base() + "views/credit/auth.html?token=" + str(st, "token"));
    }

    /** The credit company's authorization page: the person's name and ID, and the link that grants it. */
    private Reply authPage(Req req) {
        JsonObject st = null;
        for (JsonObject s : states.values()) {
            if (s.get("token").getAsString().equals(req.str("token"))) {
                st = s;
            }
        }
        String body = st == null ? "<p>授权链接已失效。</p>"
                : "<p>" + str(st, "name") + "，身份证 " + str(st, "idCard").substring(0, 6) + "********" + str(st, "idCard").substring(14)
                + "</p><p>授权查询您的信用信息。</p><p><a href=\"" + req.base() + "views/credit/authDone.html?params=" + str(st, "token")
                + "&sign=" + Store.hash("zhima", str(st, "token")) + "\">同意授权</a></p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>信用授权</title></head><body><h3>信用授权</h3>"
                + body + "</body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject state(Store.User user) {
        JsonObject st = states.get(user.id);
        if (st == null) {
            throw new ApiError(1, "请先提交身份信息");
        }
        return st;
    }

    /** The user's state once authorized, for this phone when one is sent. */
    private JsonObject authorized(Store.User user, String tel) {
        JsonObject st = state(user);
        if (!st.has("authorized")) {
            throw new ApiError(1, "请先完成信用授权");
        }
        if (tel != null && !tel.equals(str(st, "telnum"))) {
            throw new ApiError(1, "手机号与授权信息不符");
        }
        return st;
    }

    private JsonObject withPwd(Req req) {
        JsonObject st = authorized(req.needUser(), req.need("telnum"));
        if (!req.need("servicePwd").equals(str(st, "servicePwd"))) {
            throw new ApiError(104, "服务密码已变更，请重新输入");
        }
        return st;
    }

    private JsonObject withJd(Req req) {
        JsonObject st = authorized(req.needUser(), null);
        if (!req.need("jdAccount").equals(str(st, "jdAccount"))) {
            throw new ApiError(1, "请先登录京东账号");
        }
        return st;
    }

    /** A new code from the operator or JD to the applicant's phone (the SMS stand-in: the log). */
    private Reply sms(JsonObject st, String from) {
        String tel = str(st, "telnum");
        String code = String.format("%06d", random.nextInt(1000000));
        server.store.sms.put(tel, new Store.Sms(code, System.currentTimeMillis() + 5 * 60 * 1000));
        server.log("SMS to " + tel + ": 【" + from + "】验证码 " + code);
        return Reply.ok(null, "验证码已发送");
    }

    private void useSms(JsonObject st, String code, int wrongCode) {
        Store.Sms sms = server.store.sms.get(str(st, "telnum"));
        if (code == null || sms == null || !sms.code.equals(code.trim()) || sms.expires < System.currentTimeMillis()) {
            throw new ApiError(wrongCode, "验证码错误，请重新输入");
        }
        server.store.sms.remove(str(st, "telnum"));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static String operatorOf(String tel) {
        String prefix = tel.substring(0, 3);
        for (String[] op : OPERATORS) {
            if (("," + op[1] + ",").contains("," + prefix + ",")) {
                return op[0];
            }
        }
        return null;
    }
}
