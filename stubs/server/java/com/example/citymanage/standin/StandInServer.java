/*
 * Stand-in for the app's backend (which cannot be had): a small HTTP server on 127.0.0.1 that the
 * app reaches as its HTTP proxy (http.proxyHost/http.proxyPort), so every request keeps the host
 * and path the app built. State lives in memory, seeded from the JSON files under
 * stubs/server/data/standin/; each route computes its answer from that state and the request and
 * answers in the app's envelope {"code","msg","data"}. Any other host is the file store: PUT keeps
 * the body (OSS uploads), GET serves what was kept or a seeded file.
 */
package com.example.citymanage.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The app's main host (BuildConfig.APP_DOMAIN) and the rectification host. */
    public static final String MAIN = "203.0.113.10";
    public static final String RECTIFY = "rectify.example";
    /** The seed files, one per part of the app. */
    private static final String[] SEEDS = {"main", "supervise", "evaluation", "rectification", "notice", "pointmap", "price"};

    private static StandInServer instance;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's code: returns the envelope's data, or a Reply for a raw answer. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer that is not in the envelope. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A failed call: answered in the envelope with this code and msg. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: host, path without the leading "/", parameters from query, form or JSON body. */
    public static final class Req {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public byte[] body;

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            return (int) Double.parseDouble(v);
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Req> log = Collections.synchronizedList(new ArrayList<>());
    private JsonObject state;

    /**
     * Starts the server once per class loader (each Robolectric sandbox has its own) and points the
     * JVM's HTTP proxy at it, again at each start, since another sandbox's server may have taken it.
     */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            instance = new StandInServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        instance.reset();
        return instance;
    }

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        registerRoutes();
    }

    /** Each part of the app has its routes in a class of its own. */
    private void registerRoutes() {
        MainRoutes.register(this);
        SuperviseRoutes.register(this);
        EvaluationRoutes.register(this);
        RectificationRoutes.register(this);
        PriceRoutes.register(this);
        NoticeRoutes.register(this);
        PointMapRoutes.register(this);
    }

    private int port() {
        return server.getAddress().getPort();
    }

    /** Back to the seeded state: the seed files are read again, kept files and the log cleared. */
    public synchronized void reset() {
        state = new JsonObject();
        for (String seed : SEEDS) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + seed + ".json")) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    state.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed " + seed, e);
            }
        }
        files.clear();
        log.clear();
    }

    /** The live state; routes and tests read and change it under the server's lock. */
    public JsonObject state() {
        return state;
    }

    /** The requests served so far, oldest first. */
    public List<Req> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** An upload token's answer: the OSS credentials of the state ("oss") and the folder for this upload. */
    JsonObject ossToken(String filePath) {
        JsonObject answer = new JsonObject();
        answer.add("ossToken", state.get("oss"));
        answer.addProperty("filePath", filePath);
        return answer;
    }

    /** A route of the main host: path as in Api.java, e.g. "api/biz/new_home". */
    public void api(String path, Route route) {
        routes.put(MAIN + "/api/" + path, route);
    }

    /** A route of any host: "host/path". */
    public void route(String hostAndPath, Route route) {
        routes.put(hostAndPath, route);
    }

    /** The bytes kept at a URL ("host/path"), or null. */
    public byte[] file(String hostAndPath) {
        return files.get(hostAndPath.substring(hostAndPath.indexOf('/') + 1));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = read(ex);
            log.add(req);
            Route route = routes.get(req.host + "/" + req.path);
            if (route != null) {
                Object result;
                try {
                    synchronized (this) {
                        result = route.handle(req);
                    }
                } catch (Fail f) {
                    send(ex, 200, "application/json", envelope(f.code, f.getMessage(), null));
                    return;
                }
                if (result instanceof Reply) {
                    Reply r = (Reply) result;
                    send(ex, r.status, r.type, r.body);
                } else {
                    send(ex, 200, "application/json", envelope(200, "success", result));
                }
            } else if (!req.host.equals(MAIN) && !req.host.equals(RECTIFY)) {
                fileStore(ex, req);
            } else {
                send(ex, 404, "text/plain", ("no route " + req.host + "/" + req.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One bucket: every other host is one of its domains, so a file is kept by its path alone. */
    private void fileStore(HttpExchange ex, Req req) throws IOException {
        String key = req.path;
        if (req.method.equals("PUT") || req.method.equals("POST")) {
            // kept under the lock, as the routes' state is: a test that holds it holds uploads
            synchronized (this) {
                files.put(key, req.body);
            }
            ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(req.body)) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", Integer.toHexString(log.size()));
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] body = files.get(key);
        if (body == null) {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/files/" + name)) {
                body = in == null ? null : readAll(in);
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, req.path.endsWith(".mp4") ? "video/mp4" : "image/png", body);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceFirst("^/", "");
        Req req = new Req(ex.getRequestMethod(), host, path);
        parseForm(uri.getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            req.body = readAll(in);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(req.body, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.isEmpty()) {
            req.json = JsonParser.parseString(text);
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, req.params);
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") || type.startsWith("video") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
