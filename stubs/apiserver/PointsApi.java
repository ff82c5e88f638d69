// Part of the stand-in for the app's back-end (see ApiServer): daily sign-in (a 7-day cycle counted
// from the day the user joined), make-up sign-ins paid in points or by a share, the points tasks
// and the points ledger, and the invitation data.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class PointsApi {

    private final Store store;
    private final JsonObject data;

    private PointsApi(ApiServer server) {
        this.store = server.store;
        this.data = server.store.data;
    }

    static void register(ApiServer s) {
        final PointsApi p = new PointsApi(s);
        s.api("/v1/scalper/integral/queryCheckInfo", req -> Reply.ok(p.checkInfo(req.needUser())));
        s.api("/v1/scalper/integral/queryTask", req -> Reply.ok(p.tasks(req.needUser())));
        s.api("/v1/scalper/integral/clickSignIn", p::signIn);
        s.api("/v1/scalper/integral/queryIntegralDetail", req -> {
            // type 0: what came in, 1: what was spent; newest first.
            Store.User user = req.needUser();
            boolean spent = req.integer("type", 0) == 1;
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject row : user.pointsLog) {
                if ((row.get("userIntegral").getAsInt() < 0) == spent) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Reply.ok(Store.page(rows, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/tbuser/invitedGift", req -> {
            Store.User user = req.needUser();
            JsonObject inv = p.data.getAsJsonObject("invitation");
            int members = p.invited(user);
            JsonObject info = new JsonObject();
            info.add("title", inv.get("title"));
            info.add("content", inv.get("content"));
            info.addProperty("url", inv.get("url").getAsString() + user.id);
            info.add("web_url", inv.get("web_url"));
            info.addProperty("member_num", members);
            info.addProperty("coupon_num", members * inv.get("couponsPerMember").getAsInt());
            JsonObject d = new JsonObject();
            d.add("info", info);
            return Reply.ok(d);
        });
    }

    /** Adds (or with a negative amount takes) points and writes the change to the ledger; none for 0. */
    static void addPoints(Store.User user, int amount, int integralType, String remark) {
        if (amount == 0) {
            return;
        }
        user.points += amount;
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(user.pointsLog.size() + 1));
        row.addProperty("userId", String.valueOf(user.id));
        row.addProperty("integralType", integralType);
        row.addProperty("integralRemark", remark);
        row.addProperty("userIntegral", amount);
        row.addProperty("gmtCreate", Store.now());
        row.addProperty("gmtModify", Store.now());
        user.pointsLog.add(row);
    }

    private Set<String> days(Store.User user) {
        Set<String> days = store.signIns.get(user.id);
        if (days == null) {
            days = new HashSet<String>();
            store.signIns.put(user.id, days);
        }
        return days;
    }

    /** The first day of the 7-day cycle that holds today; cycles run from the day the user joined. */
    private static LocalDate cycleStart(Store.User user) {
        LocalDate joined = LocalDate.parse(user.createTime.substring(0, 10));
        LocalDate today = LocalDate.parse(Store.today());
        long past = today.toEpochDay() - joined.toEpochDay();
        return joined.plusDays(Math.max(0, past) / 7 * 7);
    }

    private int dayPoints(int index) {
        return data.getAsJsonArray("signInPoints").get(index).getAsInt();
    }

    /** Whether a day of this cycle before today is unsigned (one a make-up can sign). */
    private boolean missedDay(Store.User user) {
        LocalDate today = LocalDate.parse(Store.today());
        for (LocalDate d = cycleStart(user); d.isBefore(today); d = d.plusDays(1)) {
            if (!days(user).contains(d.toString())) {
                return true;
            }
        }
        return false;
    }

    /** The cycle's 7 days: checkIn 0 unsigned, 1 signed, 2 made up. */
    private JsonObject checkInfo(Store.User user) {
        JsonArray list = new JsonArray();
        LocalDate start = cycleStart(user);
        for (int i = 0; i < 7; i++) {
            String day = start.plusDays(i).toString();
            JsonObject o = new JsonObject();
            o.addProperty("id", day);
            o.addProperty("checkNum", dayPoints(i));
            o.addProperty("checkIn", user.madeUpDays.contains(day) ? 2 : days(user).contains(day) ? 1 : 0);
            o.addProperty("gmtCreate", day + " 00:00:00");
            o.addProperty("signDate", day);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("giftBox", data.get("signInGiftBox"));
        d.addProperty("missBox", 0);
        d.add("list", list);
        return d;
    }

    /** Points, the sign-in streak, how a missed day can be made up, and the tasks (rewarded once when done). */
    private JsonObject tasks(Store.User user) {
        JsonArray taskList = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("integralTasks")) {
            JsonObject t = e.getAsJsonObject();
            int num = t.get("taskNum").getAsInt();
            int done = Math.min(num, progress(user, t.get("counts").getAsString()));
            String id = t.get("id").getAsString();
            if (done >= num && user.tasksRewarded.add(id)) {
                addPoints(user, t.get("reward").getAsInt(), 1, "完成任务：" + t.get("taskName").getAsString());
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("taskName", t.get("taskName"));
            o.add("taskScore", t.get("taskScore"));
            o.addProperty("taskNum", num);
            o.addProperty("taskProcess", done);
            o.add("taskRemark", t.get("taskRemark"));
            o.add("taskJump", t.get("taskJump"));
            o.addProperty("gmtCreate", user.createTime);
            taskList.add(o);
        }
        int cost = data.get("makeUpPoints").getAsInt();
        JsonObject inv = data.getAsJsonObject("invitation");
        JsonObject d = new JsonObject();
        d.addProperty("integral", user.points);
        d.addProperty("days", streak(user));
        d.addProperty("patchNum", String.valueOf(cost));
        // A missed day is made up with points when there are enough, else by sharing.
        d.addProperty("checkPopup", !missedDay(user) ? 0 : user.points >= cost ? 1 : 2);
        d.add("shareTitle", inv.get("title"));
        d.add("shareInfo", inv.get("content"));
        d.addProperty("shareUrl", inv.get("url").getAsString() + user.id);
        d.add("taskList", taskList);
        return d;
    }

    private int progress(Store.User user, String counts) {
        switch (counts) {
            case "profile":
                return user.gender != 0 && user.age > 0 ? 1 : 0;
            case "dealer":
                return user.userType == 3 ? 1 : 0;
            case "invited":
                return invited(user);
            case "cars":
                return mine(store.cars, user);
            default:
                return mine(store.needs, user);
        }
    }

    private static int mine(List<JsonObject> items, Store.User user) {
        int n = 0;
        for (JsonObject item : items) {
            if (item.has("userId") && item.get("userId").getAsInt() == user.id) {
                n++;
            }
        }
        return n;
    }

    private int invited(Store.User user) {
        int n = 0;
        for (Store.User u : store.users.values()) {
            if (u.inviter == user.id) {
                n++;
            }
        }
        return n;
    }

    /** Consecutive signed days up to today (or up to yesterday while today is unsigned). */
    private int streak(Store.User user) {
        LocalDate d = LocalDate.parse(Store.today());
        if (!days(user).contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days(user).contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** type "0"/"1"/"4": today; "2": a missed day of this cycle for points; "3": a missed day after a share. */
    private Reply signIn(Req req) {
        Store.User user = req.needUser();
        String type = req.need("type");
        LocalDate day;
        try {
            day = LocalDate.parse(req.need("signDate"));
        } catch (DateTimeParseException e) {
            throw new ApiError(1, "签到日期格式错误");
        }
        LocalDate today = LocalDate.parse(Store.today());
        LocalDate start = cycleStart(user);
        boolean makeUp = "2".equals(type) || "3".equals(type);
        if (!makeUp && !"0".equals(type) && !"1".equals(type) && !"4".equals(type)) {
            throw new ApiError(1, "签到类型错误");
        }
        if (!makeUp && !day.equals(today)) {
            throw new ApiError(1, "只能签到今天");
        }
        if (makeUp && (day.isBefore(start) || !day.isBefore(today))) {
            throw new ApiError(1, "只能补签本周期内今天以前的日期");
        }
        if (days(user).contains(day.toString())) {
            throw makeUp ? new ApiError(1, "该日已签到") : new ApiError(100, "今日已签到");
        }
        int cost = data.get("makeUpPoints").getAsInt();
        if ("2".equals(type)) {
            if (user.points < cost) {
                throw new ApiError(1, "积分不足，补签需要" + cost + "积分");
            }
            addPoints(user, -cost, 8, "补签消耗");
        }
        days(user).add(day.toString());
        int points = dayPoints((int) (day.toEpochDay() - start.toEpochDay()));
        if (makeUp) {
            user.madeUpDays.add(day.toString());
            addPoints(user, points, 7, "补签" + day);
        } else {
            addPoints(user, points, 0, "每日签到");
        }
        return Reply.ok(null, makeUp ? "补签成功" : "签到成功");
    }
}
