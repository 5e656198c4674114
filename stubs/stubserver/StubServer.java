// Stand-in for the app's backend (get_all_data1, the usage reports, the videos list, images) and for
// the Firebase Realtime Database REST read of the "All" node, on this machine. It answers from the
// data file it is given; images are files in the folder "images" beside that file.
// Run: java -cp <classes>:<gson.jar> stubserver.StubServer [--data FILE] [--port PORT]
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public static final int DEFAULT_PORT = 8765;
    public static final File DEFAULT_DATA = new File("stubs/data/theme.json");

    private final JsonObject data;
    private final File imagesDir;
    private final HttpServer server;
    private final JsonObject reportTotals = new JsonObject();
    /** Each request as "METHOD /path body", in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer(File dataFile, int port) throws IOException {
        this(read(dataFile), new File(dataFile.getAbsoluteFile().getParentFile(), "images"), port);
    }

    public StubServer(JsonObject data, File imagesDir, int port) throws IOException {
        this.data = data;
        this.imagesDir = imagesDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static JsonObject read(File dataFile) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The report totals kept for an app name: {"count": n, "ad_count": n}, or null. */
    public synchronized JsonObject reportTotals(String name) {
        return reportTotals.getAsJsonObject(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject())
                body = parsed.getAsJsonObject();
        }
        requests.add(exchange.getRequestMethod() + " " + path + " " + body);
        try {
            // Only the path is matched and the query string is ignored, so Firebase REST
            // parameters such as auth, orderBy or shallow have no effect here and the whole "All"
            // node is returned, unlike the Firebase Realtime Database REST API, which applies
            // them. Any method is answered the same way, whereas Firebase treats a POST or PUT to
            // this path as a write.
            if (path.equals("/All.json")) {
                send(exchange, 200, data.get("All"));
            } else if (path.equals("/get_all_data1")) {
                send(exchange, 200, allData(body));
            } else if (path.equals("/report")) {
                send(exchange, 200, report(body));
            } else if (path.equals("/videos")) {
                JsonElement videos = section("videos").get(body.get("name").getAsString());
                if (videos == null)
                    send(exchange, 404, error("no videos for " + body.get("name")));
                else
                    send(exchange, 200, withData(page(videos, body)));
            } else if (path.startsWith("/images/") && new File(imagesDir, path.substring(8)).isFile()) {
                byte[] bytes = Files.readAllBytes(new File(imagesDir, path.substring(8)).toPath());
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                send(exchange, 404, error("not found: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e)));
        }
    }

    // The wallpapers and apps kept for the asked name, each list paged by page and count.
    private JsonObject allData(JsonObject body) {
        JsonElement entry = section("get_all_data1").get(body.get("name").getAsString());
        if (entry == null)
            return error("no data for " + body.get("name"));
        JsonObject answer = new JsonObject();
        for (String key : entry.getAsJsonObject().keySet())
            answer.add(key, page(entry.getAsJsonObject().get(key), body));
        return answer;
    }

    private synchronized JsonObject report(JsonObject body) {
        String name = body.get("name").getAsString();
        JsonObject totals = reportTotals.getAsJsonObject(name);
        if (totals == null) {
            totals = new JsonObject();
            totals.addProperty("count", 0);
            totals.addProperty("ad_count", 0);
            reportTotals.add(name, totals);
        }
        totals.addProperty("count", totals.get("count").getAsInt() + body.get("count").getAsInt());
        totals.addProperty("ad_count", totals.get("ad_count").getAsInt() + body.get("ad_count").getAsInt());
        JsonObject answer = totals.deepCopy();
        answer.addProperty("name", name);
        return answer;
    }

    private JsonObject section(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
    }

    private static JsonElement page(JsonElement list, JsonObject body) {
        if (!list.isJsonArray())
            return list;
        int count = body.has("count") ? body.get("count").getAsInt() : Integer.MAX_VALUE;
        int start = body.has("page") ? body.get("page").getAsInt() * count : 0;
        JsonArray page = new JsonArray();
        JsonArray all = list.getAsJsonArray();
        for (int i = start; i < all.size() && i - start < count; i++)
            page.add(all.get(i));
        return page;
    }

    private static JsonObject withData(JsonElement list) {
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("my_error", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File dataFile = DEFAULT_DATA;
        int port = DEFAULT_PORT;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--data"))
                dataFile = new File(args[i + 1]);
            else if (args[i].equals("--port"))
                port = Integer.parseInt(args[i + 1]);
        }
        new StubServer(dataFile, port).start();
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ with " + dataFile);
    }
}
