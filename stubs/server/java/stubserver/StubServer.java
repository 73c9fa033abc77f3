/*
 * Stand-in for the app's backend, which can't be had here: the main API (m.service.example), the
 * college endpoints (college.platform.example) and the news endpoint (news.platform.example), and
 * the camera cloud's OAuth token and account-info endpoints that app.cloud.sdk calls.
 *
 * A small plain-Java HTTP server (the JDK's com.sun.net.httpserver, org.json for JSON) listening
 * on 127.0.0.1 only. It serves every endpoint declared in app.network.api (HomePageApi, MobileApi,
 * SupplierApi, PurchaseOrderApi, LectureApi) at the declared path (for the absolute college/news
 * URLs, the path part only), with the JSON envelope each endpoint's parser reads. Its data comes
 * from a JSON file (stubs/server/data.json); it pages, sorts and filters by the query parameters,
 * keeps a login session in a cookie, and stores what the app posts in memory.
 * The app is pointed at it by app.config.AppConfig.serverUrl (system property app.server.url),
 * which rewrites the scheme, host and port of every ApiClient request to this server's.
 * It also serves the images its data names (img/NAME.png, a small generated PNG) and the files
 * uploaded to it (files/NAME). GET mobile/portal/user/captcha answers a PNG of four random digits
 * drawn in solid bars and sets a CAPTCHA cookie; the SMS request of the forgotten-password screen
 * must bring that cookie and those digits.
 *
 * Start: java -cp CLASSES:ORG_JSON stubserver.StubServer [port, default 8123]
 *        (-Dstub.data=FILE picks the data file, default stubs/server/data.json)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private StubServer(int port, String dataFile) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        api = new Api(text, url());
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the data file of stub.data. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, System.getProperty("stub.data", "stubs/server/data.json"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give app.server.url, e.g. "http://127.0.0.1:8123/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The digits of the newest captcha image (the test reads them as the user reads the image). */
    public String captcha() {
        return api.captcha();
    }

    /** The last SMS code sent to a mobile number (the stand-in records SMS instead of sending). */
    public String smsCode(String mobile) {
        return api.smsCode(mobile);
    }

    /** A copy of one table of the server's data (e.g. "feedback"), to check what the app stored. */
    public org.json.JSONArray table(String name) {
        return api.table(name);
    }

    /** Adds a record (JSON) to a table, its "files/" paths made URLs as the data file's are; the Runnable removes it. */
    public Runnable add(String table, String json) {
        return api.add(table, json);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8123));
        System.out.println("stub server listening on " + server.url());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Api.Reply reply;
            synchronized (api) {
                reply = api.dispatch(r);
            }
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = ("{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } finally {
            ex.close();
        }
    }

    /** One request: method, path (no leading '/'), parameters from query, form or multipart, JSON body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final List<String> setCookies = new ArrayList<>();
        JSONObject body = new JSONObject();
        String session;
        String captcha;
        String authorization;
        JSONObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            parseForm(ex.getRequestURI().getRawQuery());
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            session = cookie(cookie, "SESSION");
            captcha = cookie(cookie, "CAPTCHA");
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            byte[] data;
            try (InputStream in = ex.getRequestBody()) {
                data = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (type.toLowerCase().contains("multipart/form-data")) {
                parseMultipart(data, type.replaceFirst("(?i).*boundary=\"?([^\";]+).*", "$1"));
            } else if (type.toLowerCase().contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (text.startsWith("{")) {
                try {
                    body = new JSONObject(text);
                } catch (Exception ignored) {
                    // a broken JSON body reads as empty
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(decode(k), decode(v));
            }
        }

        private void parseMultipart(byte[] data, String boundary) {
            // ISO-8859-1 maps bytes 1:1, so part contents can be cut out of the string and restored.
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(decode(file.group(1)), bytes);
                } else {
                    add(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A parameter from the query/form/multipart, else from the JSON body; null when absent. */
        String str(String k) {
            List<String> v = params.get(k);
            if (v != null && !v.isEmpty()) return v.get(0);
            Object o = body.opt(k);
            return o == null || o == JSONObject.NULL ? null : o.toString();
        }

        /** The trimmed text of a parameter, "" when absent. */
        String text(String k) {
            String s = str(k);
            return s == null ? "" : s.trim();
        }

        long num(String k, long def) {
            try {
                return Long.parseLong(text(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static String cookie(String header, String name) {
            Matcher m = Pattern.compile("(?:^|;\\s*)" + name + "=([^;]+)").matcher(header == null ? "" : header);
            return m.find() ? m.group(1) : null;
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<>() : v;
        }
    }

    // ---- images ----

    /** A small solid PNG whose colour follows the name, so each image path looks distinct. */
    static byte[] png(String name) throws IOException {
        int c = name.hashCode();
        int rgb = (0x60 | (c & 0x9f)) << 16 | (0x60 | ((c >> 8) & 0x9f)) << 8 | (0x60 | ((c >> 16) & 0x9f));
        return png(96, 96, (x, y) -> rgb);
    }

    /** Segments of each digit as bits a..g: top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** Dark digits of solid bars (seven-segment) on a light ground, 24 x 40 px a digit. */
    static byte[] captchaPng(String digits) throws IOException {
        return png(24 * digits.length() + 8, 48, (x, y) -> {
            int i = (x - 4) / 24, dx = (x - 4) % 24 - 2, dy = y - 4;
            if (x < 4 || i >= digits.length() || dx < 0 || dx >= 20 || dy < 0 || dy >= 40) return 0xf0f0f0;
            int on = SEGMENTS[digits.charAt(i) - '0'];
            boolean left = dx < 4, right = dx >= 16, top = dy < 4, middle = dy >= 18 && dy < 22, bottom = dy >= 36;
            boolean upper = dy < 20;
            boolean lit = (top && (on & 1) != 0) || (middle && (on & 64) != 0) || (bottom && (on & 8) != 0)
                    || (right && upper && (on & 2) != 0) || (right && !upper && (on & 4) != 0)
                    || (left && !upper && (on & 16) != 0) || (left && upper && (on & 32) != 0);
            return lit ? 0x203060 : 0xf0f0f0;
        });
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    private static byte[] png(int w, int h, Pixels pixels) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < w; x++) {
                    int c = pixels.rgb(x, y);
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
