// Replacement for the app's backend (the real one is not served here), part of stubs/server: see BackendServer.
package com.pelvilia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the app's backend (the real one is not served here): an in-process HTTP server
 * on 127.0.0.1 at the port and base path of the system property "baseurl". Its records live in
 * memory, seeded from the JSON files in server/ on the test class path (one file per collection);
 * the paths*.json files there map each path to a kind of call (see Calls).
 */
public final class BackendServer {
    static final String DEFAULT_URL = "http://127.0.0.1:18080/pdapp/res/pelvilia";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String RUNNING = "com.pelvilia.server.running";

    private static HttpServer server;
    private static Records records;
    private static String baseUrl;
    private static String basePath;

    private BackendServer() {
    }

    /**
     * Starts the server, unless it is already running, with freshly seeded records (a running
     * server is seeded afresh too). Returns its base URL.
     */
    public static synchronized String start() {
        // Each Robolectric sandbox loads its own copy of this class: the system properties note
        // the JVM's running server, and a copy that does not run it takes the port over.
        Object running = System.getProperties().get(RUNNING);
        if (server != null && running == server) {
            records = Records.load(baseUrl);
            return baseUrl;
        }
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        baseUrl = System.getProperty("baseurl", DEFAULT_URL);
        URI uri = URI.create(baseUrl);
        basePath = uri.getPath();
        records = Records.load(baseUrl);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + uri.getPort(), e);
        }
        server.createContext("/", BackendServer::handle);
        server.start();
        System.getProperties().put(RUNNING, server);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            System.getProperties().remove(RUNNING, server);
            server.stop(0);
            server = null;
        }
    }

    /**
     * Copies of the records the server now holds in the named collection.
     */
    public static synchronized List<JsonObject> records(String collection) {
        return records.copy(collection);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Calls.Reply reply;
        synchronized (BackendServer.class) {
            try {
                reply = answer(exchange);
            } catch (RuntimeException e) {
                reply = Calls.json(500, Calls.fail(500, "服务器错误: " + e));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Calls.Reply answer(HttpExchange exchange) throws IOException {
        // Paths under the base are routed relative to it; the app's few others by their full path.
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(basePath + "/")) path = path.substring(basePath.length());
        Calls.Call call = new Calls.Call(records, baseUrl);
        form(exchange.getRequestURI().getRawQuery(), call.params);
        exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(java.util.Locale.ROOT), values.get(0)));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, attr(type, "boundary"), call);
        } else {
            form(new String(body, StandardCharsets.UTF_8), call.params);
        }
        JsonObject route = records.routes.get(path);
        if (route == null) {
            // Paths like /download/<file> are routed by their prefix.
            int slash = path.lastIndexOf('/');
            route = records.routes.get(path.substring(0, slash + 1));
            call.rest = path.substring(slash + 1);
        }
        if (route == null) {
            return Calls.json(404, Calls.fail(404, "接口不存在: " + path));
        }
        return Calls.answer(route, call);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits a multipart/form-data body: plain parts go to the params, file parts to the files.
     */
    private static void multipart(byte[] body, String boundary, Calls.Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher m = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)").matcher(head);
                call.files.put(name, new Calls.Upload(fileName, m.find() ? m.group(1) : "application/octet-stream", content));
            }
            at = next;
        }
    }

    private static String attr(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"?([^\";]*)\"?").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
