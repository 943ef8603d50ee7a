package com.mirifen.standin;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here: a loopback HTTP server on a free
 * port that answers each endpoint from its data file stubs/api/&lt;path&gt;.json (on the class path
 * as /api/&lt;path&gt;.json). A file holds {"data": …}, optionally {"by": {"param": {"value": data}}}
 * to choose the data by a request id, and {"fail": {"param": {"value": {"status": n, "msg": …}}}}
 * for requests the server refuses; a "list" in the data is filtered by the request's keyword
 * and cut to its page. An endpoint without a file answers status 404. Every request's form fields
 * are kept, so tests can see what the app sent.
 */
public class ApiStandIn {

    /** Request fields that carry a search word. */
    private static final String[] KEYWORD_FIELDS = {"keyword", "keywords", "searchName", "kw"};

    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    /** One request as the stand-in received it. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    public ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server; returns its base URL, ending with a slash. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = read(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, fields);
        }
        requests.add(new Request(path, fields));
        byte[] answer = answer(path, fields).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    String answer(String path, Map<String, String> fields) {
        JsonObject response = new JsonObject();
        InputStream in = path.contains("..") ? null : ApiStandIn.class.getResourceAsStream("/api/" + path + ".json");
        if (in == null) {
            response.addProperty("status", 404);
            response.addProperty("msg", "no data for " + path);
            return response.toString();
        }
        JsonObject file = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement refusal = pick(file, "fail", fields);
        if (refusal != null) {
            return refusal.toString();
        }
        JsonElement data = pick(file, "by", fields);
        if (data == null) {
            data = file.get("data");
        }
        if (data != null && data.isJsonObject()) {
            data = data.deepCopy();
            JsonObject object = data.getAsJsonObject();
            if (object.has("list") && object.get("list").isJsonArray()) {
                object.add("list", page(filter(object.getAsJsonArray("list"), keyword(fields)), fields));
            }
        }
        response.addProperty("status", 200);
        response.addProperty("msg", "ok");
        response.add("data", data);
        return new Gson().toJson(response);
    }

    /** The entry under key for the first field the request has with a listed value, else null. */
    private static JsonElement pick(JsonObject file, String key, Map<String, String> fields) {
        if (file.has(key)) {
            for (Map.Entry<String, JsonElement> by : file.getAsJsonObject(key).entrySet()) {
                String value = fields.get(by.getKey());
                if (value != null && by.getValue().getAsJsonObject().has(value)) {
                    return by.getValue().getAsJsonObject().get(value);
                }
            }
        }
        return null;
    }

    private static String keyword(Map<String, String> fields) {
        for (String name : KEYWORD_FIELDS) {
            String value = fields.get(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    private static JsonArray filter(JsonArray list, String keyword) {
        if (keyword == null) return list;
        JsonArray kept = new JsonArray();
        for (JsonElement item : list) {
            if (item.toString().contains(keyword)) kept.add(item);
        }
        return kept;
    }

    /** Page n (from 1) of pageSize items (default 10); without a page field the whole list. */
    private static JsonArray page(JsonArray list, Map<String, String> fields) {
        String page = fields.get("page");
        if (page == null || page.isEmpty()) return list;
        int size = fields.containsKey("pageSize") ? Integer.parseInt(fields.get("pageSize")) : 10;
        int from = (Math.max(Integer.parseInt(page), 1) - 1) * size;
        JsonArray cut = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            cut.add(list.get(i));
        }
        return cut;
    }

    private static void parseForm(String form, Map<String, String> fields) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Keeps the text parts of a multipart body; a file part is kept as its file name. */
    private static void parseMultipart(String body, String type, Map<String, String> fields) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            fields.put(field, file >= 0 && file < head
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(head + 4).replaceFirst("\r\n$", ""));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
