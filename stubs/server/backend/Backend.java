/*
 * Replacement backend for the app's own servers, which can't be had. Plain Java: the JDK's
 * HttpServer and Gson, bound to 127.0.0.1 on a free port, data in memory; reference data
 * (specialities, visit reasons, currencies, places, ...) comes from stubs/server/data.json.
 * Every path of rest/WebAPI.java is served under any host the app names: RestClient sends all
 * calls here when the system property hcue.api points at url(). Each endpoint computes its answer
 * from what the app sent before; an unknown path or a bad request gets an error status, which
 * Retrofit hands to the callback's failure.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend implements HttpHandler {

    /** An endpoint: the request body (JSON, or the multipart parts) and the path's groups in, the answer out. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** What an endpoint gets of a request. */
    public static class Request {
        public final String method;
        public final JsonObject body;
        public final Matcher path;
        public final byte[] raw;
        public final String contentType;

        Request(String method, JsonObject body, Matcher path, byte[] raw, String contentType) {
            this.method = method;
            this.body = body;
            this.path = path;
            this.raw = raw;
            this.contentType = contentType;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long number(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new Failure(400, "missing " + key);
            return e.getAsLong();
        }
    }

    /** Thrown by an endpoint: answered with this status and message. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new GsonBuilder().create();

    public final Store store;
    private final Map<Pattern, Endpoint> routes = new LinkedHashMap<>();
    private HttpServer server;

    public Backend() throws IOException {
        this(Paths.get("stubs/server/data.json"));
    }

    public Backend(java.nio.file.Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        store = new Store(data);
        Accounts.register(this);
        ConsultationFinish.register(this);
        Appointments.register(this);
        Prescriptions.register(this);
        ConsultationNotes.register(this);
        Records.register(this);
        Profile.register(this);
        Patients.register(this);
    }

    /** Serves path (a regular expression; groups reach the endpoint) for any method. */
    public void route(String path, Endpoint endpoint) {
        routes.put(Pattern.compile(path), endpoint);
    }

    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        Object result = null;
        try {
            answer = GSON.toJson(result = dispatch(exchange));
        } catch (Failure f) {
            status = f.status;
            answer = GSON.toJson(error(f.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            answer = GSON.toJson(error(String.valueOf(e)));
        }
        // an endpoint's byte[] is sent as it is: an HTML document when it starts with '<', else a JPEG image
        byte[] bytes = result instanceof byte[] ? (byte[]) result : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? (((byte[]) result).length > 0 && ((byte[]) result)[0] == '<' ? "text/html; charset=UTF-8" : "image/jpeg") : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        for (Map.Entry<Pattern, Endpoint> route : routes.entrySet()) {
            Matcher m = route.getKey().matcher(path);
            if (m.matches()) {
                JsonObject body = new JsonObject();
                if (raw.length > 0 && (contentType == null || !contentType.startsWith("multipart"))) {
                    JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (!parsed.isJsonObject()) throw new Failure(400, "a JSON object is expected");
                    body = parsed.getAsJsonObject();
                }
                synchronized (store) {
                    return route.getValue().handle(new Request(exchange.getRequestMethod(), body, m, raw, contentType));
                }
            }
        }
        throw new Failure(404, "no such endpoint: " + path);
    }

    /** {"rows": the PageNumber-th page of PageSize rows (all rows without PageSize), "count": all rows}. */
    static JsonObject page(Request request, List<JsonObject> rows) {
        int size = request.body.has("PageSize") ? (int) request.number("PageSize") : Math.max(1, rows.size());
        int number = request.body.has("PageNumber") ? (int) request.number("PageNumber") : 1;
        if (size < 1 || number < 1) throw new Failure(400, "PageSize and PageNumber start at 1");
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) page.add(rows.get(i));
        JsonObject answer = new JsonObject();
        answer.add("rows", page);
        answer.addProperty("count", rows.size());
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return o;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the backend on its own until the process is stopped; prints its address. */
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend().start();
        System.out.println(backend.url());
    }
}
