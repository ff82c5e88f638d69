// Part of the stand-in for the app's back-end (see ApiServer): private messages between users
// (chat/*), the customer-service conversations (customservice, chatinfo/*; the service accounts
// come from data.json) and the unread flags (comment/ifInfo).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {

    private final Store store;
    private int nextId = 1;

    private MessageApi(ApiServer server) {
        this.store = server.store;
    }

    static void register(ApiServer s) {
        final MessageApi m = new MessageApi(s);
        s.api("v1/scalper/comment/ifInfo", m::unreadFlags);
        // Private messages
        s.api("v1/scalper/chat/addMsg", req -> {
            Store.User me = req.needUser();
            Store.User other = m.user(req.need("otherUid"));
            String content = req.str("content", null);
            if (content == null) {
                throw new ApiError(1, "请输入留言内容");
            }
            if (other.id == me.id) {
                throw new ApiError(1, "不能给自己留言");
            }
            JsonObject letter = new JsonObject();
            letter.addProperty("id", String.valueOf(m.nextId++));
            letter.addProperty("fromUid", String.valueOf(me.id));
            letter.addProperty("toUid", String.valueOf(other.id));
            letter.addProperty("content", content);
            letter.addProperty("chatType", 0);
            letter.addProperty("readFlag", 0);
            letter.addProperty("gmtCreate", Store.now());
            m.store.letters.add(letter);
            return Reply.ok(null, "留言成功");
        });
        s.api("v1/scalper/chat/queryChatInfo", req -> {
            Store.User me = req.needUser();
            Store.User other = m.user(req.need("fromUid"));
            List<JsonObject> talk = new ArrayList<JsonObject>();
            for (int i = m.store.letters.size() - 1; i >= 0; i--) {
                JsonObject l = m.store.letters.get(i);
                if (m.between(l, me.id, other.id)) {
                    talk.add(m.view(l));
                }
            }
            return Reply.ok(Store.page(talk, req.integer("currentPage", 1), req.integer("pageSize", 20)));
        });
        s.api("v1/scalper/chat/updateIfInfo", req -> {
            Store.User me = req.needUser();
            String other = req.need("otherUid");
            int left = 0;
            for (JsonObject l : m.store.letters) {
                if (l.get("toUid").getAsInt() == me.id && l.get("readFlag").getAsInt() == 0) {
                    if (l.get("fromUid").getAsString().equals(other)) {
                        l.addProperty("readFlag", 1);
                    } else {
                        left++;
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("num", left);
            return Reply.ok(d);
        });
        s.api("v1/scalper/chat/queryChatList", req -> {
            // The latest message with each partner, newest conversation first.
            Store.User me = req.needUser();
            Map<Integer, JsonObject> latest = new LinkedHashMap<Integer, JsonObject>();
            for (int i = m.store.letters.size() - 1; i >= 0; i--) {
                JsonObject l = m.store.letters.get(i);
                int from = l.get("fromUid").getAsInt();
                int to = l.get("toUid").getAsInt();
                if (from == me.id || to == me.id) {
                    int partner = from == me.id ? to : from;
                    if (!latest.containsKey(partner)) {
                        JsonObject v = m.view(l);
                        Store.User p = m.store.users.get(partner);
                        v.addProperty("userId", String.valueOf(partner));
                        v.addProperty("headUrl", p == null ? "" : p.headicon);
                        latest.put(partner, v);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : latest.values()) {
                list.add(v);
            }
            return Reply.ok(list);
        });
        // Customer service
        s.api("v1/scalper/customservice/querycustomAll", req -> {
            Store.User me = req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : m.store.data.getAsJsonArray("services")) {
                JsonObject svc = e.getAsJsonObject();
                String content = svc.get("welcome").getAsString();
                if (me != null) {
                    for (JsonObject line : m.serviceLines(me.id, svc.get("serviceId").getAsString())) {
                        content = line.get("content").getAsString();
                    }
                }
                JsonObject o = new JsonObject();
                o.add("serviceId", svc.get("serviceId"));
                o.add("serviceName", svc.get("serviceName"));
                o.addProperty("content", content);
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.api("v1/scalper/chatinfo/insert", req -> {
            Store.User me = req.needUser();
            JsonObject svc = m.service(req.need("serviceId"));
            String content = req.str("content", null);
            if (content == null) {
                throw new ApiError(1, "请输入内容");
            }
            JsonObject line = new JsonObject();
            line.addProperty("userId", me.id);
            line.add("serviceId", svc.get("serviceId"));
            line.addProperty("pushby", 0);
            line.addProperty("content", content);
            line.addProperty("readFlag", 1);
            line.addProperty("gmtCreate", Store.now());
            m.store.serviceChats.add(line);
            return Reply.ok(null, "发送成功");
        });
        s.api("v1/scalper/chatinfo/queryall", req -> {
            // The conversation, oldest first, opening with the service's greeting; reading it marks the service's lines read.
            Store.User me = req.needUser();
            JsonObject svc = m.service(req.need("serviceId"));
            JsonArray list = new JsonArray();
            JsonObject hello = new JsonObject();
            hello.add("content", svc.get("welcome"));
            hello.addProperty("pushby", 1);
            hello.add("serviceName", svc.get("serviceName"));
            hello.addProperty("userheaIcon", me.headicon);
            list.add(hello);
            for (JsonObject line : m.serviceLines(me.id, svc.get("serviceId").getAsString())) {
                line.addProperty("readFlag", 1);
                JsonObject o = new JsonObject();
                o.add("content", line.get("content"));
                o.add("pushby", line.get("pushby"));
                o.add("serviceName", svc.get("serviceName"));
                o.addProperty("userheaIcon", me.headicon);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return Reply.ok(d);
        });
    }

    /** ifRead: unread private messages; chat: board posts newer than the user last read the board; remark: unread comments and replies. */
    private Reply unreadFlags(Req req) {
        Store.User me = req.needUser();
        boolean letters = false;
        for (JsonObject l : store.letters) {
            letters |= l.get("toUid").getAsInt() == me.id && l.get("readFlag").getAsInt() == 0;
        }
        boolean comments = false;
        for (JsonObject c : store.comments) {
            comments |= c.has("toUid") && c.get("toUid").getAsInt() == me.id && c.get("readFlag").getAsInt() == 0;
        }
        String seen = store.boardSeen.containsKey(me.id) ? store.boardSeen.get(me.id) : me.createTime;
        boolean board = false;
        for (JsonObject item : BoardApi.items(store)) {
            board |= item.get("useTime").getAsString().compareTo(seen) > 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("ifRead", letters ? 1 : 0);
        d.addProperty("chat", board ? 1 : 0);
        d.addProperty("remark", comments ? 1 : 0);
        return Reply.ok(d);
    }

    private Store.User user(String id) {
        Store.User u = null;
        try {
            u = store.users.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (u == null) {
            throw new ApiError(1, "用户不存在");
        }
        return u;
    }

    private JsonObject service(String id) {
        for (JsonElement e : store.data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("serviceId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(1, "客服不存在");
    }

    private List<JsonObject> serviceLines(int userId, String serviceId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject line : store.serviceChats) {
            if (line.get("userId").getAsInt() == userId && line.get("serviceId").getAsString().equals(serviceId)) {
                out.add(line);
            }
        }
        return out;
    }

    private boolean between(JsonObject l, int a, int b) {
        int from = l.get("fromUid").getAsInt();
        int to = l.get("toUid").getAsInt();
        return (from == a && to == b) || (from == b && to == a);
    }

    /** A message as the app reads it, with the sender's name and picture. */
    private JsonObject view(JsonObject l) {
        JsonObject v = l.deepCopy();
        Store.User from = store.users.get(l.get("fromUid").getAsInt());
        v.addProperty("fromNickName", from == null ? "" : from.name);
        v.addProperty("fromHeadUrl", from == null ? "" : from.headicon);
        return v;
    }
}
