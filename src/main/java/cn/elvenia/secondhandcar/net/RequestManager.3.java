package cn.elvenia.secondhandcar.net;
import android.text.TextUtils;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.DateUtils;
import cn.elvenia.secondhandcar.Tools.DeviceIdUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.params.MakeAppointmentParam;
import cn.elvenia.secondhandcar.model.result.SearchFinanCarParam;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import cn.elvenia.utilities.networks.NetUtil.NetRequestListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;

/**
 * Each method wraps one server endpoint. It builds a string parameter map and sends it through the
 * shared NetUtil. The outcome reaches the caller's handler through handleResponse, together with
 * an optional parser.
 */
public class RequestManager {
    /**
     * One NetUtil instance serves every request made by this manager.
     */
    private NetUtil mJavaNetUtil = new NetUtil();

    /**
     * onEnd receives the parsed result, or the raw result when no parser is given, together with
     * any NetException.
     */
    public interface NetRequestHandler {
        public void onEnd(Object obj, NetException e);
    }

    /**
     * Turns the response JSON into the object handed to NetRequestHandler.onEnd; returning null is
     * allowed.
     */
    private interface NetParser {
        public Object parse(JsonObject obj);
    }

    public void cancelCollect(String id, String flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // cancelCollect and cancelFinanceCollect share one endpoint. Flag "0" goes with carsellId
        // and flag "1" with carId, so each pair must change together.
        map.put("flag","0");
        map.put("carsellId",id);
        map.put("type",flag);
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            // getAsString throws for a JSON null or an object, so those cases also
                            // yield null. The handler then gets null both when msg is absent and
                            // when it is not a plain value.
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void cancelFinanceCollect(String id, String flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag","1");
        map.put("carId",id);
        map.put("type",flag);
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void checkCollect(String id, final CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // Ordinary cars are keyed by carsellId and every other CarFlag by carId, matching the
        // split between cancelCollect and cancelFinanceCollect.
        if(carFlag==CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        }else{
            map.put("carId", id);
        }
        // carFlag must not be null: the comparison above passes with null, but getFlag here would
        // throw.
        map.put("flag",carFlag.getFlag());
        mJavaNetUtil.get("v1/scalper/collection/queryCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        // The collect status is read from data, not msg, as a plain string; a
                        // non-primitive data value becomes null.
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void checkCollect(long flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // This sends the flag as a decimal string to deleteBrowse, not queryCollect, and hands
        // back the msg field.
        map.put("flag", String.valueOf(flag));
        mJavaNetUtil.get("v1/scalper/collection/deleteBrowse", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void getCellectCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/collection/queryCountCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        // The count arrives as a string taken from data; null means data was
                        // absent or not a plain value.
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void checkVersion(String versionName, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // appType is fixed to "ANDROID" for the version check.
        map.put("appType","ANDROID");
        map.put("versionName", versionName);
        mJavaNetUtil.post("v1/scalper/version/versionForAz", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        // The version result is the data field as a string, or null if it is
                        // missing or not a plain value.
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void getRechargePlan(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/recharge/queryall", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    public void getCarDetail(String id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id",id);
        // The platform is fixed as "ANDROID" in the type key for car details.
        map.put("type","ANDROID");
        mJavaNetUtil.post("v1/scalper/carsell/queryById", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    public void getCarSellCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.post("v1/scalper/carsell/queryCount", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    public void getInsuranceAccount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/insurance/queryAccount", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                // A null parser is passed here, unlike the collect, version, recharge and
                // car-detail calls that extract one string field.
                handleResponse(o, e, null, handler);
            }
        });
    }

    public void getBannerByType(String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("bannerType", type);
        mJavaNetUtil.get("v1/scalper/banner/queryBannerByType", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    public void makeAppointmentToShop(MakeAppointmentParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // Parameter keys are merged after the defaults, so a key from param.toMap() replaces a
        // default of the same name. toMap must not return null here, because HashMap.putAll throws
        // on a null map.
        map.putAll(param.toMap());
        mJavaNetUtil.get("v1/management/ordertoshop/insertOrder", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void makeNewCarAppointmentToShop(MakeAppointmentParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.putAll(param.toMap());
        mJavaNetUtil.get("v1/management/ordertoshop/insertOrderNew", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getFinanceCarList(String financeType, int currentPage, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type",financeType);
        // The page number is sent as a decimal string. The value is passed through unchanged, with
        // no lower bound checked here.
        map.put("currentPage",String.valueOf(currentPage));
        mJavaNetUtil.post("v1/scalper/carlist/queryFinanceCarType", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void isFinanceDealer(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeDealer/queryExist", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getFinanceCarDetail(String id, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId",id);
        mJavaNetUtil.get("v1/scalper/financeCar/queryByCarId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getFinanceNewCarDetail(String carId, final NetRequestHandler handler){
        String latlngs = ",";
        if(SCApplication.getInstance().mCurrentLocation!=null) {
            Double latitude = SCApplication.getInstance().mCurrentLocation.getLatitude();
            Double longitude = SCApplication.getInstance().mCurrentLocation.getLongitude();
            // Both coordinates must be positive to be sent; a missing location, a zero or a
            // negative value leaves origins as the bare ",". For example, 31.2 and 121.5 give
            // "31.2,121.5", while 31.2 and -0.1 give ",".
            if (latitude > 0 && longitude > 0) {
                latlngs = latitude + "," + longitude;
            }
        }
        // This map starts empty instead of from getJavaDefaultMap, so the sign is computed before
        // any default keys exist.
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("carId", carId);
        map.put("origins",latlngs);
        // The timestamp, in seconds, goes in before signing so the sign covers it.
        map.put("t", DateUtils.getTimeStampSecond());
        // The sign covers only the request's own parameters; the defaults are added afterwards.
        map.put("sign", Tools.getRequestSign(map));
        // Default keys are merged after the sign, so a default with the same name as carId,
        // origins, t or sign would overwrite it.
        addJavaDefaultMap(map);
        mJavaNetUtil.get("v1/scalper/newcardetail/queryByCarId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getAlreadyBuyInfo(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeUserCar/queryCarByUserId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getCarManagerInfo(CarFlag carFlag, int currentPage, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        // The car type comes from carFlag.getFlag(), so carFlag must not be null.
        map.put("type",carFlag.getFlag());
        map.put("currentPage",String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/carsell/queryUserId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void searchFinanceCar(SearchFinanCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> params = param.toMap();
        // A null parameter map is skipped, so the request still goes out with only the defaults.
        // Non-null entries override defaults of the same name.
        if (params != null) {
            map.putAll(params);
        }
        mJavaNetUtil.get("v1/scalper/financeCar/queryFilter", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void searchFinanceNewCar(SearchFinanCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> params = param.toMap();
        if (params != null) {
            map.putAll(params);
        }
        mJavaNetUtil.get("v1/scalper/newcardetail/queryFilter", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void updateDealerPic(String dealerPic, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("dealerPic",dealerPic);
        mJavaNetUtil.post("v1/scalper/dealership/updateDealerPic", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getJPushTag(String retionId,String phone,final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        // retionId is sent under the key rangId and phone under phoneNum.
        map.put("rangId",retionId);
        map.put("phoneNum",phone);
        mJavaNetUtil.get("v1/management/jpush/ToTags", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void postConstact(String contact, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("phoneStr",contact);
        mJavaNetUtil.postBody("v1/management/jpush/getPhonesToUserPhone", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void checkStopIns(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/version/stopIns", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    public void updateUserInfo2(String userName, int sex, int age, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // Only a non-blank name, a positive sex and a positive age are added. A call with a blank
        // name, sex 0 and age 0 sends nothing but the default keys.
        if (Tools.isNotBlank(userName)) {
            map.put("userName", userName);
        }
        if (sex > 0) {
            map.put("gender", String.valueOf(sex));
        }
        if (age > 0) {
            map.put("age", String.valueOf(age));
        }
        mJavaNetUtil.post("v1/scalper/tbuser/UpdateUserInfo", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void updateHeadIcon(String  headIcon, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("headicon", headIcon);
        // This posts to the same endpoint as updateUserInfo2 but carries only headicon.
        mJavaNetUtil.post("v1/scalper/tbuser/UpdateUserInfo", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    public void checkInsuranceVin(String vin, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        mJavaNetUtil.post("v1/insurance/foolInsurance/checkInsuranceVin", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void checkNeedEngine(String vin,String isText, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        map.put("isText", isText);
        mJavaNetUtil.get("v1/scalper/vehicle/isNeedEngine", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void check4SVin(String vin,String isText, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        map.put("isText", isText);
        // Unlike checkNeedEngine and get4SPrice, this call also sends the device id taken from the
        // application instance.
        map.put("deviceNumber", DeviceIdUtil.getDeviceId(SCApplication.getInstance()));
        mJavaNetUtil.get("v1/scalper/vehicle/checkVin", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void get4SPrice(String isText, String vin, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("isText", isText);
        map.put("vin", vin);
        mJavaNetUtil.get("v1/scalper/vehicle/getPrice", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getPayCoupon(String id, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        // The id argument is sent under the key type.
        map.put("type", id);
        mJavaNetUtil.get("v1/sbk/coupon/querycouponById", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void to4SPay(String vin, String isText, String couponId,String channel,String ip,String engineNum,int cutMoney, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("isText", isText);
        // A null or empty couponId is sent as "", so the couponId key is always present. The other
        // string arguments are put as given.
        map.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        map.put("channel", channel);
        map.put("ip", ip);
        map.put("engineNum", engineNum);
        map.put("vin", vin);
        // cutMoney is sent as a decimal string, so 150 becomes "150".
        map.put("cutMoney", String.valueOf(cutMoney));
        // Unlike most calls here, this one and postConstact go through postBody instead of get or
        // post.
        mJavaNetUtil.postBody("v1/scalper/qxPay/toVehicle", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
}
