/*
 * Stand-in shop server: a small replacement for the shop API server, which cannot be had.
 * It answers every call the app makes, over ApiService's paths, verbs and parameters, from the
 * state in Shop, in the envelope {code, desc, data}: code 0 on success, otherwise the reason in
 * desc; 9999 for a user id that does not exist.
 *
 *   mvn -q compile exec:java [-Dexec.args=PORT]      (port 10001 unless given)
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    public static final String AREA_FILE = "src/main/assets/city.json";

    /** One call: its path parameters, query and form parameters, and body. */
    static class Call {
        final List<String> path = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        String body;

        String get(String name) {
            return query.get(name);
        }

        int getInt(String name) {
            String value = query.get(name);
            if (value == null || !value.matches("-?\\d+")) {
                throw new Shop.ShopException(1000, "参数" + name + "不正确");
            }
            return Integer.parseInt(value);
        }

        Integer getInteger(String name) {
            return query.containsKey(name) ? getInt(name) : null;
        }

        int path(int index) {
            return Integer.parseInt(path.get(index));
        }
    }

    interface Handler {
        Object answer(Call call);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Shop shop;
    private final HttpServer server;

    public ShopServer(int port, String areaFile) throws Exception {
        shop = new Shop(areaFile);
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 10001, AREA_FILE);
        System.out.println("Shop server on http://127.0.0.1:" + server.getPort() + "/ (user "
                + Shop.SEEDED_MOBILE + ", password " + Shop.SEEDED_PASSWORD + ")");
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        // users
        on("POST", "/api/agent/verifycode/{}", c -> {
            shop.sendCode(c.path.get(0));
            return null;
        });
        on("POST", "/api/agent/login", c -> shop.login(c.get("mobile"), c.get("verifyCode"), c.get("password")));
        on("POST", "/api/agent/signin", c -> shop.signIn(c.get("mobile"), c.get("verifyCode"), c.get("password")));
        on("POST", "/api/agent/forgetpassword", c -> shop.forgetPassword(c.get("mobile"), c.get("verifyCode"),
                c.get("password"), c.get("verifyPassword")));
        on("POST", "/api/agent/password/change", c -> {
            shop.changePassword(c.getInt("agentId"), c.get("oldPassword"), c.get("password"), c.get("verifyPassword"));
            return null;
        });
        on("POST", "/api/agent/userinfo/get/by/{}", c -> shop.userInfo(c.path(0)));
        // catalogue
        on("GET", "/api/index", c -> shop.home());
        on("GET", "/api/category/get/by/{}", c -> shop.categories(c.path(0), false));
        on("GET", "/api/category/get/children/by/{}", c -> shop.categories(c.path(0), true));
        on("GET", "/api/product/list/param", c -> shop.search(null, c.get("productName"), 1, 0, 0,
                c.getInt("currentPage"), c.getInt("pageSize")));
        on("GET", "/api/product/search/param", c -> shop.search(c.getInteger("categoryId"), c.get("title"),
                orderOf(c, "timeOrder"), orderOf(c, "soldOrder"), orderOf(c, "priceOrder"), c.getInt("currentPage"), c.getInt("pageSize")));
        on("GET", "/api/product/info/{}/{}", c -> shop.details(c.path.get(0), c.path(1)));
        on("GET", "/api/product/recommend/{}", c -> shop.recommend(c.path.get(0)));
        on("GET", "/api/recommend/product/{}", c -> shop.recommendation(c.path(0)));
        // cart
        on("GET", "/api/order/cart/{}", c -> shop.cart(c.path(0)));
        on("POST", "/api/order/cart/add/product/{}", c -> shop.addToCart(c.path(0), c.get("sku"), c.getInt("count")));
        on("POST", "/api/order/cart/modify/product/quantity/{}", c -> shop.setCount(c.path(0), c.get("sku"), c.getInt("count")));
        on("POST", "/api/order/cart/check/product/{}", c -> shop.check(c.path(0), c.get("sku"), c.getInt("isCheck")));
        on("GET", "/api/order/cart/check/all/{}/{}", c -> shop.checkAll(c.path(0), c.path(1)));
        on("POST", "/api/order/cart/remove/product/{}", c -> shop.remove(c.path(0), gson.fromJson(c.body, JsonArray.class)));
        // settlement and orders
        on("GET", "/api/order/cart/settlement/{}", c -> shop.settleCart(c.path(0)));
        on("GET", "/api/order/cart/product/settlement", c -> shop.settleSku(c.get("sku"), c.getInt("isSample"), c.getInt("count")));
        on("POST", "/api/order/create", c -> {
            JsonObject body = gson.fromJson(c.body, JsonObject.class);
            Shop.Order order = shop.placeOrder(body.get("agentId").getAsInt(), body.get("addressId").getAsInt(),
                    body.get("remark").getAsString(), body.get("isSample").getAsInt(), body.get("payMethod").getAsInt(),
                    body.get("productJson").getAsString());
            JsonObject success = new JsonObject();
            success.addProperty("orderNo", order.orderNo);
            return success;
        });
        on("GET", "/api/agent/order/list", c -> shop.orderList(c.getInt("agentId"), c.getInteger("appOrderStatus"),
                c.getInt("currentPage"), c.getInt("pageSize")));
        on("GET", "/api/agent/order/get/{}", c -> shop.order(c.path.get(0)));
        on("GET", "/api/agent/order/sign/order/{}", c -> {
            shop.confirm(c.path.get(0));
            return null;
        });
        on("POST", "/api/order/cancel", c -> {
            shop.cancel(c.get("orderNo"), c.get("refundReason"));
            return c.get("orderNo");
        });
        on("POST", "/express/get/by/{}", c -> shop.tracks(c.path.get(0)));
        on("POST", "/wxpay/order/pay/create/{}", c -> shop.wxPayOrder(c.path.get(0)));
        on("POST", "/alipay/order/create/{}", c -> shop.aliPayOrder(c.path.get(0)));
        // addresses
        on("POST", "/api/agent/address/list/{}", c -> {
            JsonObject list = new JsonObject();
            list.add("rows", gson.toJsonTree(shop.addresses(c.path(0))));
            return list;
        });
        on("POST", "/api/agent/address/get/by/{}", c -> shop.defaultAddress(c.path(0)));
        on("POST", "/api/agent/address/add", c -> shop.addAddress(c.getInt("agentId"), c.get("receiveName"),
                c.get("mobile"), c.getInt("areaId"), c.get("addressDetail"), c.getInt("isDefault")));
        on("POST", "/api/agent/address/update", c -> shop.updateAddress(c.getInt("id"), c.getInt("agentId"),
                c.get("receiveName"), c.get("mobile"), c.getInt("areaId"), c.get("addressDetail"), c.getInt("isDefault")));
        on("POST", "/api/agent/address/delete/{}", c -> {
            shop.deleteAddress(c.path(0));
            return null;
        });
    }

    private static int orderOf(Call call, String name) {
        Integer order = call.getInteger(name);
        return order == null ? 0 : order;
    }

    private void handle(HttpExchange exchange) {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            Call call = new Call();
            readForm(exchange.getRequestURI().getRawQuery(), call.query);
            call.body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readForm(call.body, call.query);
            }
            Route found = null;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(exchange.getRequestURI().getPath());
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        call.path.add(decode(matcher.group(i)));
                    }
                    found = route;
                    break;
                }
            }
            if (found == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("desc", "没有这个接口");
            } else {
                Object data = found.handler.answer(call);
                envelope.addProperty("code", 0);
                envelope.addProperty("desc", "成功");
                envelope.add("data", gson.toJsonTree(data));
            }
        } catch (Shop.ShopException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("desc", e.getMessage());
        } catch (Exception e) {
            envelope.addProperty("code", 1000);
            envelope.addProperty("desc", "请求不正确");
        }
        try {
            byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    /** Query and form fields alike: name=value pairs joined by '&'. */
    private static void readForm(String form, Map<String, String> fields) {
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
