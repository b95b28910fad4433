/*
 * Stand-in for the app's backend server (the real one is not reachable here): an HTTP server on a
 * loopback port answering from the files in its data directory (stubs/backend/data). "{self}" in
 * a JSON file is replaced by this server's own address.
 *   GET  /api/host     host config (login, api, wapi: all this server)          host.json
 *   GET  /api/ad       splash ad config (skip time)                             ad.json
 *   GET  /api/update   {"code":200,"data":{...}} if update.json's version_code is newer than the
 *                      request's versioncode header, else {"code":201,...}
 *   GET  /api/updata   update.json's body if newer, else an empty body
 *   POST /api/imei     records the report (deviceid header and form body)
 *   GET  /page/..., /download/...   files under data/page and data/download
 * Start by hand: java -cp target/classes backend.BackendServer <port> [data dir]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String DEFAULT_DATA_DIR = "stubs/backend/data";
    private static final Pattern VERSION_CODE = Pattern.compile("\"version_code\"\\s*:\\s*(\\d+)");

    private final HttpServer server;
    private final File dataDir;
    private final List<String> imeiReports = new CopyOnWriteArrayList<>();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts a server on the port (0: a free one) answering from dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    /** This server's address, e.g. http://127.0.0.1:8090 (no trailing slash). */
    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The upImei reports received so far, as "deviceid=...&imei=...". */
    public List<String> getImeiReports() {
        return imeiReports;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/api/host":
                send(exchange, 200, "application/json", json("host.json"));
                return;
            case "/api/ad":
                send(exchange, 200, "application/json", json("ad.json"));
                return;
            case "/api/update": {
                String latest = newerVersion(exchange);
                send(exchange, 200, "application/json", latest == null
                        ? "{\"code\":201,\"message\":\"no newer version\"}"
                        : "{\"code\":200,\"message\":\"ok\",\"data\":" + latest + "}");
                return;
            }
            case "/api/updata": {
                String latest = newerVersion(exchange);
                send(exchange, 200, "application/json", latest == null ? "" : latest);
                return;
            }
            case "/api/imei": {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                String report = "deviceid=" + exchange.getRequestHeaders().getFirst("deviceid") + "&" + body;
                imeiReports.add(report);
                System.out.println("upImei: " + report);
                send(exchange, 200, "application/json", "{\"code\":200,\"message\":\"ok\"}");
                return;
            }
        }
        File file = new File(dataDir, path.substring(1));
        if ((path.startsWith("/page/") || path.startsWith("/download/")) && !path.contains("..") && file.isFile()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            return;
        }
        send(exchange, 404, "text/plain", "not found: " + path);
    }

    /** update.json if its version_code is above the request's versioncode header, else null. */
    private String newerVersion(HttpExchange exchange) throws IOException {
        String latest = json("update.json");
        Matcher matcher = VERSION_CODE.matcher(latest);
        int latestCode = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        int callerCode;
        try {
            callerCode = Integer.parseInt(exchange.getRequestHeaders().getFirst("versioncode"));
        } catch (NumberFormatException e) {
            callerCode = 0;
        }
        return latestCode > callerCode ? latest : null;
    }

    private String json(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.trim().replace("{self}", address());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        BackendServer server = start(port, dataDir);
        System.out.println("Backend stand-in at " + server.address() + "/ (data " + dataDir.getAbsolutePath() + ")");
        System.out.println("Point the app at it with -Dlizhi.backend=" + server.address() + "/");
    }
}
