/*
 * Stand-in shop server: the shop's state in memory (users and their codes, the catalogue,
 * carts, addresses and orders), seeded with a small catalogue and one user whose orders cover every
 * status. ShopServer answers the app's calls from it.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds the shop's whole state in memory and answers each call by reading or changing it; a
 * refused call throws ShopException with a code and the message to show. The constructor reads the
 * area file into a county-id table of province, city and county names, then seed() builds a
 * three-level category tree and 24 goods, each with a single-unit sku and a box-of-12 sku. It also
 * seeds one user with two addresses, a two-line cart and eight orders, one per status from 0 to 7.
 * Users and addresses draw ids from one shared counter, and many calls look the user up first, so
 * an unknown id fails with NO_USER. Cart lines count boxes for a boxed sku, while placed orders
 * count single units, and TAB_STATUSES maps each order-list tab to the statuses it shows.
 */
public class Shop {

    /** A refused call: its code and the message the app shows. */
    public static class ShopException extends RuntimeException {
        final int code;

        ShopException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public static final int NO_USER = 9999;
    static final String SEEDED_MOBILE = "13800000000";
    static final String SEEDED_PASSWORD = "123456";
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    static class User {
        int id;
        String mobile;
        transient String password;
        String username;
        String token;
        int gender = 1;
        String head_image = "";
    }

    static class Category {
        int id;
        String name;
        String icon;
        transient int parentId;
        List<Category> children;
    }

    static class Sku {
        String sku;
        String spec;
        String title;
        String description;
        String mainImage;
        double finalPrice;
        double samplePrice;
        int sellingMode;
        String sellingUnit;
        String unit;
        int boxSpec;
        int batchLimit;
        int maxNum;
    }

    static class Product {
        int categoryId;
        int time;
        int sold;
        String title;
        String description;
        List<String> images;
        List<Sku> skus = new ArrayList<>();
    }

    static class Address {
        int id;
        transient int agentId;
        String receiveName;
        String mobile;
        int areaId;
        String provinceName;
        String cityName;
        String areaName;
        String addressDetail;
        int isDefault;
    }

    static class CartLine {
        String sku;
        int count;
        int isCheck = 1;
    }

    static class Order {
        String orderNo;
        transient int agentId;
        int status;
        int payMethod;
        int isSample;
        double amount;
        double depositAmount;
        String remark;
        String refundReason;
        Address address;
        List<JsonObject> products = new ArrayList<>();
        transient List<String[]> tracks = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    private final Map<String, Product> productOfSku = new HashMap<>();
    final Map<Integer, List<CartLine>> carts = new HashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** Recommendation lists by id. */
    private final Map<Integer, List<Product>> recommendations = new HashMap<>();
    /** county areaId -> province, city and county names, from the app's area file */
    private final Map<Integer, String[]> areas = new HashMap<>();
    private int nextId = 1;
    private int nextOrder = 1;

    public Shop(String areaFile) throws Exception {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(areaFile)), StandardCharsets.UTF_8)) {
            for (JsonElement province : gson.fromJson(reader, JsonArray.class)) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                    for (JsonElement county : city.getAsJsonObject().getAsJsonArray("counties")) {
                        areas.put(county.getAsJsonObject().get("areaId").getAsInt(), new String[]{
                                name(province), name(city), name(county)});
                    }
                }
            }
        }
        seed();
    }

    private static String name(JsonElement area) {
        return area.getAsJsonObject().get("areaName").getAsString();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        String[][] tree = {
                // id, parent, name
                {"1", "0", "食品饮料"}, {"2", "0", "日用百货"},
                {"11", "1", "饮料"}, {"12", "1", "休闲零食"}, {"21", "2", "家庭清洁"}, {"22", "2", "个人护理"},
                {"111", "11", "饮用水"}, {"112", "11", "果汁"}, {"121", "12", "饼干"}, {"122", "12", "坚果"},
                {"211", "21", "洗衣液"}, {"212", "21", "纸巾"}, {"221", "22", "洗发水"}, {"222", "22", "牙膏"}};
        for (String[] row : tree) {
            Category category = new Category();
            category.id = Integer.parseInt(row[0]);
            category.parentId = Integer.parseInt(row[1]);
            category.name = row[2];
            category.icon = "category/" + row[0] + ".png";
            categories.put(category.id, category);
        }
        String[] series = {"优选", "家庭装", "精选"};
        int[] leaves = {111, 112, 121, 122, 211, 212, 221, 222};
        String[] units = {"瓶", "瓶", "包", "袋", "桶", "提", "瓶", "支"};
        int n = 0;
        for (String serie : series) {
            for (int i = 0; i < leaves.length; i++) {
                n++;
                Product product = new Product();
                product.categoryId = leaves[i];
                product.time = n;
                product.sold = n * 37 % 100;
                product.title = serie + categories.get(leaves[i]).name;
                product.description = categories.get(leaves[i]).name + "，" + serie + "系列";
                product.images = Arrays.asList("goods/" + n + "_1.jpg", "goods/" + n + "_2.jpg", "goods/" + n + "_3.jpg");
                double price = 2 + (n * 13 % 40) / 2.0;
                // Each goods has a single-unit sku and a boxed one.
                product.skus.add(sku(product, "P" + n + "A", "单" + units[i], price, 1, units[i], units[i], 1, 1, 20));
                product.skus.add(sku(product, "P" + n + "B", "整箱12" + units[i], price * 0.9, 2, "箱", units[i], 12, 2, 10));
                products.add(product);
            }
        }

        // The list the pay result page asks for.
        recommendations.put(6, popular().subList(0, 6));
        User user = register(SEEDED_MOBILE, SEEDED_PASSWORD);
        Address home = addAddress(user.id, "张三", "13900000000", 110116, "雁栖湖路1号", 1);
        addAddress(user.id, "李四", "13700000000", 440305, "科技园路8号", 0);
        addToCart(user.id, "P1A", 3);
        addToCart(user.id, "P2B", 2);
        // One order in every status: 0 to pay, 1 cancelled, 2 and 3 to send, 4 and 6 to receive,
        // 5 complete, 7 after-sale.
        for (int status = 0; status <= 7; status++) {
            JsonArray lines = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("sku", "P" + (status + 3) + (status % 2 == 0 ? "A" : "B"));
            line.addProperty("count", status % 2 == 0 ? "2" : "24");
            lines.add(line);
            Order order = placeOrder(user.id, home.id, "", 0, 1 + status % 2, lines.toString());
            order.status = status;
            if (status == 1) {
                order.refundReason = "不想买了";
            }
            if (status >= 4) {
                order.tracks.add(new String[]{"商品已出库", "2026-12-01 09:00:00"});
                order.tracks.add(new String[]{"快件已到达北京转运中心", "2026-12-02 06:30:00"});
                order.tracks.add(new String[]{status == 5 ? "已签收" : "快件派送中", "2026-12-02 14:10:00"});
            }
        }
    }

    private Sku sku(Product product, String code, String spec, double price, int sellingMode, String sellingUnit,
                    String unit, int boxSpec, int batchLimit, int maxNum) {
        Sku sku = new Sku();
        sku.sku = code;
        sku.spec = spec;
        sku.title = product.title;
        sku.description = product.description;
        sku.mainImage = product.images.get(0);
        sku.finalPrice = Math.round(price * 100) / 100.0;
        sku.samplePrice = 0.01;
        sku.sellingMode = sellingMode;
        sku.sellingUnit = sellingUnit;
        sku.unit = unit;
        sku.boxSpec = boxSpec;
        sku.batchLimit = batchLimit;
        sku.maxNum = maxNum;
        skus.put(code, sku);
        productOfSku.put(code, product);
        return sku;
    }

    // ---------------------------------------------------------------- users

    User user(int id) {
        User user = users.get(id);
        if (user == null) {
            throw new ShopException(NO_USER, "登录已失效，请重新登录");
        }
        return user;
    }

    private User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Makes a code for the mobile and "sends" it by printing it. */
    void sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ShopException(1001, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        System.out.println("SMS " + mobile + " " + code);
    }

    /** A code is good once, within its lifetime. */
    private void checkCode(String mobile, String code) {
        String[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new ShopException(1002, "验证码错误或已过期");
        }
        codes.remove(mobile);
    }

    private static void checkPassword(String password) {
        if (password == null || !password.matches("[A-Za-z0-9]{6,16}")) {
            throw new ShopException(1003, "密码须为6-16位字母或数字");
        }
    }

    private User register(String mobile, String password) {
        User user = new User();
        user.id = nextId++;
        user.mobile = mobile;
        user.password = password;
        user.username = mobile;
        users.put(user.id, user);
        return user;
    }

    JsonObject signIn(String mobile, String code, String password) {
        if (userByMobile(mobile) != null) {
            throw new ShopException(1004, "该手机号已注册");
        }
        checkPassword(password);
        checkCode(mobile, code);
        return userInfo(register(mobile, password).id);
    }

    JsonObject login(String mobile, String code, String password) {
        User user = userByMobile(mobile);
        if (user == null) {
            throw new ShopException(1005, "该手机号未注册");
        }
        if (password != null && !password.isEmpty()) {
            if (!password.equals(user.password)) {
                throw new ShopException(1006, "密码错误");
            }
        } else {
            checkCode(mobile, code);
        }
        return userInfo(user.id);
    }

    JsonObject forgetPassword(String mobile, String code, String password, String verifyPassword) {
        User user = userByMobile(mobile);
        if (user == null) {
            throw new ShopException(1005, "该手机号未注册");
        }
        checkNewPassword(password, verifyPassword);
        checkCode(mobile, code);
        user.password = password;
        JsonObject userBean = new JsonObject();
        userBean.add("user", userInfo(user.id));
        return userBean;
    }

    private static void checkNewPassword(String password, String verifyPassword) {
        checkPassword(password);
        if (!password.equals(verifyPassword)) {
            throw new ShopException(1007, "两次输入的密码不一致");
        }
    }

    void changePassword(int agentId, String oldPassword, String password, String verifyPassword) {
        User user = user(agentId);
        if (!user.password.equals(oldPassword)) {
            throw new ShopException(1008, "原密码错误");
        }
        checkNewPassword(password, verifyPassword);
        user.password = password;
    }

    /** The user with the counts of orders to pay, to send, to receive and after-sale. */
    JsonObject userInfo(int id) {
        User user = user(id);
        if (user.token == null) {
            user.token = Long.toHexString(random.nextLong());
        }
        JsonObject info = gson.toJsonTree(user).getAsJsonObject();
        info.addProperty("unpaidCount", countOrders(id, 0));
        info.addProperty("waitShipmentsCount", countOrders(id, 2, 3));
        info.addProperty("waitTackProductCount", countOrders(id, 4, 6));
        info.addProperty("afterSaleCount", countOrders(id, 7));
        return info;
    }

    private int countOrders(int agentId, int... statuses) {
        return (int) orders.stream().filter(o -> o.agentId == agentId && contains(statuses, o.status)).count();
    }

    private static boolean contains(int[] values, int value) {
        return Arrays.stream(values).anyMatch(v -> v == value);
    }

    // ---------------------------------------------------------------- catalogue

    /** The children of a category, each with its own children. */
    List<Category> categories(int parentId, boolean withChildren) {
        List<Category> list = new ArrayList<>();
        for (Category category : categories.values()) {
            if (category.parentId == parentId) {
                Category copy = gson.fromJson(gson.toJson(category), Category.class);
                copy.children = withChildren ? categories(category.id, false) : null;
                list.add(copy);
            }
        }
        return list;
    }

    private boolean inCategory(int categoryId, int wanted) {
        for (Integer id = categoryId; id != null && id != 0; id = categories.get(id).parentId) {
            if (id == wanted) {
                return true;
            }
        }
        return false;
    }

    private static double price(Product product) {
        return product.skus.stream().mapToDouble(s -> s.finalPrice).min().getAsDouble();
    }

    /** A list row: the goods shown by its first sku, at its lowest price. */
    JsonObject goods(Product product) {
        Sku first = product.skus.get(0);
        JsonObject goods = new JsonObject();
        goods.addProperty("sku", first.sku);
        goods.addProperty("title", product.title);
        goods.addProperty("description", product.description);
        goods.addProperty("mainImage", first.mainImage);
        goods.addProperty("finalPrice", price(product));
        goods.addProperty("marketPrice", Math.round(first.finalPrice * 130) / 100.0);
        return goods;
    }

    /**
     * Goods of a category (0 or null for all) whose title holds the text, ordered by one of the
     * orders (1 descending, 2 ascending), paged.
     */
    JsonObject search(Integer categoryId, String text, int timeOrder, int soldOrder, int priceOrder, int currentPage, int pageSize) {
        Comparator<Product> order;
        int direction;
        if (timeOrder != 0) {
            order = Comparator.comparingInt(p -> p.time);
            direction = timeOrder;
        } else if (soldOrder != 0) {
            order = Comparator.comparingInt(p -> p.sold);
            direction = soldOrder;
        } else {
            order = Comparator.comparingDouble(Shop::price);
            direction = priceOrder == 0 ? 2 : priceOrder;
        }
        List<Product> found = products.stream()
                .filter(p -> categoryId == null || categoryId == 0 || inCategory(p.categoryId, categoryId))
                .filter(p -> text == null || p.title.contains(text))
                .sorted(direction == 1 ? order.reversed() : order)
                .collect(Collectors.toList());
        return page(found, currentPage, pageSize);
    }

    JsonObject page(List<Product> found, int currentPage, int pageSize) {
        JsonArray rows = new JsonArray();
        found.stream().skip((long) (currentPage - 1) * pageSize).limit(pageSize).forEach(p -> rows.add(goods(p)));
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        page.addProperty("currentPage", currentPage);
        page.addProperty("total", found.size());
        return page;
    }

    List<Product> popular() {
        return products.stream().sorted(Comparator.comparingInt((Product p) -> p.sold).reversed()).collect(Collectors.toList());
    }

    Sku sku(String code) {
        Sku sku = skus.get(code);
        if (sku == null) {
            throw new ShopException(2001, "商品不存在");
        }
        return sku;
    }

    /** The goods a sku belongs to; an unknown sku is refused. */
    private Product product(String code) {
        sku(code);
        return productOfSku.get(code);
    }

    JsonObject details(String code, int userId) {
        Product product = product(code);
        JsonObject details = goods(product);
        details.addProperty("sku", code);
        details.addProperty("finalPrice", sku(code).finalPrice);
        details.add("images", gson.toJsonTree(product.images));
        JsonArray specs = new JsonArray();
        for (Sku sku : product.skus) {
            JsonObject spec = gson.toJsonTree(sku).getAsJsonObject();
            spec.addProperty("selected", sku.sku.equals(code));
            specs.add(spec);
        }
        details.add("specs", specs);
        details.addProperty("cartBoxCount", userId == 0 ? 0 : cartBoxCount(userId));
        return details;
    }

    /** A recommendation list by its id; an unknown id is an empty list. */
    JsonObject recommendation(int id) {
        List<Product> list = recommendations.getOrDefault(id, new ArrayList<>());
        return page(list, 1, list.size());
    }

    /** Other goods of the same top category. */
    List<JsonObject> recommend(String code) {
        Product product = product(code);
        int top = product.categoryId / 100;
        return products.stream().filter(p -> p != product && p.categoryId / 100 == top).limit(6)
                .map(this::goods).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- cart

    private List<CartLine> cartOf(int userId) {
        user(userId);
        return carts.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private CartLine line(int userId, String code) {
        for (CartLine line : cartOf(userId)) {
            if (line.sku.equals(code)) {
                return line;
            }
        }
        throw new ShopException(3001, "购物车中没有该商品");
    }

    private static void checkCount(Sku sku, int count) {
        if (count < sku.batchLimit || count > sku.maxNum) {
            throw new ShopException(3002, "数量须在" + sku.batchLimit + "到" + sku.maxNum + "之间");
        }
    }

    JsonObject addToCart(int userId, String code, int count) {
        Sku sku = sku(code);
        CartLine line = cartOf(userId).stream().filter(l -> l.sku.equals(code)).findFirst().orElse(null);
        int total = (line == null ? 0 : line.count) + count;
        checkCount(sku, total);
        if (line == null) {
            line = new CartLine();
            line.sku = code;
            carts.get(userId).add(line);
        }
        line.count = total;
        JsonObject data = cart(userId);
        data.addProperty("cartBoxCount", cartBoxCount(userId));
        return data;
    }

    private int cartBoxCount(int userId) {
        return cartOf(userId).stream().mapToInt(l -> l.count).sum();
    }

    JsonObject setCount(int userId, String code, int count) {
        checkCount(sku(code), count);
        line(userId, code).count = count;
        return cart(userId);
    }

    JsonObject check(int userId, String code, int isCheck) {
        line(userId, code).isCheck = isCheck;
        return cart(userId);
    }

    JsonObject checkAll(int userId, int isCheck) {
        cartOf(userId).forEach(l -> l.isCheck = isCheck);
        return cart(userId);
    }

    JsonObject remove(int userId, JsonArray lines) {
        for (JsonElement line : lines) {
            String code = line.getAsJsonObject().get("sku").getAsString();
            cartOf(userId).removeIf(l -> l.sku.equals(code));
        }
        return cart(userId);
    }

    /** A goods line: the sku with its count, in boxes for a boxed sku. */
    private JsonObject goodsLine(Sku sku, int count) {
        JsonObject line = gson.toJsonTree(sku).getAsJsonObject();
        line.addProperty("count", count);
        return line;
    }

    private static double units(Sku sku, int count) {
        return sku.sellingMode == 1 ? count : count * sku.boxSpec;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The whole cart, with the total of its checked lines. */
    JsonObject cart(int userId) {
        JsonArray itemList = new JsonArray();
        double total = 0;
        for (CartLine line : cartOf(userId)) {
            Sku sku = skus.get(line.sku);
            JsonObject item = goodsLine(sku, line.count);
            item.addProperty("isCheck", line.isCheck);
            itemList.add(item);
            total += line.isCheck == 1 ? units(sku, line.count) * sku.finalPrice : 0;
        }
        JsonObject cart = new JsonObject();
        cart.add("itemList", itemList);
        cart.addProperty("cartTotalAmount", round(total));
        return cart;
    }

    // ---------------------------------------------------------------- settlement and orders

    private static JsonObject settlement(JsonArray itemList, double amount) {
        JsonObject goods = new JsonObject();
        goods.add("itemList", itemList);
        goods.addProperty("actualAmount", round(amount));
        // Cash on delivery pays a fifth online as a deposit, the rest on delivery.
        goods.addProperty("depositAmount", round(amount * 0.2));
        goods.addProperty("codActualAmount", round(amount));
        return goods;
    }

    /** The checked lines of the cart. */
    JsonObject settleCart(int userId) {
        JsonArray itemList = new JsonArray();
        double total = 0;
        for (CartLine line : cartOf(userId)) {
            if (line.isCheck == 1) {
                Sku sku = skus.get(line.sku);
                itemList.add(goodsLine(sku, line.count));
                total += units(sku, line.count) * sku.finalPrice;
            }
        }
        if (itemList.size() == 0) {
            throw new ShopException(4001, "请选择要结算的商品");
        }
        return settlement(itemList, total);
    }

    /** One sku, count in single units; a sample is one unit at the sample price. */
    JsonObject settleSku(String code, int isSample, int count) {
        Sku sku = sku(code);
        if (count <= 0) {
            throw new ShopException(3002, "数量不正确");
        }
        JsonArray itemList = new JsonArray();
        itemList.add(goodsLine(sku, isSample == 1 ? 1 : count));
        return settlement(itemList, isSample == 1 ? sku.samplePrice : count * sku.finalPrice);
    }

    /**
     * productJson: [{sku, count}] with counts in single units. The ordered skus leave the cart
     * where they are checked. payMethod 1 pays all online, 2 a deposit; both wait for payment.
     */
    Order placeOrder(int agentId, int addressId, String remark, int isSample, int payMethod, String productJson) {
        user(agentId);
        Address address = addresses.get(addressId);
        if (address == null || address.agentId != agentId) {
            throw new ShopException(4002, "请选择收货地址");
        }
        if (payMethod != 1 && payMethod != 2 || isSample == 1 && payMethod != 1) {
            throw new ShopException(4003, "支付方式不正确");
        }
        JsonArray lines = gson.fromJson(productJson, JsonArray.class);
        if (lines == null || lines.size() == 0) {
            throw new ShopException(4004, "订单中没有商品");
        }
        Order order = new Order();
        for (JsonElement element : lines) {
            Sku sku = sku(element.getAsJsonObject().get("sku").getAsString());
            int quantity = Integer.parseInt(element.getAsJsonObject().get("count").getAsString());
            JsonObject product = goodsLine(sku, quantity);
            product.addProperty("quantity", quantity);
            product.addProperty("piece", sku.sellingMode == 1 ? quantity : quantity / sku.boxSpec);
            order.products.add(product);
            order.amount += isSample == 1 ? sku.samplePrice : quantity * sku.finalPrice;
            if (carts.containsKey(agentId)) {
                carts.get(agentId).removeIf(l -> l.sku.equals(sku.sku) && l.isCheck == 1);
            }
        }
        order.orderNo = String.format("SO2026%06d", nextOrder++);
        order.agentId = agentId;
        order.address = gson.fromJson(gson.toJson(address), Address.class);
        order.remark = remark;
        order.isSample = isSample;
        order.payMethod = payMethod;
        order.amount = round(order.amount);
        order.depositAmount = payMethod == 2 ? round(order.amount * 0.2) : 0;
        orders.add(order);
        return order;
    }

    Order order(String orderNo) {
        for (Order order : orders) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        throw new ShopException(4005, "订单不存在");
    }

    /** The tab's page type to the order statuses it lists. */
    private static final Map<Integer, int[]> TAB_STATUSES = new HashMap<>();

    static {
        TAB_STATUSES.put(1, new int[]{0});
        TAB_STATUSES.put(2, new int[]{2, 3});
        TAB_STATUSES.put(3, new int[]{4, 6});
        TAB_STATUSES.put(4, new int[]{1});
        TAB_STATUSES.put(5, new int[]{5});
        TAB_STATUSES.put(6, new int[]{7});
    }

    /** The user's orders, newest first, of one tab (null for all), paged. */
    JsonObject orderList(int agentId, Integer appOrderStatus, int currentPage, int pageSize) {
        user(agentId);
        int[] statuses = appOrderStatus == null ? null : TAB_STATUSES.getOrDefault(appOrderStatus, new int[0]);
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.agentId == agentId && (statuses == null || contains(statuses, order.status))) {
                found.add(order);
            }
        }
        JsonObject page = new JsonObject();
        page.add("rows", gson.toJsonTree(found.stream().skip((long) (currentPage - 1) * pageSize).limit(pageSize)
                .collect(Collectors.toList())));
        page.addProperty("currentPage", currentPage);
        return page;
    }

    void confirm(String orderNo) {
        Order order = order(orderNo);
        if (order.status != 4 && order.status != 6) {
            throw new ShopException(4006, "订单当前状态不能确认收货");
        }
        order.status = 5;
        order.tracks.add(new String[]{"已签收", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))});
    }

    void cancel(String orderNo, String reason) {
        Order order = order(orderNo);
        if (order.status != 0 && order.status != 2 && order.status != 3) {
            throw new ShopException(4007, "订单当前状态不能取消");
        }
        order.status = 1;
        order.refundReason = reason;
    }

    /** The tracking list, the latest step first. */
    JsonObject tracks(String orderNo) {
        JsonArray trackList = new JsonArray();
        List<String[]> tracks = order(orderNo).tracks;
        for (int i = tracks.size() - 1; i >= 0; i--) {
            JsonObject track = new JsonObject();
            track.addProperty("description", tracks.get(i)[0]);
            track.addProperty("time", tracks.get(i)[1]);
            trackList.add(track);
        }
        JsonObject info = new JsonObject();
        info.add("trackList", trackList);
        return info;
    }

    private Order unpaid(String orderNo) {
        Order order = order(orderNo);
        if (order.status != 0) {
            throw new ShopException(4008, "订单无需支付");
        }
        return order;
    }

    private static double due(Order order) {
        return order.payMethod == 2 ? order.depositAmount : order.amount;
    }

    /** The parameters WeChat's pay request takes, signed. */
    String wxPayOrder(String orderNo) {
        Order order = unpaid(orderNo);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("partnerid", "1900000109");
        params.put("prepayid", "wx" + sha256(order.orderNo + due(order)).substring(0, 28));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", Long.toHexString(random.nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", sha256(params.toString()).toUpperCase());
        return gson.toJson(params);
    }

    /** Alipay's order string: the order's parameters and their signature. */
    String aliPayOrder(String orderNo) {
        Order order = unpaid(orderNo);
        String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + order.orderNo
                + "\",\"total_amount\":\"" + String.format("%.2f", due(order)) + "\",\"subject\":\"" + order.orderNo
                + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        return content + "&sign=" + sha256(content);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- addresses

    List<Address> addresses(int agentId) {
        user(agentId);
        return addresses.values().stream().filter(a -> a.agentId == agentId).collect(Collectors.toList());
    }

    /** The default address, else the first, else none. */
    Address defaultAddress(int agentId) {
        List<Address> list = addresses(agentId);
        return list.stream().filter(a -> a.isDefault == 1).findFirst().orElse(list.isEmpty() ? null : list.get(0));
    }

    Address addAddress(int agentId, String receiveName, String mobile, int areaId, String addressDetail, int isDefault) {
        Address address = new Address();
        address.id = nextId++;
        address.agentId = agentId;
        fill(address, receiveName, mobile, areaId, addressDetail, isDefault);
        addresses.put(address.id, address);
        return address;
    }

    Address updateAddress(int id, int agentId, String receiveName, String mobile, int areaId, String addressDetail, int isDefault) {
        user(agentId);
        Address address = addresses.get(id);
        if (address == null || address.agentId != agentId) {
            throw new ShopException(5001, "地址不存在");
        }
        fill(address, receiveName, mobile, areaId, addressDetail, isDefault);
        return address;
    }

    private void fill(Address address, String receiveName, String mobile, int areaId, String addressDetail, int isDefault) {
        List<Address> own = addresses(address.agentId);
        String[] area = areas.get(areaId);
        if (area == null) {
            throw new ShopException(5002, "所在地区不正确");
        }
        if (receiveName == null || receiveName.isEmpty() || addressDetail == null || addressDetail.isEmpty()
                || mobile == null || mobile.length() != 11) {
            throw new ShopException(5003, "收货信息不完整");
        }
        address.receiveName = receiveName;
        address.mobile = mobile;
        address.areaId = areaId;
        address.provinceName = area[0];
        address.cityName = area[1];
        address.areaName = area[2];
        address.addressDetail = addressDetail;
        // The default is the only one; a first address is the default by itself.
        if (isDefault == 1 || own.isEmpty() || own.size() == 1 && own.get(0) == address) {
            own.forEach(a -> a.isDefault = 0);
            address.isDefault = 1;
        } else {
            address.isDefault = 0;
        }
    }

    void deleteAddress(int id) {
        Address address = addresses.remove(id);
        if (address == null) {
            throw new ShopException(5001, "地址不存在");
        }
        if (address.isDefault == 1) {
            Iterator<Address> rest = addresses(address.agentId).iterator();
            if (rest.hasNext()) {
                rest.next().isDefault = 1;
            }
        }
    }

    // ---------------------------------------------------------------- home

    /** Banners, category icons, exactly three activity tiles and the popular goods. */
    JsonObject home() {
        JsonObject home = new JsonObject();
        JsonArray banner = new JsonArray();
        banner.add(tile("bannerImage", "banner/1.jpg", "bannerType", 1, 111, null, null));
        banner.add(tile("bannerImage", "banner/2.jpg", "bannerType", 2, 0, "P2A", null));
        banner.add(tile("bannerImage", "banner/3.jpg", "bannerType", 3, 0, null, "http://m.shop.example/promotion.html"));
        home.add("banner", banner);
        JsonArray icon = new JsonArray();
        for (Category category : categories.values()) {
            if (category.id > 100) {
                JsonObject item = new JsonObject();
                item.addProperty("id", category.id);
                item.addProperty("name", category.name);
                item.addProperty("icon", category.icon);
                icon.add(item);
            }
        }
        home.add("icon", icon);
        JsonArray tiles = new JsonArray();
        tiles.add(tile("image", "activity/1.jpg", "clickType", 1, 211, null, null));
        tiles.add(tile("image", "activity/2.jpg", "clickType", 2, 0, "P5A", null));
        tiles.add(tile("image", "activity/3.jpg", "clickType", 3, 0, null, "http://m.shop.example/activity.html"));
        JsonObject activity = new JsonObject();
        activity.add("list", tiles);
        home.add("recommend_activity", activity);
        JsonObject popular = new JsonObject();
        popular.add("list", gson.toJsonTree(popular().stream().limit(8).map(this::goods).collect(Collectors.toList())));
        home.add("recommend_product", popular);
        return home;
    }

    private static JsonObject tile(String imageKey, String image, String typeKey, int type, int categoryId, String sku, String url) {
        JsonObject tile = new JsonObject();
        tile.addProperty(imageKey, image);
        tile.addProperty(typeKey, type);
        tile.addProperty("categoryId", categoryId);
        tile.addProperty("sku", sku);
        tile.addProperty("h5Url", url);
        return tile;
    }
}
