/*
 * Stand-in for the app maker's web service, which cannot be had here: a small HTTP server (the
 * JDK's com.sun.net.httpserver) that answers the calls the app's code makes, with the paths of
 * app.ui.EventCategory (Webservice, JSON with camelCase names, session cookie) and the JSON:API
 * endpoints of the app's Retrofit clients (snake_case names, bearer token). It keeps its data in a
 * data folder (Store) and serves files from the folder of placeholder files it ships
 * (stubs/backend/files). It grants nothing paid: promo codes and purchase checks are always
 * refused, and no answer carries pro, gold or premium. Sign-in providers other than the app's own
 * answer as for an unknown account.
 *
 * Start: java -cp <classes>:<gson> backend.BackendServer [port] [dataDir] [filesDir]
 * or BackendServer.start(port, dataDir, filesDir) from code (port 0 = a free port).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class BackendServer {

    static final String SESSION_COOKIE = "session";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final File filesDir;
    private final List<JsonObject> requestLog = Collections.synchronizedList(new ArrayList<JsonObject>());

    private BackendServer(int port, File dataDir, File filesDir) throws IOException {
        this.store = new Store(dataDir);
        this.filesDir = filesDir;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /**
     * Starts the stand-in on the loopback address. Port 0 picks a free port. filesDir null looks
     * for the shipped folder (system property backend.files, else stubs/backend/files below the
     * working folder or one of its parents).
     */
    public static BackendServer start(int port, File dataDir, File filesDir) throws IOException {
        BackendServer server = new BackendServer(port, dataDir, filesDir != null ? filesDir : findFilesDir());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("backend").toFile();
        File filesDir = args.length > 2 ? new File(args[2]) : null;
        BackendServer server = start(port, dataDir, filesDir);
        System.out.println("Backend stand-in listening on " + server.getBaseUrl() + " (data: " + dataDir + ")");
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    /** What the stand-in stored (users, sessions, photos, events, posts, friendships ...). */
    public Store getStore() {
        return store;
    }

    /** Every request answered so far: method, path, status. */
    public List<JsonObject> getRequestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    static File findFilesDir() {
        String property = System.getProperty("backend.files");
        if (property != null) {
            return new File(property);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/backend/files");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/backend/files");
    }

    // ---- request plumbing -------------------------------------------------------------------

    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        String[] groups;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            this.path = URLDecoder.decode(rawPath.replaceAll("/{2,}", "/"), "UTF-8");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.put(key, value);
                }
            }
            InputStream in = exchange.getRequestBody();
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            byte[] raw = readAll(in);
            if (encoding != null && encoding.toLowerCase().contains("gzip") && raw.length > 0) {
                raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
            }
            this.body = raw;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String baseUrl() {
            String host = header("Host");
            return "http://" + (host != null ? host : "localhost");
        }

        /** The session token: bearer header (Retrofit clients) or session cookie (Webservice). */
        String token() {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                return auth.substring("Bearer ".length()).trim();
            }
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String line : cookies) {
                    for (String cookie : line.split(";")) {
                        cookie = cookie.trim();
                        if (cookie.startsWith(SESSION_COOKIE + "=")) {
                            return cookie.substring(SESSION_COOKIE.length() + 1);
                        }
                    }
                }
            }
            return null;
        }
    }

    static final class Response {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Response json(int status, JsonElement json) {
            return new Response(status, json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Response error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("status", status);
            error.addProperty("error", message);
            return json(status, error);
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            Request request = new Request(exchange);
            path = request.path;
            response = route(request);
        } catch (RuntimeException e) {
            response = Response.error(400, "bad request: " + e);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("method", method);
        entry.addProperty("path", path);
        entry.addProperty("status", response.status);
        requestLog.add(entry);
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        boolean head = "HEAD".equalsIgnoreCase(method);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 || head ? -1 : response.body.length);
        if (!head && response.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private static boolean match(Request request, String method, String regex) {
        if (!request.method.equals(method) && !("GET".equals(method) && "HEAD".equals(request.method))) {
            return false;
        }
        Matcher matcher = Pattern.compile(regex).matcher(request.path);
        if (!matcher.matches()) {
            return false;
        }
        request.groups = new String[matcher.groupCount()];
        for (int i = 0; i < request.groups.length; i++) {
            request.groups[i] = matcher.group(i + 1);
        }
        return true;
    }

    private Response route(Request r) throws IOException {
        // accounts (Webservice)
        if (match(r, "POST", "/auth/register")) return Accounts.register(this, r);
        if (match(r, "POST", "/auth/login")) return Accounts.login(this, r);
        if (match(r, "POST", "/auth/loginFb")) return Accounts.unknownAccount();
        if (match(r, "POST", "/auth/v2/login/([^/]+)")) return Accounts.loginV2(this, r, r.groups[0]);
        if (match(r, "DELETE", "/auth/v2/login/([^/]+)")) return Accounts.disconnectV2(this, r, r.groups[0]);
        if (match(r, "POST", "/auth/checkUserExist")) return Accounts.checkUserExists(this, r);
        if (match(r, "POST", "/auth/resetPassword")) return Accounts.resetPassword(this, r);
        if (match(r, "POST", "/auth/logout")) return Accounts.logout(this, r);
        if (match(r, "POST", "/auth/deleteAccount")) return Accounts.deleteAccount(this, r);
        if (match(r, "POST", "/users/me")) return Accounts.me(this, r);
        if (match(r, "POST", "/users/(\\d+)/avatar")) return Accounts.uploadAvatar(this, r, Long.parseLong(r.groups[0]));
        if (match(r, "POST", "/users/(\\d+)")) return Accounts.updateUser(this, r, Long.parseLong(r.groups[0]));
        if (match(r, "POST", "/ext/mfp/connect")) return Accounts.connectPartner(this, r);
        if (match(r, "POST", "/ext/mfp/disconnect")) return Accounts.disconnectPartner(this, r);
        // JSON:API user calls
        if (match(r, "GET", "/users/v2/users/(\\d+)/privacy_settings")) return Accounts.privacySettings(this, r, Long.parseLong(r.groups[0]));
        if (match(r, "PATCH", "/users/v2/users/(\\d+)/privacy_settings/([^/]+)")) return Accounts.setPrivacySetting(this, r, Long.parseLong(r.groups[0]), r.groups[1]);
        if (match(r, "POST", "/users/v1/user_search")) return Accounts.searchUsers(this, r);
        if (match(r, "GET", "/users/v1/user_links/([^/]+)")) return Accounts.unknownAccount();
        if (match(r, "POST", "/users/v1/users/(\\d+)/marketing_consents")) return Accounts.marketingConsent(this, r, Long.parseLong(r.groups[0]));
        if (match(r, "GET", "/externals/v2/users/(\\d+)/connections/([^/]+)")) return Accounts.externalConnection(this, r, Long.parseLong(r.groups[0]), r.groups[1]);
        // workouts
        if (match(r, "POST", "/runsessions/v2/upload")) return Workouts.upload(this, r);
        if (match(r, "POST", "/runsessions/v2/sync")) return Workouts.sync(this, r);
        if (match(r, "POST", "/assets/upload")) return Workouts.uploadPhoto(this, r);
        if (match(r, "POST", "/appevents/report")) return Workouts.appEvent(this, r);
        if (match(r, "POST", "/socialMedia/(.+)")) return Workouts.socialPost(this, r, r.groups[0]);
        // friends
        if (match(r, "POST", "/social/v1/users/(\\d+)/friendships")) return Friends.request(this, r, r.groups[0]);
        if (match(r, "GET", "/social/v1/users/(\\d+)/friendships")) return Friends.list(this, r, r.groups[0]);
        if (match(r, "PATCH", "/social/v1/users/(\\d+)/friendships/([^/]+)")) return Friends.accept(this, r, r.groups[0], r.groups[1]);
        if (match(r, "DELETE", "/social/v1/users/(\\d+)/friendships/([^/]+)")) return Friends.delete(this, r, r.groups[0], r.groups[1]);
        // paid things: never valid
        if (match(r, "POST", "/promotion/redeemCode")) return Paid.redeemPromoCode(this, r);
        if (match(r, "POST", "/payment/v[12]/purchases\\.json")) return Paid.verifyPurchase(this, r);
        // settings and files
        if (match(r, "GET", "/settings/apps")) return FileArea.appSettings(this);
        if (match(r, "GET", "/assets/v4/bundles/react_native_bundle\\.json")) return FileArea.bundles(this, r);
        if (match(r, "GET", "/assets/v3/results_exercise_videos\\.json")) return FileArea.exerciseVideos(this, r);
        if (match(r, "GET", "/files/(.+)")) return FileArea.shipped(this, r.groups[0]);
        if (match(r, "GET", "/uploads/(.+)")) return FileArea.uploaded(this, r.groups[0]);
        return Response.error(404, "no such call: " + r.method + " " + r.path);
    }

    Store store() {
        return store;
    }

    File filesDir() {
        return filesDir;
    }

    /** The signed-in user of a request, or null (then the call answers 401). */
    JsonObject user(Request r) {
        return store.userForToken(r.token());
    }

    static Response unauthorized() {
        return Response.error(401, "not signed in");
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static Long number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsLong();
    }

    static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }
}
