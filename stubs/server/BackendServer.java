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
    /** Ad slots by type: whether open, and how many ads a device may see a day. */
    public final Map<Integer, Object[]> adSlots = new LinkedHashMap<>();
    /** Ads seen, by deviceId, then day, then slot type. */
    public final Map<String, Map<String, Map<Integer, Integer>>> adUse = new HashMap<>();
    /** Events of the user log, in arrival order. */
    public final List<Map<String, Object>> userLog = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        adSlots.put(3, new Object[]{true, 3});
        adSlots.put(7, new Object[]{true, 3});
        adSlots.put(13, new Object[]{true, 5});
        routes.put("/api/v1/user/androidLoginActive", this::loginActive);
        routes.put("/api/v1/advert/advertConfigInfo", request -> adConfig());
        routes.put("/api/v1/advert/userAdvertControlInfo", this::adUseCount);
        routes.put("/api/v1/user/log", this::log);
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
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
