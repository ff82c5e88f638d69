// Part of the stand-in for the app's back-end (see ApiServer): the Aliyun OSS object storage the
// app uploads photos to (endpoint oss.service.example, bucket usedcar). Objects are kept in memory:
// PUT stores the bytes under the key, GET gives them back (Fresco loads the photos from here).
package apiserver;

import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class OssApi {

    private final Map<String, byte[]> objects = new HashMap<String, byte[]>();
    private final Map<String, String> types = new HashMap<String, String>();

    static void register(ApiServer s) {
        final OssApi oss = new OssApi();
        s.route(ApiServer.OSS, "/*", req -> oss.handle(s, req));
    }

    private Reply handle(ApiServer s, Req req) throws Exception {
        String key = req.path.startsWith("/usedcar/") ? req.path.substring("/usedcar/".length()) : req.path.substring(1);
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if ("PUT".equals(req.method)) {
            objects.put(key, req.body);
            String type = req.headers.getFirst("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(req.body)) {
                md5.append(String.format("%02X", b));
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("url", "http://oss.service.example/" + key);
            s.log("oss: stored " + key + " (" + req.body.length + " bytes)");
            // PUT answers with a JSON body giving the key and a url, unlike OSS, whose PutObject
            // reply has an empty body and only headers such as ETag.
            return Reply.raw("application/json", o.toString().getBytes(StandardCharsets.UTF_8))
                    .header("ETag", "\"" + md5 + "\"").header("x-oss-request-id", requestId);
        }
        if (("GET".equals(req.method) || "HEAD".equals(req.method)) && objects.containsKey(key)) {
            return Reply.raw(types.get(key), "HEAD".equals(req.method) ? new byte[0] : objects.get(key))
                    .header("x-oss-request-id", requestId);
        }
        // Any method other than PUT, GET and HEAD gets 405 here, DELETE included, unlike OSS,
        // which deletes the object on DELETE and answers 204.
        boolean known = "GET".equals(req.method) || "HEAD".equals(req.method);
        String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + (known ? "NoSuchKey" : "MethodNotAllowed")
                + "</Code><Message>" + (known ? "The specified key does not exist." : "The specified method is not allowed.")
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>oss.service.example</HostId></Error>";
        return Reply.raw("application/xml", error.getBytes(StandardCharsets.UTF_8)).status(known ? 404 : 405)
                .header("x-oss-request-id", requestId);
    }
}
