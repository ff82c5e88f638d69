package cn.elvenia.secondhandcar.net;

import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.enums.CollectAndBrower;
import cn.elvenia.secondhandcar.model.params.SearchSellCarParam;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Each public method starts from getJavaDefaultMap, adds its own parameters, and sends them to a
 * relative endpoint path. The raw result, the error, a per-call parser and the caller's handler
 * then go to handleResponse. Every parser returns null when its field is missing or has the wrong
 * JSON shape.
 */
public class RequestManager {
    /**
     * One NetUtil serves this RequestManager, and every request in the class goes through it.
     */
    private NetUtil mJavaNetUtil = new NetUtil();

    //************************ 我要买车 ***************************//

    //删除我要买车
    public void deleteWanToBy(String id, final NetRequestHandler handler) {
        // Deletes one entry by id; the result is read as a "data" array.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/carurgent/deleteCarurgentbyid", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        // A JSON null "data" is a JsonNull, not Java null, so it passes this
                        // check. getAsJsonArray then throws and the catch returns null. Only a
                        // real array comes back; an object or a string here also yields null.
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }

                        return null;
                    }
                }, handler);
            }

        });
    }

    //查询我要买车详情
    public void wantToBuyCarDetail(String id, final NetRequestHandler handler) {
        // Fetches one entry by id. Even a single record is expected as a "data" array, and
        // anything else yields null.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/carurgent/queryCarurgentbyid", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    //查询车品牌
    public void getCarBrandList(final NetRequestHandler handler) {
        // Only the default parameters are sent; the brands come back as a "data" array.
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/carbrand/queryBrandAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    //查询车系列
    public void getCarSeriesList(int brandId, final NetRequestHandler handler) {
        // brandId goes out as decimal text, e.g. 12 becomes "12".
        Map<String, String> map = getJavaDefaultMap();
        map.put("brandId", String.valueOf(brandId));
        mJavaNetUtil.get("v1/scalper/carsery/querySeriesId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    //查询车型
    public void getCarModelList(int brandId, int seriesId, final NetRequestHandler handler) {
        // Both ids are sent together, each as decimal text.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("brandId", String.valueOf(brandId));
        map.put("seriesId", String.valueOf(seriesId));
        mJavaNetUtil.get("v1/scalper/carmodel/querySeriesId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * keyWord is put as given, null included. currentPage goes out as decimal text.
     */
    public void getStarDealership(String keyWord, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("keyWord", keyWord);
        map.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/dealership/getStarDealership", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Pages through the sell list; the page number is always sent.
     */
    public void getUserSellCarList(int userId, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        // A userId of 0 or below leaves the key out entirely rather than sending "0".
        if (userId > 0) {
            map.put("userId", String.valueOf(userId));
        }
        mJavaNetUtil.get("v1/scalper/carsell/queryPageByUserId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * For this delete the result is the server's "msg" text, read with getAsString, not "data".
     */
    public void deleteSellCar(int id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", String.valueOf(id));
        mJavaNetUtil.get("v1/scalper/carsell/delById", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * carId is put in unchanged; the result is the "msg" text.
     */
    public void deleteFinanceCar(String carId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/financeCar/delByCarId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Same shape as deleteFinanceCar, but aimed at the newcardetail path; the result is the "msg"
     * text.
     */
    public void deleteFinanceSecondCar(String carId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/newcardetail/delByCarId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Unlike the list calls above, "data" is read as a string. An array with more than one element
     * therefore yields null.
     */
    public void getNoticeList(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/customize/queryAnnbyAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        // getAsString works only on a primitive or a one-element array. An object,
                        // a longer array or a JSON null throws and becomes null here. A number
                        // comes back as its text, e.g. 5 gives "5".
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * The id string is sent unchanged; "data" is read as a string, so an object payload yields
     * null.
     */
    public void getUserInfo(String id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/tbuser/queryByUserId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Only the default parameters are sent. A numeric count comes back as its text.
     */
    public void getUserMessageCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/chatinfo/getUserCount", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * All three values are sent as given. This is an insert sent by get, so the content travels in
     * the query map.
     */
    public void sendChatMessage(String serviceId, String content, String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        map.put("content", content);
        map.put("type", type);
        mJavaNetUtil.get("v1/scalper/chatinfo/insert", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Only the default parameters are sent; "data" is read as a string.
     */
    public void getCustomMessageList(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/customservice/querycustomAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * serviceId selects the conversation; "data" is read as a string.
     */
    public void getChatInfo(String serviceId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        mJavaNetUtil.get("v1/scalper/chatinfo/queryall", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * serviceId and type are sent unchanged; "data" is read as a string.
     */
    public void updateChatFlag(String serviceId, String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        map.put("type", type);
        mJavaNetUtil.get("v1/scalper/chatinfo/updateflag", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Filter search sent by post, with the param entries merged over the defaults.
     */
    public void searchCar(SearchSellCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> map2 = param.toMap();
        // toMap may return null, and then only the default entries are sent.
        if (map2 != null) {
            // This runs after the defaults are in the map, so any key the param also sets replaces
            // the default value.
            map.putAll(map2);
        }
        mJavaNetUtil.post("v1/scalper/carsell/queryFilter", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * type and page number are sent; "data" is read as a string.
     */
    public void getCarListByCarType(String type, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", type);
        map.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/collection/queryByCarType", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Records a collect or browse entry. The result is the "msg" text, not "data".
     */
    public void addCollectOrBrower(String id, CollectAndBrower type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type.getType());
        // NORMAL_CAR sends the id as carsellId and every other flag sends it as carId. Exactly one
        // of the two keys is ever present.
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        // Adding goes out by post, while removal on deleteCollect goes out by get.
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Same endpoint and keys as cancelCollect, but this one takes the type as an enum and sends
     * its getType() value.
     */
    public void deleteCollectOrBrower(String id, CollectAndBrower type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        map.put("type", type.getType());
        map.put("flag", carFlag.getFlag());
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * The type string is sent unchanged. A HashMap accepts a null value here.
     */
    public void cancelCollect(String id, String type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type);
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * Same request as addCollectOrBrower, but with the type given as a raw string.
     */
    public void inputCollect(String id, String type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type);
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * The flag is fixed at "0" and the id always goes under carsellId. shopId is sent under the
     * "type" key. inputFinanceCollect is the same call with "1" and carId.
     */
    public void inputCollect(String carsellId, String shopId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", "0");
        map.put("type", shopId);
        map.put("carsellId", carsellId);
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * The flag is fixed at "1" and the id goes under carId. shopId is sent under "type", matching
     * the other inputCollect overload.
     */
    public void inputFinanceCollect(String carId, String shopId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", "1");
        map.put("type", shopId);
        map.put("carId", carId);
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Maps the response object to the value passed on. Returning null marks the field as absent or
     * of the wrong shape.
     */
    private interface NetParser {
        Object parse(JsonObject jsonObject);
    }

    /**
     * The callback every public method hands to handleResponse along with the request outcome.
     */
    public interface NetRequestHandler {
        void onEnd(Object o, NetException e);
    }
}
