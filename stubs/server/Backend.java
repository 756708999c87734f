package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server, on a free loopback port. It answers from each request:
 * the server check, login, registration (getauth), VIP activation, unbind, suggestions, update,
 * and a config of two sites (search and detail over a small vod set) and two live groups.
 * Login, registration and activation always refuse: 4 without a sessionid, 3 without an auth
 * code, else 2.
 */
public class Backend {
    private static final String[][] VODS = {{"1", "Ocean Story", "A boat crosses the sea."},
            {"2", "Mountain Story", "Two friends climb a peak."}, {"3", "City Lights", "A night in town."}};
    public final String url;
    private final HttpServer server;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8.name());
        String session = exchange.getRequestHeaders().getFirst("sessionid");
        String auth = exchange.getRequestHeaders().getFirst("auth");
        Object answer;
        if (path.equals("/app/checks")) answer = Map.of("status", session == null ? 0 : 1);
        else if (path.startsWith("/api/v1/tvbox/auth/") || path.equals("/api/v2/getauth") || path.startsWith("/api/v1/tvbox/activate/"))
            answer = Map.of("status", session == null ? 4 : auth == null ? 3 : 2);
        else if (path.equals("/api/v1/tvbox/unbind")) answer = Map.of("status", auth == null || auth.isEmpty() ? 2 : 1);
        else if (path.equals("/api")) answer = Map.of("versionCode", 2, "versionName", "2.0");
        else if (path.equals("/suggest")) answer = find(value, false).stream().map(vod -> vod.get("vod_name")).toArray();
        else if (path.equals("/config")) answer = config();
        else if (path.startsWith("/vod/")) answer = Map.of("list", find(value, query != null && query.startsWith("ids=")));
        else answer = null;
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * The vods whose name holds the text (ignoring case), or with that id.
     */
    private List<Map<String, String>> find(String text, boolean byId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] vod : VODS) {
            if (byId ? !vod[0].equals(text) : !vod[1].toLowerCase().contains(text.toLowerCase())) continue;
            String episodes = "EP1$" + url + "/media/" + vod[0] + "/1.mp4#EP2$" + url + "/media/" + vod[0] + "/2.mp4";
            list.add(Map.of("vod_id", vod[0], "vod_name", vod[1], "vod_pic", url + "/pic/" + vod[0] + ".png", "vod_content", vod[2],
                    "vod_play_from", "Line1$$$Line2", "vod_play_url", episodes + "$$$" + episodes.replace(".mp4", ".m3u8")));
        }
        return list;
    }

    private Map<String, Object> config() {
        List<Object> sites = List.of(Map.of("key", "a", "name", "Site A", "api", url + "/vod/a"), Map.of("key", "b", "name", "Site B", "api", url + "/vod/b"));
        List<Object> lives = new ArrayList<>();
        for (String group : new String[]{"News", "Sports"}) {
            List<Object> channels = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                String stream = url + "/live/" + group + i;
                channels.add(Map.of("name", group + " " + i, "urls", List.of(stream + "/a.m3u8", stream + "/b.m3u8")));
            }
            lives.add(Map.of("name", group, "channels", channels));
        }
        return Map.of("sites", sites, "lives", lives);
    }
}
