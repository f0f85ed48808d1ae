// Stand-in for the content service (content-hub.example: the app's stories) and the club media
// feed (media-feed.example: match previews and recaps) that com.lanmefen.fcc.network.story's
// StoryManager and EosStoryManager call. It answers from the data files a run puts in the data
// folder of EmkitStandInServer, which registers it (ContentStandIn.register) next to the EMKit
// routes; it keeps no state of its own.
//
// PROTOCOL (JSON over HTTP; every error answer is {"error": "<text>"})
//
// Stories (data: stories/*.json, each file one story or a list of stories, listed in file-name
// order; a story is an object with the fields the app reads: story_id, story_title,
// story_htmldescription, photo_url, story_link, story_author, content_type ("article" or "video"),
// story_picture_url, video_content_url, weblink_url, and optionally publish_date)
//   GET /VenueFwk/V2/story/{appId}?page=1&size=20&start_publish_date=&end_publish_date=
//        -> 200 {contentList:[...], page, size, total}: page (counted from 1) of the stories whose
//           publish_date lies within the non-empty date bounds (compared as text, so ISO dates);
//           an empty bound filters nothing. 400 for a page or size that is not a positive number.
//   GET /VenueFwk/story/{appId}/{storyId} -> 200 the story whose story_id is storyId; 404 otherwise.
//
// Club media feed (data: posts/*.json, each file one post or a list of posts; a post has id,
// full_title, body, image{original}, video{brightcove_asset_id}, webpage_url, ...)
//   GET /v1/{site}/posts?token=&post_id=
//        -> 200 [...]: the posts whose id equals post_id (every post without post_id). The token is
//           not checked.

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
import java.util.stream.Stream;

public final class ContentStandIn {

    private final Path dataDir;

    private ContentStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Adds the content and media-feed routes to the server. */
    static void register(HttpServer http, Path dataDir) {
        ContentStandIn content = new ContentStandIn(dataDir);
        http.createContext("/VenueFwk/", content::handle);
        http.createContext("/v1/", content::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        Object body;
        try {
            Object[] answer = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), EmkitStandInServer.parseQuery(ex.getRequestURI().getRawQuery()));
            status = (Integer) answer[0];
            body = answer[1];
        } catch (IllegalArgumentException e) {
            status = 400;
            body = Map.of("error", String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            body = Map.of("error", String.valueOf(e));
        }
        EmkitStandInServer.sendJson(ex, status, body);
    }

    private Object[] route(String method, String path, Map<String, String> query) throws IOException {
        String[] p = path.replaceAll("/+$", "").split("/");
        if ("GET".equals(method)) {
            // /VenueFwk/V2/story/{appId}
            if (p.length == 5 && "VenueFwk".equals(p[1]) && "V2".equals(p[2]) && "story".equals(p[3])) {
                return new Object[]{200, storyPage(query)};
            }
            // /VenueFwk/story/{appId}/{storyId}
            if (p.length == 5 && "VenueFwk".equals(p[1]) && "story".equals(p[2])) {
                for (Map<?, ?> story : items("stories")) {
                    if (p[4].equals(EmkitStandInServer.str(story.get("story_id")))) return new Object[]{200, story};
                }
                return new Object[]{404, Map.of("error", "no such story: " + p[4])};
            }
            // /v1/{site}/posts
            if (p.length == 4 && "v1".equals(p[1]) && "posts".equals(p[3])) {
                String id = query.get("post_id");
                List<Object> out = new ArrayList<>();
                for (Map<?, ?> post : items("posts")) {
                    if (id == null || id.equals(EmkitStandInServer.str(post.get("id")))) out.add(post);
                }
                return new Object[]{200, out};
            }
        }
        return new Object[]{404, Map.of("error", "no such path: " + method + " " + path)};
    }

    private Map<String, Object> storyPage(Map<String, String> query) throws IOException {
        int page = positive(query.getOrDefault("page", "1"));
        int size = positive(query.getOrDefault("size", "20"));
        String from = query.getOrDefault("start_publish_date", "");
        String to = query.getOrDefault("end_publish_date", "");
        List<Object> hits = new ArrayList<>();
        for (Map<?, ?> story : items("stories")) {
            String date = EmkitStandInServer.str(story.get("publish_date"));
            if (!from.isEmpty() && (date == null || date.compareTo(from) < 0)) continue;
            if (!to.isEmpty() && (date == null || date.compareTo(to) > 0)) continue;
            hits.add(story);
        }
        int start = (int) Math.min((long) (page - 1) * size, hits.size());
        int end = Math.min(start + size, hits.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("contentList", new ArrayList<>(hits.subList(start, end)));
        out.put("page", page);
        out.put("size", size);
        out.put("total", hits.size());
        return out;
    }

    /** The objects of the JSON files in dataDir/folder, in file-name order (a file holds one or a list). */
    private List<Map<?, ?>> items(String folder) throws IOException {
        List<Map<?, ?>> out = new ArrayList<>();
        Path dir = dataDir.resolve(folder);
        if (!Files.isDirectory(dir)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(f -> f.toString().endsWith(".json")).sorted().toList();
        }
        for (Path f : files) {
            Object o = EmkitStandInServer.Json.parse(Files.readString(f, StandardCharsets.UTF_8));
            if (o instanceof Map<?, ?> m) out.add(m);
            if (o instanceof List<?> l) {
                for (Object e : l) {
                    if (e instanceof Map<?, ?> m) out.add(m);
                }
            }
        }
        return out;
    }

    private static int positive(String s) {
        try {
            int n = Integer.parseInt(s);
            if (n >= 1) return n;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new IllegalArgumentException("page and size must be positive numbers: " + s);
    }
}
