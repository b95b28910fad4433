/*
 * Stand-in for the app's backend server (the real one is not reachable here): an HTTP/1.1 server on
 * a loopback port answering from the files in its data directory (stubs/backend/data). "{self}" in
 * a JSON file is replaced by this server's own address.
 *   GET  /api/host     host config (login, api, wapi: all this server)          host.json
 *   GET  /api/ad       splash ad config (skip time)                             ad.json
 *   GET  /api/update   {"code":200,"data":{...}} if update.json's version_code is newer than the
 *                      request's versioncode header, else {"code":201,...}
 *   GET  /api/updata   update.json's body if newer, else an empty body
 *   POST /api/imei     records the report (deviceid header and form body)
 *   GET  /page/..., /download/...   files under data/page and data/download, whole or the part a
 *                      "Range: bytes=a-[b]" header asks for (206 with Content-Range), as the app's
 *                      downloader (Aria) asks for them
 * A plain socket server, one connection per request: Aria looks headers up by their exact
 * spelling ("Content-Length"), which com.sun.net.httpserver does not keep.
 * Start by hand: java -cp target/classes backend.BackendServer <port> [data dir]
 */
package backend;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String DEFAULT_DATA_DIR = "stubs/backend/data";
    private static final Pattern VERSION_CODE = Pattern.compile("\"version_code\"\\s*:\\s*(\\d+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ServerSocket server;
    private final File dataDir;
    private final List<String> imeiReports = new CopyOnWriteArrayList<>();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::acceptAll, "BackendServer " + server.getLocalPort()).start();
    }

    /** Starts a server on the port (0: a free one) answering from dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    /** This server's address, e.g. http://127.0.0.1:8090 (no trailing slash). */
    public String address() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    /** The upImei reports received so far, as "deviceid=...&imei=...". */
    public List<String> getImeiReports() {
        return imeiReports;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptAll() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket));
                connection.setDaemon(true);
                connection.start();
            } catch (IOException stopped) {
                return;
            }
        }
    }

    /** Answers the connection's one request, then closes it. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            Request request = new Request(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            answer(request, out);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request
        }
    }

    private void answer(Request request, OutputStream out) throws IOException {
        String path = request.path;
        switch (path) {
            case "/api/host":
                send(request, out, "200 OK", "application/json", json("host.json"));
                return;
            case "/api/ad":
                send(request, out, "200 OK", "application/json", json("ad.json"));
                return;
            case "/api/update": {
                String latest = newerVersion(request);
                send(request, out, "200 OK", "application/json", latest == null
                        ? "{\"code\":201,\"message\":\"no newer version\"}"
                        : "{\"code\":200,\"message\":\"ok\",\"data\":" + latest + "}");
                return;
            }
            case "/api/updata": {
                String latest = newerVersion(request);
                send(request, out, "200 OK", "application/json", latest == null ? "" : latest);
                return;
            }
            case "/api/imei": {
                String body = new String(request.body, StandardCharsets.UTF_8);
                String report = "deviceid=" + request.headers.get("deviceid") + "&" + body;
                imeiReports.add(report);
                System.out.println("upImei: " + report);
                send(request, out, "200 OK", "application/json", "{\"code\":200,\"message\":\"ok\"}");
                return;
            }
        }
        File file = new File(dataDir, path.substring(1));
        if ((path.startsWith("/page/") || path.startsWith("/download/")) && !path.contains("..") && file.isFile()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = "Content-Type: " + (path.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive");
            Matcher range = RANGE.matcher(request.headers.getOrDefault("Range", ""));
            if (!range.matches()) {
                respond(request, out, "200 OK", type, bytes, 0, bytes.length);
                return;
            }
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
            if (from > to) {
                respond(request, out, "416 Range Not Satisfiable", "Content-Range: bytes */" + bytes.length, bytes, 0, 0);
                return;
            }
            respond(request, out, "206 Partial Content", type + "\r\nContent-Range: bytes " + from + "-" + to + "/"
                    + bytes.length, bytes, from, to + 1 - from);
            return;
        }
        send(request, out, "404 Not Found", "text/plain", "not found: " + path);
    }

    /** update.json if its version_code is above the request's versioncode header, else null. */
    private String newerVersion(Request request) throws IOException {
        String latest = json("update.json");
        Matcher matcher = VERSION_CODE.matcher(latest);
        int latestCode = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        int callerCode;
        try {
            callerCode = Integer.parseInt(request.headers.get("versioncode"));
        } catch (NumberFormatException e) {
            callerCode = 0;
        }
        return latestCode > callerCode ? latest : null;
    }

    private String json(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.trim().replace("{self}", address());
    }

    private static void send(Request request, OutputStream out, String status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        respond(request, out, status, "Content-Type: " + type, bytes, 0, bytes.length);
    }

    /** Writes the status, the header lines and length bytes of body from offset. */
    private static void respond(Request request, OutputStream out, String status, String headers, byte[] body,
                                int offset, int length) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\n" + headers + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) {
            out.write(body, offset, length);
        }
    }

    /** An HTTP/1.1 request: its method, path, headers (any spelling) and body (Content-Length bytes). */
    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;

        Request(InputStream in) throws IOException {
            String[] line = readLine(in).split(" ");
            method = line[0];
            path = URI.create(line[1]).getPath();
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            body = new byte[Integer.parseInt(headers.getOrDefault("Content-Length", "0"))];
            new DataInputStream(in).readFully(body);
        }

        private static String readLine(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c == -1) {
                    throw new EOFException();
                }
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        BackendServer server = start(port, dataDir);
        System.out.println("Backend stand-in at " + server.address() + "/ (data " + dataDir.getAbsolutePath() + ")");
        System.out.println("Point the app at it with -Dlizhi.backend=" + server.address() + "/");
    }
}
