// Stand-in for the app's back-end (PLAN §3): a small HTTP server answering the paths net.ApiImp calls,
// with the envelopes the beans read. The catalogue and fixed texts come from stubs/server/data; all that
// users do is kept in memory for the run. SMS codes are printed to the log. Payments stay unpaid: only a
// test may call markPaid.
package com.dradenix.media.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the mock API from one catch-all context that dispatches by request path. A path under
 * files/ returns a stored or bundled file, honouring byte ranges. A path with a registered route
 * has its query, form, JSON or multipart parameters parsed into a Req. That route then runs while
 * holding the server's lock, and its result is written as JSON, with a thrown Fail becoming a
 * code-0 envelope carrying the message. Any other path is rendered as a small HTML page, or gets
 * 404 when no page matches.
 */
public class BackendServer {
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Route {
        Object handle(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key) {
            try {
                return (int) Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static class Rec {
        final int vid;
        final String url;
        final String title;

        Rec(int vid, String url, String title) {
            this.vid = vid;
            this.url = url;
            this.title = title;
        }
    }

    static class Comment {
        final String id;
        final int vid;
        final String nickname;
        final String avatar;
        final String content;
        final LocalDateTime time;
        final int likes;
        final Set<String> likers = new HashSet<>();

        Comment(String id, int vid, String nickname, String avatar, String content, LocalDateTime time, int likes) {
            this.id = id;
            this.vid = vid;
            this.nickname = nickname;
            this.avatar = avatar;
            this.content = content;
            this.time = time;
            this.likes = likes;
        }
    }

    static class Wish {
        final int id;
        final String title;
        final LocalDate day;
        int likes;
        final Set<String> voters = new HashSet<>();

        Wish(int id, String title, int likes, LocalDate day) {
            this.id = id;
            this.title = title;
            this.likes = likes;
            this.day = day;
        }
    }

    static class Order {
        final String prepayId;
        final User user;
        final int price;
        final int crystals;
        boolean paid;

        Order(String prepayId, User user, int price, int crystals) {
            this.prepayId = prepayId;
            this.user = user;
            this.price = price;
            this.crystals = crystals;
        }
    }

    private final HttpServer http;
    private final String url;
    private final Catalogue cat;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<Rec>> likes = new HashMap<>();
    private final Map<String, List<Rec>> history = new HashMap<>();
    private final Map<String, List<Rec>> downloads = new HashMap<>();
    private final Map<String, Set<Integer>> unlocked = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> danmaku = new HashMap<>();
    private final List<Wish> wishes = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<Integer, Integer> adClicks = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> statistics = new ArrayList<>();

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        cat = new Catalogue(url);
        seed();
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: what the app reported to app/statistics and ad/click_data, oldest first. */
    public synchronized List<Map<String, Object>> statistics() {
        return new ArrayList<>(statistics);
    }

    /** Test-only: marks a WeChat order paid (by its prepay id) and credits its crystals. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        o.user.crystals += o.crystals;
        return true;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return map("code", 1, "message", message, "msg", message, "data", data);
    }

    private void seed() {
        int n = 1;
        for (JsonElement e : cat.data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(new Comment("c" + n++, Catalogue.i(c, "video"), Catalogue.s(c, "nickname"), "", Catalogue.s(c, "content"),
                    LocalDateTime.now().minusDays(Catalogue.i(c, "days")), Catalogue.i(c, "likes")));
        }
        for (JsonObject v : cat.videos) {
            int k = 1;
            for (JsonElement e : cat.data.getAsJsonArray("danmaku")) {
                addDanmu(Catalogue.i(v, "id"), e.getAsString(), k++ * 2 - 1, "0");
            }
        }
        for (JsonElement e : cat.data.getAsJsonArray("film_requests")) {
            JsonObject w = e.getAsJsonObject();
            wishes.add(new Wish(1000 + wishes.size() + 1, Catalogue.s(w, "title"), Catalogue.i(w, "likes"), LocalDate.now().minusDays(3)));
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Route route = routes.get(path);
            if (path.startsWith("files/")) {
                file(ex, path.substring(6).replaceFirst("^\\d+/\\d+/", ""));
            } else if (route != null) {
                Req r = parse(ex);
                Object out;
                synchronized (this) {
                    try {
                        out = route.handle(r);
                    } catch (Fail f) {
                        out = map("code", 0, "message", f.getMessage(), "msg", f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                String html = page(path, parse(ex));
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        return r;
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");
        int pos = indexOf(body, sep, 0);
        while (pos >= 0 && pos + sep.length + 2 <= body.length && body[pos + sep.length] != '-') {
            int start = pos + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, sep, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher m = name.matcher(head);
            if (head.contains("filename=")) {
                r.file = content;
            } else if (m.find()) {
                r.p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Posters, ad images, clips and uploaded avatars, with byte ranges for players. */
    private void file(HttpExchange ex, String name) throws Exception {
        byte[] data = files.get(name);
        if (data == null && !name.contains("..")) {
            InputStream in = Catalogue.open("files/" + name);
            if (in != null) {
                data = readAll(in);
                files.put(name, data);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches() && !m.group(1).isEmpty()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
        } else {
            send(ex, 200, type, data);
        }
    }

    /** The web pages links lead to: ad landing pages, jump (search) pages, share pages, play pages, about. */
    private String page(String path, Req r) {
        String[] part = path.split("/");
        StringBuilder b = new StringBuilder();
        String title;
        if (path.matches("web/ad/\\d+")) {
            title = "广告";
            for (Map.Entry<String, JsonElement> e : cat.data.getAsJsonObject("ads").entrySet()) {
                for (JsonElement ad : e.getValue().getAsJsonArray()) {
                    if (Catalogue.s(ad.getAsJsonObject(), "ad_id").equals(part[2])) {
                        title = Catalogue.s(ad.getAsJsonObject(), "name");
                    }
                }
            }
            b.append("<p>").append(title).append("：活动详情页（点击次数 ").append(adClicks.getOrDefault(Integer.parseInt(part[2]), 0)).append("）</p>");
        } else if (path.startsWith("web/jump/") && part.length == 3) {
            title = "搜索：" + r.get("q");
            for (JsonObject v : cat.search(r.get("q"))) {
                b.append("<h3>").append(Catalogue.s(v, "title")).append("</h3><p>")
                        .append("search".equals(part[2]) ? Catalogue.s(v, "desc") : "评分 " + Catalogue.s(v, "score") + "，导演 " + Catalogue.s(v, "director"))
                        .append("</p>");
            }
            if (b.length() == 0) {
                b.append("<p>没有找到相关内容</p>");
            }
        } else if (path.equals("web/about")) {
            title = "关于我们";
            b.append("<p>").append(cat.text("about")).append("</p>");
        } else if (path.startsWith("play/") && part.length == 3) {
            JsonObject v = cat.video(Integer.parseInt(part[1]));
            if (v == null) {
                return null;
            }
            title = Catalogue.s(v, "title") + " " + cat.episodeTitle(v, Integer.parseInt(part[2]));
            b.append("<video controls src=\"").append(cat.playUrl(v, Integer.parseInt(part[2]))).append("\"></video>");
        } else if (path.startsWith("share/") || path.startsWith("s/")) {
            JsonObject v = cat.video(r.num("id"));
            title = v == null ? "一起来看" : Catalogue.s(v, "title");
            b.append(v == null ? "<p>" + cat.data.getAsJsonObject("writing").get("ad").getAsString() + "</p>"
                    : "<img src=\"" + cat.poster(v) + "\"><p>" + Catalogue.s(v, "desc") + "</p>");
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + b + "</body></html>";
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- helpers of the routes

    private User user(Req r) {
        return tokens.get(r.get("token"));
    }

    private User need(Req r) {
        User u = user(r);
        if (u == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        return u;
    }

    /** Whose lists: the logged-in user, else the device code ("" for neither). */
    private String who(Req r) {
        User u = user(r);
        return u != null ? "u" + u.id : r.get("code").isEmpty() ? "" : "d" + r.get("code");
    }

    private String owner(Req r) {
        if (who(r).isEmpty()) {
            throw new Fail("请先登录");
        }
        return who(r);
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private static String pre(Req r) {
        return r.get("pre").replace("+", "");
    }

    private User byPhone(String pre, String phone) {
        for (User u : users) {
            if (u.phone.equals(phone) && u.pre.equals(pre)) {
                return u;
            }
        }
        return null;
    }

    private User byInvite(String code) {
        for (User u : users) {
            if (u.invite.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    private User newUser() {
        String invite;
        do {
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < 6; k++) {
                b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            invite = b.toString();
        } while (byInvite(invite) != null);
        User u = new User(users.size() + 1, invite);
        users.add(u);
        return u;
    }

    private Map<String, Object> withUser(String message, User u, String token) {
        Map<String, Object> m = ok(message, null);
        m.put("user", u.json(token));
        return m;
    }

    private void checkSms(String pre, String phone, int tag, String code) {
        String key = pre + "-" + phone + "-" + tag;
        if (!smsCodes.containsKey(key)) {
            throw new Fail("请先获取验证码");
        }
        String[] sent = smsCodes.get(key).split(",");
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(key);
    }

    private static void password(String pw) {
        if (pw.length() < 6 || pw.length() > 20) {
            throw new Fail("密码长度为6-20位");
        }
    }

    private JsonObject points() {
        return cat.data.getAsJsonObject("points");
    }

    private String taskName(String key) {
        return cat.data.getAsJsonObject("task_names").get(key).getAsString();
    }

    private void bind(User u, User inviter) {
        if (u.inviter != null) {
            throw new Fail("已经绑定过邀请码");
        }
        if (inviter == u) {
            throw new Fail("不能绑定自己的邀请码");
        }
        if (inviter.inviter == u) {
            throw new Fail("不能绑定你邀请的好友的邀请码");
        }
        u.inviter = inviter;
        int n = points().get("invite").getAsInt();
        inviter.addPoints(taskName("invite"), n);
        inviter.invitees.add(u);
        inviter.unread++;
    }

    /** Counts a daily task; reaching its total earns its points once a day. */
    private void task(User u, String task) {
        if (u == null) {
            return;
        }
        JsonArray t = points().getAsJsonObject("tasks").getAsJsonArray(task);
        int n = u.count(task) + 1;
        u.counts.put(task + LocalDate.now(), n);
        if (n == t.get(0).getAsInt()) {
            u.addPoints(taskName(task), t.get(1).getAsInt());
        }
    }

    private Map<String, Object> taskCount(User u, String task) {
        return map("count", u.count(task), "total", points().getAsJsonObject("tasks").getAsJsonArray(task).get(0).getAsInt());
    }

    private boolean rewardDay(LocalDate d) {
        for (JsonElement e : points().getAsJsonArray("reward_days")) {
            if (e.getAsInt() == d.getDayOfMonth()) {
                return true;
            }
        }
        return false;
    }

    private int signPoints(LocalDate d) {
        return points().get("sign").getAsInt() + (rewardDay(d) ? points().get("reward_day").getAsInt() : 0);
    }

    private String sign(User u) {
        if (u.signedToday()) {
            throw new Fail("今天已经签到过了");
        }
        LocalDate today = LocalDate.now();
        u.signs.add(today);
        int n = signPoints(today);
        u.addPoints(taskName("sign"), n);
        return "签到成功，积分+" + n;
    }

    private static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static <T> List<T> page(List<T> all, Req r, int defaultLimit) {
        int limit = r.num("limit") > 0 ? r.num("limit") : defaultLimit;
        int from = (Math.max(1, r.num("page")) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private List<Object> summaries(List<JsonObject> videos) {
        List<Object> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(cat.summary(v));
        }
        return out;
    }

    private JsonObject videoOf(int id) {
        JsonObject v = cat.video(id);
        if (v == null) {
            throw new Fail("视频不存在");
        }
        return v;
    }

    private List<Rec> recs(Map<String, List<Rec>> of, String owner) {
        return of.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private List<Object> recRows(List<Rec> recs, Req r) {
        List<Object> out = new ArrayList<>();
        for (Rec rec : page(recs, r, 15)) {
            JsonObject v = cat.video(rec.vid);
            Map<String, Object> m = cat.summary(v);
            m.put("url", rec.url);
            m.put("last_title", rec.title);
            out.add(m);
        }
        return out;
    }

    /** Episode number of one of the catalogue's play URLs (".../files/101/3/clip1.mp4"). */
    private static int episodeOf(String playUrl) {
        Matcher m = Pattern.compile("/\\d+/(\\d+)/[^/]+$").matcher(playUrl == null ? "" : playUrl);
        return m.find() ? Integer.parseInt(m.group(1)) : 1;
    }

    private void addDanmu(int vid, String content, long onTime, String userId) {
        List<Map<String, Object>> list = danmaku.computeIfAbsent(vid, k -> new ArrayList<>());
        list.add(map("barrage_id", String.valueOf(vid * 10000 + list.size() + 1), "barrage_rid", String.valueOf(vid),
                "barrage_content", content, "barrage_time", System.currentTimeMillis() / 1000, "barrage_on_time", onTime,
                "user", map("user_id", userId)));
    }

    private Map<String, Object> wishRow(Wish w) {
        JsonObject v = null;
        for (JsonObject c : cat.videos) {
            if (Catalogue.s(c, "title").equals(w.title)) {
                v = c;
            }
        }
        Map<String, Object> m = v == null ? map("id", w.id, "title", w.title, "score", "", "status", 0, "images", map("poster", "")) : cat.summary(v);
        m.put("likes", w.likes);
        m.put("pushTime", w.day.toString());
        m.put("is_today", w.day.equals(LocalDate.now()) ? 1 : 0);
        return m;
    }

    private Wish wish(int id) {
        for (Wish w : wishes) {
            Map<String, Object> row = wishRow(w);
            if (w.id == id || row.get("id").equals(id)) {
                return w;
            }
        }
        throw new Fail("求片不存在");
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }

    private Map<String, Object> special(JsonObject s, List<Object> videos) {
        return map("id", Catalogue.s(s, "id"), "title", Catalogue.s(s, "title"), "content", Catalogue.s(s, "content"),
                "cover", cat.abs("files/" + Catalogue.s(s, "cover")), "video", videos);
    }

    private List<Object> specialVideos(List<JsonObject> videos) {
        List<Object> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(cat.specialVideo(v));
        }
        return out;
    }

    // ---------------------------------------------------------------- the routes

    private void routes() {
        // accounts
        on("user/sms", r -> {
            String pre = pre(r);
            String phone = r.get("phone");
            int tag = r.num("tag") == 1 ? 1 : 2;
            if (!phone.matches("\\d{5,15}")) {
                throw new Fail("请输入正确的手机号");
            }
            if (tag == 1 && byPhone(pre, phone) != null) {
                throw new Fail("该手机号已注册");
            }
            if (tag == 2 && byPhone(pre, phone) == null) {
                throw new Fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(pre + "-" + phone + "-" + tag, code + "," + (System.currentTimeMillis() + 600000));
            System.out.println("[backend] SMS to +" + pre + " " + phone + ": verification code " + code);
            return ok("验证码已发送", null);
        });
        on("user/register", r -> {
            String pre = pre(r);
            String phone = r.get("phone");
            if (byPhone(pre, phone) != null) {
                throw new Fail("该手机号已注册");
            }
            password(r.get("password"));
            User inviter = null;
            if (!r.get("invite").isEmpty()) {
                inviter = byInvite(r.get("invite"));
                if (inviter == null) {
                    throw new Fail("邀请码不存在");
                }
            }
            checkSms(pre, phone, 1, r.get("msg_code"));
            User u = newUser();
            u.pre = pre;
            u.phone = phone;
            u.password = r.get("password");
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            if (inviter != null) {
                bind(u, inviter);
            }
            return withUser("注册成功", u, newToken(u));
        });
        on("user/login", r -> {
            User u = byPhone(pre(r), r.get("phone"));
            if (u == null || !u.password.equals(r.get("password"))) {
                throw new Fail("账号或密码错误");
            }
            return withUser("登录成功", u, newToken(u));
        });
        on("user/login_third", r -> {
            String id = r.get("type") + ":" + r.get("openid");
            if (r.get("openid").isEmpty()) {
                throw new Fail("第三方账号无效");
            }
            User u = null;
            for (User x : users) {
                if (id.equals(x.third)) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser();
                u.third = id;
            }
            return withUser("登录成功", u, newToken(u));
        });
        on("user/bind_phone", r -> {
            String pre = pre(r);
            String phone = r.get("phone");
            User u = user(r);
            if (u != null && !u.phone.isEmpty()) {
                throw new Fail("该账号已绑定手机号");
            }
            if (byPhone(pre, phone) != null) {
                throw new Fail("该手机号已注册");
            }
            password(r.get("password"));
            checkSms(pre, phone, 1, r.get("msg_code"));
            String token = r.get("token");
            if (u == null) {
                u = newUser();
                u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                token = newToken(u);
            }
            u.pre = pre;
            u.phone = phone;
            u.password = r.get("password");
            return withUser("绑定成功", u, token);
        });
        on("user/password", r -> {
            User u = byPhone(pre(r), r.get("phone"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            password(r.get("password"));
            checkSms(u.pre, u.phone, 2, r.get("msg_code"));
            u.password = r.get("password");
            return ok("密码修改成功", null);
        });
        on("user/info", r -> withUser("获取成功", need(r), r.get("token")));
        on("user/update", r -> {
            User u = need(r);
            String name = r.get("nickname");
            if (name.isEmpty() || name.length() > 16) {
                throw new Fail("昵称长度为1-16个字");
            }
            u.nickname = name;
            return withUser("修改成功", u, r.get("token"));
        });
        on("user/vip", r -> {
            User u = need(r);
            int month = r.num("month");
            if (month < 1 || month > 99) {
                throw new Fail("充值月数为1-99个月");
            }
            if (r.num("pay_type") == 1) {
                int cost = month * points().get("vip_month").getAsInt();
                if (u.points < cost) {
                    throw new Fail("积分不足，需要" + cost + "积分");
                }
                u.addPoints(taskName("vip"), -cost);
            } else {
                JsonObject plan = null;
                for (JsonElement e : cat.data.getAsJsonArray("vip_plans")) {
                    if (Catalogue.s(e.getAsJsonObject(), "id").equals(r.get("id"))) {
                        plan = e.getAsJsonObject();
                    }
                }
                if (plan == null) {
                    throw new Fail("请选择套餐");
                }
                int cost = (Catalogue.i(plan, "shuijing") * month + Catalogue.i(plan, "month") - 1) / Catalogue.i(plan, "month");
                if (u.crystals < cost) {
                    throw new Fail("水晶不足，需要" + cost + "水晶");
                }
                u.crystals -= cost;
            }
            LocalDate from = u.vipEnd != null && u.vipEnd.isAfter(LocalDate.now()) ? u.vipEnd : LocalDate.now();
            u.vipEnd = from.plusMonths(month);
            return withUser("开通成功，会员有效期至" + u.vipEnd, u, r.get("token"));
        });
        on("user/avatar", r -> {
            User u = need(r);
            if (r.file == null || r.file.length == 0) {
                throw new Fail("请选择图片");
            }
            String name = "avatar/" + u.id + "-" + files.size() + ".png";
            files.put(name, r.file);
            u.avatar = url + "files/" + name;
            Map<String, Object> m = ok("头像上传成功", null);
            m.put("path", u.avatar);
            return m;
        });
        on("user/invite/bind", r -> {
            User u = need(r);
            User inviter = byInvite(r.get("code"));
            if (inviter == null) {
                throw new Fail("邀请码不存在");
            }
            bind(u, inviter);
            return ok("绑定成功", null);
        });
        on("user/invite/records", r -> {
            User u = need(r);
            List<Object> list = new ArrayList<>();
            for (User i : u.invitees) {
                list.add(map("nickname", i.nickname, "phone", i.phone.length() > 4 ? "****" + i.phone.substring(i.phone.length() - 4) : i.phone,
                        "point", "+" + points().get("invite").getAsInt()));
            }
            return ok("获取成功", map("invite", u.invite, "invite_num", list.size(), "total_point", list.size() * points().get("invite").getAsInt(), "list", list));
        });
        on("user/sign", r -> ok(sign(need(r)), null));
        on("user/daily", r -> {
            need(r).visits.add(LocalDate.now());
            return ok("记录成功", null);
        });
        on("user/messages/red", r -> {
            User u = user(r);
            Map<String, Object> m = ok("获取成功", null);
            m.put("status", u != null && u.unread > 0);
            if (u != null) {
                u.unread = 0;
            }
            return m;
        });

        // texts, settings, statistics, feedback, ads
        on("app/service_qq", r -> {
            Map<String, Object> m = ok("获取成功", null);
            m.put("QQ", cat.text("service_qq"));
            return m;
        });
        on("app/share_domain/1", r -> ok("获取成功", map("domain", url + cat.data.getAsJsonArray("share_domains").get(0).getAsString())));
        on("app/share_domain/2", r -> ok("获取成功", map("domain", url + cat.data.getAsJsonArray("share_domains").get(1).getAsString())));
        on("app/writing", r -> {
            Map<String, Object> m = ok("获取成功", null);
            m.put("writing", cat.data.getAsJsonObject("writing"));
            return m;
        });
        on("app/module", r -> ok("获取成功", Integer.parseInt(System.getProperty("xg.module", cat.data.get("module").getAsString()))));
        on("app/update", r -> {
            JsonObject u = cat.data.getAsJsonObject("update");
            return ok("获取成功", map("android", Catalogue.s(u, "android"), "versioncode", Integer.getInteger("xg.update.versioncode", Catalogue.i(u, "versioncode")),
                    "android_app_size", Catalogue.s(u, "android_app_size"), "android_text", Catalogue.s(u, "android_text"),
                    "android_force", Catalogue.s(u, "android_force"), "android_download_url", url + "files/" + Catalogue.s(u, "file")));
        });
        on("app/welcome", r -> {
            JsonObject w = cat.data.getAsJsonObject("welcome");
            List<Object> picks = new ArrayList<>();
            int start = LocalDate.now().getDayOfYear();
            for (int k = 0; k < Catalogue.i(w, "picks"); k++) {
                JsonObject v = cat.videos.get((start + k) % cat.videos.size());
                picks.add(map("id", Catalogue.i(v, "id"), "title", Catalogue.s(v, "title")));
            }
            return ok("获取成功", map("show", Catalogue.i(w, "show"), "content", Catalogue.s(w, "content").replace("{base}", url), "video", picks));
        });
        on("app/about", r -> ok("获取成功", cat.text("about")));
        on("app/statistics", r -> {
            statistics.add(new HashMap<>(r.p));
            return ok("已记录", String.valueOf(statistics.size()));
        });
        on("app/feedback", r -> {
            if (r.get("content").isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            feedback.add(new HashMap<>(r.p));
            if (r.num("type") == 1) {
                Wish found = null;
                for (Wish w : wishes) {
                    if (w.title.equals(r.get("content"))) {
                        found = w;
                    }
                }
                if (found == null) {
                    wishes.add(new Wish(1001 + wishes.size(), r.get("content"), 1, LocalDate.now()));
                } else {
                    found.likes++;
                }
            }
            User u = user(r);
            if (u != null) {
                u.unread++;
            }
            return ok("感谢您的反馈", null);
        });
        on("ad/mode", r -> {
            statistics.add(map("channel", r.get("channel"), "event", "ad_mode"));
            return ok("获取成功", System.getProperty("xg.ad_mode", cat.data.get("ad_mode").getAsString()));
        });
        on("ad/list", r -> {
            statistics.add(map("channel", r.get("channel"), "event", "ad_list"));
            Map<String, Object> lists = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : cat.data.getAsJsonObject("ads").entrySet()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    JsonObject ad = a.getAsJsonObject();
                    list.add(map("ad_id", Catalogue.i(ad, "ad_id"), "name", Catalogue.s(ad, "name"), "path", cat.abs("files/" + Catalogue.s(ad, "path")),
                            "home", cat.abs(Catalogue.s(ad, "home")), "type", Catalogue.i(ad, "type"), "time", Catalogue.i(ad, "time")));
                }
                lists.put(e.getKey(), list);
            }
            return ok("获取成功", lists);
        });
        on("ad/click", r -> {
            adClicks.merge(r.num("ad_id"), 1, Integer::sum);
            task(user(r), "advertise_mov");
            return ok("已记录", String.valueOf(adClicks.get(r.num("ad_id"))));
        });
        on("ad/click_data", r -> {
            statistics.add(new HashMap<>(r.p));
            return ok("已记录", String.valueOf(statistics.size()));
        });

        // sharing
        on("share/check", r -> {
            int id = r.num("id");
            videoOf(id);
            unlocked.computeIfAbsent(owner(r), k -> new HashSet<>()).add(id);
            task(user(r), "share_mov");
            return ok("分享成功，已解锁观看", null);
        });
        on("share/record", r -> {
            task(need(r), "share_mov");
            return ok("分享已记录", null);
        });

        // points and tasks
        on("task/today", r -> {
            User u = need(r);
            Map<String, Object> m = ok("获取成功", null);
            m.put("task", map("watch_mov", taskCount(u, "watch_mov"), "collect_mov", taskCount(u, "collect_mov"),
                    "share_mov", taskCount(u, "share_mov"), "invite_num", u.invitees.size()));
            return m;
        });
        on("task/center", r -> {
            User u = need(r);
            Map<String, Object> m = ok("获取成功", null);
            m.put("task", map("share_mov", taskCount(u, "share_mov"), "watch_mov", taskCount(u, "watch_mov"),
                    "download_mov", taskCount(u, "download_mov"), "collect_mov", taskCount(u, "collect_mov"),
                    "advertise_mov", taskCount(u, "advertise_mov"), "sign_point", signPoints(LocalDate.now()),
                    "invite_num", u.invitees.size(), "mission_sign_in", u.signedToday()));
            return m;
        });
        on("task/sign", r -> ok(sign(need(r)), null));
        on("task/exchange", r -> {
            User u = need(r);
            int point = r.num("point");
            int rate = points().get("per_yuan").getAsInt();
            if (point <= 0 || point % rate != 0) {
                throw new Fail("兑换积分须为" + rate + "的整数倍");
            }
            if (point > u.points) {
                throw new Fail("积分不足");
            }
            u.addPoints(taskName("cash"), -point);
            u.money += point / rate;
            return ok("兑换成功，获得" + point / rate + "元", null);
        });
        on("task/points", r -> {
            User u = need(r);
            return ok("获取成功", map("total_point", u.points, "detail", u.ledger));
        });
        on("task/signin_date", r -> {
            User u = need(r);
            LocalDate today = LocalDate.now();
            LocalDate month = today.withDayOfMonth(1).plusMonths("last".equals(r.get("type")) ? -1 : "next".equals(r.get("type")) ? 1 : 0);
            List<String> reward = new ArrayList<>();
            List<String> signed = new ArrayList<>();
            for (LocalDate d = month; d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
                if (rewardDay(d)) {
                    reward.add(day(d));
                }
                if (u.signs.contains(d)) {
                    signed.add(day(d));
                }
            }
            int streak = 0;
            for (LocalDate d = u.signedToday() ? today : today.minusDays(1); u.signs.contains(d); d = d.minusDays(1)) {
                streak++;
            }
            return ok("获取成功", map("today", day(today), "get_point", signPoints(today), "mission_sign_in", u.signedToday() ? 1 : 0,
                    "reward_sign_day", reward, "sign_record", signed, "sign_num", streak, "sign_rule", cat.text("sign_rule")));
        });
        on("cash/balance", r -> {
            User u = need(r);
            Map<String, Object> m = ok("获取成功", map("money", u.money));
            m.put("money", u.money);
            return m;
        });
        on("cash/withdraw", r -> {
            User u = need(r);
            int money = r.num("money");
            if (r.get("name").isEmpty() || r.get("account").isEmpty()) {
                throw new Fail("请填写支付宝账号和姓名");
            }
            if (money < points().get("cash_min").getAsInt()) {
                throw new Fail("提现金额不能少于" + points().get("cash_min").getAsInt() + "元");
            }
            if (money > u.money) {
                throw new Fail("余额不足");
            }
            u.money -= money;
            u.cashouts.add(map("money", money, "name", r.get("name"), "account", r.get("account"), "time", LocalDateTime.now().format(SECONDS), "status", "审核中"));
            u.unread++;
            return ok("提现申请已提交，请等待审核", null);
        });

        // billing
        on("pay/prices", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : cat.data.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                list.add(map("price", Catalogue.i(p, "price"), "shuijingCount", Catalogue.s(p, "shuijing")));
            }
            return ok("获取成功", list);
        });
        on("pay/order", r -> {
            User u = need(r);
            JsonObject price = null;
            for (JsonElement e : cat.data.getAsJsonArray("prices")) {
                if (Catalogue.i(e.getAsJsonObject(), "price") * 100 == r.num("money")) {
                    price = e.getAsJsonObject();
                }
            }
            if (price == null) {
                throw new Fail("充值金额不正确");
            }
            JsonObject wx = cat.data.getAsJsonObject("wx");
            // WeChat Pay issues the prepay id from its unified-order call, but this stub makes one
            // up locally from the clock and a random number. It also signs it with the configured
            // key, so the client receives well-formed pay parameters that no payment service knows
            // about.
            String prepay = "wx" + System.currentTimeMillis() + random.nextInt(1000);
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=" + Catalogue.s(wx, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + Catalogue.s(wx, "partnerid")
                    + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + Catalogue.s(wx, "key"));
            orders.put(prepay, new Order(prepay, u, Catalogue.i(price, "price"), Catalogue.i(price, "shuijing")));
            return ok("下单成功", map("appid", Catalogue.s(wx, "appid"), "partnerid", Catalogue.s(wx, "partnerid"), "prepay_id", prepay,
                    "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay", "sign", sign));
        });
        on("pay/status", r -> {
            User u = need(r);
            Order o = orders.get(r.get("prepay_id"));
            return ok("获取成功", map("status", o == null || o.user != u ? "2" : o.paid ? "1" : "0"));
        });
        on("pay/vip_plans", r -> ok("获取成功", cat.data.getAsJsonArray("vip_plans")));

        // catalogue
        on("video/hot_words", r -> {
            Map<String, Integer> count = new HashMap<>(searches);
            for (JsonElement e : cat.data.getAsJsonArray("hot_words")) {
                count.merge(e.getAsString(), 1, Integer::sum);
            }
            List<String> words = new ArrayList<>(count.keySet());
            words.sort((a, b) -> count.get(b) - count.get(a));
            return ok("获取成功", words.subList(0, Math.min(10, words.size())));
        });
        on("video/search", r -> {
            String word = r.get("word");
            if (word.isEmpty()) {
                throw new Fail("请输入关键词");
            }
            List<JsonObject> found = cat.search(word);
            if (!found.isEmpty() && r.num("page") <= 1 && r.num("limit") != 5) {
                searches.merge(word, 1, Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject v : page(found, r, 24)) {
                out.add(cat.detail(v));
            }
            return ok("获取成功", out);
        });
        Route videoList = r -> ok("获取成功", summaries(page(cat.query(r.num("category_id"), r.num("type"), r.num("area"), r.num("year"), r.get("cate_sort")), r, 24)));
        on("video/category", videoList);
        // a home sub tab's id is category * 100 + genre; its page sends that id as the type
        on("video/list", r -> {
            int sub = r.num("type");
            if (sub < 100) {
                return videoList.handle(r);
            }
            return ok("获取成功", summaries(page(cat.query(sub / 100, sub % 100, r.num("area"), r.num("year"), r.get("cate_sort")), r, 24)));
        });
        on("video/tabs", r -> {
            List<Object> tabs = new ArrayList<>();
            for (JsonElement e : cat.data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<Object> sub = new ArrayList<>();
                if (Catalogue.i(c, "id") != 88) {
                    sub.add(map("id", Catalogue.i(c, "id") * 100, "name", "全部"));
                    for (JsonElement t : cat.data.getAsJsonArray("types")) {
                        if (!cat.query(Catalogue.i(c, "id"), Catalogue.i(t.getAsJsonObject(), "id"), 0, 0, "").isEmpty()) {
                            sub.add(map("id", Catalogue.i(c, "id") * 100 + Catalogue.i(t.getAsJsonObject(), "id"), "name", Catalogue.s(t.getAsJsonObject(), "name")));
                        }
                    }
                }
                tabs.add(map("id", Catalogue.i(c, "id"), "name", Catalogue.s(c, "name"), "sub", sub));
            }
            return ok("获取成功", tabs);
        });
        on("video/tag", r -> {
            JsonObject tag = cat.named("tags", r.num("tag"));
            if (tag == null) {
                throw new Fail("标签不存在");
            }
            Map<String, Object> m = ok("获取成功", summaries(page(cat.tagged(r.num("tag")), r, 24)));
            m.put("carousel", Catalogue.i(tag, "carousel"));
            return m;
        });
        on("video/hand_tags", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : cat.data.getAsJsonArray("hand_tags")) {
                JsonObject t = e.getAsJsonObject();
                out.add(map("title", Catalogue.s(t, "title"), "video", summaries(cat.byIds(t.getAsJsonArray("video")))));
            }
            Map<String, Object> m = ok("获取成功", out);
            m.put("carousel", cat.data.get("hand_carousel").getAsInt());
            return m;
        });
        on("video/detail", r -> {
            JsonObject v = videoOf(r.num("id"));
            v.addProperty("hits", Catalogue.i(v, "hits") + 1);
            Map<String, Object> d = cat.detail(v);
            if (unlocked.getOrDefault(who(r), Collections.emptySet()).contains(r.num("id"))) {
                d.put("shared", 0);
            }
            return ok("获取成功", d);
        });
        on("video/web_detail", r -> ok("获取成功", cat.detail(videoOf(r.num("id")))));
        on("video/youget", r -> {
            Matcher m = Pattern.compile("/play/(\\d+)/(\\d+)$").matcher(r.get("url"));
            if (!m.find()) {
                throw new Fail("无法解析该地址");
            }
            JsonObject v = videoOf(Integer.parseInt(m.group(1)));
            int ep = Integer.parseInt(m.group(2));
            if (ep < 1 || ep > cat.episodes(v)) {
                throw new Fail("剧集不存在");
            }
            return ok("解析成功", map("streams", map("src", Collections.singletonList(cat.playUrl(v, ep)), "container", "mp4", "video_profile", "160x90")));
        });
        on("tags/all", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : cat.data.getAsJsonArray("tags")) {
                JsonObject t = e.getAsJsonObject();
                if (r.num("category_id") == 0 || Catalogue.i(t, "category_id") == 0 || Catalogue.i(t, "category_id") == r.num("category_id")) {
                    out.add(map("id", Catalogue.i(t, "id"), "name", Catalogue.s(t, "name")));
                }
            }
            return ok("获取成功", out);
        });
        on("tags/user", r -> {
            User u = user(r);
            List<Object> out = new ArrayList<>();
            if (u != null && u.tags != null) {
                for (int id : u.tags) {
                    out.add(map("id", id, "name", Catalogue.s(cat.named("tags", id), "name")));
                }
            } else {
                for (JsonElement e : cat.data.getAsJsonArray("default_tags")) {
                    out.add(map("id", e.getAsInt(), "name", Catalogue.s(cat.named("tags", e.getAsInt()), "name")));
                }
            }
            return ok("获取成功", out);
        });
        on("tags/save", r -> {
            User u = need(r);
            List<Integer> ids = new ArrayList<>();
            for (String s : r.get("ids").split(",")) {
                if (!s.trim().isEmpty()) {
                    int id = Integer.parseInt(s.trim());
                    if (cat.named("tags", id) == null) {
                        throw new Fail("标签不存在：" + id);
                    }
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            u.tags = ids;
            return ok("保存成功", null);
        });

        // film requests
        on("request/list", r -> {
            List<Wish> sorted = new ArrayList<>(wishes);
            sorted.sort((a, b) -> b.likes - a.likes);
            List<Object> out = new ArrayList<>();
            for (Wish w : page(sorted, r, 24)) {
                out.add(wishRow(w));
            }
            return ok("获取成功", out);
        });
        on("request/like", r -> {
            Wish w = wish(r.num("id"));
            if (!w.voters.add(owner(r))) {
                throw new Fail("已经点过赞了");
            }
            w.likes++;
            return ok("点赞成功", String.valueOf(w.likes));
        });

        // comments and danmaku
        on("comment/list", r -> {
            String me = who(r);
            List<Comment> of = new ArrayList<>();
            for (Comment c : comments) {
                if (c.vid == r.num("video_id")) {
                    of.add(0, c);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Comment c : page(of, r, 24)) {
                out.add(map("id", c.id, "nickname", c.nickname, "avatar", c.avatar, "content", c.content, "thumb_num", c.likes + c.likers.size(),
                        "time", c.time.format(SECONDS), "have_thumbed", c.likers.contains(me)));
            }
            Map<String, Object> m = ok("获取成功", out);
            m.put("count", of.size());
            return m;
        });
        on("comment/add", r -> {
            User u = need(r);
            videoOf(r.num("video_id"));
            if (r.get("content").isEmpty()) {
                throw new Fail("请输入评论内容");
            }
            comments.add(new Comment("c" + (comments.size() + 1), r.num("video_id"), u.nickname, u.avatar, r.get("content"), LocalDateTime.now(), 0));
            return ok("评论成功", null);
        });
        on("comment/like", r -> {
            String who = owner(r);
            for (Comment c : comments) {
                if (c.id.equals(r.get("id"))) {
                    if (!c.likers.add(who)) {
                        throw new Fail("已经赞过了");
                    }
                    return ok("点赞成功", String.valueOf(c.likes + c.likers.size()));
                }
            }
            throw new Fail("评论不存在");
        });
        on("comment/colors", r -> {
            List<Object> out = new ArrayList<>();
            int k = 0;
            for (JsonElement e : cat.data.getAsJsonArray("comment_colors")) {
                out.add(map("id", k++, "color", e.getAsString()));
            }
            return ok("获取成功", out);
        });
        on("danmu/list", r -> ok("获取成功", danmaku.getOrDefault(videoOf(r.num("video_id")).get("id").getAsInt(), new ArrayList<>())));
        on("danmu/add", r -> {
            User u = need(r);
            int vid = Catalogue.i(videoOf(r.num("video_id")), "id");
            if (r.get("content").isEmpty()) {
                throw new Fail("请输入弹幕内容");
            }
            addDanmu(vid, r.get("content"), Math.max(0, r.num("time")), String.valueOf(u.id));
            return ok("发送成功", null);
        });

        // likes, play history, downloads
        on("record/like/add", r -> {
            JsonObject v = videoOf(r.num("id"));
            List<Rec> list = recs(likes, owner(r));
            for (Rec rec : list) {
                if (rec.vid == r.num("id")) {
                    throw new Fail("已经收藏过了");
                }
            }
            list.add(0, new Rec(r.num("id"), cat.playUrl(v, 1), cat.episodeTitle(v, cat.episodes(v))));
            v.addProperty("likes", Catalogue.i(v, "likes") + 1);
            task(user(r), "collect_mov");
            return ok("收藏成功", null);
        });
        on("record/like/check", r -> {
            for (Rec rec : recs(likes, owner(r))) {
                if (rec.vid == r.num("id")) {
                    return ok("已收藏", "1");
                }
            }
            return ok("未收藏", "0");
        });
        on("record/like/list", r -> ok("获取成功", recRows(recs(likes, owner(r)), r)));
        on("record/like/delete", r -> {
            List<Rec> list = recs(likes, owner(r));
            if (r.num("tag") == 1) {
                list.removeIf(rec -> rec.vid == r.num("id"));
            } else {
                list.clear();
            }
            return ok("删除成功", null);
        });
        on("record/history/add", r -> {
            JsonObject v = videoOf(r.num("id"));
            String play = r.get("url").isEmpty() ? cat.playUrl(v, 1) : r.get("url");
            List<Rec> list = recs(history, owner(r));
            list.removeIf(rec -> rec.vid == r.num("id"));
            list.add(0, new Rec(r.num("id"), play, cat.episodeTitle(v, episodeOf(play))));
            task(user(r), "watch_mov");
            return ok("已记录", null);
        });
        on("record/history/list", r -> ok("获取成功", recRows(recs(history, owner(r)), r)));
        on("record/history/delete", r -> {
            List<Rec> list = recs(history, owner(r));
            if (r.num("tag") == 1) {
                list.removeIf(rec -> rec.url.equals(r.get("url")));
            } else {
                list.clear();
            }
            return ok("删除成功", null);
        });
        on("record/download/add", r -> {
            JsonObject v = videoOf(r.num("id"));
            String file = r.get("url").isEmpty() ? cat.playUrl(v, 1) : r.get("url");
            List<Rec> list = recs(downloads, owner(r));
            list.removeIf(rec -> rec.url.equals(file));
            list.add(0, new Rec(r.num("id"), file, cat.episodeTitle(v, episodeOf(file))));
            task(user(r), "download_mov");
            return ok("已记录", String.valueOf(list.size()));
        });
        on("record/download/delete", r -> {
            List<Rec> list = recs(downloads, owner(r));
            if (r.num("tag") == 1) {
                list.removeIf(rec -> rec.url.equals(r.get("url")));
            } else {
                list.removeIf(rec -> rec.vid == r.num("id"));
            }
            return ok("删除成功", String.valueOf(list.size()));
        });

        // specials
        on("special/tabs", r -> ok("获取成功", cat.data.getAsJsonArray("special_tabs")));
        on("special/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : cat.data.getAsJsonArray("specials")) {
                all.add(e.getAsJsonObject());
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject s : page(all, r, 10)) {
                out.add(special(s, specialVideos(cat.byIds(s.getAsJsonArray("video")))));
            }
            return ok("获取成功", out);
        });
        on("special/videos", r -> {
            String id = r.get("id");
            for (JsonElement e : cat.data.getAsJsonArray("specials")) {
                if (Catalogue.s(e.getAsJsonObject(), "id").equals(id)) {
                    JsonObject s = e.getAsJsonObject();
                    return ok("获取成功", special(s, specialVideos(page(cat.byIds(s.getAsJsonArray("video")), r, 10))));
                }
            }
            if (!id.matches("\\d+")) {
                throw new Fail("专题不存在");
            }
            List<JsonObject> videos = "1000".equals(id) ? cat.query(0, 0, 0, 0, "hot") : cat.query(Integer.parseInt(id), 0, 0, 0, "update");
            return ok("获取成功", map("id", id, "video", specialVideos(page(videos, r, 10))));
        });
        on("special/preview", r -> ok("获取成功", map("preview_url", cat.playUrl(videoOf(r.num("id")), 1))));
    }
}
