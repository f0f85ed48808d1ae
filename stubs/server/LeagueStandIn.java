// Stand-in for the league feed service (feeds.league.example and images.league.example) that the
// league screens (com.belravel.*) load their XML from and post their forms, votes and uploads to.
// Part of the stand-in server: EmkitStandInServer.listen registers it on the same HTTP server.
// It serves the files a run puts under the data folder's league/ and records every request that
// sends something, so a run can read back what the app sent.
//
// The screens build their addresses as getString(R.string.base_url) + loading path + id
// (base_url "https://feeds.league.example/league/", image_base_url
// "https://images.league.example/league/"); with fcc.backend.url set, the request path is
// "/league/" + loading path + id.
//
// ---------------------------------------------------------------------------------------------
// PROTOCOL
//   GET|HEAD /league/<rest>  (query parameters are ignored; a <rest> ending in "/" reads <rest>index.xml)
//        -> 200 the data file league/<rest> as it is (Content-Type from its ending: .xml text/xml,
//           .json application/json, .png/.jpg/.gif images, else text/xml); 404 when absent.
//   POST|PUT|DELETE|PATCH /league/<rest>
//        -> recorded (method, path, raw query, headers, body bytes), then 200 with the data file
//           league/<rest> as the body when there is one, an empty body otherwise.
//   Any method: when the data file league/_status/<rest> exists, its first line is the status
//        code of the answer (e.g. "500"); the rest of that file, if any, is the answer's body.
//   GET /standin/league/received
//        -> 200 [{method, path, query, headers:{name: value}, body (UTF-8 text), bodyBase64}]: the
//           recorded requests in the order they came.
//   DELETE /standin/league/received -> 200 [] and the record is cleared.
// Tests read the record through EmkitStandInServer.league().received().
//
// Data files in <dataDir>: league/<path as the screen builds it> (the feeds), league/_status/<path>.
// ---------------------------------------------------------------------------------------------

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LeagueStandIn {

    /** One request that sent something (POST, PUT, DELETE, PATCH). */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;                  // raw query, null when none
        public final Map<String, String> headers;   // header name as sent -> first value
        public final byte[] body;

        Received(String method, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The value of a header (name in any case), or null. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        /** The query parameters (decoded). */
        public Map<String, String> queryParameters() {
            return EmkitStandInServer.parseQuery(query);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final Path dataDir;
    private final List<Received> received = new ArrayList<>();

    private LeagueStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the league paths to the stand-in's HTTP server. */
    static LeagueStandIn register(HttpServer http, Path dataDir) {
        LeagueStandIn league = new LeagueStandIn(dataDir);
        http.createContext("/league/", league::handle);
        http.createContext("/standin/league/received", league::record);
        return league;
    }

    /** The requests that sent something, in order. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The recorded requests whose path starts with pathPrefix. */
    public synchronized List<Received> received(String pathPrefix) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) {
            if (r.path.startsWith(pathPrefix)) out.add(r);
        }
        return out;
    }

    public synchronized void clearReceived() {
        received.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String rest = path.substring("/league/".length());
        if (rest.isEmpty() || rest.endsWith("/")) rest += "index.xml";
        byte[] requestBody;
        try (InputStream in = ex.getRequestBody()) {
            requestBody = in.readAllBytes();
        }
        boolean reading = "GET".equals(method) || "HEAD".equals(method);
        if (!reading) {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            synchronized (this) {
                received.add(new Received(method, path, ex.getRequestURI().getRawQuery(), headers, requestBody));
            }
        }
        Path file = safe("league/" + rest);
        Path status = safe("league/_status/" + rest);
        int code;
        byte[] body;
        if (status != null && Files.isRegularFile(status)) {
            String text = Files.readString(status, StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            code = Integer.parseInt((nl < 0 ? text : text.substring(0, nl)).trim());
            body = (nl < 0 ? "" : text.substring(nl + 1)).getBytes(StandardCharsets.UTF_8);
        } else if (file != null && Files.isRegularFile(file)) {
            code = 200;
            body = Files.readAllBytes(file);
        } else if (reading) {
            code = 404;
            body = ("no data file league/" + rest).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 200;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", contentType(rest));
        send(ex, code, "HEAD".equals(method) ? null : body);
    }

    private void record(HttpExchange ex) throws IOException {
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            if ("DELETE".equals(ex.getRequestMethod())) received.clear();
            for (Received r : received) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("method", r.method);
                m.put("path", r.path);
                m.put("query", r.query);
                m.put("headers", new LinkedHashMap<String, Object>(r.headers));
                m.put("body", r.bodyText());
                m.put("bodyBase64", Base64.getEncoder().encodeToString(r.body));
                list.add(m);
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, EmkitStandInServer.Json.write(list).getBytes(StandardCharsets.UTF_8));
    }

    /** The data file for a relative name, or null when the name climbs out of the data folder. */
    private Path safe(String name) {
        Path p = dataDir.resolve(name).normalize();
        return p.startsWith(dataDir.normalize()) ? p : null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        return "text/xml; charset=utf-8";
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
