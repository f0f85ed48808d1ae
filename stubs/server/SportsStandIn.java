// Stand-in for the sports framework that the app's SportsManager talks to (sports-api.example:8080):
// a team's season schedule, its player list and players, the conference standings and the team's
// season stats. It answers from the data files a run puts in the stand-in's data folder
// (sports/*.json) and selects by the team and player ids of each request. EmkitStandInServer
// registers it on its HTTP server (see register); the JSON helpers are that server's.
//
// PROTOCOL (GET only; every error answer is {"error": "<text>"})
//   GET /SportsFwk/schedule/teams/{teamId}
//        -> 200 [game]: the games of sports/schedule.json (a list) whose sportsTeamId is teamId,
//           in file order; [] when there is none.
//   GET /SportsFwk_Profile/v2/playerList?sportsTeamId={teamId}
//        -> 200 [player]: the players of sports/players.json (a list) whose sportsTeamId is teamId.
//   GET /SportsFwk/players/{teamId}/{playerId}
//        -> 200 player: the player of sports/players.json with that sportsTeamId and profile_id;
//           404 when there is none.
//   GET /SportsFwk/standings/teams/{teamId}
//        -> 200 sports/standings.json ({easternConference:[team], westernConference:[team]}) when
//           one of its teams has that sportsTeamId; 404 otherwise.
//   GET /SportsFwk/stats/teams/{teamId}
//        -> 200 the entry of sports/stats.json ({"<teamId>": {LEADERS, OFFENSE, GOALTENDING}}) for
//           that team; 404 when there is none.
// Game, player, standing and stats objects are served as the files hold them (their fields are
// those of the app's classes model.schedule.GameEvent, model.player.Player,
// model.standing.ConferenceTeam and model.statistics.TeamStats).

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
import java.util.Map;

final class SportsStandIn {

    private final Path dataDir;

    private SportsStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the sports paths to [http]; they are longer than the EMKit server's catch-all "/". */
    static void register(HttpServer http, Path dataDir) {
        SportsStandIn sports = new SportsStandIn(dataDir);
        for (String prefix : new String[] {
                "/SportsFwk/schedule/", "/SportsFwk/players/", "/SportsFwk/standings/",
                "/SportsFwk/stats/", "/SportsFwk_Profile/"}) {
            http.createContext(prefix, sports::handle);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        EmkitStandInServer.answerJson(ex, e -> route(e.getRequestMethod(), e.getRequestURI().getPath(),
                EmkitStandInServer.parseQuery(e.getRequestURI().getRawQuery())));
    }

    private Object[] route(String method, String path, Map<String, String> query) throws IOException {
        String[] p = path.replaceAll("/+$", "").split("/");
        if (!"GET".equals(method)) return notFound(method + " " + path);
        if (p.length == 4 && "SportsFwk_Profile".equals(p[1]) && "v2".equals(p[2]) && "playerList".equals(p[3])) {
            return ok(ofTeam(list("sports/players.json"), query.get("sportsTeamId")));
        }
        if (p.length < 4 || !"SportsFwk".equals(p[1])) return notFound(path);
        switch (p[2]) {
            case "schedule":
                if (p.length == 5 && "teams".equals(p[3])) return ok(ofTeam(list("sports/schedule.json"), p[4]));
                break;
            case "players":
                if (p.length == 5) {
                    for (Object o : ofTeam(list("sports/players.json"), p[3])) {
                        if (p[4].equals(EmkitStandInServer.str(((Map<?, ?>) o).get("profile_id")))) return ok(o);
                    }
                    return notFound("no player " + p[4] + " of team " + p[3]);
                }
                break;
            case "standings":
                if (p.length == 5 && "teams".equals(p[3])) {
                    Object standings = read("sports/standings.json");
                    if (standings instanceof Map<?, ?> m) {
                        for (Object conference : m.values()) {
                            if (conference instanceof List<?> teams && !ofTeam(teams, p[4]).isEmpty()) return ok(m);
                        }
                    }
                    return notFound("no standings with team " + p[4]);
                }
                break;
            case "stats":
                if (p.length == 5 && "teams".equals(p[3])) {
                    Object stats = read("sports/stats.json");
                    if (stats instanceof Map<?, ?> m && m.get(p[4]) != null) return ok(m.get(p[4]));
                    return notFound("no stats of team " + p[4]);
                }
                break;
            default:
                break;
        }
        return notFound(path);
    }

    /** The objects of [items] whose sportsTeamId is [teamId]. */
    private static List<Object> ofTeam(List<?> items, String teamId) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Map<?, ?> m && teamId != null && teamId.equals(EmkitStandInServer.str(m.get("sportsTeamId")))) out.add(o);
        }
        return out;
    }

    private Object read(String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) return null;
        return EmkitStandInServer.Json.parse(Files.readString(file, StandardCharsets.UTF_8));
    }

    private List<?> list(String name) throws IOException {
        return read(name) instanceof List<?> l ? l : List.of();
    }

    private static Object[] ok(Object body) {
        return new Object[] {200, body};
    }

    private static Object[] notFound(String text) {
        return new Object[] {404, error(text)};
    }

    private static Map<String, Object> error(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", text);
        return m;
    }
}
