// Stands in for the app backend's request handling: one request to the stub server (query, url-encoded
// form, multipart parts, raw body) and its answers, the backend's JSON envelope {status, message, data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final Gson GSON = new Gson();

    /** One multipart part: a field (filename null) or a file. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] content;

        Part(String name, String filename, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final byte[] body;
    /** Query and url-encoded form fields together; form fields win. */
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.body = exchange.getRequestBody().readAllBytes();
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The path after [prefix], without leading '/'. */
    String rest(String prefix) {
        return path.length() > prefix.length() ? path.substring(prefix.length() + 1) : "";
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at "--boundary"; each part is headers, a blank line, content, CRLF. */
    private void parseMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String chunk : all.split("--" + boundary)) {
            int headersEnd = chunk.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = chunk.substring(0, headersEnd);
            String content = chunk.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            if (name == null) continue;
            Part part = new Part(name, attribute(headers, "filename"), content.getBytes(StandardCharsets.ISO_8859_1));
            parts.add(part);
            if (part.filename == null) params.put(name, part.text());
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) start = headers.indexOf(";" + key + "=\"");
        if (start < 0) return null;
        start = headers.indexOf('"', start) + 1;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** The backend's JSON envelope; [data] may be null. */
    static String envelope(int status, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        json.add("data", GSON.toJsonTree(data));
        return json.toString();
    }

    /** Answers HTTP 200 with the envelope. */
    void reply(int status, String message, Object data) throws IOException {
        replyHttp(200, "application/json; charset=utf-8", envelope(status, message, data));
    }

    void replyHttp(int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    void notFound() throws IOException {
        replyHttp(404, "text/plain", "no such path: " + method + " " + path);
    }
}
