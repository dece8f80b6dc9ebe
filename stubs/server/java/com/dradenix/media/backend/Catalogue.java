// Stand-in back-end (test scope): the catalogue read from stubs/server/data/catalogue.json and the
// shapes in which the app's beans read videos.
package com.dradenix.media.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalogue {
    final JsonObject data;
    final List<JsonObject> videos = new ArrayList<>();
    private final String base;

    Catalogue(String base) throws Exception {
        this.base = base;
        try (InputStreamReader in = new InputStreamReader(open("catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.add(e.getAsJsonObject());
        }
    }

    /** A data file: from the test class path (server/...) or, run from the source tree, stubs/server/data. */
    static InputStream open(String name) throws Exception {
        InputStream in = Catalogue.class.getResourceAsStream("/server/" + name);
        if (in != null) {
            return in;
        }
        File f = new File("stubs/server/data/" + name);
        return f.isFile() ? Files.newInputStream(f.toPath()) : null;
    }

    String abs(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    String text(String key) {
        return data.get(key).getAsString().replace("{base}", base);
    }

    JsonObject video(int id) {
        for (JsonObject v : videos) {
            if (v.get("id").getAsInt() == id) {
                return v;
            }
        }
        return null;
    }

    JsonObject named(String array, int id) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static boolean contains(JsonObject o, String array, int value) {
        for (JsonElement e : o.getAsJsonArray(array)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    String poster(JsonObject v) {
        return abs("files/poster" + (i(v, "id") - 100) + ".png");
    }

    int episodes(JsonObject v) {
        return Math.max(1, i(v, "episodes"));
    }

    String episodeTitle(JsonObject v, int n) {
        return i(v, "cid") == 1 ? "正片" : "第" + n + "集";
    }

    String playUrl(JsonObject v, int n) {
        int clip = (i(v, "clip") + n - 2) % 3 + 1;
        return abs("files/" + i(v, "id") + "/" + n + "/clip" + clip + ".mp4");
    }

    String pushTime(JsonObject v) {
        return LocalDate.now().minusDays(i(v, "days")).toString();
    }

    long standbytime(JsonObject v) {
        int days = i(v, "vip_days");
        return days == 0 ? 0 : LocalDate.now().plusDays(days).toEpochDay() * 86400;
    }

    String playlistTitle(JsonObject v) {
        if (i(v, "cid") == 1) {
            return "HD";
        }
        return i(v, "finished") == 1 ? "全" + episodes(v) + "集" : "更新至第" + episodes(v) + "集";
    }

    /** One list row: the keys of NetResoutVideoInfo, CateGoryItemBean and GetUserSaveVideosResponse. */
    Map<String, Object> summary(JsonObject v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(v, "id"));
        m.put("title", s(v, "title"));
        m.put("path", poster(v));
        m.put("images", BackendServer.map("poster", poster(v)));
        m.put("score", s(v, "score"));
        m.put("url", playUrl(v, 1));
        m.put("cid", i(v, "cid"));
        m.put("pushTime", pushTime(v));
        m.put("finished", i(v, "finished"));
        m.put("is_look", i(v, "vip_days") > 0 ? 1 : 0);
        m.put("standbytime", standbytime(v));
        m.put("shared", i(v, "shared"));
        m.put("status", 1);
        m.put("likes", i(v, "likes"));
        m.put("is_today", i(v, "days") == 0 ? 1 : 0);
        m.put("playlist", BackendServer.map("title", playlistTitle(v)));
        m.put("playlist_length", episodes(v));
        List<Object> zh = new ArrayList<>();
        for (int n = 1; n <= episodes(v); n++) {
            zh.add(BackendServer.map("title", episodeTitle(v, n)));
        }
        m.put("torrents", BackendServer.map("zh", zh));
        return m;
    }

    /** The detail shape (SearchVideoInfoBean): sources, episodes and jump links. */
    Map<String, Object> detail(JsonObject v) {
        int id = i(v, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("title", s(v, "title"));
        m.put("original_name", s(v, "original_name"));
        m.put("thumbnail", poster(v));
        m.put("path", poster(v));
        m.put("score", s(v, "score"));
        m.put("doubanscore", s(v, "score"));
        m.put("imdbscore", s(v, "imdb"));
        m.put("mask", playlistTitle(v));
        m.put("cid", i(v, "cid"));
        m.put("finished", i(v, "finished"));
        m.put("is_look", i(v, "vip_days") > 0 ? 1 : 0);
        m.put("standbytime", standbytime(v));
        m.put("shared", i(v, "shared"));
        m.put("likes", i(v, "likes"));
        m.put("description", s(v, "desc"));
        m.put("directors", s(v, "director"));
        m.put("actors", s(v, "actors"));
        m.put("year", BackendServer.map("title", String.valueOf(i(v, "year"))));
        JsonObject area = named("areas", i(v, "area"));
        m.put("areas", BackendServer.map("title", area == null ? "" : s(area, "name")));
        List<Object> types = new ArrayList<>();
        for (JsonElement t : v.getAsJsonArray("types")) {
            JsonObject type = named("types", t.getAsInt());
            if (type != null) {
                types.add(BackendServer.map("name", s(type, "name")));
            }
        }
        m.put("types", types);
        List<Object> play = new ArrayList<>();
        List<Object> pages = new ArrayList<>();
        for (int n = 1; n <= episodes(v); n++) {
            play.add(BackendServer.map("id", String.valueOf(n), "title", episodeTitle(v, n), "url", playUrl(v, n)));
            pages.add(BackendServer.map("id", String.valueOf(n), "title", episodeTitle(v, n), "url", abs("play/" + id + "/" + n)));
        }
        m.put("m3u8_downlist", play);
        m.put("you_get_url", pages);
        List<Object> jumps = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("jump_sites")) {
            JsonObject site = e.getAsJsonObject();
            jumps.add(BackendServer.map("id", s(site, "id"), "title", s(site, "id"), "url", abs("web/jump/" + s(site, "site") + "?q=")));
        }
        m.put("jump_downlist", jumps);
        return m;
    }

    /** Videos of a category (0 or 88 = all), genre, area and year, in the given order. */
    List<JsonObject> query(int category, int type, int area, int year, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            if ((category == 0 || category == 88 || i(v, "cid") == category)
                    && (type == 0 || contains(v, "types", type))
                    && (area == 0 || i(v, "area") == area)
                    && (year == 0 || i(v, "year") == year)) {
                out.add(v);
            }
        }
        out.sort(order(sort));
        return out;
    }

    static Comparator<JsonObject> order(String sort) {
        if ("hot".equals(sort)) {
            return Comparator.comparingInt((JsonObject v) -> -i(v, "hits"));
        }
        if ("rating".equals(sort)) {
            return Comparator.comparingDouble((JsonObject v) -> -Double.parseDouble(s(v, "score")));
        }
        return Comparator.comparingInt((JsonObject v) -> i(v, "days")).thenComparingInt(v -> -i(v, "id"));
    }

    List<JsonObject> search(String word) {
        List<JsonObject> out = new ArrayList<>();
        String w = word.toLowerCase();
        for (JsonObject v : videos) {
            String hay = (s(v, "title") + " " + s(v, "original_name") + " " + s(v, "actors") + " " + s(v, "director")).toLowerCase();
            if (!w.isEmpty() && hay.contains(w)) {
                out.add(v);
            }
        }
        out.sort(order("hot"));
        return out;
    }

    List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject v = video(e.getAsInt());
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    List<JsonObject> tagged(int tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            if (contains(v, "tags", tag)) {
                out.add(v);
            }
        }
        out.sort(order("update"));
        return out;
    }

    /** A video row of a special (VideoSpecialVideoBean). */
    Map<String, Object> specialVideo(JsonObject v) {
        Map<String, Object> m = summary(v);
        m.put("id", String.valueOf(i(v, "id")));
        m.put("deflnition", "HD");
        m.put("preview_url", playUrl(v, 1));
        return m;
    }
}
