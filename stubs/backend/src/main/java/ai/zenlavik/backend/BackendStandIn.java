/*
 * Stand-in for the analytics backend that the SDK talks to (CoreConstants.apiBaseUrl), so that the SDK and the
 * example app can run here. An HTTP server on 127.0.0.1 that serves, under /v1/, the paths of the SDK's
 * APIInterface (core: retrofit/interfaces/APIInterface.kt):
 * - POST ingest/log (MainEventBody), POST ingest/sdk/crash (MainExceptionBody), POST ingest/catalog/{subject}
 *   (a JSON array of catalog items);
 * - GET nudge/sdk/{subject_id}: the subject's nudges from the JSON file given at start, an object
 *   {"<subject_id>": [nudge, ...]} whose nudges have the SDK's BackendNudgeMainObject shape: all of them to the
 *   SDK's automatic fetch (no render_page asked, whatever its render_method), and to the on-demand fetch
 *   (render_page asked) those whose nd.render_method and nd.render_page equal the query's.
 * Every path wants the header "Authorization: Bearer <key>" with the key given at start (401 otherwise).
 * ingest/log answers 400 with {"data": "<index>", "message": ...} for the first event of "data" that lacks
 * block, type, ts or props. Each request is recorded; each event or item accepted is printed as one line.
 * Nothing it answers is made up: it comes from the key and the nudge file it was given, or from what it received.
 *
 * Usage: BackendStandIn --key <sdk key> [--port 8080] [--nudges <file>]   (port 0: any free port)
 */
package ai.zenlavik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendStandIn {

    /** One request as received, with the status it was answered. */
    public static final class Request {
        public final String method;
        public final String path;
        public final int status;
        public final String body;

        Request(String method, String path, int status, String body) {
            this.method = method;
            this.path = path;
            this.status = status;
            this.body = body;
        }
    }

    private static final String[] EVENT_FIELDS = {"block", "type", "ts", "props"};

    private final HttpServer server;
    private final String key;
    private final JsonObject nudges;
    private final PrintStream out;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<String> lines = new CopyOnWriteArrayList<>();

    public BackendStandIn(int port, String key, JsonObject nudges, PrintStream out) throws IOException {
        this.key = key;
        this.nudges = nudges;
        this.out = out;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        if (!options.containsKey("--key")) {
            System.err.println("usage: BackendStandIn --key <sdk key> [--port 8080] [--nudges <file>]");
            System.exit(2);
        }
        JsonObject nudges = options.containsKey("--nudges")
                ? readNudges(Path.of(options.get("--nudges"))) : new JsonObject();
        BackendStandIn backend = new BackendStandIn(
                Integer.parseInt(options.getOrDefault("--port", "8080")), options.get("--key"), nudges, System.out);
        backend.start();
        System.out.println("analytics backend stand-in listening on " + backend.baseUrl()
                + " (nudges for " + nudges.keySet() + ")");
    }

    public static JsonObject readNudges(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public List<Request> requests() {
        return List.copyOf(requests);
    }

    /** The lines printed so far, one per event or item accepted and one per request refused. */
    public List<String> lines() {
        return List.copyOf(lines);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (!("Bearer " + key).equals(authorization)) {
                print("401 " + method + " /v1/" + path + ": Authorization is not \"Bearer <key>\"");
                status = 401;
                answer = error("", "invalid SDK key");
            } else if (method.equals("POST") && path.equals("ingest/log")) {
                answer = ingestLog(JsonParser.parseString(body).getAsJsonObject());
                status = answer.isEmpty() ? 200 : 400;
            } else if (method.equals("POST") && path.equals("ingest/sdk/crash")) {
                JsonObject main = JsonParser.parseString(body).getAsJsonObject();
                for (JsonElement item : main.getAsJsonArray("data")) {
                    JsonObject report = item.getAsJsonObject();
                    print("POST /v1/" + path + " user=" + text(main, "u_id") + " type=" + text(report, "event_type")
                            + " title=" + text(report, "title"));
                }
                status = 200;
                answer = "";
            } else if (method.equals("POST") && path.startsWith("ingest/catalog/")) {
                for (JsonElement item : JsonParser.parseString(body).getAsJsonArray()) {
                    print("POST /v1/" + path + " id=" + text(item.getAsJsonObject(), "id") + " item=" + item);
                }
                status = 200;
                answer = "";
            } else if (method.equals("GET") && path.startsWith("nudge/sdk/")) {
                answer = nudges(path.substring("nudge/sdk/".length()), query(exchange.getRequestURI())).toString();
                status = 200;
            } else {
                print("404 " + method + " /v1/" + path);
                status = 404;
                answer = error("", "no such path");
            }
        } catch (RuntimeException e) {
            print("400 " + method + " /v1/" + path + ": " + e);
            status = 400;
            answer = error("", "unreadable body: " + e.getMessage());
        }
        requests.add(new Request(method, exchange.getRequestURI().toString(), status, body));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(bytes);
            }
        }
        exchange.close();
    }

    /** Checks every event before printing any; returns the 400 answer for the first bad one, or "". */
    private String ingestLog(JsonObject main) {
        JsonArray data = main.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            JsonObject event = data.get(i).getAsJsonObject();
            for (String field : EVENT_FIELDS) {
                if (!present(event, field)) {
                    print("400 POST /v1/ingest/log: event " + i + " has no " + field);
                    return error(String.valueOf(i), "event " + i + " has no " + field);
                }
            }
        }
        for (JsonElement item : data) {
            JsonObject event = item.getAsJsonObject();
            print("POST /v1/ingest/log user=" + text(main, "u_id") + " type=" + text(event, "type")
                    + " props=" + event.get("props"));
        }
        return "";
    }

    private JsonArray nudges(String subjectId, Map<String, String> query) {
        JsonArray served = new JsonArray();
        JsonElement listed = nudges.get(subjectId);
        if (listed != null) {
            for (JsonElement item : listed.getAsJsonArray()) {
                JsonObject definition = item.getAsJsonObject().getAsJsonObject("nd");
                // The SDK's automatic fetch asks no render_page and gets every nudge; the on-demand
                // fetch gets those of its render_method for the page it asks.
                if (query.containsKey("render_page") && (!text(definition, "render_method").equals(query.get("render_method"))
                        || !text(definition, "render_page").equals(query.get("render_page")))) {
                    continue;
                }
                served.add(item);
            }
        }
        print("GET /v1/nudge/sdk/" + subjectId + " " + query + " -> " + served.size() + " nudge(s)");
        return served;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() == null) return query;
        for (String pair : uri.getRawQuery().split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static boolean present(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value == null || value.isJsonNull()) return false;
        return !(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().isEmpty());
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String error(String data, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("data", data);
        error.addProperty("message", message);
        return error.toString();
    }

    private void print(String line) {
        lines.add(line);
        out.println(line);
    }
}
