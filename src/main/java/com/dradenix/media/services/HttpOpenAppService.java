/*
 * onStartCommand binds the listening socket once and hands it to a background thread running
 * serve, which handles one connection at a time until the socket is closed. onDestroy closes it,
 * and that ends the loop. Each connection gets an empty HTTP reply, 200 when an id was found and
 * 400 otherwise, and only after the reply is written is the id stored and the main screen started.
 */
package com.dradenix.media.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.ui.main.MainActivity;
import com.dradenix.media.utils.tools.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Lets a web page in the phone's browser open the app: it listens on 127.0.0.1:18580, and a request
 * such as GET /open?id=42 (a video id or a download link, as in a VIEW link) is stored in
 * XGConstant.urlVideoId and MainActivity is brought up, whose onResume acts on it.
 */
public class HttpOpenAppService extends Service {
    private static final int PORT = 18580;
    private ServerSocket server;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeat starts reuse the running server; if binding failed, server stays null and the
        // next start tries again.
        if (server == null) {
            try {
                // Bound to the loopback address with a backlog of 8, so only apps on the device
                // itself can connect.
                server = new ServerSocket(PORT, 8, InetAddress.getByName("127.0.0.1"));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve();
                    }
                }, "http-open-app").start();
            } catch (IOException e) {
                LogUtil.e("HttpOpenAppService", e.toString());
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        super.onDestroy();
    }

    private void serve() {
        // A local copy, so after onDestroy clears the field the loop still sees the closed socket
        // and stops.
        ServerSocket s = server;
        while (s != null && !s.isClosed()) {
            try (Socket socket = s.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                // For "GET /open?id=42 HTTP/1.1", parts[1] is "/open?id=42", and prefixing a host
                // turns it into a URI whose id parameter reads "42"; the path itself is not
                // checked.
                String[] parts = line == null ? new String[0] : line.split(" ");
                String id = parts.length > 1 ? Uri.parse("http://127.0.0.1" + parts[1]).getQueryParameter("id") : null;
                OutputStream out = socket.getOutputStream();
                // The Access-Control-Allow-Origin header lets a page from any origin read this
                // reply.
                out.write(("HTTP/1.1 " + (TextUtils.isEmpty(id) ? "400 Bad Request" : "200 OK")
                        + "\r\nContent-Type: text/plain\r\nAccess-Control-Allow-Origin: *\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (!TextUtils.isEmpty(id)) {
                    XGConstant.urlVideoId = id;
                    Intent main = new Intent(this, MainActivity.class);
                    // NEW_TASK is required when a service starts an activity, and REORDER_TO_FRONT
                    // brings an existing MainActivity forward instead of stacking a new one.
                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(main);
                }
            } catch (IOException e) {
                LogUtil.e("HttpOpenAppService", e.toString());
            }
        }
    }
}
