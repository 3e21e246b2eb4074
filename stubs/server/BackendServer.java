/*
 * Stands in for the app's own backend server (the host that galbedex.lib.net.impl.*ApiImpl talk to), which is not
 * part of this tree. It keeps all state in memory and answers from the request and that state; the fixed app data
 * (pay methods, maps, pages, goods, ad switch off) comes from app-data.json beside this file.
 *
 * Transport, as read here:
 * - Every reply is HTTP 200 with {"code", "msg", "data"}; code 0 = success, 1 = failed request, 307 = already bound,
 *   401 = not logged in or token expired, 402 = token invalid (unknown, or ended by a login on another device),
 *   404 = not found, 406 = device not authorised for password login, 409 = already exists. An unknown path is HTTP 404.
 * - Headers (names also returned by the native stand-in stubs/native/api_lib.c): X-App-Id, X-App-Name,
 *   X-App-Version, X-App-Channel, X-Timestamp, X-Sign, X-Model, X-Brand, X-Manufacturer, and `token`.
 *   When X-Sign is sent it must equal MD5(X-App-Id + "." + X-Timestamp) (lower-case hex), as BaseApiImpl makes it.
 * - The "encrypted" forms (postFormWithEncryptedData, postRequestBySecretBody) are read in their plainest form: the
 *   data object's JSON in the form field `data` (a bare value such as an order id is its JSON: "abc", 5, [1,2]).
 *   No cipher: the real one is not in the tree.
 * - The "signed" forms (postFormWithSignedParams, getWithSignedParams) are the params as they are plus a field
 *   `sign`, which is read and dropped (the signing key is not in the tree, so there is nothing to check it with).
 * - A plain form, a JSON body and query parameters are read the same way.
 * Billing: an order stays unpaid; only markOrderPaid / grantVip, called by a test on this object, pay or grant VIP.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String URL_PROPERTY = "liddhe.server.url";
    private static final long DAY = 86_400_000L;
    private static BackendServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject appData;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private long tokenTtl = 30 * DAY;
    private int nextId = 10000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, String[]> couples = new LinkedHashMap<>();
    private final Map<String, List<String>> bindRequests = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, JsonObject> latestLocations = new HashMap<>();
    private final Map<String, List<JsonObject>> paths = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> refundRequests = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> readNotifications = new HashSet<>();

    static final class User {
        String id, username, password, nickname, figureUrl, registerWay, openId;
        Long vipExpires;
        final List<JsonObject> devices = new ArrayList<>();
    }

    static final class Session {
        String userId, devId;
        long expires;
        int loginType;
    }

    static final class Order {
        String orderId, userId, status = "unpaid";
        int goodsId, num, payMethod;
        String amount;
        long createTime, payTime;
    }

    /** One request as read: its payload, headers, the caller (if the token is valid) and the base URL. */
    final class Req {
        JsonElement body;
        HttpExchange ex;
        User user;
        int tokenCode;
        String path;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonElement get(String key) {
            if (body.isJsonObject()) return body.getAsJsonObject().get(key);
            return body.isJsonNull() ? null : body;
        }

        String str(String key) {
            JsonElement e = get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean bool(String key) {
            return "true".equalsIgnoreCase(str(key));
        }

        long num(String key, long dflt) {
            String s = str(key);
            try {
                return s == null || s.isBlank() ? dflt : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        JsonArray list(String key) {
            JsonElement e = get(key);
            if (e != null && e.isJsonPrimitive() && e.getAsString().startsWith("[")) e = JsonParser.parseString(e.getAsString());
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (e != null && !e.isJsonNull()) for (String s : e.getAsString().split(",")) if (!s.isBlank()) a.add(s.trim());
            return a;
        }

        String base() {
            return "http://" + header("Host");
        }
    }

    /** A reply: envelope code, message and data. */
    record Reply(int code, String msg, Object data) {
    }

    interface Route {
        Reply handle(Req r) throws Exception;
    }

    static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/app-data.json")) {
            if (in == null) throw new IllegalStateException("server/app-data.json is not on the class path");
            appData = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement n : appData.getAsJsonArray("notifications")) notifications.add(n.getAsJsonObject());
        routeApp();
        routeUser();
        routeFriendsAndMessages();
        routePay();
        routeOther();
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts a server on 127.0.0.1 at a free port (once per JVM) and sets liddhe.server.url to it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            s.listen(0);
            running = s;
        }
        System.setProperty(URL_PROPERTY, running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer();
        s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- calls for tests

    /** Marks an order paid, as the payment provider's notice would, and grants what it bought. */
    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.status.equals("unpaid")) throw new IllegalStateException("no unpaid order " + orderId);
        o.status = "success";
        o.payTime = System.currentTimeMillis();
        JsonObject g = goods(o.goodsId);
        if (g.get("type").getAsInt() == 2) counters.merge(o.userId + ":consumable:" + o.goodsId, o.num, Integer::sum);
        else grantVip(users.get(o.userId).username, g.get("effectiveDays").getAsInt() * o.num);
    }

    /** Extends (or starts) a user's VIP by whole days. */
    public synchronized void grantVip(String username, int days) {
        User u = byName(username);
        u.vipExpires = Math.max(System.currentTimeMillis(), u.vipExpires == null ? 0 : u.vipExpires) + days * DAY;
    }

    /** Issues the SMS code a phone must present to loginByCode / resetPasswordByCode (the SMS itself is not sent). */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized void setTokenTtl(long millis) {
        tokenTtl = millis;
        for (Session s : sessions.values()) s.expires = Math.min(s.expires, System.currentTimeMillis() + millis);
    }

    /** Adds a notification that every user sees until they mark it read. */
    public synchronized int addNotification(String title, String content, String extras) {
        JsonObject n = new JsonObject();
        n.addProperty("id", ++nextId);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("extras", extras);
        n.addProperty("createTime", System.currentTimeMillis());
        notifications.add(n);
        return nextId;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        // The base URL ends with "/" and the client's paths start with one: "//api/..." reads as an authority in a URI.
        String path = URLDecoder.decode(ex.getRequestURI().toString().split("\\?")[0], StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        Req r = new Req();
        r.ex = ex;
        r.path = path;
        byte[] out;
        int status = 200;
        try {
            r.body = readBody(ex);
            Route route = routes.get(path);
            if (route == null && path.startsWith("/api/pay/placeorder/")) route = routes.get("/api/pay/placeorder");
            Reply reply;
            if (route == null) {
                status = 404;
                reply = fail(404, "接口不存在：" + path);
            } else if (!signOk(r)) {
                reply = fail(1, "签名错误");
            } else {
                synchronized (this) {
                    authenticate(r);
                    reply = route.handle(r);
                }
            }
            if (reply.data() instanceof Page page) {
                out = page.html.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("code", reply.code());
                env.addProperty("msg", reply.msg());
                env.add("data", absolute(gson.toJsonTree(reply.data()), r.base()));
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            status = 500;
            out = ("{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    record Page(String html) {
    }

    private JsonElement readBody(HttpExchange ex) throws IOException {
        JsonObject fields = new JsonObject();
        addForm(fields, ex.getRequestURI().getRawQuery());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !text.isBlank()) {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject() || fields.size() == 0) return json;
            json.getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
        } else {
            addForm(fields, text);
        }
        fields.remove("sign");
        JsonElement data = fields.remove("data");
        if (data == null) return fields;
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(data.getAsString());
        } catch (RuntimeException e) {
            parsed = data;
        }
        if (parsed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) parsed.getAsJsonObject().add(e.getKey(), e.getValue());
        }
        return parsed;
    }

    private static void addForm(JsonObject into, String raw) {
        if (raw == null || raw.isBlank()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            k = k.endsWith("[]") ? k.substring(0, k.length() - 2) : k;
            JsonElement old = into.get(k);
            if (old == null) into.addProperty(k, v);
            else {
                JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) a.add(old);
                a.add(v);
                into.add(k, a);
            }
        }
    }

    private boolean signOk(Req r) {
        String sign = r.header("X-Sign");
        return sign == null || sign.equalsIgnoreCase(md5(r.header("X-App-Id") + "." + r.header("X-Timestamp")));
    }

    private void authenticate(Req r) {
        String token = r.header("token");
        if (token == null || token.isBlank()) {
            r.tokenCode = 401;
            return;
        }
        Session s = sessions.get(token);
        if (s == null || !users.containsKey(s.userId)) r.tokenCode = 402;
        else if (s.expires < System.currentTimeMillis()) r.tokenCode = 401;
        else r.user = users.get(s.userId);
    }

    /** Turns the data file's server-relative page links ("/page/...") into links on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/page/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> m.setValue(absolute(m.getValue(), base)));
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        }
        return e;
    }

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that needs a valid token: answers 401 / 402 otherwise. */
    private void userRoute(String path, Route route) {
        routes.put(path, r -> r.user == null ? fail(r.tokenCode, r.tokenCode == 401 ? "登录已过期，请重新登录" : "无效的登录凭证") : route.handle(r));
    }

    // ---------------------------------------------------------------- app info / config

    private void routeApp() {
        route("/api/app/fullinfo", r -> {
            JsonObject groups = appData.getAsJsonObject("appInfo");
            JsonArray wanted = r.list("filtering");
            JsonObject info = new JsonObject();
            for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
                if (wanted.size() == 0 || wanted.contains(new JsonPrimitive(g.getKey()))) {
                    g.getValue().getAsJsonObject().entrySet().forEach(e -> info.add(e.getKey(), e.getValue().deepCopy()));
                }
            }
            if (info.has("latestVersion") && info.get("latestVersion").getAsLong() <= r.num("buildVersion", 0)) {
                info.add("upgradeInfo", JsonNull.INSTANCE);
            }
            if (wanted.size() == 0 || wanted.contains(new JsonPrimitive("ipGeoInfo"))) {
                info.addProperty("ip", r.ex.getRemoteAddress().getAddress().getHostAddress());
            }
            return ok(info);
        });
        route("/api/app/config", r -> ok(appConfig(r)));
        route("/api/app/refundconfig", r -> ok(appData.get("refundConfig")));
        route("/api/app/recommend", r -> ok(appData.get("recommendApps")));
        route("/api/app/queryveronmarketparams", r -> ok(new JsonObject()));
        route("/api/app/notify/veronmarket", r -> r.str("html") == null ? fail(1, "缺少html") : ok(null));
        route("/api/app/parse/veronmarket", r -> fail(404, "未能从页面解析出版本信息"));
        route("/api/app/newversion/downloaded/notify", r -> ok(null));
        route("/api/app/getgromoreappconfig", r -> fail(404, "没有聚合广告配置"));
        route("/api/map/tencent/secretkey", r -> {
            JsonElement secret = appData.getAsJsonObject("tencentMapWebApiKeys").get(String.valueOf(r.str("key")));
            return secret == null ? fail(404, "未配置该key的签名密钥") : ok(secret.getAsString());
        });
        for (String page : appData.getAsJsonObject("pages").keySet()) {
            route("/page/" + page, r -> ok(new Page("<html><body>" + appData.getAsJsonObject("pages").get(page).getAsString() + "</body></html>")));
        }
    }

    private JsonObject appConfig(Req r) {
        JsonObject c = appData.getAsJsonObject("appConfig").deepCopy();
        JsonArray payMethods = new JsonArray();
        JsonArray asked = r.list("supportPayMethods");
        for (JsonElement m : appData.getAsJsonArray("payMethods")) {
            boolean wanted = asked.size() == 0;
            for (JsonElement a : asked) wanted |= a.getAsInt() == m.getAsInt();
            if (wanted) payMethods.add(m);
        }
        c.add("payMethods", payMethods);
        c.addProperty("supportMaps", appData.getAsJsonObject("appInfo").getAsJsonObject("appUniversalInfo").get("supportMaps").getAsString());
        c.addProperty("isAuditor", r.user != null && isAuditor(r.user));
        if (r.user != null) c.add("refundConfig", appData.get("refundConfig"));
        return c;
    }

    private boolean isAuditor(User u) {
        return appData.getAsJsonArray("auditors").contains(new JsonPrimitive(u.username));
    }

    // ---------------------------------------------------------------- users

    private void routeUser() {
        route("/api/user/exists", r -> byName(r.str("username")) != null ? ok(null) : fail(404, "用户不存在"));
        route("/api/user/register", r -> {
            String phone = r.str("username"), pwd = r.str("password");
            if (!isPhone(phone)) return fail(1, "手机号格式不正确");
            if (pwd == null || pwd.length() < 6) return fail(1, "密码至少6位");
            if (byName(phone) != null) return fail(409, "该手机号已注册");
            newUser(phone, pwd, "phone");
            return ok(null);
        });
        route("/api/user/login/verifycode/required", r -> ok(verifyCodeRequired(r.str("username"))));
        route("/api/user/login/precheck", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("verifyCodeRequired", verifyCodeRequired(r.str("username")));
            return ok(o);
        });
        route("/api/user/pwdloginbyauthed", this::loginByPassword);
        route("/api/user/login/pwd", this::loginByPassword);
        route("/api/user/login/code", r -> {
            String phone = r.str("username");
            if (!takeSmsCode(phone, r.str("code"))) return fail(1, "验证码错误");
            User u = byName(phone);
            boolean register = u == null;
            if (register) u = newUser(phone, null, "phone");
            return ok(login(u, r, 0, register));
        });
        for (String platform : List.of("qq", "weixin", "douyin")) {
            route("/api/user/login/" + platform, r -> {
                String openId = r.str("openId");
                if (openId == null || openId.isBlank()) return fail(1, "缺少openId");
                User u = users.values().stream().filter(x -> (platform + ":" + openId).equals(x.openId)).findFirst().orElse(null);
                boolean register = u == null;
                if (register) {
                    u = newUser(platform + "_" + openId, null, platform);
                    u.openId = platform + ":" + openId;
                    u.nickname = r.str("nickname") != null ? r.str("nickname") : u.nickname;
                    u.figureUrl = r.str("figureUrl");
                }
                return ok(login(u, r, platform.equals("qq") ? 1 : platform.equals("weixin") ? 2 : 3, register));
            });
        }
        route("/api/user/weixin/accesstoken", r -> fail(1, "无法向微信校验code：" + r.str("code")));
        route("/api/user/douyin/accesstoken", r -> fail(1, "无法向抖音校验code：" + r.str("code")));
        userRoute("/api/user/login/token", r -> {
            Session s = sessions.get(r.header("token"));
            s.expires = System.currentTimeMillis() + tokenTtl;
            return ok(loginResp(r.user, r.header("token"), s, false));
        });
        route("/api/user/check/token/valid", r -> r.user != null ? ok(null) : fail(1, "token已失效"));
        userRoute("/api/user/info", r -> ok(userInfo(r.user)));
        userRoute("/api/user/update/info", r -> {
            if (r.str("nickname") != null) r.user.nickname = r.str("nickname");
            if (r.str("figureUrl") != null) r.user.figureUrl = r.str("figureUrl");
            return ok(userInfo(r.user));
        });
        userRoute("/api/user/reset/pwd", r -> {
            if (r.user.password != null && !r.user.password.equals(r.str("oldPassword"))) return fail(1, "原密码错误");
            return setPassword(r.user, r.str("newPassword"));
        });
        userRoute("/api/user/set/pwd", r -> r.user.password != null ? fail(1, "已设置过密码") : setPassword(r.user, r.str("password")));
        userRoute("/api/user/reset/pwd/wioutold", r -> setPassword(r.user, r.str("password")));
        route("/api/user/reset/pwd/code", r -> {
            User u = byName(r.str("username"));
            if (u == null) return fail(404, "用户不存在");
            if (!takeSmsCode(u.username, r.str("code"))) return fail(1, "验证码错误");
            return setPassword(u, r.str("password"));
        });
        userRoute("/api/user/bind/phone", r -> {
            String phone = r.str("username");
            if (!isPhone(phone)) return fail(1, "手机号格式不正确");
            User other = byName(phone);
            if (other != null && other != r.user) return fail(409, "该手机号已被其他账号绑定");
            r.user.username = phone;
            if (r.str("password") != null) {
                Reply set = setPassword(r.user, r.str("password"));
                if (set.code() != 0) return set;
                if (r.str("devId") != null) authDevice(r.user, r, true);
            }
            return ok(null);
        });
        userRoute("/api/user/logout", r -> {
            sessions.remove(r.header("token"));
            return ok(null);
        });
        userRoute("/api/user/delete", r -> {
            sessions.values().removeIf(s -> s.userId.equals(r.user.id));
            couples.values().removeIf(c -> c[0].equals(r.user.id) || c[1].equals(r.user.id));
            users.remove(r.user.id);
            return ok(null);
        });
        userRoute("/api/user/notify/auditor/info", r -> ok(null));
        userRoute("/api/user/random/postpone/vip", r -> {
            User u = r.user;
            long hours = 2 + random.nextInt(23);
            u.vipExpires = Math.max(System.currentTimeMillis(), u.vipExpires == null ? 0 : u.vipExpires) + hours * 3_600_000L;
            return ok(u.vipExpires);
        });
        userRoute("/api/user/pwdlogin/authdev", r -> {
            if (r.user.password == null) return fail(1, "请先设置密码");
            return authDevice(r.user, r, r.bool("delOtherIfMaxLimit"));
        });
        route("/api/user/pwdlogin/authdev/status", r -> {
            User u = byName(r.str("username"));
            if (u == null) return fail(404, "用户不存在");
            return device(u, r.str("devId")) != null ? ok(null) : fail(406, "该设备未授权密码登录");
        });
        userRoute("/api/user/pwdlogin/getautheddev", r -> ok(devicesInfo(r.user)));
        userRoute("/api/user/pwdlogin/delautheddev", r -> {
            long id = r.num("id", -1);
            return r.user.devices.removeIf(d -> d.get("id").getAsLong() == id) ? ok(null) : fail(404, "设备不存在");
        });
    }

    private Reply loginByPassword(Req r) {
        String phone = r.str("username"), pwd = r.str("password");
        if (phone == null || phone.isBlank() || pwd == null || pwd.isBlank()) return fail(1, "请输入账号和密码");
        User u = byName(phone);
        boolean register = false;
        if (u == null) {
            if (!r.bool("autoRegister")) return fail(404, "账号不存在");
            if (!isPhone(phone)) return fail(1, "手机号格式不正确");
            if (pwd.length() < 6) return fail(1, "密码至少6位");
            u = newUser(phone, pwd, "phone");
            register = true;
        }
        if (u.password == null || !u.password.equals(pwd)) return fail(1, "账号或密码错误");
        String devId = r.str("devId");
        if (!u.devices.isEmpty() && device(u, devId) == null) return fail(406, "该设备未授权密码登录，请在已登录的设备上授权");
        if (u.devices.isEmpty() && devId != null) authDevice(u, r, false);
        return ok(login(u, r, 0, register));
    }

    private boolean verifyCodeRequired(String phone) {
        User u = byName(phone);
        return u == null || u.password == null;
    }

    private boolean takeSmsCode(String phone, String code) {
        if (phone != null && code != null && code.equals(smsCodes.get(phone))) return smsCodes.remove(phone) != null;
        return cn.smssdk.SMSSDK.verify("86", phone, code);
    }

    private User newUser(String username, String password, String registerWay) {
        User u = new User();
        u.id = String.valueOf(++nextId);
        u.username = username;
        u.password = password;
        u.registerWay = registerWay;
        u.nickname = "用户" + u.id;
        users.put(u.id, u);
        return u;
    }

    private User byName(String username) {
        return users.values().stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private Reply setPassword(User u, String pwd) {
        if (pwd == null || pwd.length() < 6) return fail(1, "密码至少6位");
        u.password = pwd;
        return ok(null);
    }

    private JsonObject login(User u, Req r, int loginType, boolean register) {
        Session s = new Session();
        s.userId = u.id;
        s.devId = r.str("devId");
        s.loginType = loginType;
        s.expires = System.currentTimeMillis() + tokenTtl;
        String token = UUID.randomUUID().toString().replace("-", "");
        // One device at a time: a login ends the account's sessions on other devices.
        sessions.values().removeIf(o -> o.userId.equals(u.id) && !java.util.Objects.equals(o.devId, s.devId));
        sessions.put(token, s);
        return loginResp(u, token, s, register);
    }

    private JsonObject loginResp(User u, String token, Session s, boolean register) {
        JsonObject o = new JsonObject();
        o.addProperty("loginType", s.loginType);
        o.addProperty("register", register);
        o.add("userInfo", userInfo(u));
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("expires", s.expires);
        o.add("tokenInfo", t);
        o.addProperty("isFreeUser", isAuditor(u));
        o.addProperty("canAuthPwdLoginDev", u.password != null && device(u, s.devId) != null);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.nickname);
        o.addProperty("figureUrl", u.figureUrl);
        o.addProperty("hasPassword", u.password != null);
        o.addProperty("vipExpires", u.vipExpires);
        o.addProperty("registerWay", u.registerWay);
        return o;
    }

    private JsonObject device(User u, String devId) {
        return u.devices.stream().filter(d -> d.get("devId").getAsString().equals(devId)).findFirst().orElse(null);
    }

    /** Authorises the request's device (devId, brand, model, manufacturer) for password login; at most 3 per user. */
    private Reply authDevice(User u, Req r, boolean delOtherIfMaxLimit) {
        String devId = r.str("devId");
        if (devId == null || devId.isBlank()) return fail(1, "缺少devId");
        if (device(u, devId) == null) {
            if (u.devices.size() >= 3 && !delOtherIfMaxLimit) return fail(1, "授权设备已达上限");
            while (u.devices.size() >= 3) u.devices.remove(0);
            JsonObject d = new JsonObject();
            d.addProperty("id", ++nextId);
            d.addProperty("devId", devId);
            for (String k : List.of("brand", "model", "manufacturer")) {
                d.addProperty(k, r.str(k) != null ? r.str(k) : r.header("X-" + Character.toUpperCase(k.charAt(0)) + k.substring(1)));
            }
            d.addProperty("authTime", System.currentTimeMillis());
            u.devices.add(d);
        }
        return ok(devicesInfo(u));
    }

    private JsonObject devicesInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("maxCount", 3);
        o.add("devices", gson.toJsonTree(u.devices));
        return o;
    }

    // ---------------------------------------------------------------- friend pairing, locations, messages

    private void routeFriendsAndMessages() {
        userRoute("/api/couple/bind", r -> {
            String phone = r.str("code") != null ? r.str("code") : r.str("username");
            User other = byName(phone);
            if (other == null) return fail(404, "对方还未注册");
            if (other == r.user) return fail(1, "不能绑定自己");
            if (coupleOf(r.user.id) != null || coupleOf(other.id) != null) return fail(307, "已绑定");
            List<String> reqs = bindRequests.computeIfAbsent(other.id, k -> new ArrayList<>());
            if (!reqs.contains(r.user.id)) reqs.add(r.user.id);
            JsonObject extras = new JsonObject();
            extras.addProperty("requesterId", r.user.id);
            extras.addProperty("requesterUsername", r.user.username);
            message(other.id, 1, "绑定请求", r.user.username + "申请加你为好友", extras.toString());
            return ok(null);
        });
        userRoute("/api/couple/reply", r -> {
            String requester = r.str("requestId") != null ? r.str("requestId") : r.str("reqUserId");
            boolean accept = r.get("accept") != null ? r.bool("accept") : r.bool("agree");
            List<String> reqs = bindRequests.getOrDefault(r.user.id, new ArrayList<>());
            if (!reqs.remove(requester)) return fail(404, "绑定请求不存在");
            if (accept) {
                if (coupleOf(r.user.id) != null || coupleOf(requester) != null) return fail(307, "已绑定");
                couples.put(++nextId, new String[]{requester, r.user.id});
            }
            message(requester, 2, "绑定结果", r.user.username + (accept ? "已同意" : "已拒绝") + "你的绑定请求", null);
            return ok(null);
        });
        userRoute("/api/couple/unbind", r -> {
            int id = (int) r.num("coupleId", -1);
            String[] c = couples.get(id);
            if (c == null || !(c[0].equals(r.user.id) || c[1].equals(r.user.id))) return fail(404, "未绑定");
            couples.remove(id);
            message(c[0].equals(r.user.id) ? c[1] : c[0], 3, "解除绑定", r.user.username + "已与你解除绑定", null);
            return ok(null);
        });
        userRoute("/api/couple/get", r -> {
            Integer id = coupleOf(r.user.id);
            if (id == null) return ok(null);
            String[] c = couples.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            for (int i = 0; i < 2; i++) {
                User u = users.get(c[i]);
                String p = "u" + (i + 1);
                o.addProperty("uid" + (i + 1), u.id);
                o.addProperty(p + "Username", u.username);
                o.addProperty(p + "Nickname", u.nickname);
                o.add(p + "Location", latestLocations.get(u.id));
                o.addProperty(p + "VipExpires", u.vipExpires);
            }
            return ok(o);
        });
        userRoute("/api/location/upload", r -> {
            if (!r.body.isJsonObject() || r.str("lat") == null || r.str("lng") == null) return fail(1, "缺少经纬度");
            JsonObject loc = r.body.getAsJsonObject().deepCopy();
            if (!loc.has("time")) loc.addProperty("time", System.currentTimeMillis());
            latestLocations.put(r.user.id, loc);
            return ok(null);
        });
        userRoute("/api/location/upload/batch", r -> {
            if (!r.body.isJsonArray()) return fail(1, "缺少位置列表");
            List<JsonObject> list = paths.computeIfAbsent(r.user.id, k -> new ArrayList<>());
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                list.add(p);
                JsonObject last = latestLocations.get(r.user.id);
                if (last == null || last.get("time").getAsLong() <= p.get("time").getAsLong()) latestLocations.put(r.user.id, p);
            }
            return ok(null);
        });
        userRoute("/api/location/latest", r -> {
            String id = r.str("userId");
            if (!canSee(r.user, id)) return fail(1, "无权查看该用户的位置");
            JsonObject loc = latestLocations.get(id);
            return loc == null ? fail(404, "对方暂无位置") : ok(loc);
        });
        userRoute("/api/location/path", r -> {
            String id = r.str("userId");
            if (!canSee(r.user, id)) return fail(1, "无权查看该用户的轨迹");
            long from = r.num("startTime", 0), to = r.num("endTime", Long.MAX_VALUE);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : paths.getOrDefault(id, List.of())) {
                long t = p.get("time").getAsLong();
                if (t >= from && t <= to) hits.add(p);
            }
            return ok(page(hits, r).get("records"));
        });
        userRoute("/api/msg/unread", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : messages) if (m.get("toUid").getAsString().equals(r.user.id) && !m.get("read").getAsBoolean()) mine.add(m);
            return ok(page(mine, r).get("records"));
        });
        userRoute("/api/msg/read", r -> {
            JsonArray ids = ids(r);
            for (JsonObject m : messages) {
                if (m.get("toUid").getAsString().equals(r.user.id) && ids.contains(m.get("id"))) m.addProperty("read", true);
            }
            return ok(null);
        });
        userRoute("/api/notification/unread", r -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject n : notifications) if (!readNotifications.contains(r.user.id + ":" + n.get("id"))) unread.add(n);
            return ok(page(unread, r));
        });
        userRoute("/api/notification/read", r -> {
            for (JsonElement id : ids(r)) readNotifications.add(r.user.id + ":" + id.getAsInt());
            return ok(null);
        });
    }

    private Integer coupleOf(String uid) {
        for (Map.Entry<Integer, String[]> c : couples.entrySet()) {
            if (c.getValue()[0].equals(uid) || c.getValue()[1].equals(uid)) return c.getKey();
        }
        return null;
    }

    private boolean canSee(User me, String uid) {
        Integer c = coupleOf(me.id);
        return me.id.equals(uid) || (c != null && List.of(couples.get(c)).contains(uid));
    }

    private void message(String toUid, int type, String title, String content, String extras) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("toUid", toUid);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("extras", extras);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("read", false);
        messages.add(m);
    }

    /** The ids of a read mark: a bare id, a bare list, or the field ids. */
    private static JsonArray ids(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : r.body.isJsonObject() ? r.list("ids") : r.body.isJsonArray() ? r.body.getAsJsonArray() : r.list("id")) {
            ids.add(new JsonPrimitive(e.getAsInt()));
        }
        return ids;
    }

    /** MyPage: records of page `page` (from 1) of size `size`, with total, current and size. */
    private JsonObject page(List<JsonObject> all, Req r) {
        int size = (int) Math.max(1, r.num("size", r.num("pageSize", 20)));
        int page = (int) Math.max(1, r.num("page", 1));
        JsonObject o = new JsonObject();
        o.add("records", gson.toJsonTree(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        o.addProperty("total", all.size());
        o.addProperty("current", page);
        o.addProperty("size", size);
        return o;
    }

    // ---------------------------------------------------------------- goods, orders, refunds

    private void routePay() {
        route("/api/goods/app/list", r -> ok(appData.get("goods")));
        route("/api/goods/list", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : appData.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((r.str("id") == null || g.get("id").getAsLong() == r.num("id", -1))
                        && (r.str("type") == null || g.get("type").getAsLong() == r.num("type", -1))
                        && (r.str("name") == null || g.get("name").getAsString().contains(r.str("name")))) hits.add(g);
            }
            return ok(hits);
        });
        userRoute("/api/pay/placeorder", r -> {
            JsonObject g = goods((int) r.num("goodsId", -1));
            if (g == null) return fail(404, "商品不存在");
            String suffix = r.path.substring("/api/pay/placeorder".length()).replace("/", "");
            int payMethod = suffix.isEmpty() ? -1 : Integer.parseInt(suffix);
            JsonArray allowed = appConfig(r).getAsJsonArray("payMethods");
            if (payMethod < 0 && allowed.size() > 0) payMethod = allowed.get(0).getAsInt();
            if (!allowed.contains(new JsonPrimitive(payMethod))) return fail(1, "不支持的支付方式");
            Order o = new Order();
            o.orderId = "O" + (++nextId);
            o.userId = r.user.id;
            o.goodsId = g.get("id").getAsInt();
            o.num = (int) Math.max(1, r.num("num", 1));
            o.payMethod = payMethod;
            String price = r.bool("useOriginPrice") ? "originPrice" : "nowPrice";
            o.amount = String.format(Locale.ROOT, "%.2f", g.get(price).getAsDouble() * o.num);
            o.createTime = System.currentTimeMillis();
            orders.put(o.orderId, o);
            JsonObject p = new JsonObject();
            p.addProperty("orderId", o.orderId);
            p.addProperty("payMethod", payMethod);
            boolean h5 = r.bool("supportH5") && r.bool("forceH5");
            p.addProperty("h5Pay", h5);
            p.addProperty("wapUrl", h5 ? r.base() + "/pay/h5?orderId=" + o.orderId : null);
            p.addProperty("paymentBody", "out_trade_no=" + o.orderId + "&subject=" + g.get("name").getAsString() + "&total_amount=" + o.amount);
            return ok(p);
        });
        route("/pay/h5", r -> {
            Order o = orders.get(r.str("orderId"));
            return ok(new Page("<html><body>" + (o == null ? "订单不存在" : "订单" + o.orderId + "：" + o.status) + "</body></html>"));
        });
        userRoute("/api/pay/order/status", r -> {
            Order o = ownOrder(r, "orderId");
            return o == null ? fail(404, "订单不存在") : ok(o.status);
        });
        userRoute("/api/pay/order/info", r -> {
            Order o = ownOrder(r, "orderIdOrTradeNo");
            return o == null ? fail(404, "订单不存在") : ok(o);
        });
        userRoute("/api/order/cancel", r -> {
            Order o = ownOrder(r, "orderId");
            if (o == null) return fail(404, "订单不存在");
            if (!o.status.equals("unpaid")) return fail(1, "订单无法取消");
            o.status = "closed";
            return ok(null);
        });
        userRoute("/api/pay/refund", r -> {
            Order o = ownOrder(r, "oidtno");
            if (o == null) return fail(404, "订单不存在");
            String why = refundRefusal(o);
            if (why != null) return fail(1, why);
            if (r.num("amount", 0) <= 0 || Double.parseDouble(r.str("amount")) > Double.parseDouble(o.amount)) return fail(1, "退款金额不正确");
            refund(o);
            return ok(null);
        });
        userRoute("/api/refund/req/reqrefund", r -> {
            Order o = ownOrder(r, "oidtno");
            if (o == null) return fail(404, "订单不存在");
            String why = refundRefusal(o);
            if (why != null) return fail(1, why);
            JsonObject q = new JsonObject();
            q.addProperty("id", ++nextId);
            q.addProperty("userId", r.user.id);
            q.addProperty("orderId", o.orderId);
            q.addProperty("reason", r.str("reason"));
            q.addProperty("userPhone", r.str("userPhone"));
            q.addProperty("status", 0); // RefundRequest.status is an Int: 0 = pending
            q.addProperty("createTime", System.currentTimeMillis());
            refundRequests.add(q);
            return ok(q);
        });
        userRoute("/api/refund/req/list", r -> {
            JsonArray mine = new JsonArray();
            for (JsonObject q : refundRequests) if (q.get("userId").getAsString().equals(r.user.id)) mine.add(q);
            return ok(mine);
        });
        userRoute("/api/userconsumables/query", r -> {
            int goodsId = (int) r.num("goodsId", -1);
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", goodsId);
            o.addProperty("remaining", counters.getOrDefault(r.user.id + ":consumable:" + goodsId, 0));
            return ok(o);
        });
        userRoute("/api/userconsumables/consume", r -> {
            String key = r.user.id + ":consumable:" + r.num("goodsId", -1);
            int left = counters.getOrDefault(key, 0), num = (int) r.num("num", 1);
            if (num < 1 || left < num) return fail(1, "剩余次数不足");
            counters.put(key, left - num);
            return ok(left - num);
        });
        userRoute("/api/trial/times/count", r -> ok(trialLeft(r)));
        userRoute("/api/trial/times/increase", r -> {
            if (trialLeft(r) <= 0) return fail(1, "试用次数已用完");
            counters.merge(r.user.id + ":trial:" + r.num("type", 0), 1, Integer::sum);
            return ok(null);
        });
        route("/api/feedback/add", r -> {
            if (!r.body.isJsonObject() || r.str("content") == null || r.str("content").isBlank()) return fail(1, "请输入反馈内容");
            JsonObject f = r.body.getAsJsonObject().deepCopy();
            f.addProperty("userId", r.user == null ? null : r.user.id);
            f.addProperty("createTime", System.currentTimeMillis());
            feedbacks.add(f);
            JsonObject d = new JsonObject();
            d.addProperty("canRefund", r.user != null && orders.values().stream()
                    .anyMatch(o -> o.userId.equals(r.user.id) && refundRefusal(o) == null));
            return ok(d);
        });
    }

    private JsonObject goods(int id) {
        for (JsonElement e : appData.getAsJsonArray("goods")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private Order ownOrder(Req r, String key) {
        Order o = orders.get(r.str(key));
        return o != null && o.userId.equals(r.user.id) ? o : null;
    }

    private String refundRefusal(Order o) {
        JsonObject cfg = appData.getAsJsonObject("refundConfig");
        if (!cfg.get("canRefund").getAsBoolean()) return "暂不支持退款";
        if (!o.status.equals("success")) return "订单未支付或已退款";
        if (System.currentTimeMillis() - o.payTime > cfg.get("maxDays").getAsLong() * DAY) return "已超过可退款期限";
        return null;
    }

    private void refund(Order o) {
        o.status = "refund";
        JsonObject g = goods(o.goodsId);
        User u = users.get(o.userId);
        if (g.get("type").getAsInt() != 2 && u.vipExpires != null) u.vipExpires -= g.get("effectiveDays").getAsInt() * o.num * DAY;
    }

    private int trialLeft(Req r) {
        long type = r.num("type", 0);
        JsonElement limit = appData.getAsJsonObject("trialTimes").get(String.valueOf(type));
        return limit == null ? 0 : Math.max(0, limit.getAsInt() - counters.getOrDefault(r.user.id + ":trial:" + type, 0));
    }

    // ---------------------------------------------------------------- the rest the client names

    private void routeOther() {
        route("/api/curex/rate/all", r -> fail(404, "没有汇率数据"));
        route("/api/baidu/cloud/app", r -> fail(404, "没有百度智能云应用：" + r.str("type")));
        route("/juhe/almanac", r -> fail(404, "没有" + r.str("date") + "的黄历数据"));
        route("/juhe/constellation", r -> fail(404, "没有" + r.str("consName") + "在" + r.str("date") + "的运势数据"));
        route("/api/credit/company/base", r -> fail(404, "未查询到企业：" + r.str("keyword")));
        route("/api/credit/company/full", r -> fail(404, "未查询到企业：" + r.str("keyword")));
        userRoute("/api/credit/personal/times", r -> ok(appData.get("personalCreditTimes").getAsInt()));
        userRoute("/api/credit/personal", r -> appData.get("personalCreditTimes").getAsInt() <= 0 ? fail(1, "查询次数不足") : fail(404, "未查询到记录"));
        userRoute("/api/credit/personal/complete", r -> r.str("session") == null ? fail(1, "缺少session") : ok(null));
        for (String state : List.of("running", "stopped", "start", "stop")) {
            userRoute("/api/vibrate/" + state, r -> state.equals("start") && (r.num("mode", -1) < 0 || r.num("level", -1) < 0)
                    ? fail(1, "缺少振动模式或强度") : ok(null));
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
