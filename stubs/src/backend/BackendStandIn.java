/*
 * Stand-in for the app's backend (api.shop.example, api2.shop.example and the image and storage
 * hosts), which can't be had: it answers each request from a routes file instead of running the
 * business logic. It listens on loopback and takes both plain requests and the absolute-URL requests
 * that the app sends through the JVM proxy setting (http.proxyHost/http.proxyPort).
 *
 * Routes file: a JSON array; the first route that matches a request answers it.
 *   {"method": "POST", "path": "/api/user/address/*", "match": {"page": "1"}, "status": 200, "body": {...}}
 * "*" in a path stands for one path segment; "match" (optional) holds query, form, multipart-text or
 * top-level JSON values that the request must carry; "status" defaults to 200. An unmatched request
 * gets 404 with a small JSON error body. Every request is logged as one line.
 */
package backend;

import com.google.gson.Gson;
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
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    private final HttpServer server;
    private volatile JsonArray routes;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** Starts serving routes on loopback; port 0 takes a free port. */
    public BackendStandIn(int port, String... routesFiles) throws IOException {
        routes(routesFiles);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Answers from other routes files from now on, the routes of the first file first. */
    public void routes(String... routesFiles) throws IOException {
        JsonArray all = new JsonArray();
        for (String file : routesFiles) {
            try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                all.addAll(new JsonParser().parse(reader).getAsJsonArray());
            }
        }
        routes = all;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** One line per request so far: method, URL, what it sent, and the status it got. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> values = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), values);
        String sent = "";
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            String form = new String(body, StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(form, fields);
            values.putAll(fields);
            sent = " form=" + fields;
        } else if (contentType.startsWith("multipart/")) {
            sent = " parts=" + parseMultipart(body, contentType, values);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            sent = " body=" + text;
            try {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            values.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (RuntimeException notJson) {
                // logged as text only
            }
        }
        JsonObject route = find(method, uri.getPath(), values);
        int status = 404;
        String answer = "{\"status\":false,\"error_code\":\"404\",\"error_msg\":\"no route for " + method + " " + uri.getPath() + "\"}";
        if (route != null) {
            status = route.has("status") ? route.get("status").getAsInt() : 200;
            answer = route.has("body") ? new Gson().toJson(route.get("body")) : "";
        }
        String url = uri.isAbsolute() ? uri.toString() : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri;
        String line = method + " " + url + sent + " -> " + status;
        log.add(line);
        System.out.println("[backend] " + line);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject find(String method, String path, Map<String, String> values) {
        for (JsonElement element : routes) {
            JsonObject route = element.getAsJsonObject();
            if (route.has("method") && !route.get("method").getAsString().equalsIgnoreCase(method)) {
                continue;
            }
            String regex = Pattern.quote(route.get("path").getAsString()).replace("*", "\\E[^/]*\\Q");
            if (!path.matches(regex)) {
                continue;
            }
            boolean matches = true;
            if (route.has("match")) {
                for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("match").entrySet()) {
                    matches &= e.getValue().getAsString().equals(values.get(e.getKey()));
                }
            }
            if (matches) {
                return route;
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Returns "name(size)" for each part; text parts without a file name also go into values. */
    private static List<String> parseMultipart(byte[] body, String contentType, Map<String, String> values) {
        List<String> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            String partName = name.find() ? name.group(1) : "?";
            parts.add(partName + "(" + content.length() + ")");
            if (!headers.contains("filename=")) {
                values.put(partName, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: BackendStandIn <routes file> [port]. */
    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 0, args[0]);
        System.out.println("[backend] listening on 127.0.0.1:" + backend.port());
    }
}
