/*
 * Stand-in for the school's server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) with in-memory data seeded from school.json beside this file.
 * The app keeps its own addresses; the proxy properties http.proxyHost/http.proxyPort point
 * it here, and the server answers by path. Each area registers its endpoints in register().
 */
package school;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SchoolServer {

    /** One path's work. Returns the body: a String as it is, anything else as JSON; null for an empty body. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: answered with its status and {"code":..,"msg":..}. */
    public static final class Fail extends Exception {
        final int status;
        final int code;

        public Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** What the app sent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        final SchoolServer server;
        String contentType = "application/json; charset=utf-8";

        Request(SchoolServer server, String method, String path) {
            this.server = server;
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The logged-in account's record in data "users", or a 401 fail. */
        public JsonObject user() throws Fail {
            String name = server.sessions.get(sessionId());
            if (name == null) {
                throw new Fail(401, -9, "请先登录");
            }
            return server.users().getAsJsonObject(name);
        }

        String sessionId() {
            String cookie = headers.get("cookie");
            if (cookie == null) {
                return "";
            }
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                    return kv[1];
                }
            }
            return "";
        }

        public void header(String name, String value) {
            replyHeaders.put(name, value);
        }

        /** Answers raw bytes (a stored file) instead of JSON. */
        public byte[] bytes(byte[] body, String type) {
            contentType = type;
            return body;
        }
    }

    static final String SESSION_COOKIE = "SCARDSESSION";
    public final JsonObject data;
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer http;
    public final Gson gson = new Gson();

    private SchoolServer(int port) throws IOException {
        File seed = new File(System.getProperty("school.data", "stubs/server/school/school.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        register();
        http.start();
    }

    /** Each area of the app adds its endpoints here. */
    private void register() {
        Accounts.register(this);
        Chat.register(this);
        Updates.register(this);
        Profile.register(this);
        AddressBook.register(this);
        Notices.register(this);
    }

    /** Starts on a free port of this machine and points the app's HTTP clients at it. */
    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public JsonObject users() {
        return data.getAsJsonObject("users");
    }

    /** Starts a session for the account and answers its cookie. */
    public String openSession(Request request, String username) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, username);
        request.header("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/");
        return id;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(this, exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        int status = 200;
        byte[] body;
        try {
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            parseBody(readAll(exchange.getRequestBody()), request);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new Fail(404, 404, "没有这个接口: " + path);
            }
            Object result = endpoint.handle(request);
            body = result == null ? new byte[0]
                    : result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Fail fail) {
            status = fail.status;
            JsonObject msg = new JsonObject();
            msg.addProperty("code", fail.code);
            msg.addProperty("msg", fail.getMessage());
            body = msg.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject msg = new JsonObject();
            msg.addProperty("code", 500);
            msg.addProperty("msg", String.valueOf(e));
            body = msg.toString().getBytes(StandardCharsets.UTF_8);
        }
        request.replyHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", request.contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseBody(byte[] body, Request request) {
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        }
    }

    /** Splits a multipart body at its boundary into fields and files (a part with a filename). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The start command's server: java school.SchoolServer [port] */
    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("school server on 127.0.0.1:" + server.port());
    }

    static JsonElement tree(Object value) {
        return new Gson().toJsonTree(value);
    }
}
