/*
 * Starts one BackendServer per JVM on a free port and publishes its URL as the "xg.server"
 * property unless one is already set. It also tees System.out to capture the verification codes
 * the server prints for SMS. The other helpers build on server(): url reads the property, offline
 * stops the server around some work and restarts it on the same port, account registers a user via
 * an SMS code, and call does a GET that returns parsed JSON.
 */
package com.dradenix.media;

import com.dradenix.media.backend.BackendServer;
import com.dradenix.media.net.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The back-end stand-in for the tests: one per JVM, started before ApiImp reads "xg.server". */
public final class ServerForTests {
    /**
     * Group 1 is the digits after the space that follows the plus-prefixed digits, the key smsCode
     * is looked up by; group 2 is the six-digit code.
     */
    private static final Pattern SMS = Pattern.compile("\\[backend] SMS to \\+\\d+ (\\d+): verification code (\\d{6})");
    /**
     * A concurrent map, because server threads print and tests read at the same time.
     */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static BackendServer server;
    private static int port;

    private ServerForTests() {
    }

    /**
     * Synchronized so that concurrent first calls start only one server.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; it is parsed back from the URL's
                // ":port/" ending so offline can reuse it.
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
            // An existing property wins, so a run can point the app at another server; url() then
            // returns that one.
            if (System.getProperty("xg.server") == null) {
                System.setProperty("xg.server", server.url());
            }
            PrintStream out = System.out;
            // The replacement passes every byte to the old stream, buffers a line until '\n', then
            // scans it; bytes are cast to char one by one, which suits the ASCII pattern.
            System.setOut(new PrintStream(new OutputStream() {
                private final StringBuilder line = new StringBuilder();

                @Override
                public synchronized void write(int b) {
                    out.write(b);
                    if (b != '\n') {
                        line.append((char) b);
                        return;
                    }
                    Matcher m = SMS.matcher(line);
                    if (m.find()) {
                        codes.put(m.group(1), m.group(2));
                    }
                    line.setLength(0);
                }
            }, true));
        }
        return server;
    }

    public static String url() {
        server();
        return System.getProperty("xg.server");
    }

    /** The last code the SMS stand-in sent to this phone, or null. */
    public static String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Runs the given work while the server does not answer, then brings a fresh one up on the same port. */
    public static synchronized void offline(Runnable work) throws Exception {
        // The restart sits in finally, so the port and the published URL stay valid even if the
        // work throws.
        server().stop();
        try {
            work.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /** A new account made on the server as the register screen makes it (password "secret1"). */
    public static UserInfo account(String phone) throws Exception {
        call("user/sms?pre=86&tag=1&phone=" + phone);
        // Uses the code captured from the server's output; if no SMS line was seen, smsCode gives
        // null and the query carries the text "null".
        JsonObject reply = call("user/register?pre=86&password=secret1&phone=" + phone + "&msg_code=" + smsCode(phone));
        return new Gson().fromJson(reply.get("user"), UserInfo.class);
    }

    public static JsonObject call(String pathAndQuery) throws Exception {
        // A plain GET on the server URL plus the path; try-with-resources closes the stream after
        // Gson reads it.
        try (InputStreamReader in = new InputStreamReader(new URL(url() + pathAndQuery).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
