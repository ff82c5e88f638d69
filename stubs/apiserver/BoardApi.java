// Part of the stand-in for the app's back-end (see ApiServer): the message board (general/*): the
// car sources and notices that other users posted (data.json boardPosts, authors in boardUsers)
// beside everyone's wanted-car needs; comments and replies on them (comment/*, kept in
// Store.comments and addressed to the user they concern), and the poster's popup (chat/msgUser).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class BoardApi {

    private final Store store;
    private int nextId = 1;

    private BoardApi(ApiServer server) {
        this.store = server.store;
        for (JsonElement e : store.data.getAsJsonArray("boardUsers")) {
            JsonObject o = e.getAsJsonObject();
            Store.User u = new Store.User();
            u.id = o.get("id").getAsInt();
            u.phone = o.get("phone").getAsString();
            // A sample account that logs in (data.json keeps its password hashed, as Store does).
            u.passwordHash = o.has("passwordHash") ? o.get("passwordHash").getAsString() : null;
            u.name = o.get("name").getAsString();
            u.headicon = o.get("headicon").getAsString();
            u.city = o.get("city").getAsString();
            u.userType = o.get("userType").getAsInt();
            u.createTime = o.get("createTime").getAsString();
            store.users.put(u.id, u);
        }
    }

    static void register(ApiServer s) {
        final BoardApi b = new BoardApi(s);
        s.api("v1/scalper/general/getList", req -> {
            // Newest first; title, when sent, keeps the items whose title holds it. Reading the whole board marks it seen.
            Store.User me = req.user();
            String title = req.str("title", null);
            if (me != null && title == null) {
                b.store.boardSeen.put(me.id, Store.now());
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject item : items(b.store)) {
                if (title == null || item.get("title").getAsString().contains(title)) {
                    list.add(item);
                }
            }
            return Reply.ok(Store.page(list, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/general/getUserList", req -> {
            String userId = req.need("userId");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject item : items(b.store)) {
                if (item.get("infoType").getAsString().equals("0") && item.get("userId").getAsString().equals(userId)) {
                    list.add(item);
                }
            }
            return Reply.ok(Store.page(list, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/general/getInfo", req -> Reply.ok(b.post(req.need("infoId"))));
        s.api("v1/scalper/general/queryEagerly", req -> {
            JsonObject need = b.need(req.need("infoId"));
            Store.User u = b.store.users.get(need.get("userId").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("id", need.get("id").getAsString());
            d.addProperty("userId", need.get("userId").getAsString());
            d.addProperty("headIcon", u == null ? "" : u.headicon);
            d.addProperty("name", u == null ? "" : u.name);
            d.addProperty("getCarTel", need.get("getcarTel").getAsString());
            for (String f : new String[]{"location", "carType", "startPrice", "endPrice", "startMileage", "endMileage", "carColor",
                    "bandTime", "description"}) {
                d.add(f, need.get(f));
            }
            return Reply.ok(d);
        });
        s.api("v1/scalper/chat/msgUser", req -> {
            Store.User u = b.store.users.get(req.integer("userId", 0));
            if (u == null) {
                throw new ApiError(1, "用户不存在");
            }
            int cars = 0;
            for (JsonObject item : items(b.store)) {
                cars += item.get("infoType").getAsString().equals("0") && item.get("userId").getAsInt() == u.id ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("userId", String.valueOf(u.id));
            d.addProperty("userName", u.name);
            d.addProperty("headIcon", u.headicon);
            d.addProperty("userType", u.userType);
            d.addProperty("carList", cars);
            return Reply.ok(d);
        });
        // Comments: a remark on a post is addressed to the post's author, a reply to the user it answers.
        s.api("v1/scalper/comment/addRemark", req -> {
            Store.User me = req.needUser();
            String infoId = req.need("infoId");
            String content = b.content(req);
            JsonObject post = b.anyPost(infoId);
            boolean need = post.get("infoType").getAsString().equals("2");
            JsonObject c = b.message(me, post.get("userId").getAsInt(), infoId, need ? "2" : "0", content);
            c.addProperty("remarkId", c.get("id").getAsString());
            b.store.comments.add(c);
            return Reply.ok(c.get("id").getAsString(), "评论成功");
        });
        s.api("v1/scalper/comment/addReply", req -> {
            Store.User me = req.needUser();
            String content = b.content(req);
            JsonObject remark = b.remark(req.need("remarkId"));
            int toUid = req.integer("toUid", 0);
            boolean need = remark.get("msgType").getAsString().equals("2");
            JsonObject r = b.message(me, toUid > 0 ? toUid : remark.get("fromUid").getAsInt(), remark.get("infoId").getAsString(),
                    need ? "4" : "3", content);
            r.add("remarkId", remark.get("id"));
            r.addProperty("sentToUid", toUid);
            b.store.comments.add(r);
            return Reply.ok(b.reply(r), "回复成功");
        });
        s.api("v1/scalper/comment/queryRemark", req -> {
            // The post's comments, newest first, each with its replies (newest first); with replyId (type 1)
            // the comment that message belongs to comes first.
            String infoId = req.need("infoId");
            String first = null;
            if (req.integer("type", 0) == 1) {
                first = b.messageById(req.need("replyId")).get("remarkId").getAsString();
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int i = b.store.comments.size() - 1; i >= 0; i--) {
                JsonObject c = b.store.comments.get(i);
                if (c.get("infoId").getAsString().equals(infoId) && !c.has("sentToUid")) {
                    JsonObject item = b.comment(c);
                    list.add(c.get("id").getAsString().equals(first) ? 0 : list.size(), item);
                }
            }
            return Reply.ok(Store.page(list, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/comment/allReply", req -> {
            JsonObject remark = b.remark(req.need("remarkId"));
            return Reply.ok(Store.page(b.replies(remark), req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/comment/myInfo", req -> {
            // Comments on my posts and replies to my comments, newest first (my own words to myself left out).
            Store.User me = req.needUser();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int i = b.store.comments.size() - 1; i >= 0; i--) {
                JsonObject c = b.store.comments.get(i);
                if (c.get("toUid").getAsInt() == me.id && c.get("fromUid").getAsInt() != me.id) {
                    JsonObject v = c.deepCopy();
                    b.names(v, "from", c.get("fromUid").getAsInt());
                    b.names(v, "to", me.id);
                    v.add("replyContent", c.get("content"));
                    list.add(v);
                }
            }
            return Reply.ok(Store.page(list, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/comment/updateIfInfo", req -> {
            Store.User me = req.needUser();
            JsonObject c = b.messageById(req.need("id"));
            if (c.get("toUid").getAsInt() == me.id) {
                c.addProperty("readFlag", 1);
            }
            int left = 0;
            for (JsonObject o : b.store.comments) {
                left += o.get("toUid").getAsInt() == me.id && o.get("readFlag").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("num", left);
            return Reply.ok(d);
        });
    }

    /** Every board item, newest first: the posts from the data file and everyone's needs (infoType 2). */
    static List<JsonObject> items(Store store) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : store.data.getAsJsonArray("boardPosts")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "infoType", "title", "contents", "useTime"}) {
                item.add(f, p.get(f));
            }
            author(store, item, p.get("userId").getAsInt());
            list.add(item);
        }
        for (JsonObject need : store.needs) {
            JsonObject item = new JsonObject();
            item.addProperty("id", need.get("id").getAsString());
            item.addProperty("infoType", "2");
            item.addProperty("title", "急求 " + need.get("carType").getAsString());
            item.add("contents", need.get("description"));
            item.add("useTime", need.get("gmtCreate"));
            author(store, item, need.get("userId").getAsInt());
            item.add("city", need.get("location"));
            list.add(item);
        }
        list.sort((x, y) -> y.get("useTime").getAsString().compareTo(x.get("useTime").getAsString()));
        return list;
    }

    private static void author(Store store, JsonObject item, int userId) {
        Store.User u = store.users.get(userId);
        item.addProperty("userId", String.valueOf(userId));
        item.addProperty("nickName", u == null ? "" : u.name);
        item.addProperty("headIcon", u == null ? "" : u.headicon);
        item.addProperty("city", u == null ? "" : u.city);
    }

    /** A car source or notice with its author and phone. */
    private JsonObject post(String infoId) {
        for (JsonElement e : store.data.getAsJsonArray("boardPosts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(infoId)) {
                JsonObject d = p.deepCopy();
                author(store, d, p.get("userId").getAsInt());
                return d;
            }
        }
        throw new ApiError(1, "该信息不存在");
    }

    private JsonObject need(String infoId) {
        for (JsonObject need : store.needs) {
            if (need.get("id").getAsString().equals(infoId)) {
                return need;
            }
        }
        throw new ApiError(1, "该急求不存在");
    }

    private JsonObject anyPost(String infoId) {
        for (JsonObject item : items(store)) {
            if (item.get("id").getAsString().equals(infoId)) {
                return item;
            }
        }
        throw new ApiError(1, "该信息不存在");
    }

    private String content(Req req) {
        String content = req.str("content", null);
        if (content == null) {
            throw new ApiError(1, "请输入内容");
        }
        return content;
    }

    /** A new comment or reply from me to toUid; one addressed to myself is read already. */
    private JsonObject message(Store.User me, int toUid, String infoId, String msgType, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("infoId", infoId);
        c.addProperty("msgType", msgType);
        c.addProperty("fromUid", String.valueOf(me.id));
        c.addProperty("toUid", String.valueOf(toUid));
        c.addProperty("content", content);
        c.addProperty("readFlag", toUid == me.id ? 1 : 0);
        c.addProperty("gmtCreate", Store.now());
        return c;
    }

    private JsonObject messageById(String id) {
        for (JsonObject c : store.comments) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new ApiError(1, "该评论不存在");
    }

    private JsonObject remark(String id) {
        JsonObject c = messageById(id);
        if (c.has("sentToUid")) {
            throw new ApiError(1, "该评论不存在");
        }
        return c;
    }

    private List<JsonObject> replies(JsonObject remark) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            JsonObject c = store.comments.get(i);
            if (c.has("sentToUid") && c.get("remarkId").getAsString().equals(remark.get("id").getAsString())) {
                list.add(reply(c));
            }
        }
        return list;
    }

    /** A comment as the board's list reads it (CommentDetailInfo.Item). */
    private JsonObject comment(JsonObject c) {
        Store.User u = store.users.get(c.get("fromUid").getAsInt());
        List<JsonObject> replies = replies(c);
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("infoId", c.get("infoId"));
        o.add("userId", c.get("fromUid"));
        o.addProperty("nickName", u == null ? "" : u.name);
        o.addProperty("headUrl", u == null ? "" : u.headicon);
        o.add("replyContent", c.get("content"));
        o.add("useTime", c.get("gmtCreate"));
        o.addProperty("nums", replies.size());
        JsonArray dos = new JsonArray();
        for (JsonObject r : replies) {
            dos.add(r);
        }
        o.add("replyDOS", dos);
        return o;
    }

    /** A reply as the app reads it (CommentDetailInfo.ItemReply); toUid 0 when it answers the comment itself. */
    private JsonObject reply(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        o.addProperty("fromUid", r.get("fromUid").getAsLong());
        names(o, "from", r.get("fromUid").getAsInt());
        o.addProperty("toUid", r.get("sentToUid").getAsLong());
        names(o, "to", r.get("toUid").getAsInt());
        o.add("replyContent", r.get("content"));
        o.add("useTime", r.get("gmtCreate"));
        return o;
    }

    private void names(JsonObject o, String prefix, int userId) {
        Store.User u = store.users.get(userId);
        o.addProperty(prefix + "NickName", u == null ? "" : u.name);
        o.addProperty(prefix + "HeadUrl", u == null ? "" : u.headicon);
    }
}
