package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * The stand-in for all of the app's servers (README, "Stand-in server"): the learning API (api/v1/…,
 * api/api/Authentication/…), the platform API (user, report, titlelisting, statesync), the LRS (/lrs/…),
 * the content downloads and streams (/content/…), the SSO sign-in page and the portal's static files and pages.
 * One HTTP server on 127.0.0.1 that routes by path only (case-insensitive, "//" collapsed; the Host header is
 * ignored), so the app reaches it by keeping each URL's path and rewriting its scheme, host and port
 * (system property {@code alcon.server}). Its data lives in {@link Store}, seeded from seed.json.
 * Tests: {@code StubServer server = StubServer.start(0); server.baseUrl(); … server.stop();}
 */
public final class StubServer {
    /** The system property that points the app at this server: its base URL, e.g. http://127.0.0.1:8080. */
    public static final String PROPERTY = "alcon.server";

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A route: realm "ala" (learning API token), "nx" (platform token) or "" (no token). */
    private record Route(String realm, String method, String path, boolean prefix, Handler handler) {}

    /** An HTTP error answer: {"message": …, "successful": false} with this status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A complete answer. */
    static final class Reply {
        int status;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
            return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request: normalised path, query and form fields by lower-case name, headers, body, signed-in learner. */
    static final class Call {
        final String method, path, base;
        final Map<String, String> query;
        final byte[] body;
        final HttpExchange exchange;
        int user;
        private JsonObject json;

        Call(HttpExchange ex, String base) throws IOException {
            exchange = ex;
            this.base = base;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            query = parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        static Map<String, String> parse(String raw) {
            Map<String, String> out = new HashMap<>();
            if (raw == null) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(decode(k).toLowerCase(Locale.ROOT), decode(v));
            }
            return out;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        String q(String name) { return query.getOrDefault(name.toLowerCase(Locale.ROOT), "").trim(); }

        int qi(String name) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The JSON body (an empty object when there is none or it is no object). */
        JsonObject json() {
            if (json == null) {
                JsonElement e;
                try {
                    e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException ex) {
                    e = null;
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        JsonElement jsonBody() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Fail(400, "Invalid JSON");
            }
        }

        /** A field of the JSON body by any letter case, else the query parameter of that name. */
        String field(String name) {
            for (Map.Entry<String, JsonElement> e : json().entrySet())
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull())
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            return q(name);
        }

        int fieldInt(String name) {
            try {
                return Integer.parseInt(field(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean fieldBool(String name) { return Boolean.parseBoolean(field(name).trim()); }
    }

    static final com.google.gson.Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    final Store store;
    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> prefixes = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private PlatformApi platform;

    private StubServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store.base = base;
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new LearningApi(this, store).register();
        platform = new PlatformApi(this, store);
        platform.register();
        route("", "*", "/sso/launch/", true, this::ssoPage);
        route("", "GET", "/files/", true, c -> portalFile(c.path.substring(1)));
    }

    /** Starts a server on 127.0.0.1 at {@code port} (0: any free port), seeded afresh. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The server's base URL, http://127.0.0.1:PORT (no trailing slash): the value for {@link #PROPERTY}. */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Command line: {@code StubServer [port]} (default 8080; 0 picks a free port). Runs until stopped. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        System.out.println("Stand-in server listening at " + server.baseUrl());
        System.out.println("Point the app at it with -D" + PROPERTY + "=" + server.baseUrl());
    }

    PlatformApi platform() { return platform; }

    void route(String realm, String method, String path, boolean prefix, Handler h) {
        Route r = new Route(realm, method, path.toLowerCase(Locale.ROOT), prefix, h);
        if (prefix) prefixes.add(r);
        else exact.put(method + " " + r.path, r);
    }

    private void serve(HttpExchange ex) {
        try {
            Reply reply;
            try {
                Call c = new Call(ex, base);
                synchronized (store) {
                    reply = dispatch(c);
                }
            } catch (Fail f) {
                // A failed token check answers with no body, as a bearer-token check does; the app keeps the
                // status code of an error answer only when its body is no ErrorResponse (handleErrors).
                reply = f.getMessage() == null ? new Reply(f.status, null, new byte[0])
                        : Reply.json(f.status, Store.obj("message", f.getMessage(), "successful", false));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Store.obj("message", String.valueOf(e), "successful", false));
            }
            send(ex, reply);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Call c) throws Exception {
        String p = c.path.toLowerCase(Locale.ROOT);
        Route route = exact.get(c.method + " " + p);
        if (route == null) route = exact.get("* " + p);
        for (int n = 0; route == null && n < prefixes.size(); n++) {
            Route r = prefixes.get(n);
            if ((r.method.equals("*") || r.method.equals(c.method)) && p.startsWith(r.path)) route = r;
        }
        if (route == null && p.endsWith(".aspx")) return page(c, p.substring(p.lastIndexOf('/') + 1));
        if (route == null && c.method.equals("OPTIONS")) return new Reply(200, "text/plain", new byte[0]);
        if (route == null) throw new Fail(404, "No such endpoint: " + c.method + " " + c.path);
        if (!route.realm.isEmpty()) c.user = authenticate(c, route.realm);
        Object out = route.handler.handle(c);
        if (out instanceof Reply) return (Reply) out;
        if (out == null) return new Reply(204, null, new byte[0]);
        return Reply.json(200, (JsonElement) out);
    }

    /** The learner of the request's Bearer token of this realm; 401 (no body) when it is missing or unknown. */
    int authenticate(Call c, String realm) {
        String h = c.header("Authorization");
        String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
        String[] t = store.tokens.get(token);
        if (t == null || !t[0].equals(realm)) throw new Fail(401, null);
        return Integer.parseInt(t[1]);
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = r.body.length == 0 || r.status == 204 || r.status == 304 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(r.status, noBody ? -1 : r.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        }
    }

    /** File bytes with Content-Length, honouring a single "Range: bytes=a-b". */
    static Reply file(Call c, byte[] data, String type) {
        String range = c.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",") && data.length > 0) {
            String[] ab = range.substring(6).split("-", -1);
            long from, to = data.length - 1;
            if (ab[0].isEmpty()) from = Math.max(0, data.length - Long.parseLong(ab[1]));
            else {
                from = Long.parseLong(ab[0]);
                if (!ab[1].isEmpty()) to = Math.min(to, Long.parseLong(ab[1]));
            }
            if (from > to) return new Reply(416, type, new byte[0]).header("Content-Range", "bytes */" + data.length);
            byte[] part = java.util.Arrays.copyOfRange(data, (int) from, (int) to + 1);
            return new Reply(206, type, part).header("Content-Range", "bytes " + from + "-" + to + "/" + data.length)
                    .header("Accept-Ranges", "bytes");
        }
        return new Reply(200, type, data).header("Accept-Ranges", "bytes");
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        String ext = n.substring(n.lastIndexOf('.') + 1);
        switch (ext) {
            case "html": case "htm": return "text/html; charset=utf-8";
            case "xhtml": return "application/xhtml+xml";
            case "xml": case "opf": case "ncx": return "application/xml";
            case "js": return "application/javascript";
            case "css": return "text/css";
            case "json": return "application/json";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "png": return "image/png";
            case "zip": return "application/zip";
            case "epub": return "application/epub+zip";
            default: return "application/octet-stream";
        }
    }

    // ---- the portal: static files and pages ----

    /**
     * A portal file (PORTAL + path + name: thumbnails, banners, photos, event and resource files): a file of
     * that path under files/ beside the seed, else by kind a placeholder image, the sample PDF, video or audio,
     * or a plain page.
     */
    Reply portalFile(String path) throws IOException {
        byte[] data = portalBytes(path);
        if (data == null) throw new Fail(404, "No such file: " + path);
        return new Reply(200, contentType(path), data);
    }

    byte[] portalBytes(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1), n = name.toLowerCase(Locale.ROOT);
        if (!path.contains("..") && Store.class.getResource(Store.RES + path) != null) return Store.bytes(path);
        if (n.matches(".*\\.(png|jpe?g|gif|webp)")) return placeholder(name);
        if (n.endsWith(".pdf")) return Store.bytes("content/sample.pdf");
        if (n.endsWith(".mp4")) return Store.bytes("content/clip.mp4");
        if (n.endsWith(".mp3")) return Store.bytes("content/episode.mp3");
        if (n.endsWith(".html")) return Reply.html(200, name, "<p>A page of the portal.</p>").body;
        return null;
    }

    /** A small solid PNG, its colour picked from the name, so that different pictures tell apart. */
    private byte[] placeholder(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        int[] palette = {0x2A6FDB, 0xE07A1F, 0x2E9E5B, 0x8E44AD, 0xC0392B, 0x16A2B8, 0x7F8C8D, 0xB7950B};
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        for (int y = 0; y < 64; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /** The web pages the app opens: legal.aspx, register.aspx, LaunchAssessment.aspx, sso/login.aspx. */
    private Reply page(Call c, String name) {
        switch (name) {
            case "legal.aspx":
                String which = c.q("redirect_url").equalsIgnoreCase("privacy") ? "Privacy policy" : "Terms of use";
                return Reply.html(200, which, "<p>The " + which.toLowerCase(Locale.ROOT) + " of market " + esc(c.q("mkid")) + ".</p>");
            case "register.aspx":
                return Reply.html(200, "Register", "<p>Ask your academy administrator for an account.</p>");
            case "launchassessment.aspx":
                JsonObject learner = store.user(c.qi("lid"));
                return Reply.html(200, "Assessment " + esc(c.q("aid")), "<p>Assessment " + esc(c.q("aid")) + " for "
                        + (learner == null ? "an unknown learner" : esc(Store.s(learner, "firstname") + " " + Store.s(learner, "lastName"))) + ".</p>");
            case "login.aspx":
                return Reply.html(200, "Signed in", "<p>You are signed in; return to the app.</p>");
            default:
                throw new Fail(404, "No such page: " + name);
        }
    }

    /**
     * The SSO sign-in page (BuildConfig.SSO_LOGIN_URL's path): GET shows a form, POST checks the user name and
     * password and sends the browser on to the app's SSO redirect address (BuildConfig.SSO_REDIRECT_URL's path,
     * on this server) with a one-time code that OktaRequest accepts. The app's code that reads it is not in the
     * first commit, so the query parameter's name is a choice: {@code token}.
     */
    private Reply ssoPage(Call c) {
        String error = "";
        if (c.method.equals("POST")) {
            Map<String, String> form = Call.parse(new String(c.body, StandardCharsets.UTF_8));
            JsonObject u = store.userByName(form.getOrDefault("username", ""));
            if (u != null && Store.s(u, "password").equals(form.getOrDefault("password", ""))) {
                String code = Store.token("sso");
                store.ssoCodes.put(code, Store.i(u, "learnerID"));
                return new Reply(302, "text/plain", new byte[0]).header("Location", base + "/sso/login.aspx?token=" + code);
            }
            error = "<p>Wrong user name or password.</p>";
        }
        return Reply.html(error.isEmpty() ? 200 : 401, "Sign in", error + "<form method=\"post\">"
                + "<p><label>User name <input name=\"username\"></label></p>"
                + "<p><label>Password <input name=\"password\" type=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form>");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
