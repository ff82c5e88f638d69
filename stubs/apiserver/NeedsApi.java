// Part of the stand-in for the app's back-end (see ApiServer): wanted-car needs (carurgent/*),
// kept per user in Store.needs beside the other users' needs from data.json.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NeedsApi {

    /** The fields that the publish form sends; all but label are required. */
    static final String[] FIELDS = {"carType", "startPrice", "endPrice", "location", "startMileage", "endMileage",
            "carColor", "description", "getcarTel", "bandTime"};

    private final Store store;
    private int nextId = 1001;

    private NeedsApi(ApiServer server) {
        this.store = server.store;
        for (JsonElement e : store.data.getAsJsonArray("needs")) {
            JsonObject need = e.getAsJsonObject().deepCopy();
            nextId = Math.max(nextId, need.get("id").getAsInt() + 1);
            store.needs.add(need);
        }
    }

    static void register(ApiServer s) {
        final NeedsApi n = new NeedsApi(s);
        s.api("v1/scalper/carurgent/inputCarurgent", req -> {
            Store.User me = req.needUser();
            JsonObject need = new JsonObject();
            need.addProperty("id", n.nextId++);
            need.addProperty("userId", me.id);
            n.fill(need, req);
            need.addProperty("gmtCreate", Store.now());
            need.addProperty("gmtModify", Store.now());
            n.store.needs.add(need);
            return Reply.ok(null, "发布成功");
        });
        s.api("v1/scalper/carurgent/updateCarurgent", req -> {
            JsonObject need = n.own(req, req.need("id"));
            n.fill(need, req);
            need.addProperty("gmtModify", Store.now());
            return Reply.ok(null, "修改成功");
        });
        s.api("v1/scalper/carurgent/deleteCarurgentbyid", req -> {
            n.store.needs.remove(n.own(req, req.need("id")));
            return Reply.ok(null, "删除成功");
        });
        s.api("v1/scalper/carurgent/queryCarurgentbyid", req -> Reply.ok(n.view(n.find(req.need("id")))));
        s.api("v1/scalper/carurgent/queryByCarurgentId", req -> {
            // type 1: my needs; type 0: everyone's, those wanted in the city sent (empty: all cities); newest first.
            boolean mine = req.integer("type", 0) == 1;
            Store.User me = mine ? req.needUser() : null;
            String city = req.str("location", "");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject need : n.newestFirst()) {
                boolean wanted = mine ? need.get("userId").getAsInt() == me.id
                        : city.isEmpty() || Arrays.asList(need.get("location").getAsString().split(",")).contains(city);
                if (wanted) {
                    list.add(n.view(need));
                }
            }
            return Reply.ok(Store.page(list, req.integer("currentPage", 1), 10));
        });
    }

    private void fill(JsonObject need, Req req) {
        for (String f : FIELDS) {
            need.addProperty(f, req.need(f));
        }
        need.addProperty("label", req.str("label", ""));
    }

    List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<JsonObject>(store.needs);
        list.sort((a, b) -> b.get("gmtCreate").getAsString().compareTo(a.get("gmtCreate").getAsString()));
        return list;
    }

    private JsonObject find(String id) {
        for (JsonObject need : store.needs) {
            if (need.get("id").getAsString().equals(id)) {
                return need;
            }
        }
        throw new ApiError(1, "该急求不存在");
    }

    private JsonObject own(Req req, String id) {
        Store.User me = req.needUser();
        JsonObject need = find(id);
        if (need.get("userId").getAsInt() != me.id) {
            throw new ApiError(1, "只能修改自己发布的急求");
        }
        return need;
    }

    /** A need as the lists and the detail read it, with its author's name, picture and type. */
    private JsonObject view(JsonObject need) {
        JsonObject v = need.deepCopy();
        Store.User u = store.users.get(need.get("userId").getAsInt());
        v.addProperty("name", u == null ? "" : u.name);
        v.addProperty("headicon", u == null ? "" : u.headicon);
        v.addProperty("type", u == null ? 1 : u.userType);
        v.addProperty("dealerAddress", u == null ? "" : u.city);
        return v;
    }

    /** The newest needs as the home notices' "wanted" rows (type 2): price range, mileage in km, car age from the plate years. */
    static JsonArray notices(Store store) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<JsonObject>(store.needs);
        list.sort((a, b) -> b.get("gmtCreate").getAsString().compareTo(a.get("gmtCreate").getAsString()));
        for (JsonObject need : list.subList(0, Math.min(10, list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("type", 2);
            o.addProperty("infoId", need.get("id").getAsString());
            o.add("title", need.get("carType"));
            o.addProperty("price", need.get("startPrice").getAsString() + "-" + need.get("endPrice").getAsString());
            String mileage = need.get("endMileage").getAsString();
            o.addProperty("mileage", mileage.matches("\\d+(\\.\\d+)?") ? String.valueOf(Math.round(Double.parseDouble(mileage) * 10000)) : mileage);
            String from = need.get("bandTime").getAsString().split("-")[0];
            int year = Integer.parseInt(Store.today().substring(0, 4));
            o.addProperty("carAge", from.matches("\\d{4}") ? String.valueOf(year - Integer.parseInt(from)) : "");
            o.add("bandTime", need.get("bandTime"));
            o.add("gmtCreate", need.get("gmtCreate"));
            out.add(o);
        }
        return out;
    }
}
