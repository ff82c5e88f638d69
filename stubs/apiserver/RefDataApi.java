// Part of the stand-in for the app's back-end (see ApiServer): reference data from data.json
// (locations, brand/series/model tree, banners, notices, hot info, search suggestions, pages) and
// what the home page reads at start (home lists, version check, download count, sign-in status).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class RefDataApi {

    private final ApiServer server;
    private final Store store;
    private final JsonObject data;

    private RefDataApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
        this.data = server.store.data;
    }

    static void register(ApiServer s) {
        final RefDataApi r = new RefDataApi(s);
        // Locations
        s.api("v1/scalper/location/getProvinces", req -> {
            JsonArray names = new JsonArray();
            for (JsonElement p : r.data.getAsJsonArray("provinces")) {
                names.add(p.getAsJsonObject().get("name"));
            }
            return Reply.ok(names);
        });
        s.api("v1/scalper/location/getCitys", req -> {
            JsonObject province = find(r.data.getAsJsonArray("provinces"), "name", req.need("proName"));
            if (province == null) {
                throw new ApiError(1, "未找到该省份");
            }
            JsonArray names = new JsonArray();
            for (JsonElement c : province.getAsJsonArray("cities")) {
                names.add(c.getAsJsonObject().get("name"));
            }
            return Reply.ok(names);
        });
        s.api("v1/scalper/location/getAreas", req -> {
            String city = req.need("cityName");
            for (JsonElement p : r.data.getAsJsonArray("provinces")) {
                JsonObject c = find(p.getAsJsonObject().getAsJsonArray("cities"), "name", city);
                if (c != null) {
                    return Reply.ok(c.getAsJsonArray("districts"));
                }
            }
            throw new ApiError(1, "未找到该城市");
        });
        // Brand -> series -> model (the new-car picker and the evaluation picker read the same tree)
        for (String path : new String[]{"v1/speedData/Models/queryBrandbySpell", "v1/scalper/estimate/listCarBrand"}) {
            s.api(path, req -> Reply.ok(r.brandsBySpell()));
        }
        for (String path : new String[]{"v1/speedData/Models/querySeryByBrandId", "v1/scalper/estimate/listCarSeries"}) {
            s.api(path, req -> Reply.ok(r.seriesOf(req.integer("brandId", -1))));
        }
        for (String path : new String[]{"v1/speedData/Models/queryModelByseriesId", "v1/scalper/estimate/listCarModel"}) {
            s.api(path, req -> Reply.ok(r.modelsOf(req.integer("seriesId", -1))));
        }
        // Banners, notices, hot info
        s.api("v1/scalper/banner/queryHomeBanner", r::homeBanner);
        s.api("v1/scalper/banner/queryBannerByType", req -> Reply.ok(r.banners(req.str("bannerType", "0"))));
        s.api("v1/scalper/customize/queryAnnbyAll", req -> r.notices());
        s.api("v1/prefered/carlist/queryMoreInfo", req -> Reply.ok(Store.page(list(r.data.getAsJsonArray("hotInfo")),
                req.integer("currentPage", 1), 10)));
        s.api("v1/prefered/carlist/queryListbyflag", r::homeLists);
        // App start
        s.api("v1/scalper/version/versionForAz", r::checkVersion);
        s.api(java.net.URI.create(r.data.getAsJsonObject("version").get("apkUrl").getAsString()).getPath(), r::apk);
        s.api("v1/scalper/appdownload/insertCount", req -> {
            r.store.devices.add(req.need("deviceNumber"));
            return Reply.ok(r.store.devices.size());
        });
        s.api("v1/scalper/integral/queryCheckIn", req -> {
            Store.User user = req.needUser();
            Set<String> days = r.store.signIns.get(user.id);
            if (days != null && days.contains(Store.today())) {
                return Reply.fail(100, "今日已签到");
            }
            return Reply.ok(null, "今日未签到");
        });
        // Search history and suggestions
        s.api("v1/scalper/searchkwd/record", req -> {
            Store.User user = req.user();
            List<String> mine = user == null ? Collections.<String>emptyList() : r.store.searchWords(user.id);
            JsonObject d = new JsonObject();
            d.addProperty("userSearch", String.join(",", mine));
            d.addProperty("hotSearch", join(r.data.getAsJsonArray("hotSearch")));
            return Reply.ok(d);
        });
        s.api("v1/scalper/searchkwd/delRecord", req -> {
            r.store.searchWords(req.needUser().id).clear();
            return Reply.ok(null, "已清空");
        });
        s.route(ApiServer.SHOP, "/api/v2/getcar.php", req -> {
            String method = req.str("method", "");
            if ("getbrand".equals(method)) {
                return Reply.ok(r.suggest(req.str("keyword", "")));
            }
            if ("clear_keyword".equals(method)) {
                String uid = req.str("userId", null);
                if (uid == null) {
                    throw new ApiError(401, "请先登录");
                }
                r.store.searchWords(Integer.parseInt(uid)).clear();
                return Reply.ok(null, "已清空");
            }
            throw new ApiError(404, "未知的方法: " + method);
        });
        // Page addresses by key (model/enums/AppUrl); the app needs data as a plain string.
        s.api("v1/scalper/appurl/getAppUrl", req -> {
            JsonObject urls = r.data.getAsJsonObject("appUrls");
            String key = req.need("urlTagKey");
            if (!urls.has(key)) {
                throw new ApiError(1, "未知的页面: " + key);
            }
            return Reply.ok(urls.get(key).getAsString());
        });
        s.api("v1/scalper/recharge/queryall", req -> Reply.ok(r.data.getAsJsonArray("rechargePlans").deepCopy()));
        // Web pages and images the replies link to
        s.api("/views/*", r::page);
        s.api("/img/*", r::image);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String join(JsonArray array) {
        List<String> out = new ArrayList<String>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return String.join(",", out);
    }

    private static JsonObject item(JsonObject src, String... extra) {
        JsonObject o = new JsonObject();
        o.add("id", src.get("id"));
        o.add("name", src.get("name"));
        o.addProperty("imgUrl", src.has("imgUrl") ? src.get("imgUrl").getAsString() : "");
        o.addProperty("pinyin", src.has("pinyin") ? src.get("pinyin").getAsString() : "");
        o.addProperty("spell", src.has("spell") ? src.get("spell").getAsString() : "");
        o.addProperty("status", 1);
        o.addProperty("favorlink", "");
        for (int i = 0; i + 1 < extra.length; i += 2) {
            o.addProperty(extra[i], Integer.valueOf(extra[i + 1]));
        }
        return o;
    }

    /** {list:[{spell:"A", listone:[brand, ...]}, ...]} grouped by first letter, letters in order. */
    private JsonObject brandsBySpell() {
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        List<JsonObject> brands = list(data.getAsJsonArray("brands"));
        brands.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
        for (JsonObject b : brands) {
            String letter = b.get("spell").getAsString();
            if (!groups.containsKey(letter)) {
                groups.put(letter, new JsonArray());
            }
            groups.get(letter).add(item(b));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("spell", g.getKey());
            o.add("listone", g.getValue());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private JsonObject seriesOf(int brandId) {
        JsonArray list = new JsonArray();
        for (JsonObject b : list(data.getAsJsonArray("brands"))) {
            if (b.get("id").getAsInt() == brandId) {
                for (JsonObject sr : list(b.getAsJsonArray("series"))) {
                    list.add(item(sr));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private JsonObject modelsOf(int seriesId) {
        JsonArray list = new JsonArray();
        for (JsonObject b : list(data.getAsJsonArray("brands"))) {
            for (JsonObject sr : list(b.getAsJsonArray("series"))) {
                if (sr.get("id").getAsInt() == seriesId) {
                    for (JsonObject m : list(sr.getAsJsonArray("models"))) {
                        JsonObject o = item(m, "seriesId", sr.get("id").getAsString(), "brandId", b.get("id").getAsString());
                        o.add("guidePrice", m.get("guidePrice"));
                        list.add(o);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** Brand and series names containing the keyword (search suggestions). */
    private JsonArray suggest(String keyword) {
        JsonArray out = new JsonArray();
        String k = keyword.trim().toLowerCase();
        if (k.isEmpty()) {
            return out;
        }
        for (JsonObject b : list(data.getAsJsonArray("brands"))) {
            String brand = b.get("name").getAsString();
            if (brand.toLowerCase().contains(k) || b.get("pinyin").getAsString().startsWith(k)) {
                out.add(brand);
            }
            for (JsonObject sr : list(b.getAsJsonArray("series"))) {
                if (sr.get("name").getAsString().toLowerCase().contains(k)) {
                    out.add(sr.get("name"));
                }
            }
        }
        return out;
    }

    private JsonArray banners(String type) {
        JsonObject all = data.getAsJsonObject("banners");
        return all.has(type) ? all.getAsJsonArray(type).deepCopy() : new JsonArray();
    }

    /** bannerType 0: {bannerList, adBanner}; 3: the start popup; 4: finance banners; 6: VIN-decode page {prolink, bannerImg, historylist}. */
    private Reply homeBanner(Req req) {
        String type = req.str("bannerType", "0");
        JsonObject d = new JsonObject();
        JsonArray list = banners(type);
        if ("6".equals(type)) {
            JsonObject first = list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
            d.addProperty("prolink", first.has("info") ? first.get("info").getAsString() : "");
            d.addProperty("bannerImg", first.has("bannerImg") ? first.get("bannerImg").getAsString() : "");
            // The caller's recognition orders, newest first.
            JsonArray history = new JsonArray();
            Store.User user = req.user();
            for (int i = store.vinOrders.size() - 1; i >= 0 && user != null; i--) {
                if (store.vinOrders.get(i).get("userId").getAsInt() == user.id) {
                    history.add(store.vinOrders.get(i));
                }
            }
            d.add("historylist", history);
            return Reply.ok(d);
        }
        d.add("bannerList", list);
        d.add("adBanner", "0".equals(type) ? data.getAsJsonArray("adBanners").deepCopy() : new JsonArray());
        return Reply.ok(d);
    }

    /** Official notices from the data file, plus the newest cars for sale ("new listing", type 1) and wanted-car needs (type 2). */
    private Reply notices() {
        JsonArray custom = new JsonArray();
        List<JsonObject> cars = new ArrayList<JsonObject>(store.cars);
        cars.removeIf(car -> car.has("flag")); // finance cars are not listed here
        Collections.reverse(cars);
        for (JsonObject car : cars.subList(0, Math.min(10, cars.size()))) {
            JsonObject n = new JsonObject();
            n.addProperty("type", 1);
            n.addProperty("infoId", car.get("id").getAsString());
            n.add("title", car.get("carTitle"));
            String price = car.get("carRetailprice").getAsString();
            n.addProperty("price", price);
            n.addProperty("mileage", kilometres(car.get("carMileage").getAsString()));
            n.add("bandTime", car.get("firstDate"));
            n.addProperty("carAge", carAge(car.get("firstDate").getAsString()));
            n.add("gmtCreate", car.get("gmtCreate"));
            custom.add(n);
        }
        JsonObject d = new JsonObject();
        d.add("officiallist", data.getAsJsonArray("notices").deepCopy());
        // The newest needs join the new cars, newest first.
        List<JsonObject> rows = list(custom);
        rows.addAll(list(NeedsApi.notices(store)));
        rows.sort((a, b) -> b.get("gmtCreate").getAsString().compareTo(a.get("gmtCreate").getAsString()));
        d.add("customizelist", server.gson.toJsonTree(rows));
        return Reply.ok(d);
    }

    /** carMileage is kept in 万公里 (10,000 km). */
    private static String kilometres(String wanKm) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(wanKm) * 10000));
        } catch (NumberFormatException e) {
            return wanKm;
        }
    }

    private static String carAge(String firstDate) {
        try {
            int year = Integer.parseInt(firstDate.substring(0, 4));
            int now = Integer.parseInt(Store.today().substring(0, 4));
            return String.valueOf(Math.max(1, now - year));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Home lists: dealer cars (sellType 3) as prefectCar, other cars as personCar, newest first; popular models and the newest hot info. */
    private Reply homeLists(Req req) {
        JsonArray prefect = new JsonArray();
        JsonArray person = new JsonArray();
        for (int i = store.cars.size() - 1; i >= 0; i--) {
            JsonObject car = store.cars.get(i);
            if (car.has("flag")) {
                continue; // finance cars are not listed here
            }
            JsonArray target = car.has("sellType") && car.get("sellType").getAsInt() == 3 ? prefect : person;
            if (target.size() < 6) {
                target.add(car);
            }
        }
        JsonObject d = new JsonObject();
        d.add("prefectCar", prefect);
        d.add("personCar", person);
        JsonArray hot = data.getAsJsonArray("hotInfo");
        JsonArray popularInfo = new JsonArray();
        if (hot.size() > 0) {
            popularInfo.add(hot.get(0));
        }
        d.add("popularInfo", popularInfo);
        d.add("popularCar", data.getAsJsonArray("popularCars"));
        // getHomePageCarList asks with a type for the finance list shape {pic, list}.
        d.addProperty("pic", "");
        d.add("list", new JsonArray());
        return Reply.ok(d);
    }

    /** Code 1 "已是最新版本" unless the data file names a newer version than the app sends. */
    private Reply checkVersion(Req req) {
        JsonObject v = data.getAsJsonObject("version");
        String latest = v.get("versionName").getAsString();
        if (compareVersions(req.str("versionName", "0"), latest) >= 0) {
            return Reply.fail(1, "已是最新版本");
        }
        JsonObject info = new JsonObject();
        info.add("versionCode", v.get("versionCode"));
        info.addProperty("versionName", latest);
        info.add("apkRemark", v.get("apkRemark"));
        info.add("apkUrl", v.get("apkUrl"));
        info.add("apkSize", v.get("apkSize"));
        JsonObject d = new JsonObject();
        d.add("updateInfo", info);
        d.add("isMandatory", v.get("isMandatory"));
        d.addProperty("isLocality", true);
        return Reply.ok(d, "发现新版本");
    }

    /** The new version's package at its apkUrl: apkSize KB of this replacement's own bytes (no real app inside). */
    private Reply apk(Req req) {
        byte[] mark = ("apiserver update " + data.getAsJsonObject("version").get("versionName").getAsString() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[data.getAsJsonObject("version").get("apkSize").getAsInt() * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = mark[i % mark.length];
        }
        // A download asks for byte ranges (bytes=from-[to]) and learns the whole size from the answer.
        String range = req.headers.getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(ends[1]), apk.length - 1);
            return Reply.raw("application/vnd.android.package-archive", java.util.Arrays.copyOfRange(apk, from, to + 1))
                    .status(206).header("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        }
        return Reply.raw("application/vnd.android.package-archive", apk);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0;
            int q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A simple HTML page for the web links (agreements, notices, activities). */
    private Reply page(Req req) {
        JsonObject pages = data.getAsJsonObject("pages");
        String title = "页面";
        String body = "";
        if (pages.has(req.path)) {
            title = pages.getAsJsonObject(req.path).get("title").getAsString();
            body = pages.getAsJsonObject(req.path).get("body").getAsString();
        } else {
            for (JsonObject h : list(data.getAsJsonArray("hotInfo"))) {
                if (h.get("info").getAsString().endsWith(req.path)) {
                    title = h.get("bannerTitle").getAsString();
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder picture for every image URL handed out, its colour taken from the name. */
    private Reply image(Req req) throws Exception {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((req.path.hashCode() & 0xFF) / 255f, 0.35f, 0.9f)));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.raw("image/png", out.toByteArray());
    }
}
