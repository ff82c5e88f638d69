// Part of the stand-in for the app's back-end (see ApiServer): users, SMS codes (the SMS gateway
// stand-in writes each code to the server log instead of sending it), the legacy image captcha,
// register, password and SMS login, sessions (biCarSessionId), user info and push tags.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

class UserApi {

    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final long CAPTCHA_VALID_MS = 5 * 60 * 1000;

    private final ApiServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** Image captchas handed out and not yet used: {code, expiry}. */
    private final List<Object[]> captchas = new ArrayList<Object[]>();

    private UserApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(ApiServer s) {
        final UserApi u = new UserApi(s);
        s.api("v1/management/ordertoshop/sendMsg", req -> u.sendSms(req.need("phoneNum")));
        s.api("v1/scalper/register/getMsgCode", req -> {
            u.checkCaptcha(req.str("imgCode"), false);
            return u.sendSms(req.need("userName"));
        });
        s.api("v1/scalper/register/getImgCode", req -> u.captchaImage());
        s.api("v1/scalper/register/registedFirstStep", req -> {
            String phone = u.phone(req.str("userName"));
            if (u.store.userByPhone(phone) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            u.checkCaptcha(req.str("imgCode"), false);
            return Reply.ok(null);
        });
        s.api("v1/scalper/register/registedSecondStep", req -> {
            u.checkCaptcha(req.str("imgCode"), true);
            u.checkAgain(req);
            return u.registerOrReset(req.str("userName"), req.str("password"), req.str("code"), false);
        });
        s.api("v1/scalper/login/forgetPwdFirstStep", req -> {
            String phone = u.phone(req.str("userName"));
            if (u.store.userByPhone(phone) == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            u.checkCaptcha(req.str("imgCode"), false);
            return Reply.ok(null);
        });
        s.api("v1/scalper/login/forgetPwdSecondStep", req -> {
            u.checkCaptcha(req.str("imgCode"), true);
            u.checkAgain(req);
            return u.registerOrReset(req.str("userName"), req.str("password"), req.str("code"), true);
        });
        s.api("v1/scalper/register/registedUser", req ->
                u.registerOrReset(req.str("userName"), req.str("password"), req.str("code"), "1".equals(req.str("type"))));
        s.api("v1/scalper/login/appLogin", u::login);
        s.api("v1/scalper/login/appLoginOut", u::logout);
        s.api("v1/scalper/system/logOut", req -> {
            // 注销账号: the signed-in account is deleted.
            Store.User user = req.needUser();
            u.store.removeUser(user);
            u.store.sms.remove(user.phone);
            u.server.log("deleted user " + user.id + " " + user.phone);
            return Reply.ok(null, "注销成功");
        });
        s.api("v1/scalper/recharge/queryCoupon", req -> {
            // Usable coupons of the payment type ("1" reports, "0" recharge), the best first selected, and the points.
            Store.User user = req.needUser();
            WalletApi.welcome(u.store, user);
            // A recharge ("0") takes the recharge coupons (card type "4").
            String type = "0".equals(req.str("type", "1")) ? "4" : req.str("type", "1");
            String today = Store.today();
            JsonArray list = new JsonArray();
            JsonObject best = null;
            for (JsonObject c : user.coupons) {
                boolean usable = "0".equals(c.get("status").getAsString()) && type.equals(c.get("type").getAsString())
                        && (!c.has("validTime") || c.get("validTime").getAsString().compareTo(today) >= 0);
                if (usable) {
                    list.add(c);
                    if (best == null || c.get("fee").getAsDouble() > best.get("fee").getAsDouble()) {
                        best = c;
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("integral", user.points);
            d.addProperty("toMoney", user.points / 100 * 100);
            d.add("selected", best);
            d.add("list", list);
            return Reply.ok(d);
        });
        s.api("v1/scalper/tbuser/queryByUserId", req -> {
            Store.User user;
            try {
                user = u.store.users.get(Integer.valueOf(req.need("id")));
            } catch (NumberFormatException e) {
                user = null;
            }
            if (user == null) {
                throw new ApiError(1, "用户不存在");
            }
            return Reply.ok(userInfo(user));
        });
        s.api("v1/scalper/tbuser/UpdateUserInfo", req -> {
            Store.User user = req.needUser();
            String name = req.str("userName", null);
            if (name != null) {
                if (name.length() > 16) {
                    throw new ApiError(1, "昵称不能超过16个字");
                }
                user.name = name;
            }
            int gender = req.integer("gender", 0);
            if (gender == 1 || gender == 2) {
                user.gender = gender;
            }
            int age = req.integer("age", 0);
            if (age > 0) {
                user.age = age;
            }
            String headicon = req.str("headicon", null);
            if (headicon != null) {
                user.headicon = headicon;
            }
            return Reply.ok(null, "修改成功");
        });
        s.api("v1/management/jpush/ToTags", req -> {
            Store.User user = req.user();
            JsonArray tags = new JsonArray();
            tags.add("android");
            tags.add(user == null ? "guest" : "member");
            if (user != null && user.userType == 3) {
                tags.add("dealer");
            }
            if (user != null && !user.city.isEmpty()) {
                tags.add(user.city);
            }
            JsonObject data = new JsonObject();
            data.addProperty("phoneNum", user != null ? user.phone : req.str("phoneNum", ""));
            data.add("userTags", tags);
            data.addProperty("rangId", req.str("rangId", ""));
            return Reply.ok(data);
        });
    }

    /** The user as UserInfoResult.data reads it. */
    static JsonObject userInfo(Store.User user) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(user.id));
        d.addProperty("name", user.name);
        d.addProperty("phoneNum", user.phone);
        d.addProperty("headicon", user.headicon);
        d.addProperty("gender", user.gender);
        d.addProperty("age", user.age);
        d.addProperty("city", user.city);
        d.addProperty("createTime", user.createTime);
        d.addProperty("dealerType", user.dealerType);
        d.addProperty("userType", user.userType);
        d.addProperty("ifMall", "0");
        d.addProperty("ifMatch", "0");
        d.addProperty("mallUrl", "");
        d.addProperty("remark", user.remark);
        return d;
    }

    private String phone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        return phone.trim();
    }

    private Reply sendSms(String phoneParam) {
        String phone = phone(phoneParam);
        String code = String.format("%06d", random.nextInt(1000000));
        store.sms.put(phone, new Store.Sms(code, System.currentTimeMillis() + SMS_VALID_MS));
        server.log("SMS to " + phone + ": 验证码 " + code + "，5分钟内有效");
        return Reply.ok(null, "验证码已发送");
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private void useSms(String phone, String code) {
        Store.Sms sms = store.sms.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(1, "请输入验证码");
        }
        if (sms == null || !sms.code.equals(code.trim())) {
            throw new ApiError(1, "验证码错误");
        }
        if (sms.expires < System.currentTimeMillis()) {
            store.sms.remove(phone);
            throw new ApiError(1, "验证码已过期，请重新获取");
        }
        store.sms.remove(phone);
    }

    private void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 12) {
            throw new ApiError(1, "密码须为6-12位");
        }
    }

    private void checkAgain(Req req) {
        if (!req.str("password", "").equals(req.str("againPasswd", ""))) {
            throw new ApiError(1, "两次密码不一致");
        }
    }

    /** Register (reset = false) or set a new password (reset = true) after the SMS check; both log the user in. */
    private Reply registerOrReset(String phoneParam, String password, String code, boolean reset) {
        String phone = phone(phoneParam);
        checkPassword(password);
        Store.User user = store.userByPhone(phone);
        if (!reset && user != null) {
            throw new ApiError(1, "该手机号已注册");
        }
        if (reset && user == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        useSms(phone, code);
        if (reset) {
            user.setPassword(password);
        } else {
            user = store.addUser(phone, password);
            server.log("registered user " + user.id + " " + phone);
        }
        return Reply.ok(session(user), reset ? "重置成功" : "注册成功");
    }

    private Reply login(Req req) {
        String phone = phone(req.str("userName"));
        Store.User user = store.userByPhone(phone);
        if ("1".equals(req.str("type"))) {
            if (user == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            useSms(phone, req.str("code"));
        } else {
            if (req.str("password", null) == null) {
                throw new ApiError(1, "请输入密码");
            }
            if (user == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            if (!user.passwordIs(req.str("password"))) {
                throw new ApiError(1, "账号或密码错误");
            }
        }
        return Reply.ok(session(user), "登录成功");
    }

    private Reply logout(Req req) {
        String session = req.headers.getFirst("Bicar-SessionId");
        if (session != null) {
            store.sessions.remove(session);
        }
        return Reply.ok(null, "已退出登录");
    }

    private JsonObject session(Store.User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(id, user.id);
        JsonObject d = new JsonObject();
        d.addProperty("biCarSessionId", id);
        d.addProperty("phoneNum", user.phone);
        d.addProperty("userId", String.valueOf(user.id));
        return d;
    }

    /** A 4-character image captcha (the legacy register / reset screens load it as an image). */
    private Reply captchaImage() throws Exception {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        captchas.add(new Object[]{code.toString(), System.currentTimeMillis() + CAPTCHA_VALID_MS});
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 22, 30 - random.nextInt(8));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        server.log("image captcha " + code);
        return Reply.raw("image/png", out.toByteArray());
    }

    /** The typed captcha must be one handed out and still valid; use = true spends it. */
    private void checkCaptcha(String typed, boolean use) {
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = captchas.iterator(); it.hasNext(); ) {
            Object[] c = it.next();
            if ((Long) c[1] < now) {
                it.remove();
            } else if (typed != null && ((String) c[0]).equalsIgnoreCase(typed.trim())) {
                if (use) {
                    it.remove();
                }
                return;
            }
        }
        throw new ApiError(1, "图形验证码错误");
    }
}
