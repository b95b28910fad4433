/*
 * Stand-in for the QWeather REST service that the QWeather SDK stand-in (com.qweather.sdk.view.QWeather)
 * calls. Loopback only. Answers GET
 *   /v2/city/lookup?location=<city name, adcode or location id>
 *   /v7/weather/now, /v7/air/now, /v7/indices/1d, /v7/weather/7d, /v7/weather/24h ?location=<location id>
 * from the data files in its data directory, one <location id>.json per location; an unknown city
 * or location gets the API's not-found code "404". Dates and times in the answers are today's.
 * Start by hand from the project directory (port default 8090, data default stubs/standin/weather/data):
 *   java -cp target/classes:<gson jar> standin.weather.WeatherServer [port] [data dir]
 */
package standin.weather;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherServer {
    private final HttpServer server;
    private final File dataDir;

    /** Port 0 picks a free port (see getPort). */
    public WeatherServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the SDK stand-in's "qweather.host" setting. */
    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = new File(args.length > 1 ? args[1] : "stubs/standin/weather/data");
        WeatherServer weatherServer = new WeatherServer(port, dir);
        weatherServer.start();
        System.out.println("weather stand-in on " + weatherServer.getHost() + ", data " + dir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String location = query(exchange.getRequestURI().getRawQuery(), "location");
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            JsonObject data = path.equals("/v2/city/lookup") ? findCity(location) : readLocation(location);
            if (data == null) {
                answer.addProperty("code", "404");
            } else if (!fill(answer, path, data)) {
                status = 404;
            }
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("code", "500");
        }
        byte[] body = (status == 200 ? answer.toString() : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Puts the answer for path into answer; false for an unknown path. */
    private boolean fill(JsonObject answer, String path, JsonObject data) {
        String today = format("yyyy-MM-dd", 0);
        answer.addProperty("code", "200");
        answer.addProperty("updateTime", format("yyyy-MM-dd'T'HH:mmXXX", 0));
        switch (path) {
            case "/v2/city/lookup":
                JsonArray locations = new JsonArray();
                locations.add(data.get("geo"));
                answer.add("location", locations);
                return true;
            case "/v7/weather/now":
                JsonObject now = data.getAsJsonObject("now").deepCopy();
                now.addProperty("obsTime", format("yyyy-MM-dd'T'HH:mmXXX", 0));
                answer.add("now", now);
                return true;
            case "/v7/air/now":
                JsonObject air = data.getAsJsonObject("air").deepCopy();
                air.addProperty("pubTime", format("yyyy-MM-dd'T'HH:00XXX", 0));
                answer.add("now", air);
                return true;
            case "/v7/indices/1d":
                answer.add("daily", rows(data.getAsJsonObject("indices"), "date", "yyyy-MM-dd", Calendar.DATE, today));
                return true;
            case "/v7/weather/7d":
                answer.add("daily", rows(data.getAsJsonObject("daily"), "fxDate", "yyyy-MM-dd", Calendar.DATE, null));
                return true;
            case "/v7/weather/24h":
                answer.add("hourly", rows(data.getAsJsonObject("hourly"), "fxTime", "yyyy-MM-dd'T'HH:00XXX", Calendar.HOUR_OF_DAY, null));
                return true;
            default:
                return false;
        }
    }

    /**
     * A data table {"cols": [...], "rows": [[...], ...]} as a list of objects, timeKey set to the
     * fixed value when given, else to today plus i days, or for hourly tables (one row per hour of
     * the day) to the coming hours, each with its hour's row.
     */
    private static JsonArray rows(JsonObject table, String timeKey, String pattern, int step, String fixed) {
        JsonArray cols = table.getAsJsonArray("cols");
        JsonArray rows = table.getAsJsonArray("rows");
        int first = step == Calendar.HOUR_OF_DAY ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1 : 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonArray row = rows.get((first + i) % rows.size()).getAsJsonArray();
            JsonObject item = new JsonObject();
            item.addProperty(timeKey, fixed != null ? fixed : format(pattern, step == Calendar.DATE ? i : i + 1, step));
            for (int c = 0; c < cols.size(); c++) {
                item.add(cols.get(c).getAsString(), row.get(c));
            }
            list.add(item);
        }
        return list;
    }

    private static String format(String pattern, int days) {
        return format(pattern, days, Calendar.DATE);
    }

    private static String format(String pattern, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern).format(new Date(calendar.getTimeInMillis()));
    }

    /** The data of the location whose id, adcode or name the query names, or null. */
    private JsonObject findCity(String query) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (query.isEmpty() || files == null) {
            return null;
        }
        for (File file : files) {
            JsonObject data = read(file);
            JsonObject geo = data.getAsJsonObject("geo");
            String name = geo.get("name").getAsString();
            if (query.equals(geo.get("id").getAsString()) || data.getAsJsonArray("adcodes").contains(new JsonPrimitive(query))
                    || query.startsWith(name)) {
                return data;
            }
        }
        return null;
    }

    private JsonObject readLocation(String id) throws IOException {
        File file = new File(dataDir, id + ".json");
        return id.matches("[0-9A-Za-z]+") && file.isFile() ? read(file) : null;
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static String query(String rawQuery, String key) throws IOException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }
}
