// Stand-in for the KidSecure app's backend, for tests and the local start: server, routing and plumbing.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the server behind h9.KidSecureApi, listening on 127.0.0.1 only.
 * State lives in memory for one run. Pre-login endpoints check the "token" header against the
 * configured access token; the others check "Authorization: Bearer <jwt>". Every answer is the
 * app's wrapper {status, status_code, statusCode, message, data}; failures the app reports to the
 * user come with HTTP 200 and the code in the body, failed credentials with HTTP 401/403.
 */
public final class StandInBackend {

    static final String LOG_PREFIX = "[stand-in backend] ";
    static final String ACCESS_TOKEN_ENV = "KIDSECURE_ACCESS_TOKEN";
    static final String ACCESS_TOKEN_PROPERTY = "kidsecure.access.token";
    static final String PORT_ENV = "KIDSECURE_BACKEND_PORT";

    enum Guard { NONE, TOKEN, JWT }

    interface Handler {
        Result handle(Req req);
    }

    private static final class Route {
        final Guard guard;
        final Handler handler;

        Route(Guard guard, Handler handler) {
            this.guard = guard;
            this.handler = handler;
        }
    }

    /** A failure answered with the wrapper: http is the HTTP status, code goes to status_code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final int code;

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }

        /** A failure the app handles from the body: HTTP 200 with the code in status_code. */
        static Fail body(int code, String message) {
            return new Fail(200, code, message);
        }
    }

    /** What a handler answers: the wrapper fields, or a bare JSON value when bare is set. */
    static final class Result {
        final int code;
        final String message;
        final JsonElement data;
        final boolean bare;

        private Result(int code, String message, JsonElement data, boolean bare) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.bare = bare;
        }

        static Result ok(String message, JsonElement data) {
            return new Result(200, message, data, false);
        }

        static Result of(int code, String message, JsonElement data) {
            return new Result(code, message, data, false);
        }

        static Result bare(JsonElement value) {
            return new Result(200, "", value, true);
        }
    }

    /** One request: query parameters, headers, body, and the parent a valid JWT names. */
    static final class Req {
        final Map<String, String> query;
        final HttpExchange exchange;
        final String body;
        Store.Parent parent;

        Req(Map<String, String> query, HttpExchange exchange, String body) {
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of an "Authorization: Bearer <token>" header, or null when there is none. */
        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }

        JsonElement json() {
            try {
                JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
                if (e == null || e.isJsonNull()) {
                    throw Fail.body(400, "A JSON body is required");
                }
                return e;
            } catch (JsonSyntaxException e) {
                throw Fail.body(400, "The body is not valid JSON");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw Fail.body(400, "The body must be a JSON object");
            }
            return e.getAsJsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            if (!e.isJsonArray()) {
                throw Fail.body(400, "The body must be a JSON array");
            }
            return e.getAsJsonArray();
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store = new Store();
    private final Jwt jwt = new Jwt(24 * 60 * 60);
    private final Catalogue catalogue = Catalogue.load();
    private final String accessToken;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StandInBackend(int port, String accessToken) throws IOException {
        this.accessToken = accessToken;
        new Api(this, store, jwt, catalogue).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts on the port (0 picks a free one) with the access token from the property or env. */
    public static StandInBackend start(int port) {
        return start(port, configuredAccessToken());
    }

    /** Starts on the port (0 picks a free one) with the given pre-login access token. */
    public static StandInBackend start(int port, String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            accessToken = HexFormat.of().formatHex(bytes);
            log("no " + ACCESS_TOKEN_ENV + " configured; this run's access token is " + accessToken);
        }
        try {
            return new StandInBackend(port, accessToken);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    static String configuredAccessToken() {
        String token = System.getProperty(ACCESS_TOKEN_PROPERTY);
        return token != null && !token.isEmpty() ? token : System.getenv(ACCESS_TOKEN_ENV);
    }

    /** For example "http://127.0.0.1:PORT/", always ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The value the "token" header must carry on pre-login endpoints. */
    public String accessToken() {
        return accessToken;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Saves a verified payment record for the parent, as the real server would after checking the
     * purchase with the store. Only such a record makes a parent paid; it lasts the given days.
     * Returns the order id. Throws IllegalArgumentException for an unknown parent or plan.
     */
    public String recordPayment(String email, String planKey, int days) {
        synchronized (store) {
            Store.Parent parent = store.parentByEmail(email);
            if (parent == null) {
                throw new IllegalArgumentException("no parent with email " + email);
            }
            JsonObject plan = catalogue.plan(planKey);
            if (plan == null) {
                throw new IllegalArgumentException("no plan " + planKey);
            }
            if (days <= 0) {
                throw new IllegalArgumentException("days must be positive");
            }
            Store.Payment p = new Store.Payment();
            p.id = store.newId();
            p.parentId = parent.id;
            p.planKey = plan.get("planKey").getAsString();
            p.planName = plan.get("planName").getAsString();
            p.planAmount = plan.get("planPrice").getAsString();
            p.typeOfPlan = plan.get("typeOfPlan").getAsString();
            p.productId = plan.get("androidPlanId").getAsString();
            p.orderId = "STANDIN." + p.id;
            p.transactionId = p.orderId;
            p.verified = true;
            p.createdDate = System.currentTimeMillis();
            p.planPurchaseDate = String.valueOf(p.createdDate);
            p.expireDate = p.createdDate + days * Store.DAY_MS;
            store.payments.put(p.id, p);
            log("payment recorded for parent " + parent.id + ": " + p.planKey + ", " + days + " days");
            return p.orderId;
        }
    }

    /**
     * The code most recently sent to the email or mobile number and not yet used, or null. For
     * tests; the same code is also written to the log.
     */
    public String peekOtp(String emailOrMobile) {
        synchronized (store) {
            Store.Otp otp = store.otps.get(Api.identity(emailOrMobile));
            return otp == null ? null : otp.code;
        }
    }

    void route(String method, String path, Guard guard, Handler handler) {
        routes.put(method + " " + path, new Route(guard, handler));
    }

    static void log(String line) {
        System.out.println(LOG_PREFIX + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (method.equals("GET") && path.startsWith("images/")) {
                serveImage(exchange, path.substring("images/".length()));
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            Req req = new Req(query, exchange, body);
            int http = 200;
            String json;
            int code;
            try {
                Route route = routes.get(method + " " + path);
                if (route == null) {
                    throw new Fail(404, 404, "No endpoint " + method + " /" + path);
                }
                Result result;
                synchronized (store) {
                    guard(route.guard, req);
                    result = route.handler.handle(req);
                }
                code = result.code;
                json = result.bare ? result.data.toString() : wrap(result.code, result.message, result.data).toString();
            } catch (Fail f) {
                http = f.http;
                code = f.code;
                json = wrap(f.code, f.getMessage(), null).toString();
            } catch (RuntimeException e) {
                e.printStackTrace();
                http = 500;
                code = 500;
                json = wrap(500, "Internal error: " + e.getClass().getSimpleName(), null).toString();
            }
            send(exchange, http, json);
            log(method + " /" + path + " -> HTTP " + http + ", status_code " + code);
        }
    }

    private void guard(Guard guard, Req req) {
        if (guard == Guard.TOKEN) {
            String token = req.header("token");
            if (token == null || !MessageDigest.isEqual(
                    token.getBytes(StandardCharsets.UTF_8), accessToken.getBytes(StandardCharsets.UTF_8))) {
                throw new Fail(401, 401, "Invalid access token");
            }
        } else if (guard == Guard.JWT) {
            String bearer = req.bearer();
            if (bearer == null) {
                throw new Fail(401, 401, "Missing bearer token");
            }
            Integer parentId = jwt.verify(bearer);
            Store.Parent parent = parentId == null ? null : store.parents.get(parentId);
            if (parent == null) {
                throw new Fail(401, 401, "Invalid or expired token");
            }
            req.parent = parent;
        }
    }

    static JsonObject wrap(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 200);
        o.addProperty("status_code", code);
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.images.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, wrap(404, "No image " + name, null).toString());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int http, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Starts on the port from args[0], else KIDSECURE_BACKEND_PORT, else 8080, and prints the base URL. */
    public static void main(String[] args) {
        String port = args.length > 0 ? args[0] : System.getenv(PORT_ENV);
        StandInBackend backend = start(port == null || port.isEmpty() ? 8080 : Integer.parseInt(port));
        System.out.println(backend.baseUrl());
    }
}
