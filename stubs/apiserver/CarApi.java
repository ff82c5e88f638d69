// Part of the stand-in for the app's back-end (see ApiServer): the cars for sale (Store.cars: the
// sample cars of data.json and the cars users publish; flag 1/2 marks finance cars) filtered, sorted
// and paged for the Buy list and search, car details and their pages, favourites and browse
// history per user (collection/*), and the star dealers with their cars.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CarApi {

    private final Store store;

    private CarApi(ApiServer server) {
        this.store = server.store;
    }

    static void register(ApiServer s) {
        final CarApi c = new CarApi(s);
        s.api("v1/scalper/carsell/queryFilter", c::search);
        s.api("v1/scalper/carsell/queryById", req -> Reply.ok(c.detail(c.car(req.need("id"), "0"))));
        s.api("v1/scalper/financeCar/queryByCarId", req -> Reply.ok(c.detail(c.car(req.need("carId"), "1"))));
        s.api("v1/scalper/newcardetail/queryByCarId", req -> Reply.ok(c.detail(c.car(req.need("carId"), "2"))));
        s.api("/views/VehicleDetails/car.html", req -> c.page(c.car(req.need("id"), "0")));
        s.api("/views/VehicleDetails/financeCar.html", req -> c.page(c.car(req.need("carId"), "1")));
        s.api("/views/VehicleDetails/newCar.html", req -> c.page(c.car(req.need("carId"), "2")));
        // Favourites (type 0) and browse history (type 1)
        s.api("v1/scalper/collection/inputCollect", req -> {
            JsonObject entry = c.entry(req, req.need("type"));
            c.store.collects.removeIf(e -> same(e, entry));
            c.store.collects.add(entry);
            return Reply.ok(null, "0".equals(entry.get("type").getAsString()) ? "收藏成功" : "已记录浏览");
        });
        s.api("v1/scalper/collection/deleteCollect", req -> {
            JsonObject entry = c.entry(req, req.need("type"));
            if (!c.store.collects.removeIf(e -> same(e, entry))) {
                throw new ApiError(1, "记录不存在");
            }
            return Reply.ok(null, "删除成功");
        });
        s.api("v1/scalper/collection/queryCollect", req -> {
            JsonObject entry = c.entry(req, "0");
            for (JsonObject e : c.store.collects) {
                if (same(e, entry)) {
                    return Reply.ok(null, "已收藏");
                }
            }
            return Reply.fail(1, "未收藏");
        });
        s.api("v1/scalper/collection/queryByCarType", req -> Reply.ok(c.collected(req, false)));
        s.api("v1/scalper/carlist/queryFinanceCarType", req -> {
            JsonObject d = c.collected(req, true);
            d.addProperty("pic", "");
            return Reply.ok(d);
        });
        // Star dealers and a user's cars
        s.api("v1/scalper/dealership/getStarDealership", c::dealers);
        s.api("v1/scalper/carsell/queryPageByUserId", req -> {
            int userId = req.integer("userId", 0);
            List<JsonObject> cars = new ArrayList<JsonObject>();
            for (JsonObject car : c.store.cars) {
                if (flag(car).equals("0") && car.get("userId").getAsInt() == userId) {
                    cars.add(car);
                }
            }
            cars.sort(Comparator.comparing((JsonObject car) -> car.get("gmtCreate").getAsString()).reversed());
            return Reply.ok(Store.page(cars, req.integer("currentPage", 1), 10));
        });
    }

    /** The car's kind: "0" normal, "1" finance second-hand, "2" finance new car. */
    static String flag(JsonObject car) {
        return car.has("flag") ? car.get("flag").getAsString() : "0";
    }

    private JsonObject car(String id, String flag) {
        for (JsonObject car : store.cars) {
            if (car.get("id").getAsString().equals(id) && flag(car).equals(flag)) {
                return car;
            }
        }
        throw new ApiError(1, "车辆不存在");
    }

    /** The car with what the detail screen reads besides the stored fields: contact and share link. */
    private JsonObject detail(JsonObject car) {
        JsonObject d = car.deepCopy();
        String tel = car.has("sendTel") ? text(car, "sendTel") : text(car, "dealersTel");
        d.addProperty("carId", car.get("id").getAsString());
        d.addProperty("sendMessage", tel);
        d.addProperty("dealersTel", tel);
        d.addProperty("msgContent", "您好，我在平台上看到您的" + car.get("carTitle").getAsString() + "，想了解一下车况。");
        String[] keys = {"APP_CHEYUAN_MAIN_URL", "APP_YICHENGSHOUFU_URL", "APP_NEW_CAR_URL"};
        int f = Integer.parseInt(flag(car));
        String url = store.data.getAsJsonObject("appUrls").get(keys[f]).getAsString();
        d.addProperty("detailsUrl", url + (f == 0 ? "?id=" : "?carId=") + car.get("id").getAsString());
        return d;
    }

    /** The car detail page that the screen's web view shows. */
    private Reply page(JsonObject car) {
        StringBuilder body = new StringBuilder();
        body.append("<h3>").append(car.get("carTitle").getAsString()).append("</h3>");
        body.append("<p>零售价 ").append(car.get("carRetailprice").getAsString()).append("万</p>");
        String[][] rows = {{"上牌时间", "firstDate"}, {"表显里程(万公里)", "carMileage"}, {"颜色", "carColor"},
                {"变速箱", "gearboxname"}, {"排放标准", "carEmission"}, {"看车地点", "lookCity"}, {"车况描述", "carDescription"}};
        for (String[] row : rows) {
            if (car.has(row[1])) {
                body.append("<p>").append(row[0]).append(": ").append(car.get(row[1]).getAsString()).append("</p>");
            }
        }
        if (!flag(car).equals("0")) {
            // A finance car: its plan's buy link (the plan by its term, the down payment's share in tenths) and its stores.
            if (!text(car, "sellFirst").isEmpty()) {
                long scale = Math.round(number(car, "sellFirst") / number(car, "carRetailprice") * 10);
                body.append("<p><a href=\"toBuyCar?planTypeId=").append(text(car, "periods")).append("&scaleTypeId=").append(scale)
                        .append("\">首付").append(text(car, "sellFirst")).append("万，月供").append(text(car, "sellMonth"))
                        .append("元×").append(text(car, "periods")).append("期，立即购买</a></p>");
            }
            body.append("<p><a href=\"carShipLink?carId=").append(car.get("id").getAsString()).append("\">查看门店</a></p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + car.get("carTitle").getAsString()
                + "</title></head><body>" + body + "</body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Buy list and keyword search: filters, sort (flag 0-6) and paging as SearchSellCarParam sends them. */
    private Reply search(Req req) {
        String keyWord = req.str("keyWord", "");
        Store.User user = req.user();
        if (!keyWord.isEmpty() && user != null) {
            List<String> words = store.searchWords(user.id);
            words.remove(keyWord);
            words.add(0, keyWord);
            while (words.size() > 10) {
                words.remove(words.size() - 1);
            }
        }
        String city = req.str("lookCity", "全国");
        List<JsonObject> inCity = new ArrayList<JsonObject>();
        for (JsonObject car : store.cars) {
            if (flag(car).equals("0") && (city.equals("全国") || city.equals(text(car, "lookCity")) || city.equals(text(car, "cardCity")))) {
                inCity.add(car);
            }
        }
        if (inCity.isEmpty()) {
            throw new ApiError(2, "该城市暂无车源");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject car : inCity) {
            if (matches(car, req, keyWord)) {
                found.add(car);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(200, "暂时未找到该车型");
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject car) -> text(car, "gmtCreate")).reversed();
        Comparator<JsonObject> price = Comparator.comparingDouble(car -> number(car, "carRetailprice"));
        Comparator<JsonObject> age = Comparator.comparingDouble(CarApi::age);
        Comparator<JsonObject> mileage = Comparator.comparingDouble(car -> number(car, "carMileage"));
        Comparator<JsonObject>[] sorts = new Comparator[]{newest, price, price.reversed(), age, age.reversed(), mileage, mileage.reversed()};
        int sort = req.integer("flag", 0);
        found.sort(sorts[sort >= 0 && sort < sorts.length ? sort : 0]);
        JsonObject d = Store.page(found, req.integer("currentPage", 1), req.integer("pageSize", 20));
        d.add("pic", store.data.get("carListPic"));
        return Reply.ok(d);
    }

    private static boolean matches(JsonObject car, Req req, String keyWord) {
        String words = (text(car, "carTitle") + " " + text(car, "sellSerieslevel")).toLowerCase();
        for (String k : keyWord.toLowerCase().split("\\s+")) {
            if (!words.contains(k)) {
                return false;
            }
        }
        String brand = req.str("appBrandId", "0");
        String level = req.str("sellSerieslevel", "");
        String seats = req.str("sellCarseat", "");
        return (brand.equals("0") || brand.equals(text(car, "brandId")))
                && equalOrAny(req.str("carColor", ""), text(car, "carColor"))
                && equalOrAny(req.str("gearboxname", ""), text(car, "gearboxname"))
                && equalOrAny(req.str("carEmission", ""), text(car, "carEmission"))
                && text(car, "sellFueltype").contains(req.str("sellFueltype", ""))
                && (level.isEmpty() || text(car, "sellSerieslevel").contains(level)
                        || level.equals("轿车") && text(car, "sellSerieslevel").endsWith("型车"))
                && (seats.isEmpty() || seatsMatch(seats, (int) number(car, "sellCarseat")))
                && within(number(car, "carRetailprice"), req, "carAppMinPrice", "carAppMaxPrice")
                && within(number(car, "carMileage"), req, "carAppMinMileage", "carAppMaxMileage")
                && within(number(car, "sellOutput"), req, "sellAppMinOutput", "sellAppMaxOutput")
                && within(age(car), req, "startAppTime", "endAppTime");
    }

    private static boolean equalOrAny(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** "2座", "4-5座", "5座以上". */
    private static boolean seatsMatch(String wanted, int seats) {
        String[] n = wanted.replaceAll("[^0-9-]", "").split("-");
        int low = Integer.parseInt(n[0]);
        if (wanted.endsWith("以上")) {
            return seats > low;
        }
        return seats >= low && seats <= Integer.parseInt(n[n.length - 1]);
    }

    private static boolean within(double value, Req req, String min, String max) {
        return value >= req.number(min, Double.NEGATIVE_INFINITY) && value <= req.number(max, Double.POSITIVE_INFINITY);
    }

    private static String text(JsonObject car, String key) {
        return car.has(key) && !car.get(key).isJsonNull() ? car.get(key).getAsString() : "";
    }

    private static double number(JsonObject car, String key) {
        try {
            return Double.parseDouble(text(car, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Years since first registration (0 for a new car). */
    private static double age(JsonObject car) {
        try {
            long first = new SimpleDateFormat("yyyy-MM-dd").parse(text(car, "firstDate")).getTime();
            return (System.currentTimeMillis() - first) / (365.25 * 24 * 3600 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A favourite or browse record from the request: carsellId for a normal car, carId for a finance car. */
    private JsonObject entry(Req req, String type) {
        Store.User user = req.needUser();
        String flag = req.str("flag", "0");
        String id = req.need(flag.equals("0") ? "carsellId" : "carId");
        JsonObject car = car(id, flag);
        JsonObject e = new JsonObject();
        e.addProperty("userId", user.id);
        e.addProperty("type", type);
        e.addProperty("flag", flag);
        e.addProperty("carId", car.get("id").getAsInt());
        e.addProperty("gmtCreate", Store.now());
        return e;
    }

    private static boolean same(JsonObject a, JsonObject b) {
        for (String key : new String[]{"userId", "type", "flag", "carId"}) {
            if (!a.get(key).getAsString().equals(b.get(key).getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** This user's favourites or browsed cars (type), normal or finance, newest first, 10 a page. */
    private JsonObject collected(Req req, boolean finance) {
        Store.User user = req.needUser();
        String type = req.need("type");
        List<JsonObject> cars = new ArrayList<JsonObject>();
        for (int i = store.collects.size() - 1; i >= 0; i--) {
            JsonObject e = store.collects.get(i);
            if (e.get("userId").getAsInt() == user.id && e.get("type").getAsString().equals(type)
                    && e.get("flag").getAsString().equals("0") != finance) {
                for (JsonObject car : store.cars) {
                    if (car.get("id").getAsInt() == e.get("carId").getAsInt()) {
                        JsonObject item = car.deepCopy();
                        item.addProperty("carId", car.get("id").getAsString());
                        item.addProperty("flag", Integer.parseInt(flag(car)));
                        cars.add(item);
                    }
                }
            }
        }
        return Store.page(cars, req.integer("currentPage", 1), 10);
    }

    /** Star dealers (data.json) whose name, contact or address holds the keyword, recommended first, with their cars on sale. */
    private Reply dealers(Req req) {
        String keyWord = req.str("keyWord", "");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject dealer : RefDataApi.list(store.data.getAsJsonArray("dealers"))) {
            String words = text(dealer, "dealerName") + " " + text(dealer, "name") + " " + text(dealer, "detailAddress");
            if (!words.contains(keyWord)) {
                continue;
            }
            JsonObject d = dealer.deepCopy();
            int count = 0;
            String img = "";
            for (JsonObject car : store.cars) {
                if (flag(car).equals("0") && car.get("userId").getAsInt() == dealer.get("otheruserid").getAsInt()) {
                    count++;
                    img = img.isEmpty() ? text(car, "carFirstImg") : img;
                }
            }
            d.addProperty("carCount", count);
            d.addProperty("carImgurl", img);
            list.add(d);
        }
        list.sort(Comparator.comparingInt((JsonObject d) -> d.get("recommend").getAsInt())
                .thenComparingInt(d -> d.get("carCount").getAsInt()).reversed());
        return Reply.ok(Store.page(list, req.integer("currentPage", 1), 10));
    }
}
