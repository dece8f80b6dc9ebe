// The start: runs the back-end stand-in and the app on the host (Robolectric) and reads touch-screen
// commands on standard input. See README "Start".
package com.dradenix.media.host;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dradenix.media.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

    public static void main(String[] args) {
        for (String a : args) {
            if (a.startsWith("-D") && a.contains("=")) {
                System.setProperty(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            } else {
                System.setProperty("start.activity", a);
            }
        }
        // MainActivity.onDestroy ends with System.exit(0); a device restarts the app's process, the host stays.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                if (!"quit".equals(System.getProperty("start.state"))) {
                    throw new SecurityException("System.exit(" + status + ")");
                }
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        Result result = new JUnitCore().run(Request.method(StartHost.class, "session"));
        result.getFailures().forEach(f -> System.out.println("host: " + f.getTrace()));
        System.setProperty("start.state", "quit");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("xg.server", server.url());
        System.out.println("back-end stand-in at " + server.url());
        Host host = new Host();
        for (String app : System.getProperty("host.apps", "").split(",")) {
            if (!app.isEmpty()) {
                host.install(app);
            }
        }
        // -Dhost.media=DIR: the user has copied DIR's video files onto the phone, into its Movies folder.
        File[] clips = new File(System.getProperty("host.media", "")).listFiles();
        for (int i = 0; clips != null && i < clips.length; i++) {
            if (Media.isVideo(clips[i])) {
                File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                movies.mkdirs();
                Files.copy(clips[i].toPath(), new File(movies, clips[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        String activity = System.getProperty("start.activity", "");
        if (activity.isEmpty()) {
            host.launch();
        } else {
            host.launch(activity, new Intent());
        }
        System.out.println(host.report());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": {
                        View v = host.find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                        if (v == null) {
                            System.out.println("no shown view " + w[1]);
                        } else {
                            host.tap(v);
                        }
                        break;
                    }
                    case "taptext": {
                        View v = host.findText(line.substring(line.indexOf(' ') + 1));
                        if (v == null) {
                            System.out.println("no shown text " + line.substring(line.indexOf(' ') + 1));
                        } else {
                            host.tap(v);
                        }
                        break;
                    }
                    case "type": {
                        View v = host.find(w[1], 1);
                        if (v == null) {
                            System.out.println("no shown view " + w[1]);
                        } else {
                            host.type(v, w.length > 2 ? w[2] : "");
                        }
                        break;
                    }
                    case "start": {
                        Intent intent = new Intent();
                        if (w.length > 2 && w[2].contains("=")) {
                            intent.putExtra(w[2].substring(0, w[2].indexOf('=')), w[2].substring(w[2].indexOf('=') + 1));
                        }
                        if (w[1].contains("://")) {
                            host.app.startActivity(intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(w[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            host.settle();
                        } else {
                            host.launch(w[1], intent);
                        }
                        break;
                    }
                    case "swipe": {
                        View v = host.find(w[1], 1);
                        if (v == null || w.length < 3 || !(w[2].equals("up") || w[2].equals("down"))) {
                            System.out.println(v == null ? "no shown view " + w[1] : "swipe <id> up|down");
                        } else {
                            host.swipe(v, w[2].equals("up"));
                        }
                        break;
                    }
                    case "pick":
                        if (!host.pick(new File(line.substring(line.indexOf(' ') + 1)))) {
                            System.out.println("no outside app waits for a result");
                        }
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitFor(Double.parseDouble(w[1]));
                        break;
                    case "shot":
                        System.out.println("wrote " + host.shot(w[1]));
                        break;
                    case "list":
                        System.out.print(host.list());
                        break;
                    case "quit":
                        server.stop();
                        return;
                    default:
                        System.out.println("commands: tap <id> [n], taptext <text>, type <id> <text>, swipe <id> up|down, pick <file>, start <activity|uri> [name=text], back, wait <s>, shot <name>, list, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("app error: " + e);
                host.settle();
            }
            // the device stays on after the app closes: `start` opens it again, as its icon does
            System.out.println(host.top() == null ? "the app has closed" : host.report());
        }
        server.stop();
    }
}
