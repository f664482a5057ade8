// Stand-in for the catalog server's web API, which can't be had here: a small HTTP server on
// 127.0.0.1 that computes every answer from catalog.json beside it and sends each /app/ body in
// Base64, as the real server does; an image group that it doesn't hold gets a 404. /images/NAME
// serves the placeholder image files in images/. It answers one request at a time, under its own
// lock.
package catalog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class CatalogServer {
    private static final Path DIR = Paths.get("stubs/server/catalog");
    private final JsonObject mData;
    private final HttpServer mServer;

    /** Starts the server on the port of the given address, e.g. the carscatalog.server setting. */
    public CatalogServer(String url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(DIR.resolve("catalog.json")), StandardCharsets.UTF_8)) {
            mData = new JsonParser().parse(reader).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        if (path.startsWith("/images/")) {
            Path file = DIR.resolve("images").resolve(Paths.get(path).getFileName().toString());
            boolean found = Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0], "image/png");
            return;
        }
        String id = params.get("id");
        JsonElement answer;
        switch (path) {
            case "/app/brands.php":
                answer = mData.get("brands");
                break;
            case "/app/models.php":
            case "/app/submodels.php":
                answer = list(path.substring(5, path.length() - 4), id);
                break;
            case "/app/listcars.php":
                answer = withImageGroup(numbered(list("cars", id)), id);
                break;
            case "/app/showcar.php":
                answer = withImageGroup(numbered(list("specs", id)), id);
                break;
            case "/app/imgs.php":
                if (id == null || !mData.getAsJsonObject("images").has(id)) {
                    send(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                answer = numbered(list("images", id));
                break;
            case "/app/menu.php":
                JsonArray labels = list("menu", params.get("lang"));
                answer = numbered(labels.size() > 0 ? labels : list("menu", "en"));
                break;
            default:
                send(exchange, 404, new byte[0], "text/plain");
                return;
        }
        send(exchange, 200, Base64.getEncoder().encode(answer.toString().getBytes(StandardCharsets.UTF_8)), "application/json");
    }

    /** The items that the data holds under the given id of the given table, or none. */
    private JsonArray list(String table, String id) {
        JsonObject rows = mData.getAsJsonObject(table);
        return id != null && rows.has(id) ? rows.getAsJsonArray(id) : new JsonArray();
    }

    /** An object whose entries "0".."n-1" are the given items. */
    private static JsonObject numbered(JsonArray items) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < items.size(); i++) {
            object.add(String.valueOf(i), items.get(i));
        }
        return object;
    }

    /** Adds the "im" entry: the id of the image group of the given submodel or car, or nothing. */
    private JsonObject withImageGroup(JsonObject answer, String id) {
        JsonObject groups = mData.getAsJsonObject("imageGroups");
        JsonObject im = new JsonObject();
        if (id != null && groups.has(id)) {
            im.addProperty(groups.get(id).getAsString(), "images");
        }
        answer.add("im", im);
        return answer;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
