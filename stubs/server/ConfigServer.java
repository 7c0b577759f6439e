// Stand-in for the app's config server (ApiConfig.baseUrl): answers its two API calls from a data file and serves the files under its folder.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}";
    private final File dataFile;
    private final File folder;
    private final HttpServer server;

    public ConfigServer(File dataFile, File folder, int port) throws IOException {
        this.dataFile = dataFile;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/", this::handle);
    }

    public void start() { server.start(); }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/m/".length());
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("api/")) {
                Map<String, String> form = parseForm(ex.getRequestBody());
                // Data is read on each request so tests may swap the file.
                JsonObject data = JsonParser.parseString(
                        new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement answer = null;
                if (path.equals("api/queryConfigByKey")) {
                    answer = lookup(data, "configs", form.get("key"));
                } else if (path.equals("api/getPolicyInfo")) {
                    answer = lookup(data, "policies", form.get("umengid") + "/" + form.get("channelId"));
                }
                send(ex, 200, "application/json; charset=utf-8",
                        (answer == null ? NOT_FOUND : answer.toString()).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && !path.contains("..")) {
                File f = new File(folder, path);
                if (f.isFile()) send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement lookup(JsonObject data, String section, String key) {
        JsonObject s = data.getAsJsonObject(section);
        return (s == null || key == null) ? null : s.get(key);
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        File folder = new File(args.length > 2 ? args[2] : "stubs/server");
        ConfigServer s = new ConfigServer(data, folder, port);
        s.start();
        System.out.println("http://127.0.0.1:" + s.getPort() + "/m/");
    }
}
