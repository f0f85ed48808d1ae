// Stand-in for the chatbot service (chatbot.stadiumapp.example) that the EMKit chat
// (com.alnovex.chat: EmkitChatAPIService through EmkitChatApiUtils) asks. It answers from the data
// file a run puts in the data folder of EmkitStandInServer, which registers it
// (ChatStandIn.register) next to the EMKit routes, and records the requests it gets.
//
// PROTOCOL (JSON over HTTP; every error answer is {"error": "<text>"})
//
//   POST /chat/request   header Authorization: <request_token of the app's chatbot configuration>
//        body {payload:{type, msg, keys:{satisfi_company_id, satisfi_company_token,
//              satisfi_ext_bot_id, my_user_id, my_conv_id}}}
//        -> 200 the answer: {msg?, results?:[{entity_type, venue_name, self_url}],
//           payload?:[{entity_type, map_level_name, self_url}]}, the first entry of chat.json whose
//           "match" text the message contains (ignoring case; an entry without "match" answers
//           any message), without its "match" key; {} when no entry answers.
//           401 without Authorization; 400 without payload.msg or payload.keys.
//   GET  /standin/chat/requests -> 200 [ every request body received, in order ]
//
// Data file in <dataDir> (optional): chat.json, a list of answer entries.

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ChatStandIn {

    private final Path dataDir;
    private final List<Object> requests = new ArrayList<>();

    private ChatStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the chatbot routes to the server. */
    static void register(HttpServer http, Path dataDir) {
        ChatStandIn chat = new ChatStandIn(dataDir);
        http.createContext("/chat/", chat::handle);
        http.createContext("/standin/chat/", chat::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        EmkitStandInServer.answerJson(ex, this::route);
    }

    private synchronized Object[] route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        if ("GET".equals(method) && "/standin/chat/requests".equals(path)) {
            return new Object[]{200, new ArrayList<>(requests)};
        }
        if ("POST".equals(method) && "/chat/request".equals(path)) {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object request = EmkitStandInServer.Json.parse(text.isBlank() ? "{}" : text);
            requests.add(request);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || auth.isEmpty()) return new Object[]{401, Map.of("error", "a request token is required")};
            if (!(request instanceof Map<?, ?> r) || !(r.get("payload") instanceof Map<?, ?> payload)
                    || payload.get("msg") == null || !(payload.get("keys") instanceof Map<?, ?>)) {
                return new Object[]{400, Map.of("error", "payload.msg and payload.keys are required")};
            }
            return new Object[]{200, answer(EmkitStandInServer.str(payload.get("msg")))};
        }
        return new Object[]{404, Map.of("error", "no such path: " + method + " " + path)};
    }

    private Map<String, Object> answer(String message) throws IOException {
        Path file = dataDir.resolve("chat.json");
        if (Files.isRegularFile(file)
                && EmkitStandInServer.Json.parse(Files.readString(file, StandardCharsets.UTF_8)) instanceof List<?> entries) {
            String msg = message.toLowerCase(Locale.ROOT);
            for (Object e : entries) {
                if (!(e instanceof Map<?, ?> entry)) continue;
                Object match = entry.get("match");
                if (match == null || msg.contains(EmkitStandInServer.str(match).toLowerCase(Locale.ROOT))) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    entry.forEach((k, v) -> {
                        if (!"match".equals(k)) out.put(String.valueOf(k), v);
                    });
                    return out;
                }
            }
        }
        return new LinkedHashMap<>();
    }
}
