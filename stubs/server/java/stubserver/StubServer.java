// Stand-in for the app's backend (not available): a plain HTTP server on 127.0.0.1 that answers the app's Api calls
// in its envelope {code, message, success, data}, from the seed data in stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Routes: each data file in stubs/server/data is a JSON object {"METHOD /path/{var}": spec}. A spec is
 * {"data": value} (answered as the envelope's data), {"page": [records]} (answered as a page of pageNum/pageSize),
 * or {"code": 400, "message": "..."} (an error answer). GET answers from the store; POST/PUT/DELETE are recorded with
 * their bodies and answer success (with the spec's data where one is given); a request no route matches answers 404,
 * whatever its method. Handlers written in Java (see
 * {@link #handle}) cover what needs logic: login, SMS codes and the token check; a data file's "handlers" array names
 * further classes with a static register(StubServer).
 */
public class StubServer {
    public static final int DEFAULT_PORT = 18970;
    public static final String TOKEN_HEADER = "token";

    /** One request that reached the server. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The token header the request carried (null without one); Java handlers use it to see who asks. */
        public String token;

        Recorded(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    /** A Java handler answers a request itself; it returns null to fall through to the data files. */
    public interface Handler extends BiFunction<Recorded, Map<String, String>, Answer> {
    }

    public static class Answer {
        final int status;
        final String body;
        final String contentType;

        Answer(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> routes = new LinkedHashMap<>();
    private final Map<String, Handler> publicHandlers = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final List<Recorded> recorded = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Random random = new SecureRandom();
    private JsonArray users = new JsonArray();
    private HttpServer server;

    public StubServer() {
        Auth.register(this);
        loadData();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Adds or replaces a Java handler for "METHOD /path/{var}"; it answers logged-in requests only. */
    public void on(String route, Handler handler) {
        handlers.put(route, handler);
    }

    /** Adds a Java handler that answers without a login (the login screen's calls). */
    public void onPublic(String route, Handler handler) {
        publicHandlers.put(route, handler);
    }

    /** Sets the answer of a data route, as a data file would. */
    public void route(String route, JsonObject spec) {
        routes.put(route, spec);
    }

    public JsonObject spec(String route) {
        return routes.get(route);
    }

    public List<Recorded> requests() {
        return Collections.unmodifiableList(recorded);
    }

    /** The last request of that method whose path ends with the suffix, or null. */
    public Recorded last(String method, String pathSuffix) {
        for (int i = recorded.size() - 1; i >= 0; i--) {
            Recorded r = recorded.get(i);
            if (r.method.equals(method) && r.path.endsWith(pathSuffix)) {
                return r;
            }
        }
        return null;
    }

    public JsonArray users() {
        return users;
    }

    public Map<String, String> tokens() {
        return tokens;
    }

    public Map<String, String> smsCodes() {
        return smsCodes;
    }

    /** Image captchas handed out, oldest first: key to answer. */
    public Map<String, String> captchas() {
        return captchas;
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    private void loadData() {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : file.entrySet()) {
                    if (e.getKey().equals("users")) {
                        users.addAll(e.getValue().getAsJsonArray());
                    } else if (e.getKey().equals("handlers")) {
                        for (JsonElement h : e.getValue().getAsJsonArray()) {
                            register(h.getAsString());
                        }
                    } else {
                        routes.put(e.getKey(), e.getValue().getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed data in " + dir.toAbsolutePath(), e);
        }
    }

    /** A data file's "handlers" names classes with a static register(StubServer) that add Java handlers. */
    private void register(String className) {
        try {
            Class.forName(className).getDeclaredMethod("register", StubServer.class).invoke(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register handlers of " + className, e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            URI uri = ex.getRequestURI();
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Recorded req = new Recorded(ex.getRequestMethod(), uri.getPath(), query(uri.getRawQuery()), body);
            recorded.add(req);
            String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            req.token = token;
            answer = handle(req, token);
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    Answer handle(Recorded req, String token) {
        Answer a = apply(publicHandlers, req);
        if (a != null) {
            return a;
        }
        if (token == null || !tokens.containsKey(token)) {
            return error(401, "not logged in");
        }
        a = apply(handlers, req);
        if (a != null) {
            return a;
        }
        for (Map.Entry<String, JsonObject> r : routes.entrySet()) {
            Map<String, String> vars = match(r.getKey(), req);
            if (vars != null) {
                return fromSpec(r.getValue(), req);
            }
        }
        return error(404, "no such record: " + req.path);
    }

    private static Answer apply(Map<String, Handler> from, Recorded req) {
        for (Map.Entry<String, Handler> h : from.entrySet()) {
            Map<String, String> vars = match(h.getKey(), req);
            if (vars != null) {
                Answer a = h.getValue().apply(req, vars);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    private Answer fromSpec(JsonObject spec, Recorded req) {
        if (spec.has("code")) {
            return error(spec.get("code").getAsInt(), spec.has("message") ? spec.get("message").getAsString() : "error");
        }
        if (spec.has("page")) {
            return ok(page(spec.getAsJsonArray("page"), req));
        }
        return ok(spec.has("data") ? spec.get("data") : JsonNull.INSTANCE);
    }

    /** A page of the records as the server answers one: {list,total,pages,pageNum,hasNextPage}; without a
     * pageSize, one page holds them all. */
    public static JsonObject page(JsonArray all, Recorded req) {
        int size = Math.max(1, intParam(req, "pageSize", all.size()));
        int num = Math.max(1, intParam(req, "pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pages", pages);
        page.addProperty("pageNum", num);
        page.addProperty("hasNextPage", num < pages);
        return page;
    }

    private static int intParam(Recorded req, String name, int fallback) {
        String v = req.query.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** Path variables of the route when it matches the request, else null. */
    static Map<String, String> match(String route, Recorded req) {
        int space = route.indexOf(' ');
        if (!route.substring(0, space).equals(req.method)) {
            return null;
        }
        String[] want = route.substring(space + 1).split("/");
        String[] got = req.path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return vars;
    }

    /** The parameters of a query string or a form body. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated parameter (an array such as status=0&status=7) keeps all its values, joined by commas.
            q.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return q;
    }

    public static Answer ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        o.addProperty("success", true);
        o.add("data", data);
        return new Answer(200, GSON.toJson(o), "application/json; charset=UTF-8");
    }

    public static Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        o.addProperty("success", false);
        o.add("data", JsonNull.INSTANCE);
        return new Answer(status, GSON.toJson(o), "application/json; charset=UTF-8");
    }

    public static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Gson gson() {
        return GSON;
    }

    /** Starts the server on the port given (default 18970) and keeps it running. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = new StubServer().start(port);
        System.out.println("stand-in server at " + s.url());
    }
}
