package golfserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement of the app's backend: one HTTP server on 127.0.0.1 whose endpoints (one module per
 * area) work on the in-memory tables of {@link #db}. Endpoints are keyed by the path after /golfUp/ as
 * the app sends it, URL-decoded ("userController/loginUser.do", "userController/ getVerificationCode.do",
 * "UserAction.loginUserByThirdParty"). A path without /golfUp/ is keyed the same way, so the file host's
 * "uploadFile.do" and "downloadFile.do?url=/..." may be this server's root or its base URL.
 */
public final class GolfServer {

    /** An endpoint: computes the reply's data from the request and the tables, or refuses. */
    public interface Endpoint {
        Object handle(Req r) throws Refusal;
    }

    /** A success reply with its own info text. */
    public static final class Reply {
        final String info;
        final Object data;

        public Reply(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    /** A reply sent as it is, not in the JSON envelope (uploads, downloads). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }

        public static Raw text(String s) {
            return new Raw(s.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The tables of this server, shared by all modules. */
    public final Db db = new Db();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private ServerSocket socket;
    private ExecutorService executor;

    GolfServer() {
        AccountApi.register(this);
        WalletApi.register(this);
        PickerApi.register(this);
        RedEnvelopeApi.register(this);
        BallBarApi.register(this);
        FriendApi.register(this);
        InvitationApi.register(this);
        MatchApi.register(this);
        BookingApi.register(this);
        OrderListApi.register(this);
        MineApi.register(this);
        HomeApi.register(this);
        PayCore.register(this);
        on("uploadFile.do", this::upload);
        on("downloadFile.do", this::download);
    }

    /** Starts a server with fresh tables on a free port of 127.0.0.1. */
    public static GolfServer start() {
        GolfServer s = new GolfServer();
        try {
            s.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // one worker: requests are served one at a time, so the tables need no locks
        s.executor = Executors.newSingleThreadExecutor(r -> daemon(r, "golfserver"));
        daemon(() -> {
            while (!s.socket.isClosed()) {
                try {
                    Socket c = s.socket.accept();
                    s.executor.execute(() -> s.serve(c));
                } catch (IOException | RuntimeException e) {
                    // closed by stop()
                }
            }
        }, "golfserver-accept").start();
        return s;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/golfUp/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        executor.shutdownNow();
    }

    public void on(String key, Endpoint e) {
        endpoints.put(key, e);
    }

    /** The endpoint registered under the key so far, or null (a later module may wrap it). */
    public Endpoint endpoint(String key) {
        return endpoints.get(key);
    }

    // ---- verification codes: the SMS is a device, so the code is printed and kept for a test

    /** Makes a new 6-digit code for the phone, replacing the previous one, and "sends" it. */
    public String newCode(String phone, boolean voice) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[golfserver] " + (voice ? "语音" : "短信") + "验证码 " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the last one sent to the phone; the code is then used up. */
    public boolean takeCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ---- stored files

    /** Stores bytes under a path (no leading slash), as an upload does; returns the path. */
    public String storeFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    private Object upload(Req r) {
        Req.Upload up = r.file("fileData");
        if (up == null) {
            return Raw.text("0:没有上传文件");
        }
        String name = up.fileName == null ? "file" : up.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        // upload/<day>/<file>: the app names a saved file by the third segment
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        String path = "upload/" + day + "/" + (files.size() + 1) + "_" + name;
        storeFile(path, up.bytes);
        return Raw.text("10000:" + path);
    }

    private Object download(Req r) throws Refusal {
        String url = r.get("url");
        String path = url == null ? "" : url.replaceFirst("^/+", "");
        byte[] b = files.get(path);
        if (b == null) {
            throw new Refusal(404, "文件不存在");
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Raw(b, type);
    }

    // ---- catalogue data

    /**
     * The rows of a table of a data file stubs/server/data/&lt;file&gt;.json, a JSON object of tables
     * (arrays of objects). Whole numbers come as Long, others as Double.
     */
    public static List<Map<String, Object>> data(String file, String table) {
        String name = file.endsWith(".json") ? file : file + ".json";
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data", name), StandardCharsets.UTF_8)) {
            JsonArray rows = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray(table);
            List<Map<String, Object>> out = new ArrayList<>();
            if (rows != null) {
                for (JsonElement row : rows) {
                    out.add(toMap(row.getAsJsonObject()));
                }
            }
            return out;
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    private static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), toValue(e.getValue()));
        }
        return m;
    }

    private static Object toValue(JsonElement v) {
        if (v.isJsonNull()) {
            return null;
        }
        if (v.isJsonObject()) {
            return toMap(v.getAsJsonObject());
        }
        if (v.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray()) {
                l.add(toValue(e));
            }
            return l;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
        }
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    // ---- HTTP/1.1, one request per connection. (The JDK's com.sun.net.httpserver answers 400 to the
    // app's requests: the raw '{' and '}' of "?msg={...}", which OkHttp leaves unescaped, are no URI.)

    private void serve(Socket c) {
        try (Socket conn = c) {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
            }
            byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? readChunked(in)
                    : readN(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String target = line.length > 1 ? line[1] : "/";
            int q = target.indexOf('?');
            String path = Req.decode(q < 0 ? target : target.substring(0, q), false);
            String key = path.startsWith("/golfUp/") ? path.substring("/golfUp/".length()) : path.substring(1);
            Req r = new Req(key, q < 0 ? null : target.substring(q + 1), headers.get("content-type"), body);
            respond(conn.getOutputStream(), r);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void respond(OutputStream out, Req r) throws IOException {
        String json = "application/json;charset=UTF-8";
        Endpoint e = endpoints.get(r.key);
        if (e == null) {
            System.err.println("[golfserver] no endpoint for \"" + r.key + "\"");
            send(out, 404, json, envelope(404, "没有这个接口: " + r.key, null));
            return;
        }
        Object result;
        try {
            result = e.handle(r);
        } catch (Refusal refusal) {
            send(out, 200, json, envelope(refusal.status, refusal.getMessage(), null));
            return;
        } catch (RuntimeException failure) {
            failure.printStackTrace();
            send(out, 500, "text/plain;charset=UTF-8", String.valueOf(failure).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result instanceof Raw) {
            send(out, 200, ((Raw) result).type, ((Raw) result).bytes);
        } else if (result instanceof Reply) {
            send(out, 200, json, envelope(10000, ((Reply) result).info, ((Reply) result).data));
        } else {
            send(out, 200, json, envelope(10000, "操作成功", result));
        }
    }

    private static byte[] envelope(int status, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", info);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int code, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Error")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                break;
            }
            line.write(b);
        }
        return line.toString("UTF-8").replaceFirst("\r$", "");
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0, k; got < n; got += k) {
            if ((k = in.read(b, got, n - got)) < 0) {
                throw new IOException("body cut short");
            }
        }
        return b;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            out.write(readN(in, n));
        }
        while (!readLine(in).isEmpty()) {
            // trailers
        }
        return out.toByteArray();
    }
}
