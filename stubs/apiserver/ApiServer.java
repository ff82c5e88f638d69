// Stand-in for the app's back-end servers (not available): the Java API (api. / test.service.example),
// the shop PHP API (shop.service.example/api/), the pay gateway (pay.service.example, orderpay.php)
// and the SMS gateway. A small HTTP server on 127.0.0.1 that the app reaches through NetUtil's
// existing proxy setting (system properties http.proxyHost / http.proxyPort while AppEnv.isDebug()).
// Requests arrive in absolute form (GET http://api.service.example//v1/... HTTP/1.1) and are routed
// by host and by path with repeated slashes collapsed. Replies use the app's envelope
// {"code":0,"msg":"...","data":...,"success":true}; business errors are HTTP 200 with another code.
// State is kept in memory (Store); reference data comes from apiserver/data.json beside this file.
// SMS codes are made here and written to the log (stdout and log()), never sent anywhere.
// Run on its own: java -cp target/classes:<gson.jar> apiserver.ApiServer [port]
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Which of the original servers a request was meant for. */
    public static final String API = "api";
    public static final String SHOP = "shop";
    public static final String PAY = "pay";
    public static final String OSS = "oss";

    /** One endpoint: reads the request, returns the reply (or throws ApiError for a business error). */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A business error: becomes {"code":code,"msg":msg,"data":data} with HTTP 200. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public final Object data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** What a handler answers: an envelope, or raw bytes (pages, images). */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;
        final String contentType;
        final byte[] raw;
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        private Reply(int code, String msg, Object data, String contentType, byte[] raw) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.contentType = contentType;
            this.raw = raw;
        }

        /** For raw replies: another HTTP status. */
        public Reply status(int status) {
            this.status = status;
            return this;
        }

        /** For raw replies: an extra response header. */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Reply ok(Object data) {
            return new Reply(0, "操作成功", data, null, null);
        }

        public static Reply ok(Object data, String msg) {
            return new Reply(0, msg, data, null, null);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null, null, null);
        }

        public static Reply fail(int code, String msg, Object data) {
            return new Reply(code, msg, data, null, null);
        }

        public static Reply raw(String contentType, byte[] body) {
            return new Reply(0, null, null, contentType, body);
        }
    }

    /** One request with its parameters merged from the query string, a form body, multipart text parts or a JSON body. */
    public class Req {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final Headers headers;
        /** The request body as sent. */
        public final byte[] body;

        Req(String method, String host, String path, Map<String, String> params, Map<String, byte[]> files, Headers headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.files = files;
            this.headers = headers;
            this.body = body;
        }

        /** The parameter, or null when absent. */
        public String str(String name) {
            return params.get(name);
        }

        /** The parameter, or def when absent or empty. */
        public String str(String name, String def) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        /** A required parameter; missing or blank gives code 1 "缺少参数 name". */
        public String need(String name) {
            String v = str(name, null);
            if (v == null) {
                throw new ApiError(1, "缺少参数 " + name);
            }
            return v;
        }

        public int integer(String name, int def) {
            String v = str(name, null);
            if (v == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数格式错误 " + name);
            }
        }

        public double number(String name, double def) {
            String v = str(name, null);
            if (v == null) {
                return def;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数格式错误 " + name);
            }
        }

        /** The calling user: by the Bicar-SessionId header when it names a live session, else by loginUserId; null for a guest. */
        public Store.User user() {
            String session = headers.getFirst("Bicar-SessionId");
            if (session != null && !session.isEmpty()) {
                Integer id = store.sessions.get(session);
                if (id != null) {
                    return store.users.get(id);
                }
            }
            String loginUserId = str("loginUserId", null);
            if (loginUserId != null) {
                try {
                    return store.users.get(Integer.valueOf(loginUserId));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }

        /** The calling user, or code 401 "请先登录". */
        public Store.User needUser() {
            Store.User u = user();
            if (u == null) {
                throw new ApiError(401, "请先登录");
            }
            return u;
        }

        /** The base URL of this server as the app sees it, for links handed out in replies. */
        public String base() {
            return "http://api.service.example/";
        }
    }

    public final Store store;
    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    public ApiServer() {
        store = new Store(this);
        UserApi.register(this);
        RefDataApi.register(this);
        PayGateway.register(this);
        OssApi.register(this);
        MessageApi.register(this);
        CreditApi.register(this);
        ReportApi.register(this);
        FinanceOrderApi.register(this);
        SellCarApi.register(this);
        NeedsApi.register(this);
        BoardApi.register(this);
        VehicleServiceApi.register(this);
        CarApi.register(this);
        AppApi.register(this);
        PointsApi.register(this);
        WalletApi.register(this);
    }

    /**
     * Adds (or replaces) an endpoint; host is API, SHOP, PAY or OSS, path as the app writes it
     * (leading/double slashes do not matter).
     */
    public void route(String host, String path, Handler handler) {
        routes.put(host + ":" + normalize(path), handler);
    }

    public void api(String path, Handler handler) {
        route(API, path, handler);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        // Each connection is read on its own thread, so a client that stalls mid-request holds up
        // only itself; the handlers still run one at a time (dispatch is synchronized).
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        log("API replacement listening on 127.0.0.1:" + getPort());
        return this;
    }

    /**
     * Starts where this JVM's HTTP proxy properties (what the app's NetUtil reads when it is made)
     * already point, when they name 127.0.0.1 and a port; otherwise on a free port, and points
     * the properties at it.
     */
    public static ApiServer startAsProxy() throws IOException {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        boolean preset = ("127.0.0.1".equals(host) || "localhost".equals(host)) && port != null && port.matches("\\d+");
        ApiServer server = new ApiServer().start(preset ? Integer.parseInt(port) : 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The code most recently sent by SMS to this phone (what a person reads in the log), or null. */
    public synchronized String lastSmsCode(String phone) {
        Store.Sms sms = store.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public void log(String line) {
        String stamped = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " [apiserver] " + line;
        log.add(stamped);
        System.out.println(stamped);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private static String hostKind(String host, String path) {
        String h = host == null ? "" : host.toLowerCase();
        if (h.startsWith("oss.") || h.contains(".oss.")) {
            return OSS;
        }
        if (h.startsWith("shop.")) {
            return SHOP;
        }
        if (h.startsWith("pay.")) {
            return PAY;
        }
        if (h.startsWith("api.") || h.startsWith("test.")) {
            return API;
        }
        // Reached directly (no proxy): tell the servers apart by path.
        if (path.startsWith("/api/v2/")) {
            return SHOP;
        }
        if (path.startsWith("/orderpay.php")) {
            return PAY;
        }
        return API;
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] body;
        String contentType = "application/json;charset=utf-8";
        int status = 200;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            String rawPath = uri.getRawPath() == null ? "/" : uri.getRawPath();
            String path = normalize(decode(rawPath));
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            parseQuery(uri.getRawQuery(), params);
            byte[] in = readAll(ex.getRequestBody());
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), in, params, files);
            String kind = hostKind(host, path);
            Req req = new Req(ex.getRequestMethod(), kind, path, params, files, ex.getRequestHeaders(), in);
            Reply reply = dispatch(req);
            if (reply.raw != null) {
                body = reply.raw;
                contentType = reply.contentType;
                status = reply.status;
                for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
            } else {
                body = envelope(reply).getBytes(StandardCharsets.UTF_8);
            }
            log(ex.getRequestMethod() + " " + kind + " " + path + " " + params + " -> "
                    + (reply.raw != null ? status + " " + contentType + " " + body.length + " bytes" : (reply.code + " " + reply.msg)));
        } catch (Exception e) {
            log("failed: " + e);
            e.printStackTrace();
            body = envelope(Reply.fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private synchronized Reply dispatch(Req req) throws Exception {
        Handler h = routes.get(req.host + ":" + req.path);
        if (h == null && req.path.startsWith("/views/")) {
            h = routes.get(req.host + ":/views/*");
        }
        if (h == null && req.path.startsWith("/img/")) {
            h = routes.get(req.host + ":/img/*");
        }
        if (h == null) {
            h = routes.get(req.host + ":/*");
        }
        if (h == null) {
            return Reply.fail(404, "接口不存在: " + req.path);
        }
        try {
            return h.handle(req);
        } catch (ApiError e) {
            return Reply.fail(e.code, e.getMessage(), e.data);
        }
    }

    private String envelope(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("msg", reply.msg);
        JsonElement data = reply.data instanceof JsonElement ? (JsonElement) reply.data : gson.toJsonTree(reply.data);
        o.add("data", data);
        o.addProperty("success", reply.code == 0);
        return gson.toJson(o);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    private static void parseQuery(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseBody(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files)
            throws UnsupportedEncodingException {
        if (body.length == 0 || type == null) {
            return;
        }
        String t = type.toLowerCase();
        if (t.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (t.startsWith("multipart/form-data")) {
            int b = t.indexOf("boundary=");
            if (b >= 0) {
                String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
                parseMultipart(body, boundary, params, files);
            }
        } else if (t.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? start : headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = text.substring(start, headersEnd);
            String name = headerParam(partHeaders, "name");
            String filename = headerParam(partHeaders, "filename");
            byte[] content = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        String lower = headers.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        int s = i + key.length() + 4;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : new String(headers.substring(s, e).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer server = new ApiServer().start(port);
        server.log("Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort()
                + "; SMS codes appear in this log.");
    }
}
