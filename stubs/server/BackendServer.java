// Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that answers
// the app's /api/ paths whatever the host, with {"code":"0","msg":...,"data":...}. State is kept in
// memory, seeded from seed.json beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {

    /** A refusal: answered with code "1" and this message. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    /** One request's parameters (query and form body) and token. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        String token;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String need(String key, String msg) {
            String value = get(key);
            if (value.isEmpty()) {
                throw new Refusal(msg);
            }
            return value;
        }
    }

    interface Route {
        JsonElement answer(Req req);
    }

    final JsonObject state;
    final Map<String, Route> routes = new HashMap<>();
    /** Outside services the app asks directly (the courier's tracking API): answered as is, not wrapped. */
    final Map<String, Route> rawRoutes = new HashMap<>();
    /** token -> user code_id, issued at login */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is missing beside BackendServer");
        }
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        //each area's own tables and rows: rows are added to a table of the same name
        for (String area : new String[]{"home", "hospital", "consult", "shop", "my"}) {
            InputStream areaIn = BackendServer.class.getResourceAsStream("seed-" + area + ".json");
            if (areaIn == null) {
                continue;
            }
            JsonObject areaState = JsonParser.parseReader(new InputStreamReader(areaIn, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : areaState.keySet()) {
                if (state.has(key) && state.get(key).isJsonArray()) {
                    state.getAsJsonArray(key).addAll(areaState.getAsJsonArray(key));
                } else {
                    state.add(key, areaState.get(key));
                }
            }
        }
        UserApi.register(this);
        HomeApi.register(this);
        HospitalApi.register(this);
        ConsultApi.register(this);
        ShopApi.register(this);
        MyApi.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        parse(exchange.getRequestURI().getRawQuery(), req.params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), req.params);
        req.token = exchange.getRequestHeaders().getFirst("token");
        if (req.token == null || req.token.isEmpty()) {
            req.token = req.params.get("token");
        }
        JsonObject answer = new JsonObject();
        Route route = routes.get(exchange.getRequestURI().getPath());
        Route raw = rawRoutes.get(exchange.getRequestURI().getPath());
        int status = 200;
        if (raw != null) {
            synchronized (this) {
                answer = raw.answer(req).getAsJsonObject();
            }
        } else if (route == null) {
            status = 404;
            answer.addProperty("code", "404");
            answer.addProperty("msg", "没有这个接口");
        } else {
            try {
                JsonElement data;
                synchronized (this) {
                    data = route.answer(req);
                }
                answer.addProperty("code", "0");
                answer.addProperty("msg", "成功");
                answer.add("data", data);
            } catch (Refusal refusal) {
                answer.addProperty("code", "1");
                answer.addProperty("msg", refusal.getMessage());
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- helpers for the route files ----

    JsonArray table(String name) {
        return state.getAsJsonArray(name);
    }

    /** The row of a table whose key equals value, or null. */
    JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose key equals value; all rows where value is empty. */
    JsonArray where(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (value.isEmpty() || field != null && field.getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** {total, rows}: one page of rows, by the request's pages (from 1) and limit (10 by default); all rows when asked with neither. */
    static JsonObject page(JsonArray rows, Req req) {
        int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("pages", "1")));
        long limit = req.params.containsKey("pages") || req.params.containsKey("limit") ? Long.parseLong(req.params.getOrDefault("limit", "10")) : rows.size();
        JsonArray pageRows = new JsonArray();
        for (long i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            pageRows.add(rows.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(rows.size()));
        data.add("rows", pageRows);
        return data;
    }

    static JsonObject listOf(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return data;
    }

    /** The logged-in user named by the request's token; refuses when there is none. */
    JsonObject user(Req req) {
        String codeId = req.token == null ? null : tokens.get(req.token);
        if (codeId == null) {
            throw new Refusal("请先登录");
        }
        return find("users", "code_id", codeId);
    }

    /** For tests only: sets a user's balance. Nothing in the stand-in gives a user money. */
    public void setBalanceForTest(String codeId, String balance) {
        find("users", "code_id", codeId).addProperty("balance", balance);
    }

    /** For tests only: the version the app is offered (type "0": a forced update). */
    public void setVersionForTest(String versionId, String type, String prompt) {
        state.getAsJsonObject("version").addProperty("version_id", versionId);
        state.getAsJsonObject("version").addProperty("upgrade_prompt", prompt);
        state.getAsJsonObject("version").addProperty("type", type);
    }

    String issueToken(JsonObject user) {
        String token = user.get("code_id").getAsString() + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("code_id").getAsString());
        return token;
    }

    String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the SMS code last sent to phone. */
    void checkSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(phone);
    }
}
