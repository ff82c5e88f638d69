// Part of the stand-in for the app's back-end (see ApiServer): publishing and editing a car for sale
// (carsell/*), the seller's "my cars" lists and deletes, the finance cars' edit forms
// (financeCar/* second-hand, newcardetail/* new) and their finance plans, computed from the prices sent.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SellCarApi {

    /** Monthly interest of the finance plans, their terms in months, and the down payment share. */
    private static final double RATE = 0.006;
    private static final int PERIODS = 36;
    private static final int PERIODS_LAST = 24;
    private static final double DOWN = 0.3;

    /** What the publish form sends (InsertCarParam), each one required. */
    private static final String[] CAR_FIELDS = {"carImgurl", "vin", "carTitle", "lookCity", "cardCity", "carColor",
            "carEmission", "firstDate", "carMileage", "carApplication", "vinImage", "carRetailprice", "carWholePrice",
            "carDescription"};
    /** What the second-hand finance form sends (FinanceUpdateCarParam: no prices; the plan sets them); businessDate may be empty. */
    private static final String[] FINANCE_FIELDS = {"carImgurl", "vin", "carTitle", "lookCity", "cardCity", "carColor",
            "carEmission", "firstDate", "yearDate", "payhighDate", "transferNum", "carMileage", "carApplication", "vinImage",
            "carDescription"};

    private final Store store;

    private SellCarApi(ApiServer server) {
        this.store = server.store;
    }

    static void register(ApiServer s) {
        final SellCarApi a = new SellCarApi(s);
        s.api("v1/scalper/carsell/insert", a::insert);
        s.api("v1/scalper/carsell/update", a::update);
        s.api("v1/scalper/carsell/queryUserId", a::myCars);
        s.api("v1/scalper/carsell/delById", req -> {
            JsonObject car = a.own(a.normalCar(req.integer("id", 0)), req.needUser());
            a.store.cars.remove(car);
            return Reply.ok(null, "删除成功");
        });
        s.api("v1/scalper/financeCar/delByCarId", req -> a.deleteFinance(req, 1));
        s.api("v1/scalper/newcardetail/delByCarId", req -> a.deleteFinance(req, 2));
        s.api("v1/scalper/financeCar/updateBycarId", req -> a.updateFinance(req, 1));
        s.api("v1/scalper/newcardetail/updateBycarId", req -> a.updateFinance(req, 2));
        for (int flag = 1; flag <= 2; flag++) {
            final int f = flag;
            String base = flag == 1 ? "v1/scalper/financeCar/" : "v1/scalper/newcardetail/";
            s.api(base + "getProgrammeInfo", req -> Reply.ok(a.planHeader(a.financeCar(req.need("carId"), f))));
            s.api(base + "getRepurchase", req -> Reply.ok(a.repurchase(a.financeCar(req.need("carId"), f), price(req))));
            s.api(base + "getscheme", req -> Reply.ok(a.plan(a.financeCar(req.need("carId"), f), price(req),
                    req.number("repurchasePrice", 0))));
            s.api(base + "confirmScheme", req -> a.confirmPlan(req, f));
            s.api(base + (flag == 1 ? "queryFinance" : "queryNewcarScheme"), req -> Reply.ok(a.savedPlan(a.financeCar(req.need("carId"), f))));
        }
    }

    private Reply insert(Req req) {
        Store.User user = req.needUser();
        JsonObject car = new JsonObject();
        car.addProperty("userId", user.id);
        car.addProperty("userName", user.name);
        car.addProperty("carDealers", user.name);
        car.addProperty("sendTel", user.phone);
        car.addProperty("sellType", user.userType);
        car.addProperty("sellFlag", 0);
        car.addProperty("detailAddress", "");
        fill(car, req, CAR_FIELDS);
        store.addCar(car);
        return Reply.ok(null, "上传车辆成功");
    }

    private Reply update(Req req) {
        JsonObject car = own(normalCar(req.integer("id", 0)), req.needUser());
        fill(car, req, CAR_FIELDS);
        return Reply.ok(null, "更新车辆成功");
    }

    /** Copies the required fields (brand ids when sent), the first photo and the modification time. */
    private static void fill(JsonObject car, Req req, String[] fields) {
        for (String f : fields) {
            req.need(f);
        }
        for (String f : fields) {
            car.addProperty(f, req.need(f));
        }
        for (String id : new String[]{"brandId", "seriesId", "modelId"}) {
            if (req.integer(id, 0) != 0) {
                car.addProperty(id, req.integer(id, 0));
            }
        }
        String photos = car.get("carImgurl").getAsString();
        car.addProperty("carFirstImg", photos.split(",")[0]);
        car.addProperty("gmtModify", Store.now());
    }

    /** type 0: the user's cars for sale; 1/2: the user's second-hand / new finance cars; newest first, 10 a page. */
    private Reply myCars(Req req) {
        Store.User user = req.needUser();
        int type = req.integer("type", 0);
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (int i = store.cars.size() - 1; i >= 0; i--) {
            JsonObject car = store.cars.get(i);
            if (car.get("userId").getAsInt() == user.id && flag(car) == type) {
                mine.add(car);
            }
        }
        JsonObject page = Store.page(mine, req.integer("currentPage", 1), 10);
        if (type != 0) {
            page.addProperty("pic", "");
        }
        return Reply.ok(page);
    }

    private Reply deleteFinance(Req req, int flag) {
        JsonObject car = own(financeCar(req.need("carId"), flag), req.needUser());
        store.cars.remove(car);
        return Reply.ok(null, "删除成功");
    }

    private Reply updateFinance(Req req, int flag) {
        JsonObject car = own(financeCar(req.need("carId"), flag), req.needUser());
        if (flag == 1) {
            fill(car, req, FINANCE_FIELDS);
            car.addProperty("businessDate", req.str("businessDate", ""));
        } else {
            fill(car, req, new String[]{"carImgurl", "carTitle", "carColor", "carDescription"});
        }
        JsonObject d = new JsonObject();
        d.add("carId", car.get("carId"));
        return Reply.ok(d, "上传车辆成功");
    }

    /** 0 for a car for sale, 1 for a second-hand finance car, 2 for a new finance car. */
    private static int flag(JsonObject car) {
        return car.has("flag") ? car.get("flag").getAsInt() : 0;
    }

    private JsonObject normalCar(int id) {
        for (JsonObject car : store.cars) {
            if (car.get("id").getAsInt() == id && flag(car) == 0) {
                return car;
            }
        }
        throw new ApiError(1, "车辆不存在");
    }

    private JsonObject financeCar(String carId, int flag) {
        for (JsonObject car : store.cars) {
            if (flag(car) == flag && car.get("carId").getAsString().equals(carId)) {
                return car;
            }
        }
        throw new ApiError(1, "车辆不存在");
    }

    private static JsonObject own(JsonObject car, Store.User user) {
        if (car.get("userId").getAsInt() != user.id) {
            throw new ApiError(1, "这不是您发布的车辆");
        }
        return car;
    }

    // Finance plans. Prices are in 万 (10,000 yuan) as the form takes them; monthly sums in yuan.

    /** The sell price sent, which must be above 0. */
    private static double price(Req req) {
        double p = req.number("carRetailprice", 0);
        if (p <= 0) {
            throw new ApiError(1, "请输入出售价格");
        }
        return p;
    }

    private JsonObject planHeader(JsonObject car) {
        JsonObject d = new JsonObject();
        d.add("carId", car.get("carId"));
        d.add("carFirstImg", car.get("carFirstImg"));
        d.add("carTitle", car.get("carTitle"));
        d.add("guidePrice", car.get("guidePrice"));
        return d;
    }

    /** The buy-back price after three years: 40-60% of the sell price for a used car, 50-70% for a new one. */
    private static double[] range(JsonObject car, double sellPrice) {
        double low = flag(car) == 2 ? 0.5 : 0.4;
        return new double[]{round2(sellPrice * low), round2(sellPrice * (low + 0.2))};
    }

    private JsonObject repurchase(JsonObject car, double sellPrice) {
        double[] r = range(car, sellPrice);
        JsonObject d = new JsonObject();
        d.addProperty("minRepurchase", money(r[0]));
        d.addProperty("maxRepurchase", money(r[1]));
        return d;
    }

    /**
     * 30% down (sellFirst, 万), the rest over 36 months with the buy-back price as the last payment
     * (lastFee, yuan); keeping the car instead spreads that last payment over 24 more months.
     */
    private JsonObject plan(JsonObject car, double sellPrice, double buyBack) {
        double[] r = range(car, sellPrice);
        if (buyBack < r[0] || buyBack > r[1]) {
            throw new ApiError(1, "您的回购价不在合理区间，请重新填写！");
        }
        double down = round2(sellPrice * DOWN);
        double loan = (sellPrice - down) * 10000;
        double last = buyBack * 10000;
        double month = (loan - last / Math.pow(1 + RATE, PERIODS)) * annuity(PERIODS);
        JsonObject d = new JsonObject();
        d.addProperty("sellFirst", money(down));
        d.addProperty("sellMonth", String.valueOf(Math.round(month)));
        d.addProperty("periods", String.valueOf(PERIODS));
        d.addProperty("lastFee", String.valueOf(Math.round(last)));
        d.addProperty("sellLatermonth", String.valueOf(Math.round(last * annuity(PERIODS_LAST))));
        d.addProperty("periodsLast", String.valueOf(PERIODS_LAST));
        d.addProperty("tagSign", "首付3成," + PERIODS + "期,回购价" + money(buyBack) + "万");
        return d;
    }

    /** The monthly payment per yuan borrowed over n months. */
    private static double annuity(int n) {
        return RATE / (1 - Math.pow(1 + RATE, -n));
    }

    private Reply confirmPlan(Req req, int flag) {
        JsonObject car = own(financeCar(req.need("carId"), flag), req.needUser());
        double sellPrice = price(req);
        JsonObject plan = plan(car, sellPrice, req.number("repurchasePrice", 0));
        for (String key : plan.keySet()) {
            car.add(key, plan.get(key));
        }
        car.addProperty("carRetailprice", money(sellPrice));
        car.addProperty("repurchasePrice", money(req.number("repurchasePrice", 0)));
        car.addProperty("gmtModify", Store.now());
        return Reply.ok(null, "确认金融方案成功");
    }

    /** The car's header with its confirmed plan ("" where none was confirmed yet). */
    private JsonObject savedPlan(JsonObject car) {
        JsonObject d = planHeader(car);
        for (String key : new String[]{"carRetailprice", "repurchasePrice", "sellFirst", "sellMonth", "lastFee", "periods",
                "sellLatermonth", "periodsLast", "tagSign"}) {
            d.addProperty(key, car.has(key) ? car.get(key).getAsString() : "");
        }
        return d;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
