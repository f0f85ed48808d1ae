// Stand-in for the Paciolan ticketing service (paciolan.stadiumapp.example) that the venue SDK's
// Paciolan tickets (com.alnovex.emvenue.tickets.thirdparty.paciolan.utils.EmvenueTpAPIService)
// asks. It answers from the data files a run puts in the data folder of EmkitStandInServer, which
// registers it (PaciolanStandIn.register) next to the EMKit routes; it keeps no state of its own.
//
// PROTOCOL (JSON over HTTP; every error answer is {"error": "<text>"})
//
//   GET /paciolan/patrons/{patronId}/tickets
//        -> 200 {myTickets:[{itemName, itemDateTime, itemSeat}]}: the patron's list in
//           paciolan/tickets.json; 404 for a patron the file doesn't name.
//   GET /paciolan/patrons/{patronId}/transfers/received
//        -> 200 {transfers:[...]}: the patron's list in paciolan/transfers.json (empty when none).
//
// Data files in <dataDir> (optional): paciolan/tickets.json and paciolan/transfers.json, each
// {"<patronId>": [ticket, ...]}.

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public final class PaciolanStandIn {

    private final Path dataDir;

    private PaciolanStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the Paciolan routes to the server. */
    static void register(HttpServer http, Path dataDir) {
        http.createContext("/paciolan/", new PaciolanStandIn(dataDir)::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        EmkitStandInServer.answerJson(ex, e -> route(e.getRequestMethod(), e.getRequestURI().getPath()));
    }

    private Object[] route(String method, String path) throws IOException {
        String[] p = path.replaceAll("/+$", "").split("/");
        // p: "", "paciolan", "patrons", {patronId}, ...
        if ("GET".equals(method) && p.length >= 5 && "patrons".equals(p[2])) {
            String patron = p[3];
            if (p.length == 5 && "tickets".equals(p[4])) {
                Object list = patronList("paciolan/tickets.json", patron);
                if (list == null) return new Object[]{404, Map.of("error", "unknown patron: " + patron)};
                return new Object[]{200, Map.of("myTickets", list)};
            }
            if (p.length == 6 && "transfers".equals(p[4]) && "received".equals(p[5])) {
                Object list = patronList("paciolan/transfers.json", patron);
                return new Object[]{200, Map.of("transfers", list == null ? List.of() : list)};
            }
        }
        return new Object[]{404, Map.of("error", "no such path: " + method + " " + path)};
    }

    private Object patronList(String name, String patron) throws IOException {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) return null;
        Object data = EmkitStandInServer.Json.parse(Files.readString(file, StandardCharsets.UTF_8));
        return data instanceof Map<?, ?> m && m.get(patron) instanceof List<?> l ? l : null;
    }
}
