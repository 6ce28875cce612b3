/*
 * Stand-in for the wallpaper server the app talks to. It serves the config, the categories, the
 * top list and each category's wallpapers as JSON computed from stubs/wallpapers.json, paged by
 * ?page=N (pageSize items a page, isLast true on the last item of the last page; page 0 of an empty
 * list is [], a page past the end of any other list 404),
 * and the placeholder images of stubs/images. Run from the project's root:
 *   mvn -q compile exec:java -Dexec.mainClass=server.WallpaperServer [-Dport=PORT]
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class WallpaperServer {
    public static final int PORT = 8089;
    static final Path DIR = Path.of("stubs");

    static final class Data {
        int version;
        int pageSize;
        List<CategoryRow> categories;
        List<WallpaperRow> wallpapers;
    }

    static final class CategoryRow {
        String title;
        String image;
    }

    static final class WallpaperRow {
        int category;
        String image;
        boolean top;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", PORT);
        start(port);
        System.out.println("Wallpaper server on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        Data data = new Gson().fromJson(Files.readString(DIR.resolve("wallpapers.json")), Data.class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, data);
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Data data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Integer page = query != null && query.startsWith("page=") ? Integer.valueOf(query.substring(5)) : null;
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String[] parts = path.substring(1).split("/");
        Object body = null;
        if (path.equals("/config")) {
            body = Map.of("id", 1, "version", data.version);
        } else if (path.equals("/categories")) {
            body = page(categories(data, base), page, data.pageSize);
        } else if (path.equals("/top")) {
            body = page(wallpapers(data, base, w -> w.top), page, data.pageSize);
        } else if (parts.length == 3 && parts[0].equals("categories") && parts[2].equals("wallpapers")) {
            int category = Integer.parseInt(parts[1]);
            body = page(wallpapers(data, base, w -> w.category == category), page, data.pageSize);
        } else if (parts[0].equals("images")) {
            Path file = DIR.resolve("images").resolve(parts[parts.length - 1]);
            if (Files.isRegularFile(file)) {
                send(exchange, "image/png", Files.readAllBytes(file));
                return;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            send(exchange, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static List<Map<String, Object>> categories(Data data, String base) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < data.categories.size(); i++) {
            CategoryRow category = data.categories.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", i + 1);
            row.put("title", category.title);
            row.put("image", base + "images/" + category.image);
            row.put("url", "categories/" + (i + 1) + "/wallpapers");
            rows.add(row);
        }
        return rows;
    }

    /** The wallpapers that pass the filter; the file name sits under the wallpaper's id. */
    static List<Map<String, Object>> wallpapers(Data data, String base, Predicate<WallpaperRow> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < data.wallpapers.size(); i++) {
            WallpaperRow wallpaper = data.wallpapers.get(i);
            if (filter.test(wallpaper)) {
                String url = base + "images/" + (i + 1) + "/" + wallpaper.image;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", i + 1);
                row.put("image", url);
                row.put("thumb", url);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Marks the last row, then cuts out the page; no page asked gives every row, page 0 of an empty list
     * is empty, any other page past the end null.
     */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, Integer page, int size) {
        for (Map<String, Object> row : rows) {
            row.put("isLast", row == rows.get(rows.size() - 1));
        }
        if (page == null) {
            return rows;
        }
        int from = page * size;
        return from < rows.size() || page == 0 ? rows.subList(from, Math.min(from + size, rows.size())) : null;
    }
}
