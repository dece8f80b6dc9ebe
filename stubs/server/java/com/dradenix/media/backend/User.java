// Stand-in back-end (test scope): one account as the server keeps it for the run.
package com.dradenix.media.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class User {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    final int id;
    String pre = "";
    String phone = "";
    String password;
    String nickname;
    String avatar = "";
    String third;
    final String invite;
    User inviter;
    final List<User> invitees = new ArrayList<>();
    int points;
    int money;
    int crystals;
    LocalDate vipEnd;
    int unread;
    List<Integer> tags;
    final Set<LocalDate> signs = new TreeSet<>();
    final Set<LocalDate> visits = new HashSet<>();
    final Map<String, Integer> counts = new HashMap<>();
    final List<Map<String, Object>> ledger = new ArrayList<>();
    final List<Map<String, Object>> cashouts = new ArrayList<>();

    User(int id, String invite) {
        this.id = id;
        this.invite = invite;
        this.nickname = "用户" + id;
    }

    void addPoints(String name, int n) {
        points += n;
        ledger.add(0, BackendServer.map("name", name, "time", LocalDateTime.now().format(TIME), "point", (n >= 0 ? "+" : "") + n));
    }

    int count(String task) {
        Integer n = counts.get(task + LocalDate.now());
        return n == null ? 0 : n;
    }

    boolean signedToday() {
        return signs.contains(LocalDate.now());
    }

    /** The UserInfo keys; the token is the one of the current session. */
    Map<String, Object> json(String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("token", token);
        m.put("nickname", nickname);
        m.put("avatar", avatar);
        m.put("pre", pre);
        m.put("phone", phone);
        m.put("invite", invite);
        m.put("jp_point", points);
        m.put("shuijing", crystals);
        m.put("money", money);
        m.put("vip_end", vipEnd == null ? "" : vipEnd.toString());
        m.put("mission_sign_in", signedToday());
        return m;
    }
}
