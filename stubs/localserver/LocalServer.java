/*
 * Stand-in for the app's own HTTP backend (HttpAPI / HttpSender / BaseHttpInterface.BASEURL),
 * which cannot be had here. A plain server on 127.0.0.1 that answers the paths the app calls with
 * the JSON its entity classes parse, from the seed data in seed.json, and keeps in memory what the
 * app posts.
 */
package localserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API stand-in. Routes map a path to a Handler: "/api/auth/guest" matches that path only,
 * "/api/user/userInformation/*" every path below it (the rest is Req.tail()); an exact route wins,
 * then the longest prefix. The method (GET, POST, PUT, DELETE) is left to the handler. A handled
 * path always answers HTTP 200 with the handler's JSON; an unknown path answers HTTP 404 and a
 * handler that throws HTTP 500, both with an Envelope carrying the same code, which the app's
 * JsonCallback reports as a failure.
 * <p>
 * Handlers are added by the XxxHandlers classes in registerAll. Usage:
 * {@code LocalServer s = new LocalServer(); String base = s.start(0); ... s.stop();}
 * and point the app at it with the system property miliao.baseurl = base (or set
 * BaseHttpInterface.BASEURL / socketBaseUrl).
 */
public class LocalServer {

    public static final int DEFAULT_PORT = 8901;

    private final Map<String, Handler> exactRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private String baseUrl;
    private boolean logRequests = Boolean.getBoolean("localserver.log");

    public LocalServer() {
        registerAll();
    }

    /** One line per group of handlers. */
    private void registerAll() {
        LoginHandlers.register(this);
        ConfigHandlers.register(this);
        GiftAnimationHandlers.register(this);
        HomeHandlers.register(this);
        CallGiftHandlers.register(this);
        ChatHandlers.register(this);
        ProfileHandlers.register(this);
        SecretHandlers.register(this);
        AppointmentHandlers.register(this);
        DynamicHandlers.register(this);
        MyProfileHandlers.register(this);
    }

    /**
     * Adds or replaces a route; a path ending in "/*" matches everything below it.
     */
    public LocalServer route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixRoutes.put(path.substring(0, path.length() - 1), handler);
        } else {
            exactRoutes.put(path, handler);
        }
        return this;
    }

    /** A non-JSON answer (a web page, a file to download). */
    public static final class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Answers a path below a raw route with a page or file; null means HTTP 404. */
    public interface RawHandler {
        Raw handle(Req req, Store store) throws Exception;
    }

    /**
     * Adds a route answered with raw bytes instead of the JSON envelope, for every path below
     * prefix (e.g. "/web/"), or for "/" itself only; Req.tail() is the rest of the path. Raw routes
     * are looked up first.
     */
    public LocalServer raw(String prefix, RawHandler handler) {
        rawRoutes.put(prefix, handler);
        return this;
    }

    /**
     * Loads the seed and starts serving on 127.0.0.1.
     *
     * @param port 0 for any free port
     * @return the base URL, e.g. http://127.0.0.1:8901 (no trailing slash)
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + s.getAddress().getPort();
        Store st;
        try {
            st = new Store(Seed.load(base), base);
        } catch (IOException | RuntimeException e) {
            s.stop(0);
            throw e;
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", this::serve);
        s.start();
        server = s;
        store = st;
        baseUrl = base;
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The state of the running server (null before start). */
    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        String path = "";
        try {
            URI uri = exchange.getRequestURI();
            path = uri.getPath() == null ? "" : uri.getPath();
            if (uri.getScheme() == null && uri.getAuthority() != null) {
                // "//api/x" (a base URL given with a trailing slash) parses as a host name.
                path = "/" + uri.getAuthority() + path;
            }
            path = path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            byte[] file;
            synchronized (store) {
                file = store.files.get(path);
            }
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", contentType(path));
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            for (Map.Entry<String, RawHandler> r : rawRoutes.entrySet()) {
                String key = r.getKey();
                if (key.equals("/") ? path.equals("/") : path.startsWith(key)) {
                    Req req = new Req(exchange.getRequestMethod(), path, path.substring(r.getKey().length()),
                            uri.getRawQuery(), exchange.getRequestHeaders(), body);
                    Raw raw;
                    Store st = store;
                    synchronized (st) {
                        raw = r.getValue().handle(req, st);
                    }
                    if (logRequests) {
                        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + (raw == null ? 404 : 200));
                    }
                    byte[] out = raw == null ? new byte[0] : raw.body;
                    exchange.getResponseHeaders().set("Content-Type", raw == null ? "text/plain" : raw.contentType);
                    // Qiniu's upload SDK takes an answer without a request id for a proxy's.
                    exchange.getResponseHeaders().set("X-Reqid", "standin" + System.nanoTime());
                    exchange.sendResponseHeaders(raw == null ? 404 : 200, out.length == 0 ? -1 : out.length);
                    try (OutputStream o = exchange.getResponseBody()) {
                        o.write(out);
                    }
                    return;
                }
            }
            Handler handler = exactRoutes.get(path);
            String tail = "";
            if (handler == null) {
                String best = null;
                for (String prefix : prefixRoutes.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                if (best != null) {
                    handler = prefixRoutes.get(best);
                    tail = path.substring(best.length());
                }
            }
            if (handler == null) {
                status = 404;
                answer = Envelope.fail(404, "No handler for " + path);
            } else {
                Req req = new Req(exchange.getRequestMethod(), path, tail, uri.getRawQuery(),
                        exchange.getRequestHeaders(), body);
                Store st = store;
                synchronized (st) {
                    answer = handler.handle(req, st);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Envelope.fail(500, "Stand-in error: " + e);
        }
        if (logRequests) {
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Starts the stand-in on the port given as the only argument (default 8901) and serves until
     * the process is stopped, printing one line per request.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalServer server = new LocalServer();
        server.logRequests = true;
        System.out.println("API stand-in serving at " + server.start(port));
    }
}
