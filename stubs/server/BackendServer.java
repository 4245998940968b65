// Stand-in for the app's backend, which can't be had: an HTTP server on loopback that keeps its
// state in memory and answers, from each request, the HomeApi endpoints that the app's jobs call.
// Run alone with: java -cp target/classes:<gson jar> server.BackendServer [port]
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Function<Map<String, Object>, Object>> routes = new HashMap<>();

    /** Activated devices by deviceId, in activation order. */
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** Channel numbers by channel name, numbered in the order first seen. */
    public final Map<String, Integer> channels = new LinkedHashMap<>();
    /** Ad slots by type: whether open, and how many ads a device may see a day; 20 opens the invitation. */
    public final Map<Integer, Object[]> adSlots = new LinkedHashMap<>();
    /** Ads seen, by deviceId, then day, then slot type. */
    public final Map<String, Map<String, Map<Integer, Integer>>> adUse = new HashMap<>();
    /** Events of the user log, in arrival order. */
    public final List<Map<String, Object>> userLog = new ArrayList<>();
    /** Membership products on sale, in list order (the fields of memberInfoListByStyle). */
    public final List<Map<String, Object>> products = new ArrayList<>();
    /** WeChat Pay orders by outTradeNo: orderId, userId, token, productId, price, paid, checks (payStatus asks). Only markPaid pays one. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Orders the app reported as not synced after its retries (addBuyFail), in arrival order. */
    public final List<Map<String, Object>> buyFails = new ArrayList<>();
    /** The merchant account that signs the prepay orders. */
    public String wechatAppId = "YOUR_WECHAT_APP_ID";
    public String wechatMchId = "1900000109";
    public String wechatApiKey = "stand-in-merchant-key";
    /** Users by WeChat openid, in sign-up order: userId, token, vip, deadTime, repairNum, inviteCode, masterInviteCode, userNum. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/api/v1/upload/video", this::uploadVideo);
        http.createContext("/files/", this::serveFile);
        adSlots.put(3, new Object[]{true, 3});
        adSlots.put(7, new Object[]{true, 3});
        adSlots.put(13, new Object[]{true, 5});
        adSlots.put(20, new Object[]{true, 0});
        routes.put("/api/v1/user/androidLoginActive", this::loginActive);
        routes.put("/api/v1/advert/advertConfigInfo", request -> adConfig());
        routes.put("/api/v1/advert/userAdvertControlInfo", this::adUseCount);
        routes.put("/api/v1/user/log", this::log);
        thresholds.put("com.example.light_year", new String[]{"60", "50"});
        routes.put("/api/v1/user/getCommonPheromoneList", this::commonPheromoneList);
        routes.put("/api/v1/repairOldPhotos/saveImageHandleLog", this::saveImageHandleLog);
        routes.put("/api/v1/user/memberInfoListByStyle", request -> memberProducts());
        routes.put("/api/v1/order/wechatPay", this::wechatPay);
        routes.put("/api/v1/order/payStatus", this::payStatus);
        routes.put("/api/v1/previous/callbackWechatPay", this::buyFail);
        addProduct("com.example.light_year.Month", "月度会员", 38, 30, "热销", "每天仅需1.27元", "无限次使用全部功能");
        addProduct("com.example.light_year.Lifelong", "终身会员", 59, 36500, "推荐", "限时特惠", "一次开通 永久使用");
        addProduct("com.example.light_year.Week", "周会员", 12, 7, "体验", "每天仅需1.71元", "无限次使用全部功能");
        routes.put("/api/v1/user/androidLogin", this::androidLogin);
        routes.put("/api/v1/user/userInfo", request -> new LinkedHashMap<>(userByToken(request.get("token"))));
        routes.put("/api/v1/invite/createInviteRela", this::createInviteRela);
        routes.put("/api/v1/previous/userRewardList", this::userRewardList);
        routes.put("/api/v1/previous/useUserReward", this::useUserReward);
    }

    /** Uploaded files by name under /files/, in upload order (the storage the app uploads to). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    /** Stores the posted bytes and answers the address they are served back at. */
    private void uploadVideo(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String query = exchange.getRequestURI().getQuery();
        String name = query != null && query.startsWith("name=") ? query.substring(5).replaceAll("[^A-Za-z0-9._-]", "_") : "video.mp4";
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!"POST".equals(exchange.getRequestMethod()) || bytes.length == 0) {
            answer.put("code", 400);
            answer.put("message", "empty upload");
        } else {
            String key;
            synchronized (this) {
                key = (files.size() + 1) + "-" + name;
                files.put(key, bytes);
            }
            answer.put("code", 200);
            answer.put("message", "成功");
            answer.put("result", Map.of("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + key, "size", bytes.length));
        }
        answer.put("success", answer.get("code").equals(200));
        answer.put("timestamp", System.currentTimeMillis());
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves an uploaded file back by its address. */
    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "video/mp4", bytes);
        }
    }

    /** Answers with the bytes (no body when empty); the image server answers through it too. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Lottery draws left, by deviceId. */
    public final Map<String, Integer> lotteryCounts = new HashMap<>();
    /** Won prizes by deviceId, in winning order: id, type (the function), name, num (free runs). */
    public final Map<String, List<Map<String, Object>>> rewards = new HashMap<>();
    private long nextRewardId = 1;

    /** Records a prize the device has won (the lottery's part) and returns its id. */
    public synchronized long addReward(String deviceId, int type, String name, int num) {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("id", nextRewardId++);
        reward.put("type", type);
        reward.put("name", name);
        reward.put("num", num);
        rewards.computeIfAbsent(deviceId, key -> new ArrayList<>()).add(reward);
        return (long) reward.get("id");
    }

    /** The device's draws left and its prizes not yet used. */
    private synchronized Object userRewardList(Map<String, Object> request) {
        String deviceId = String.valueOf(request.get("deviceId"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lotteryCount", lotteryCounts.getOrDefault(deviceId, 0));
        List<Map<String, Object>> awards = new ArrayList<>();
        for (Map<String, Object> reward : rewards.getOrDefault(deviceId, new ArrayList<>())) {
            awards.add(new LinkedHashMap<>(reward));
        }
        result.put("awards", awards);
        return result;
    }

    /** Uses up one of the device's prizes by its id. */
    private synchronized Object useUserReward(Map<String, Object> request) {
        long id = ((Number) request.get("id")).longValue();
        List<Map<String, Object>> list = rewards.getOrDefault(String.valueOf(request.get("deviceId")), new ArrayList<>());
        if (!list.removeIf(reward -> ((Number) reward.get("id")).longValue() == id)) {
            throw new IllegalArgumentException("奖品不存在");
        }
        return null;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private synchronized Object loginActive(Map<String, Object> request) {
        String deviceId = String.valueOf(request.get("deviceId"));
        Map<String, Object> device = devices.get(deviceId);
        if (device == null) {
            int channel = channels.computeIfAbsent(String.valueOf(request.get("appChannel")), name -> channels.size() + 1);
            device = new LinkedHashMap<>(request);
            device.put("userId", String.valueOf(devices.size() + 1));
            device.put("advertiserId", String.valueOf(channel));
            device.put("aid", channel + "-" + (devices.size() + 1));
            devices.put(deviceId, device);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "advertiserId", "aid", "appChannel"}) {
            result.put(key, device.get(key));
        }
        return result;
    }

    private synchronized Object adConfig() {
        List<Map<String, Object>> result = new ArrayList<>();
        adSlots.forEach((type, slot) -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("adType", type);
            item.put("isOpen", slot[0]);
            item.put("num", slot[1]);
            result.add(item);
        });
        return result;
    }

    private synchronized Object adUseCount(Map<String, Object> request) {
        List<Map<String, Object>> result = new ArrayList<>();
        adUse.getOrDefault(String.valueOf(request.get("deviceId")), new HashMap<>())
                .getOrDefault(LocalDate.now().toString(), new HashMap<>())
                .forEach((type, num) -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("adType", type);
                    item.put("num", num);
                    result.add(item);
                });
        return result;
    }

    /** WeChat login: signs the openid up on its first login, keeps its WeChat name and avatar, answers the session. */
    private synchronized Object androidLogin(Map<String, Object> request) {
        Object openid = request.get("openid");
        if (openid == null || String.valueOf(openid).isEmpty()) {
            throw new IllegalArgumentException("缺少openid");
        }
        Map<String, Object> user = users.computeIfAbsent(String.valueOf(openid), id -> {
            Map<String, Object> created = new LinkedHashMap<>();
            String userId = String.valueOf(100001 + users.size());
            created.put("userId", userId);
            created.put("token", java.util.UUID.randomUUID().toString());
            created.put("vip", "0");
            created.put("deadTime", "");
            created.put("repairNum", 0);
            created.put("inviteCode", Integer.toString(Integer.parseInt(userId) * 7, 36).toUpperCase());
            created.put("userNum", 0);
            return created;
        });
        user.put("nickname", request.get("nickname"));
        user.put("headimgurl", request.get("headimgurl"));
        user.put("deviceId", request.get("deviceId"));
        return new LinkedHashMap<>(user);
    }

    /** The user whose session token this is; an unknown token is an error. */
    public synchronized Map<String, Object> userByToken(Object token) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("token").equals(token)) {
                return user;
            }
        }
        throw new IllegalArgumentException("登录已失效，请重新登录");
    }

    /** Links the user to the owner of the code, once; each of the two gains a repair card. */
    private synchronized Object createInviteRela(Map<String, Object> request) {
        Map<String, Object> user = userByToken(request.get("token"));
        String code = String.valueOf(request.get("inviteCode")).toUpperCase();
        Map<String, Object> inviter = null;
        for (Map<String, Object> candidate : users.values()) {
            if (candidate.get("inviteCode").equals(code)) {
                inviter = candidate;
            }
        }
        if (inviter == null) {
            throw new IllegalArgumentException("邀请码不存在");
        }
        if (inviter == user) {
            throw new IllegalArgumentException("不能填写自己的邀请码");
        }
        if (user.get("masterInviteCode") != null) {
            throw new IllegalArgumentException("你已填写过邀请码");
        }
        user.put("masterInviteCode", code);
        user.put("repairNum", (Integer) user.get("repairNum") + 1);
        inviter.put("repairNum", (Integer) inviter.get("repairNum") + 1);
        inviter.put("userNum", (Integer) inviter.get("userNum") + 1);
        return new LinkedHashMap<>(user);
    }

    private void addProduct(String productId, String name, double price, int useDay, String tag, String subTitle, String subHead) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", products.size() + 1);
        product.put("name", name);
        product.put("productId", productId);
        product.put("price", price);
        product.put("content", "¥" + (price == (long) price ? String.valueOf((long) price) : String.valueOf(price)));
        product.put("useDay", useDay);
        product.put("purchaseTime", useDay);
        product.put("sort", products.size());
        product.put("currency", "CNY");
        product.put("subHead", subHead);
        product.put("subTitle", subTitle);
        product.put("isShow", 1);
        product.put("tag", tag);
        products.add(product);
    }

    private synchronized Object memberProducts() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> product : products) {
            if (Integer.valueOf(1).equals(product.get("isShow"))) {
                result.add(new LinkedHashMap<>(product));
            }
        }
        return result;
    }

    private Map<String, Object> product(Object productId) {
        for (Map<String, Object> product : products) {
            if (product.get("productId").equals(productId)) {
                return product;
            }
        }
        throw new IllegalArgumentException("商品不存在");
    }

    /** Opens an unpaid order for the user's chosen product at its listed price and answers WeChat's prepay fields, signed. */
    private synchronized Object wechatPay(Map<String, Object> request) {
        Map<String, Object> user = userByToken(request.get("token"));
        Map<String, Object> product = product(request.get("productId"));
        Object price = request.get("price");
        if (!(price instanceof Number) || Math.abs(((Number) price).doubleValue() - (Double) product.get("price")) > 0.005) {
            throw new IllegalArgumentException("价格不符");
        }
        int orderId = orders.size() + 1;
        String outTradeNo = "LY" + System.currentTimeMillis() + orderId;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", String.valueOf(orderId));
        order.put("outTradeNo", outTradeNo);
        order.put("userId", user.get("userId"));
        order.put("token", user.get("token"));
        order.put("productId", product.get("productId"));
        order.put("price", product.get("price"));
        order.put("paid", false);
        order.put("checks", 0);
        orders.put(outTradeNo, order);
        java.util.TreeMap<String, Object> pay = new java.util.TreeMap<>();
        pay.put("appid", wechatAppId);
        pay.put("partnerid", wechatMchId);
        // The prepay id is built here from the trade number's hash and is never asked of WeChat,
        // whose real prepay ids come from its unified order API, so WeChat itself knows nothing of
        // this order.
        pay.put("prepayid", "wx" + Long.toHexString(outTradeNo.hashCode() & 0xffffffffL) + orderId);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", java.util.UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        pay.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        signed.append("key=").append(wechatApiKey);
        pay.put("sign", md5Hex(signed.toString()));
        Map<String, Object> result = new LinkedHashMap<>(pay);
        result.put("orderId", order.get("orderId"));
        result.put("outTradeNo", outTradeNo);
        result.put("userOnly", user.get("userId"));
        return result;
    }

    /** The order's owner with the membership it bought once paid; no result while unpaid. */
    private synchronized Object payStatus(Map<String, Object> request) {
        Map<String, Object> user = userByToken(request.get("token"));
        Map<String, Object> order = orders.get(String.valueOf(request.get("outTradeNo")));
        if (order == null || !order.get("userId").equals(user.get("userId"))) {
            throw new IllegalArgumentException("订单不存在");
        }
        order.put("checks", (Integer) order.get("checks") + 1);
        return Boolean.TRUE.equals(order.get("paid")) ? new LinkedHashMap<>(user) : null;
    }

    /** Records an order whose membership the app could not sync; answers whether it is paid. */
    private synchronized Object buyFail(Map<String, Object> request) {
        buyFails.add(request);
        Map<String, Object> order = orders.get(String.valueOf(request.get("outTradeNo")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("outTradeNo", request.get("outTradeNo"));
        result.put("paid", order != null && Boolean.TRUE.equals(order.get("paid")));
        return result;
    }

    /**
     * For tests only: WeChat confirms the order paid. Its owner becomes a member until the
     * product's days after the later of now and the current end.
     */
    public synchronized void markPaid(String outTradeNo) {
        Map<String, Object> order = orders.get(outTradeNo);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            throw new IllegalArgumentException("no unpaid order " + outTradeNo);
        }
        order.put("paid", true);
        Map<String, Object> user = userByToken(order.get("token"));
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        java.time.LocalDateTime from = java.time.LocalDateTime.now();
        String deadTime = String.valueOf(user.get("deadTime"));
        if ("1".equals(user.get("vip")) && !deadTime.isEmpty() && java.time.LocalDateTime.parse(deadTime, format).isAfter(from)) {
            from = java.time.LocalDateTime.parse(deadTime, format);
        }
        int useDay = ((Number) product(order.get("productId")).get("useDay")).intValue();
        user.put("vip", "1");
        user.put("deadTime", from.plusDays(useDay).format(format));
        user.put("purchaseTime", java.time.LocalDateTime.now().format(format));
    }

    /** Photo-analysis thresholds by bundleId: sharpness (str1) and recognition (str2), out of 100. */
    public final Map<String, String[]> thresholds = new LinkedHashMap<>();
    /** Image-processing requests the app reported (saveImageHandleLog), in arrival order. */
    public final List<Map<String, Object>> imageHandleLog = new ArrayList<>();
    /** The key the app signs its requests with (its sign_key setting). */
    private static final String SIGN_KEY = "light-year-request-key";

    /** The thresholds of every app, as str3: a JSON array of JSON strings (bundleId, str1, str2). */
    private synchronized Object commonPheromoneList(Map<String, Object> request) {
        checkSign(request);
        List<String> items = new ArrayList<>();
        thresholds.forEach((bundleId, values) -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bundleId", bundleId);
            item.put("str1", values[0]);
            item.put("str2", values[1]);
            items.add(gson.toJson(item));
        });
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("str3", gson.toJson(items));
        return result;
    }

    private synchronized Object saveImageHandleLog(Map<String, Object> request) {
        checkSign(request);
        imageHandleLog.add(request);
        return Map.of("logId", imageHandleLog.size());
    }

    /**
     * The sign must be the upper-case hex MD5 of "k=v&..." over the other non-empty parameters in
     * key order, followed by "key=" and the signing key.
     */
    private static void checkSign(Map<String, Object> request) {
        StringBuilder sb = new StringBuilder();
        new java.util.TreeMap<>(request).forEach((key, value) -> {
            if (value != null && !String.valueOf(value).isEmpty() && !"sign".equals(key)) {
                sb.append(key).append('=').append(value).append('&');
            }
        });
        sb.append("key=").append(SIGN_KEY);
        if (!md5Hex(sb.toString()).equals(request.get("sign"))) {
            throw new IllegalArgumentException("bad sign");
        }
    }

    /** The upper-case hex MD5 of the text, as WeChat Pay and the app's request signs use it. */
    private static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Object log(Map<String, Object> request) {
        userLog.add(request);
        return null;
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        Function<Map<String, Object>, Object> route = routes.get(exchange.getRequestURI().getPath());
        Map<String, Object> answer = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, Object> request = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            answer.put("code", route == null ? 404 : 200);
            answer.put("message", route == null ? "no such endpoint" : "成功");
            answer.put("success", route != null);
            answer.put("timestamp", System.currentTimeMillis());
            answer.put("result", route == null ? null : route.apply(request == null ? new HashMap<>() : request));
        } catch (RuntimeException e) {
            answer.put("code", 400);
            answer.put("message", String.valueOf(e.getMessage()));
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
