package cn.elvenia.secondhandcar.net;

import android.text.TextUtils;
import android.util.Base64;
import cn.elvenia.secondhandcar.model.params.AtYearCheckSubmitParam;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wraps each backend call: builds the form map, picks a NetUtil client and routes the reply to a
 * NetRequestHandler.
 */
public class RequestManager {

    /**
     * Client for the /v1 endpoints. Every method except qxPay sends through it.
     */
    private NetUtil mJavaNetUtil = new NetUtil();
    /**
     * Client used only by qxPay. Its request map starts empty and carries none of the
     * getJavaDefaultMap entries.
     */
    private NetUtil mQxPayNetUtil = new NetUtil();


    /**
     * Turns a response JsonObject into a result object. Every handleResponse call in this class
     * passes null as its third argument.
     */
    private interface NetParser {
        Object parse(JsonObject json);
    }

    /**
     * Callback for every request. In qxPay a null error means success and obj is the parsed
     * JsonObject.
     */
    public interface NetRequestHandler {
        public void onEnd(Object obj, NetException error);
    }

    /**
     * type, page and size are sent as decimal strings. No range check is made here, so 0 or
     * negative values reach the server as they are.
     */
    public void signInDetail(final int type, final int page, final int size, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", String.valueOf(type));
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", String.valueOf(size));
        RequestParams params =new RequestParams(map);
        // Makes the loopj client send multipart/form-data even though no files are attached.
        // Dropping it changes how the server receives these fields.
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/queryIntegralDetail", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void isWhetherSubsidy(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/ifDraw", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj, error,null, handler);
            }
        });
    }

    /**
     * orderId and goldNum are forwarded as given, with no null or format check.
     */
    public void getSubsidy(final String orderId, final String goldNum,  final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderId", orderId);
        map.put("goldNum", goldNum);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/submit", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * Only the page number is sent. The page size is left to the server.
     */
    public void subsidyList(final int currentPage,  final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/goldList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void exchangeSubsidy(final  NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/excoupon", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void qxPay(String paytype, String orderno, String orderamount, String extra, NetRequestHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paytype", paytype);
        map.put("orderno", orderno);
        map.put("orderamount", orderamount);
        map.put("extra", extra);
        // GET request. The method=payorder selector is part of the path string, so the map holds
        // only the four order fields as query parameters.
        mQxPayNetUtil.get("orderpay.php?method=payorder", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                // Transport or parse failures are forwarded as they are, with the raw obj, and no
                // code or msg is read.
                if(null!=error){
                    handler.onEnd(obj,error);
                }else {
                    // Only a JsonObject body is inspected. Any other body type ends with -10001
                    // and no message.
                    if (obj instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) obj;
                        int code;
                        try {
                            // getAsInt throws when code is missing (get returns null), is JSON
                            // null, or is not numeric. All of these land in the -10001 branch
                            // below.
                            code = jsonObject.get("code").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 无法读取 code 时按 -10001 回调
                            if (handler != null) {
                                String message = null;
                                // msg is optional. When it is missing or not a string, message
                                // stays null and the callback still fires.
                                try {
                                    message = jsonObject.get("msg").getAsString();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                handler.onEnd(obj, new NetException(-10001, message));
                            }
                            return;
                        } catch (Throwable t) {
                            if (handler != null) {
                                String message = null;
                                try {
                                    message = jsonObject.get("msg").getAsString();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                handler.onEnd(obj, new NetException(-10001, message));
                            }
                            throw t;
                        }

                        // 0 is the only success code. The handler gets the JsonObject itself with
                        // a null error.
                        if (code == 0) {
                            if (handler != null) {
                                handler.onEnd(jsonObject,null);
                            }
                            return;
                        }

                        // Any other code is passed on inside the NetException. For example, code 2
                        // with msg "x" becomes NetException(2, "x").
                        if (handler != null) {
                            String message = null;
                            try {
                                message = jsonObject.get("msg").getAsString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            handler.onEnd(obj, new NetException(code, message));
                        }
                    }
                    else {
                        if (handler != null) {
                            handler.onEnd(obj, new NetException(-10001));
                        }
                    }
                }
            }
        });
    }

    public void logOut(final  NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        // This path has no leading slash, unlike the /v1/sbk paths, and is passed to postBody as
        // written.
        mJavaNetUtil.postBody("v1/scalper/system/logOut", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 获取年审城市
     */
    public void getAtYearCheckCity(final int type, NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", String.valueOf(type));
        // Sent as a GET, with type plus the default entries as query parameters.
        mJavaNetUtil.get("/v1/sbk/inspect/getCityList", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 年审提交
     */
    public void atYearCheckSubmit(AtYearCheckSubmitParam param, NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("cityId", param.getCityId());
        map.put("serviceType", param.getType());
        // Encodes the characters of the path string, using the platform default charset (UTF-8 on
        // Android). NO_WRAP keeps the value on one line with no trailing newline. For example,
        // "ab" becomes "YWI=".
        map.put("carPolicyOne", Base64.encodeToString(param.getBaodan1Path().getBytes(), Base64.NO_WRAP));
        map.put("carPolicyTwo", Base64.encodeToString(param.getBaodan2Path().getBytes(), Base64.NO_WRAP));
        map.put("driveLicense", Base64.encodeToString(param.getXingshizhengPath().getBytes(), Base64.NO_WRAP));
        map.put("userName", param.getName());
        map.put("userTel", param.getPhone());
        map.put("checkDate", param.getDate());
        map.put("checkTime", param.getTimeQuantum());
        map.put("carPlate", param.getCarNo());
        map.put("userAddress", param.getAddress());

        // 去掉键或值为空的项
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> entry = it.next();
            if(entry.getKey() == null || entry.getValue() == null){
                it.remove();
            }
        }

        // From this point the map holds no null keys or values.
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/submitInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 支付年审服务费用
     * @param orderNo   订单号
     * @param cutMoney  金额
     * @param channel   支付渠道
     * @param ip  ip
     */
    public void payYearCheck(String orderNo, String cutMoney, String channel, String ip, NetRequestHandler handler) {
        // All four values are forwarded as given. No null entries are removed, unlike
        // atYearCheckSubmit.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderNo", orderNo);
        map.put("cutMoney", cutMoney);
        map.put("channel", channel);
        map.put("ip", ip);

        // The map is handed to postBody directly. Unlike the neighbouring calls, it is not wrapped
        // in RequestParams and the multipart flag is not set.
        mJavaNetUtil.postBody("v1/scalper/qxPay/toInspect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj, error,null, handler);
            }
        });
    }

    /**
     * 获取年审可预约的时间
     * @param serviceType     类别
     * @param cityId          城市Id
     */
    public void getAtYearCheckTime(final int serviceType, String cityId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceType", String.valueOf(serviceType));
        // cityId is forwarded as given alongside the numeric serviceType.
        map.put("cityId", cityId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/getCheckDate", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 获取年审历史记录
     */
    public void getAtYearCheckRecord(final int currentPage, final int pageSize, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/historyList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void getAtYearCheckOrderDetail(String orderNo, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderNo", orderNo);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 是否有新消息
     */
    public void hasNewMessage(final  NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/ifInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 板块列表
     * @param currentPage  页数
     * @param pageSize  每页条数
     * @param title 非必填  搜索关键字
     */
    public void getGeneralMessageList(final int currentPage, final int pageSize, final String title, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        // title is sent only when it is neither null nor empty. Otherwise the list is not filtered
        // by keyword.
        if(!TextUtils.isEmpty(title)) {
            map.put("title", String.valueOf(title));
        }
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 通用信息详情
     * @param infoId  版块id
     */
    public void getGeneralMessageDetail(final String infoId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 评论列表
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param infoId 版块id
     * @param replyId  评论id 非必填
     */
    public void getCommentList(final int currentPage, final int pageSize, final String infoId, String replyId, final NetRequestHandler handler) {
        // infoId is always sent, even when replyId is present.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("infoId", infoId);
        // type and replyId go together: type is 0 when replyId is null or empty, and 1 when
        // replyId is sent.
        if(TextUtils.isEmpty(replyId)) {
            map.put("type", String.valueOf(0));
        }else {
            map.put("replyId", replyId);
            map.put("type", String.valueOf(1));
        }

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/queryRemark", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 添加评论
     * @param infoId 版块id
     * @param content  评论内容
     */
    public void addComment(final String infoId, final String content, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        map.put("content", content);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/addRemark", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 回复评论
     * @param infoId   版块Id
     * @param content  评论内容
     * @param toUid    被评论人Id
     * @param remarkId 评论Id
     */
    public void addReplyComment(final String infoId, final String content, String toUid,  String remarkId, final NetRequestHandler handler) {
        // All four identifiers are sent as given. There is no empty check like the one in
        // getCommentList.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        map.put("content", content);
        map.put("toUid", toUid);
        map.put("remarkId", remarkId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/addReply", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 所有回复
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param remarkId  评论id
     */
    public void allCommentReply(final int currentPage, final int pageSize, String remarkId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("remarkId", remarkId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/allReply", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 获取用户信息
     * @param wyUserId 聊天用户id
     */
    public void getOtherUserInfo(String wyUserId, final NetRequestHandler handler) {
        // Starts from an empty map, so only userId is sent and none of the getJavaDefaultMap
        // entries are.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", wyUserId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/msgUser", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 紧急车源信息 接口
     * @param infoId      版块id
     */
    public void carUrgentNeedDetail(final String infoId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);

        // Sent as a GET, with map as the query string.
        mJavaNetUtil.get("v1/scalper/general/queryEagerly", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 用户信息界面车源列表
     * @param currentPage 页码
     * @param pageSize  分页
     * @param userId  用户id
     */
    public void getCarSourceList(final int currentPage, final int pageSize, String userId, final NetRequestHandler handler) {
        // Starts from an empty map. Only the paging fields and userId are sent, without the
        // default entries.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", userId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getUserList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 我的评论列表
     * @param currentPage 页数
     * @param pageSize  每页条数
     */
    public void myCommentList(final int currentPage, final int pageSize, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/myInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 确认评论  接口
     * @param id 评论id
     */
    public void readComment(final String id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/updateIfInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 聊天模块 我的留言列表
     */
    public void myLeavingMessageList(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/queryChatList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 聊天模块 添加留言
     * @param otherUid 对方uid
     * @param content  留言内容
     */
    public void sendLeavingMessage(final String otherUid, final String content, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("otherUid", otherUid);
        map.put("content", content);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/addMsg", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 聊天模块 确认留言  接口
     * @param otherUid 对方uid
     */
    public void readLeavingMessage(final String otherUid, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("otherUid", otherUid);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/updateIfInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 聊天模块 留言会话
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param fromUid  来源uid
     */
    public void leavingMessageConversation(final int currentPage, final int pageSize, final String fromUid, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        // Paging values are sent as decimal strings, together with fromUid to select the
        // conversation.
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("fromUid", fromUid);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/queryChatInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }
}
