package zalravo.scale.zenutility.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the company's HR server and its companions (login, ticket and push-token hosts):
 * one small HTTP server on 127.0.0.1 that answers every path the app calls, form-encoded or
 * multipart. Its state lives in memory, seeded from stubs/seed.json; every reply is computed
 * from that state and the request. A path is routed by its last segment, so the same server
 * answers under any base address the app is pointed at.
 *
 * Standalone, on port 8080 or the one given: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=zalravo.scale.zenutility.stub.HrServer
 */
public class HrServer {
    public static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** One request: its form fields and its uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String f(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }
    }

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    public HrServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.seed", "stubs/seed.json"))), StandardCharsets.UTF_8)
                .replaceAll("\"@today\"", "\"@today+0\"")).getAsJsonObject();
        resolveDates(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        CoreRoutes.register(this);
        AttendanceRoutes.register(this);
        LeaveRoutes.register(this);
        ShortLeaveRoutes.register(this);
        MarkRoutes.register(this);
        DutyRoutes.register(this);
        PayRoutes.register(this);
        TdsRoutes.register(this);
        ClaimRoutes.register(this);
        TicketRoutes.register(this);
        ApprovalRoutes.register(this);
        http.start();
    }

    public static HrServer start(int port) throws IOException {
        return new HrServer(port);
    }

    public static void main(String[] args) throws IOException {
        HrServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub] HR server at " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String name, Route route) {
        routes.put(name, route);
    }

    /** Seed dates written "@today-N" / "@today+N" become yyyy-MM-dd dates N days from today. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isRelative(a.get(i))) a.set(i, new com.google.gson.JsonPrimitive(relative(a.get(i).getAsString())));
                else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isRelative(en.getValue())) en.setValue(new com.google.gson.JsonPrimitive(relative(en.getValue().getAsString())));
                else resolveDates(en.getValue());
            }
        }
    }

    private static boolean isRelative(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().startsWith("@today");
    }

    private static String relative(String s) {
        return LocalDate.now().plusDays(Long.parseLong(s.substring(6))).format(YMD);
    }

    // ---- state helpers -------------------------------------------------------------------

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A pending request of the given kind from the employee, holding the form as the app sent it. */
    public JsonObject request(String kind, String bukrs, String idcrd, Map<String, String> form) {
        JsonObject q = new JsonObject();
        q.addProperty("id", newId());
        q.addProperty("kind", kind);
        q.addProperty("bukrs", bukrs);
        q.addProperty("idcrd", idcrd);
        q.addProperty("status", "0");
        q.addProperty("applied", LocalDate.now().format(YMD));
        q.add("form", gson.toJsonTree(form));
        return q;
    }

    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The employee a request speaks for: by company and idcrd/uname, or by api_key. */
    public JsonObject user(Req r) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = r.fields.containsKey("idcrd") ? r.f("idcrd") : r.f("uname");
            boolean byId = !id.isEmpty() && str(u, "idcrd").equalsIgnoreCase(id)
                    && (r.f("bukrs").isEmpty() || str(u, "bukrs").equalsIgnoreCase(r.f("bukrs")));
            boolean byKey = id.isEmpty() && !r.f("api_key").isEmpty() && str(u, "api_key").equals(r.f("api_key"));
            if (byId || byKey) return u;
        }
        return null;
    }

    public JsonObject find(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A reply object from key/value pairs, in order. */
    public static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A date in either form the app sends (dd-MM-yyyy or yyyy-MM-dd). */
    public static LocalDate date(String s) {
        return LocalDate.parse(s, s.length() > 4 && s.charAt(4) == '-' ? YMD : DMY);
    }

    /** Keeps an uploaded file and answers the address it is served back from. */
    public String store(String name, byte[] data) {
        String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(key, data);
        return key;
    }

    public String filesUrl() {
        return url() + "files/";
    }

    public byte[] storedFile(String key) {
        return stored.get(key);
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int code = 200;
        String type = "application/json";
        try {
            if (path.startsWith("/files/") && stored.containsKey(path.substring(7))) {
                out = stored.get(path.substring(7));
                type = "application/octet-stream";
            } else {
                String[] parts = path.replaceAll("/+$", "").split("/");
                Route route = routes.get(parts[parts.length - 1]);
                if (route == null) {
                    code = 404;
                    out = "{\"status\":\"false\",\"msg\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    Req r = parse(ex, path);
                    Object body;
                    synchronized (this) {
                        body = route.handle(r);
                    }
                    out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"status\":\"false\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            parseMultipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        if (ex.getRequestURI().getRawQuery() != null) parseForm(r, ex.getRequestURI().getRawQuery());
        return r;
    }

    private static void parseForm(Req r, String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            r.fields.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
