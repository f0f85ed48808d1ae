// Stand-in for the venue wallet's service that the venue SDK's wallet asks for the events a benefit
// can be transferred to (com.alnovex.venuewallet.VenueWalletManager.getEventsList) and sends the
// transfers to (VenueWalletManager.transferBenefits). It answers the events from a data file a run
// puts in the data folder of EmkitStandInServer, which registers it (WalletStandIn.register) next
// to the EMKit routes, and records the transfers it gets.
//
// PROTOCOL (JSON over HTTP; every error answer is {"error": "<text>"})
//
//   GET /wallet/events?start_date=MM/dd/yyyy HH:mm:ss[&<other parameters, ignored>]
//        -> 200 {eventList:[{eventId, eventTitle, eventStartDate, eventEndDate, eventImage1,
//           ticketsCount}]}: the events of wallet/events.json whose eventStartDate
//           ("yyyy-MM-dd'T'HH:mm:ss", this machine's zone) is at or after start_date (all of them
//           without start_date); 400 for a start_date in another form.
//   POST /wallet/transfer[?<parameters, ignored>]   (the app: the events feed's URL with "transfer"
//        for its last path segment)
//        body {appearanceId?, recipientEmail, benefitApplicableList?, events:[{id, eventName,
//              startDate, endDate, imageURL?}], svCard?:{startDate}, amount?}
//        -> 200 {targetSv:{appUser:{email: recipientEmail}, startDate: svCard's startDate, else the
//           first event's}, transactionAmount: amount (a number or a number's text), 0 without}.
//           400 when recipientEmail is no e-mail address, events is empty or amount is no number.
//   GET  /standin/wallet/transfers -> 200 [ every transfer request body received, in order ]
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletStandIn {

    private final Path dataDir;
    private final List<Object> transfers = new ArrayList<>();

    private WalletStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the wallet routes to the server. */
    static void register(HttpServer http, Path dataDir) {
        WalletStandIn wallet = new WalletStandIn(dataDir);
        http.createContext("/wallet/", wallet::handle);
        http.createContext("/standin/wallet/", wallet::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        EmkitStandInServer.answerJson(ex, e -> route(e.getRequestMethod(), e.getRequestURI().getPath(),
                EmkitStandInServer.parseQuery(e.getRequestURI().getRawQuery()), e));
    }

    private synchronized Object[] route(String method, String path, Map<String, String> query, HttpExchange ex) throws IOException {
        path = path.replaceAll("/+$", "");
        if ("GET".equals(method) && "/standin/wallet/transfers".equals(path)) return new Object[]{200, new ArrayList<>(transfers)};
        if ("POST".equals(method) && "/wallet/transfer".equals(path)) {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object request = EmkitStandInServer.Json.parse(text.isBlank() ? "{}" : text);
            transfers.add(request);
            return transfer(request instanceof Map<?, ?> m ? m : Map.of());
        }
        if (!"GET".equals(method) || !"/wallet/events".equals(path)) {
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

    private static Object[] transfer(Map<?, ?> request) {
        String email = EmkitStandInServer.str(request.get("recipientEmail"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            return new Object[]{400, Map.of("error", "recipientEmail is not an e-mail address: " + email)};
        }
        if (!(request.get("events") instanceof List<?> events) || events.isEmpty() || !(events.get(0) instanceof Map<?, ?> first)) {
            return new Object[]{400, Map.of("error", "events are required")};
        }
        double amount = 0;
        if (request.get("amount") != null) {
            try {
                amount = Double.parseDouble(EmkitStandInServer.str(request.get("amount")));
            } catch (NumberFormatException e) {
                return new Object[]{400, Map.of("error", "amount is not a number: " + request.get("amount"))};
            }
        }
        Object card = request.get("svCard") instanceof Map<?, ?> sv ? sv.get("startDate") : null;
        Map<String, Object> targetSv = new LinkedHashMap<>();
        targetSv.put("appUser", Map.of("email", email));
        targetSv.put("startDate", card != null ? card : first.get("startDate"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("targetSv", targetSv);
        answer.put("transactionAmount", amount);
        return new Object[]{200, answer};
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
