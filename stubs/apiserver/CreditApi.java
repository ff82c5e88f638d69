// Part of the stand-in for the app's back-end (see ApiServer): the credit (授信) application steps
// that need the server. getReceiptReturnModel keeps the applicant's details and names the mobile
// operator of the phone number from its prefix (the next screen asks for that operator's password).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class CreditApi {

    private static final String[][] OPERATORS = {
            {"中国移动", "134,135,136,137,138,139,147,150,151,152,157,158,159,172,178,182,183,184,187,188,195,197,198"},
            {"中国联通", "130,131,132,145,155,156,166,167,171,175,176,185,186,196"},
            {"中国电信", "133,149,153,173,174,177,180,181,189,190,191,193,199"},
    };

    /** The applicant details last sent, per user id. */
    private final Map<Integer, Map<String, String>> receipts = new HashMap<Integer, Map<String, String>>();

    static void register(ApiServer s) {
        final CreditApi c = new CreditApi();
        s.route(ApiServer.API, "v1/management/credit/getReceiptReturnModel", req -> {
            Store.User user = req.needUser();
            String tel = req.need("telNum");
            if (!tel.matches("1\\d{10}")) {
                throw new ApiError(1, "请输入正确的手机号");
            }
            String operator = operatorOf(tel);
            if (operator == null) {
                throw new ApiError(1, "无法识别该手机号的运营商");
            }
            c.receipts.put(user.id, new HashMap<String, String>(req.params));
            JsonObject d = new JsonObject();
            d.addProperty("name", operator);
            return Reply.ok(d);
        });
    }

    static String operatorOf(String tel) {
        String prefix = tel.substring(0, 3);
        for (String[] op : OPERATORS) {
            if (("," + op[1] + ",").contains("," + prefix + ",")) {
                return op[0];
            }
        }
        return null;
    }
}
