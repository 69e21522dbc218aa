package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * The refusals the app shows its user: each call answers a non-zero code and a reason.
 */
public class ShopServerTest {
    private static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new ShopServer(0, ShopServer.AREA_FILE);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject call(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static void refused(int code, String method, String path) throws Exception {
        JsonObject answer = call(method, path);
        assertEquals(path, code, answer.get("code").getAsInt());
        assertEquals(false, answer.get("desc").getAsString().isEmpty());
    }

    @Test
    public void refusesWhatTheShopDoesNotAllow() throws Exception {
        refused(9999, "GET", "/api/order/cart/4242");
        refused(1006, "POST", "/api/agent/login?mobile=13800000000&verifyCode=&password=nope12");
        refused(1002, "POST", "/api/agent/login?mobile=13800000000&verifyCode=000000&password=");
        refused(1004, "POST", "/api/agent/signin?mobile=13800000000&verifyCode=1&password=abc123");
        refused(3002, "POST", "/api/order/cart/add/product/1?sku=P1A&count=30");
        refused(3002, "POST", "/api/order/cart/modify/product/quantity/1?sku=P2B&count=1");
        refused(4006, "GET", "/api/agent/order/sign/order/SO2026000001");
        refused(4007, "POST", "/api/order/cancel?orderNo=SO2026000006&refundReason=" + URLEncoder.encode("不想买了", "UTF-8"));
        refused(4008, "POST", "/alipay/order/create/SO2026000006");
        refused(5002, "POST", "/api/agent/address/add?agentId=1&mobile=13900000000&receiveName=a&areaId=1&addressDetail=b&isDefault=0");
        assertEquals(0, call("POST", "/wxpay/order/pay/create/SO2026000001").get("code").getAsInt());
    }
}
