// Stand-in for the salon backend (http://api.shop.example:8083/meirong/...): a small HTTP server on
// 127.0.0.1 answering the paths this app posts to, computed from the posted form and salon-data.json
// (held in memory per server; activating a card changes the stored card). The app reaches it through
// the proxy settings http.proxyHost=127.0.0.1, http.proxyPort=8083, so routing uses the URI's path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class SalonBackend implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;

    private SalonBackend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Binds 127.0.0.1:port with a fresh copy of salon-data.json and starts answering. */
    public static SalonBackend start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = SalonBackend.class.getResourceAsStream("/salon-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SalonBackend backend = new SalonBackend(server, data);
        server.createContext("/", backend);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        // Through a proxy the request line holds an absolute URI; its path is what counts.
        JsonObject answer = answer(exchange.getRequestURI().getPath(), form);
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    private synchronized JsonObject answer(String path, Map<String, String> form) {
        JsonObject answer;
        switch (path) {
            case "/meirong/beautyClass/showSlidePic": {// 轮播图: the store's banners
                JsonObject store = store(form.get("storeId"));
                if (store == null) {
                    return fail("0002", "门店不存在");
                }
                answer = ok();
                answer.add("shareList", store.get("shareList"));
                return answer;
            }
            case "/meirong/beautyClass/listMainStairByStoreid": {// the store's main project classes
                JsonObject store = store(form.get("storeId"));
                if (store == null) {
                    return fail("0002", "门店不存在");
                }
                answer = ok();
                answer.add("dataList", store.get("stairs"));
                return answer;
            }
            case "/meirong/beautyClass/projectPage2": {// the app posts no form here: every project page
                JsonArray paths = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("projects")) {
                    JsonObject entry = new JsonObject();
                    entry.add("projectName", p.getAsJsonObject().get("projectName"));
                    entry.add("projectPath", p.getAsJsonObject().get("projectPath"));
                    paths.add(entry);
                }
                answer = ok();
                answer.add("projectPaths", paths);
                return answer;
            }
            case "/meirong/usermsg/listUserEffictivity": {// the user's cards
                String userId = form.get("userid");
                JsonObject refusal = refusal(userId, form.get("storeid"));
                if (refusal != null) {
                    return refusal;
                }
                JsonObject user = user(userId);
                answer = ok();
                answer.add("unconfirmedCount", user.get("unconfirmedCount"));
                answer.add("setmealList", user.get("cards"));
                return answer;
            }
            case "/meirong/usermsg/activateTicket": {// 激活卡项: pBstid names the card, effMonth its months
                String userId = form.get("userid");
                JsonObject refusal = refusal(userId, form.get("storeid"));
                if (refusal != null) {
                    return refusal;
                }
                for (JsonElement c : user(userId).getAsJsonArray("cards")) {
                    JsonObject card = c.getAsJsonObject();
                    if (card.get("bstid").getAsString().equals(form.get("pBstid"))) {
                        int months = Integer.parseInt(form.get("effMonth"));
                        card.addProperty("useable", 1);
                        card.addProperty("checked", 1);
                        card.addProperty("setmealEndTime", LocalDate.now().plusMonths(months).toString());
                        return ok();
                    }
                }
                return fail("0003", "卡项不存在");
            }
            case "/meirong/usermsg/listUserService": {// the user's services of the posted serviceType
                String userId = form.get("userID");
                JsonObject refusal = refusal(userId, form.get("storeId"));
                if (refusal != null) {
                    return refusal;
                }
                JsonArray services = new JsonArray();
                for (JsonElement s : user(userId).getAsJsonArray("services")) {
                    if (s.getAsJsonObject().get("serviceType").getAsString().equals(form.get("serviceType"))) {
                        services.add(s);
                    }
                }
                answer = ok();
                answer.add("serviceData", services);
                return answer;
            }
            case "/meirong/account/getCurrentAppVersion": {
                String latest = data.get("latestVersion").getAsString();
                answer = ok();
                answer.addProperty("alertUpdate", compareVersions(form.get("currentVersion"), latest) < 0);
                answer.add("mandatoryUpdate", data.get("mandatoryUpdate"));
                answer.addProperty("latestVersion", latest);
                answer.add("updateMsg", data.get("updateMsg"));
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject store(String storeId) {
        return data.getAsJsonObject("stores").getAsJsonObject(storeId);
    }

    private JsonObject user(String clientId) {
        return data.getAsJsonObject("users").getAsJsonObject(clientId);
    }

    /** The error answer for an unknown store, or an unknown user / a user of another store; else null. */
    private JsonObject refusal(String clientId, String storeId) {
        if (store(storeId) == null) {
            return fail("0002", "门店不存在");
        }
        JsonObject user = user(clientId);
        if (user == null || !user.get("storeId").getAsString().equals(storeId)) {
            return fail("0254", "用户信息已失效，请重新登录");
        }
        return null;
    }

    // "result" comes first: the app reads characters 10..13 of the raw text for "true".
    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        return answer;
    }

    // "resultCode" second: the app reads characters 30..33 for "0254".
    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", msg);
        return answer;
    }

    /** Dotted versions compared part by part as numbers ("2.0.9" < "2.1.0"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
