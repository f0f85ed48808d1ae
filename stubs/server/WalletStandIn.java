// Stand-in for the venue wallet's events feed that the venue SDK's wallet
// (com.alnovex.venuewallet.VenueWalletManager.getEventsList) asks for the events a benefit can be
// transferred to. It answers from a data file a run puts in the data folder of EmkitStandInServer,
// which registers it (WalletStandIn.register) next to the EMKit routes; it keeps no state.
//
// PROTOCOL (JSON over HTTP; every error answer is {"error": "<text>"})
//
//   GET /wallet/events?start_date=MM/dd/yyyy HH:mm:ss[&<other parameters, ignored>]
//        -> 200 {eventList:[{eventId, eventTitle, eventStartDate, eventEndDate, eventImage1,
//           ticketsCount}]}: the events of wallet/events.json whose eventStartDate
//           ("yyyy-MM-dd'T'HH:mm:ss", this machine's zone) is at or after start_date (all of them
//           without start_date); 400 for a start_date in another form.
//
// Data file in <dataDir> (optional, no file = no events): wallet/events.json, a list of events.

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletStandIn {

    private final Path dataDir;

    private WalletStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the wallet routes to the server. */
    static void register(HttpServer http, Path dataDir) {
        http.createContext("/wallet/", new WalletStandIn(dataDir)::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        EmkitStandInServer.answerJson(ex, e -> route(e.getRequestMethod(), e.getRequestURI().getPath(),
                EmkitStandInServer.parseQuery(e.getRequestURI().getRawQuery())));
    }

    private Object[] route(String method, String path, Map<String, String> query) throws IOException {
        if (!"GET".equals(method) || !"/wallet/events".equals(path.replaceAll("/+$", ""))) {
            return new Object[]{404, Map.of("error", "no such path: " + method + " " + path)};
        }
        Date from = null;
        String start = query.get("start_date");
        if (start != null && !start.isEmpty()) {
            from = parse(start, "MM/dd/yyyy HH:mm:ss");
            if (from == null) return new Object[]{400, Map.of("error", "start_date is not MM/dd/yyyy HH:mm:ss: " + start)};
        }
        List<Object> events = new ArrayList<>();
        Path file = dataDir.resolve("wallet/events.json");
        if (Files.isRegularFile(file)
                && EmkitStandInServer.Json.parse(Files.readString(file, StandardCharsets.UTF_8)) instanceof List<?> all) {
            for (Object e : all) {
                Date at = e instanceof Map<?, ?> m ? parse(EmkitStandInServer.str(m.get("eventStartDate")), "yyyy-MM-dd'T'HH:mm:ss") : null;
                if (from == null || (at != null && !at.before(from))) events.add(e);
            }
        }
        return new Object[]{200, Map.of("eventList", events)};
    }

    private static Date parse(String s, String pattern) {
        if (s == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
