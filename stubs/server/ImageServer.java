// Stand-in for the image-processing service (processing and rating), which can't be had: an HTTP
// server on loopback that computes each result from the posted photo and answers in the envelope
// HuoShanHttpUtil parses for the path. Run alone with: java -cp target/classes:<gson jar> server.ImageServer [port]
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * POST /process/{type} processes the photo for the type; POST /rating rates it; GET /out/{name}
 * serves the results that are answered by address.
 * <p>
 * A request must carry X-Secret-Id, X-Timestamp and X-Signature, the SHA-1 over the sorted secret
 * id, secret key and timestamp; otherwise it gets 401. The photo comes as image_base64, in form
 * data or, for type 29, JSON, with type, sub_type and process_id.
 * <p>
 * No face: a photo whose brightness hardly varies (standard deviation of the luminance below
 * {@link #NO_FACE_DEVIATION}) holds no face. The rating and the face types answer it with 60102.
 * <p>
 * Answers by path: 2, 3 and the rating {status: 10000, data: {...}} (no face: {status: 0, data:
 * {code: 60102}}); 17 {output_url}; 29 and 30 {code: 200, result: address} (no face: code 60102);
 * the video types 11, 12 and 23 {status: 0, data: address of a placeholder video}; every other
 * type {status: 0, data: the image as base64} (no face: status 60102).
 */
public class ImageServer {

    /** The secret pair the app ships (its image_service_secret_id and _key settings). */
    private static final String SECRET_ID = "lightyear-app";
    private static final String SECRET_KEY = "lightyear-image-secret";

    /** Below this luminance standard deviation (0-255) a photo counts as holding no face. */
    public static final double NO_FACE_DEVIATION = 10;

    private final Gson gson = new Gson();
    private final HttpServer http;

    /** Requests in arrival order: path, type, subType, processId, contentType, signed. */
    public final List<Map<String, Object>> requests = new ArrayList<>();
    /** Results served by address, by name. */
    private final Map<String, byte[]> outputs = new HashMap<>();

    public ImageServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static ImageServer start(int port) throws IOException {
        ImageServer server = new ImageServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (IOException | RuntimeException e) {
            sendJson(exchange, 500, Map.of("code", 500, "message", String.valueOf(e.getMessage())));
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/out/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = outputs.get(path.substring("/out/".length()));
            }
            BackendServer.send(exchange, bytes == null ? 404 : 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg",
                    bytes == null ? new byte[0] : bytes);
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = contentType.contains("json") ? json(body) : form(body);
        boolean signed = signed(exchange);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("path", path);
        record.put("type", fields.get("type"));
        record.put("subType", fields.get("sub_type"));
        record.put("processId", fields.get("process_id"));
        record.put("contentType", contentType);
        record.put("signed", signed);
        synchronized (this) {
            requests.add(record);
        }
        if (!signed) {
            BackendServer.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = decode(fields.get("image_base64"));
        if (image == null) {
            sendJson(exchange, 400, Map.of("code", 400, "message", "no image"));
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/out/";
        if (path.equals("/rating")) {
            sendJson(exchange, 200, hasFace(image) ? aiSuccess(rate(image)) : aiNoFace());
        } else if (path.startsWith("/process/")) {
            int type = Integer.parseInt(path.substring("/process/".length()));
            int subType = fields.get("sub_type") == null ? -1 : Integer.parseInt(fields.get("sub_type"));
            sendJson(exchange, 200, process(type, subType, image, host));
        } else {
            sendJson(exchange, 404, Map.of("code", 404, "message", "no such service"));
        }
    }

    private Map<String, Object> process(int type, int subType, BufferedImage image, String host) throws IOException {
        boolean face = hasFace(image);
        if (type == 2 || type == 3) {
            return face ? aiSuccess(Map.of("returnImg", Base64.getEncoder().encodeToString(jpeg(transform(type, subType, image)))))
                    : aiNoFace();
        }
        if (type == 17) {
            return Map.of("output_url", host + store(".jpg", jpeg(transform(type, subType, image))));
        }
        if (type == 29 || type == 30) {
            if (!face) {
                return Map.of("code", 60102, "message", "no face", "result", "");
            }
            return Map.of("code", 200, "message", "success", "result", host + store(".jpg", jpeg(transform(type, subType, image))));
        }
        if (isFaceType(type) && !face) {
            return Map.of("status", 60102, "message", "no face", "data", "");
        }
        if (type == 11 || type == 12 || type == 23) {
            // Every video type answers these same bytes whatever the photo, while a real service
            // makes the video from the photo. The path is relative to the working directory, so a
            // server started elsewhere throws here, and handle answers that with 500.
            byte[] video = Files.readAllBytes(Path.of("stubs", "server", "placeholder.mp4"));
            return Map.of("status", 0, "message", "success", "data", host + store(".mp4", video));
        }
        return Map.of("status", 0, "message", "success",
                "data", Base64.getEncoder().encodeToString(jpeg(transform(type, subType, image))));
    }

    private static boolean isFaceType(int type) {
        return Arrays.asList(2, 3, 5, 6, 11, 12, 23, 24, 25, 26, 27, 29, 30).contains(type);
    }

    private static Map<String, Object> aiSuccess(Map<String, Object> data) {
        return Map.of("status", 10000, "message", "success", "data", data);
    }

    private static Map<String, Object> aiNoFace() {
        return Map.of("status", 0, "message", "success", "data", Map.of("code", 60102, "message", "no face"));
    }

    private synchronized String store(String suffix, byte[] bytes) {
        String name = (outputs.size() + 1) + suffix;
        outputs.put(name, bytes);
        return name;
    }

    // ------------------------------------------------------------------ pixels

    private static double[] luminance(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        double[] l = new double[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                l[y * w + x] = 0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff);
            }
        }
        return l;
    }

    private static double deviation(double[] l) {
        double mean = Arrays.stream(l).average().orElse(0);
        return Math.sqrt(Arrays.stream(l).map(v -> (v - mean) * (v - mean)).average().orElse(0));
    }

    /**
     * Only the spread of brightness is measured, so a varied photo with no face counts as holding
     * one and a flat photo of a face does not, unlike a face detector, which looks for the face
     * itself.
     */
    static boolean hasFace(BufferedImage image) {
        return deviation(luminance(image)) >= NO_FACE_DEVIATION;
    }

    /**
     * Scores on a 0-1 scale: sharpness from the mean luminance step between neighbouring pixels
     * (a step of 40 or more is fully sharp), face (recognition) from the luminance deviation (64
     * or more is fully recognisable), quality their mean, meaningless its complement.
     */
    static Map<String, Object> rate(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        double[] l = luminance(image);
        double steps = 0;
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x + 1 < w) {
                    steps += Math.abs(l[y * w + x + 1] - l[y * w + x]);
                    count++;
                }
                if (y + 1 < h) {
                    steps += Math.abs(l[(y + 1) * w + x] - l[y * w + x]);
                    count++;
                }
            }
        }
        double sharpness = Math.min(1, count == 0 ? 0 : steps / count / 40);
        double face = Math.min(1, deviation(l) / 64);
        double quality = (sharpness + face) / 2;
        Map<String, Object> scores = new LinkedHashMap<>();
        scores.put("sharpnessScore", sharpness);
        scores.put("faceScore", face);
        scores.put("qualityScore", quality);
        scores.put("meaninglessScore", 1 - quality);
        scores.put("score", Math.round(quality * 100));
        return scores;
    }

    /**
     * The visible change of each type: colouring (17) maps brightness to warm tones; background
     * decolour (10) and getting older (29, variants 2 and 3) grey, the latter with a sepia cast;
     * getting younger (29, variants 0 and 1), beautifying (2), open eyes (5) and night scene (21)
     * brighten; despeckle (3) smooths; the cartoon types (6, 24-27, 30) posterise with a tint of
     * their own; super HD (20) doubles the size and raises the contrast; the rest raise the contrast.
     */
    static BufferedImage transform(int type, int subType, BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int scale = type == 20 && w * 2 <= 4096 && h * 2 <= 4096 ? 2 : 1;
        BufferedImage out = new BufferedImage(w * scale, h * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h * scale; y++) {
            for (int x = 0; x < w * scale; x++) {
                int sx = x / scale;
                int sy = y / scale;
                int p = type == 3 ? smooth(image, sx, sy) : image.getRGB(sx, sy);
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                int lum = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                int[] c;
                if (type == 17) {
                    c = new int[]{lum * 11 / 10 + 20, lum, lum * 8 / 10};
                } else if (type == 10) {
                    c = new int[]{lum, lum, lum};
                } else if (type == 29 && subType >= 2) {
                    c = new int[]{lum + 30, lum + 10, lum - 20};
                } else if (type == 29 || type == 2 || type == 5 || type == 21) {
                    c = new int[]{brighten(r), brighten(g), brighten(b)};
                } else if (type == 3) {
                    c = new int[]{r, g, b};
                } else if (type == 6 || type == 30 || (type >= 24 && type <= 27)) {
                    int[] tint = {(type * 37) % 80, (type * 53) % 80, (type * 71) % 80};
                    c = new int[]{poster(r) + tint[0], poster(g) + tint[1], poster(b) + tint[2]};
                } else {
                    c = new int[]{contrast(r), contrast(g), contrast(b)};
                }
                out.setRGB(x, y, (clamp(c[0]) << 16) | (clamp(c[1]) << 8) | clamp(c[2]));
            }
        }
        return out;
    }

    private static int brighten(int v) {
        return (int) (255 * Math.pow(v / 255.0, 0.6));
    }

    private static int contrast(int v) {
        return (int) ((v - 128) * 1.5 + 128);
    }

    private static int poster(int v) {
        return v / 64 * 64 + 32;
    }

    private static int smooth(BufferedImage image, int x, int y) {
        int r = 0, g = 0, b = 0, n = 0;
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                int px = x + dx, py = y + dy;
                if (px >= 0 && py >= 0 && px < image.getWidth() && py < image.getHeight()) {
                    int p = image.getRGB(px, py);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
            }
        }
        return ((r / n) << 16) | ((g / n) << 8) | (b / n);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    // ------------------------------------------------------------------ transport

    private static BufferedImage decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static boolean signed(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("X-Secret-Id");
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        String signature = exchange.getRequestHeaders().getFirst("X-Signature");
        if (!SECRET_ID.equals(id) || timestamp == null || signature == null) {
            return false;
        }
        String[] parts = {SECRET_ID, SECRET_KEY, timestamp};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(signature);
        } catch (java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> json(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        Map<String, Object> map = gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        if (map != null) {
            map.forEach((key, value) -> fields.put(key, String.valueOf(value)));
        }
        return fields;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        BackendServer.send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
