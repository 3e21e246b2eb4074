package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Talks to the backend stand-in over HTTP the way BaseApiImpl does: a form field `data` holding JSON, the headers. */
public class BackendServerTest {
    private static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static JsonObject post(String path, String token, Object data) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String body = data == null ? "" : "data=" + URLEncoder.encode(data.toString(), StandardCharsets.UTF_8);
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(System.getProperty("liddhe.server.url") + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("X-App-Id", "xyz.talvenor.liddhe").header("X-Timestamp", ts)
                .header("X-Sign", BackendServer.md5("xyz.talvenor.liddhe." + ts))
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) req.header("token", token);
        String text = HttpClient.newHttpClient().send(req.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String newPhone() {
        return String.valueOf(13800000000L + (++phones));
    }

    private static String registerAndLogin(String phone, String devId) throws Exception {
        assertEquals(0, post("/api/user/register", null, obj("{username:'" + phone + "',password:'secret1'}")).get("code").getAsInt());
        JsonObject login = post("/api/user/pwdloginbyauthed", null, obj("{username:'" + phone + "',password:'secret1',devId:'" + devId + "'}"));
        return login.getAsJsonObject("data").getAsJsonObject("tokenInfo").get("token").getAsString();
    }

    @Test
    public void appInfoAndConfigFollowTheRequest() throws Exception {
        JsonObject some = post("/api/app/fullinfo", null, obj("{filtering:['appUniversalInfo'],buildVersion:1}")).getAsJsonObject("data");
        assertTrue(some.get("policyUrl").getAsString().startsWith(System.getProperty("liddhe.server.url") + "page/"));
        assertFalse(some.has("ad"));
        JsonObject all = post("/api/app/fullinfo", null, obj("{buildVersion:1}")).getAsJsonObject("data");
        assertFalse(all.getAsJsonObject("ad").get("canShow").getAsBoolean());
        assertEquals("127.0.0.1", all.get("ip").getAsString());

        JsonObject config = post("/api/app/config", null, obj("{supportPayMethods:[1]}")).getAsJsonObject("data");
        assertEquals("[1]", config.get("payMethods").toString());
        assertFalse(config.get("showAd").getAsBoolean());
    }

    @Test
    public void registerLoginTokensAndDevices() throws Exception {
        String phone = newPhone();
        String token = registerAndLogin(phone, "dev-a");
        assertEquals(409, post("/api/user/register", null, obj("{username:'" + phone + "',password:'secret1'}")).get("code").getAsInt());
        JsonObject wrong = post("/api/user/pwdloginbyauthed", null, obj("{username:'" + phone + "',password:'nope',devId:'dev-a'}"));
        assertEquals("账号或密码错误", wrong.get("msg").getAsString());
        assertEquals(406, post("/api/user/pwdloginbyauthed", null, obj("{username:'" + phone + "',password:'secret1',devId:'dev-b'}")).get("code").getAsInt());

        assertEquals(phone, post("/api/user/info", token, obj("{refreshCache:true}")).getAsJsonObject("data").get("username").getAsString());
        assertEquals(401, post("/api/user/info", null, null).get("code").getAsInt());
        assertEquals(402, post("/api/user/info", "unknown", null).get("code").getAsInt());
        server.setTokenTtl(-1);
        server.setTokenTtl(30 * 86_400_000L);
        assertEquals(401, post("/api/user/info", token, null).get("code").getAsInt());
    }

    @Test
    public void bindFriendShareLocationAndReadMessages() throws Exception {
        String phoneA = newPhone(), phoneB = newPhone();
        String a = registerAndLogin(phoneA, "dev-a"), b = registerAndLogin(phoneB, "dev-b");
        String idA = post("/api/user/info", a, null).getAsJsonObject("data").get("id").getAsString();
        assertEquals(0, post("/api/couple/bind", a, obj("{code:'" + phoneB + "'}")).get("code").getAsInt());

        JsonArray unread = post("/api/msg/unread", b, obj("{page:1,size:100}")).getAsJsonArray("data");
        JsonObject request = unread.get(0).getAsJsonObject();
        assertEquals(1, request.get("type").getAsInt());
        assertEquals(idA, obj(request.get("extras").getAsString()).get("requesterId").getAsString());
        assertEquals(0, post("/api/couple/reply", b, obj("{requestId:'" + idA + "',accept:true}")).get("code").getAsInt());
        post("/api/msg/read", b, "[" + request.get("id").getAsInt() + "]");
        assertEquals(0, post("/api/msg/unread", b, obj("{page:1,size:100}")).getAsJsonArray("data").size());
        assertEquals(307, post("/api/couple/bind", a, obj("{code:'" + phoneB + "'}")).get("code").getAsInt());

        post("/api/location/upload", a, obj("{lat:39.9,lng:116.4,address:'北京'}"));
        JsonObject latest = post("/api/location/latest", b, obj("{userId:'" + idA + "'}")).getAsJsonObject("data");
        assertEquals("北京", latest.get("address").getAsString());
        assertEquals("北京", post("/api/couple/get", b, null).getAsJsonObject("data").getAsJsonObject("u1Location").get("address").getAsString());
        String stranger = registerAndLogin(newPhone(), "dev-c");
        assertEquals(1, post("/api/location/latest", stranger, obj("{userId:'" + idA + "'}")).get("code").getAsInt());

        int notice = server.addNotification("公告", "内容", null);
        JsonElement records = post("/api/notification/unread", a, obj("{page:1,size:5}")).getAsJsonObject("data").get("records");
        assertTrue(records.toString().contains("\"id\":" + notice));
        post("/api/notification/read", a, "[" + notice + "]");
        assertFalse(post("/api/notification/unread", a, null).toString().contains("\"id\":" + notice));
    }

    @Test
    public void ordersStayUnpaidUntilThePaymentIsMarked() throws Exception {
        String phone = newPhone();
        String token = registerAndLogin(phone, "dev-a");
        JsonObject feedback = post("/api/feedback/add", token, obj("{content:'好用',contact:'" + phone + "'}")).getAsJsonObject("data");
        assertFalse(feedback.get("canRefund").getAsBoolean());
        assertEquals(3, post("/api/goods/app/list", token, null).getAsJsonArray("data").size());

        JsonObject order = post("/api/pay/placeorder/0", token, obj("{goodsId:1,num:1}")).getAsJsonObject("data");
        String orderId = order.get("orderId").getAsString();
        assertEquals("unpaid", post("/api/pay/order/status", token, "\"" + orderId + "\"").get("data").getAsString());
        assertTrue(post("/api/user/info", token, null).getAsJsonObject("data").get("vipExpires").isJsonNull());

        server.markOrderPaid(orderId);
        assertEquals("success", post("/api/pay/order/status", token, "\"" + orderId + "\"").get("data").getAsString());
        long vip = post("/api/user/info", token, null).getAsJsonObject("data").get("vipExpires").getAsLong();
        assertTrue(vip > System.currentTimeMillis() + 29 * 86_400_000L);
        assertTrue(post("/api/feedback/add", token, obj("{content:'退款'}")).getAsJsonObject("data").get("canRefund").getAsBoolean());
        assertEquals(1, post("/api/pay/placeorder/7", token, obj("{goodsId:1}")).get("code").getAsInt());
    }

    /** The build's libapi-lib.so on java.library.path loads (from a copy: the app's own BaseApiImpl loads the original). */
    @Test
    public void nativeApiLibLoads() throws Exception {
        Path lib = Path.of(System.getProperty("java.library.path").split(":")[0], System.mapLibraryName("api-lib"));
        Path copy = Files.createTempFile("api-lib", ".so");
        Files.copy(lib, copy, StandardCopyOption.REPLACE_EXISTING);
        System.load(copy.toString());
    }

    @Test
    public void trialTimesRunOut() throws Exception {
        String token = registerAndLogin(newPhone(), "dev-a");
        for (int i = 3; i > 0; i--) {
            assertEquals(i, post("/api/trial/times/count", token, "1").get("data").getAsInt());
            assertEquals(0, post("/api/trial/times/increase", token, "1").get("code").getAsInt());
        }
        assertEquals("试用次数已用完", post("/api/trial/times/increase", token, "1").get("msg").getAsString());
    }
}
