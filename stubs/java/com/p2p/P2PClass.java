// Stands in for the private P2P download engine com.p2p.P2PClass (a JNI library in the original).
// Downloads http/https/ftp URLs, one background thread per task, into
// <external storage>/P2PDownload/<hex of url.hashCode()>/<last path segment of the url>; while a
// download is unfinished a ".downloading" file beside it holds the total size, so state survives a
// restart. URLs reach it as GBK bytes; URLs it can't fetch (other schemes) are refused with -1.
package com.p2p;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PClass {
    private static final String TAG = "P2PClass";
    private static final Charset GBK = Charset.forName("GBK");

    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, Task> byUrl = new HashMap<>();
    private final Map<Long, RandomAccessFile> openFiles = new HashMap<>();
    private long lastHandle;

    private static class Task {
        final int tid;
        final String url;
        final File file;
        final File info;
        volatile long fileSize;
        volatile long downSize;
        volatile boolean done;
        volatile boolean running;
        volatile int generation;
        volatile Thread worker;
        volatile boolean failed;
        volatile InputStream in;
        volatile long speed;
        volatile long speedMark;

        Task(int tid, String url, File file) {
            this.tid = tid;
            this.url = url;
            this.file = file;
            this.info = new File(file.getParentFile(), ".downloading");
        }
    }

    /** Wall-clock ms for the transfer speed (Instant, so it is real time under a test's fake clock too). */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static File downloadDir() {
        return new File(Environment.getExternalStorageDirectory(), "P2PDownload");
    }

    /** The file a URL downloads to, or null when the engine can't fetch that URL. */
    private static File localFile(String url) {
        try {
            URL u = new URL(url);
            String scheme = u.getProtocol();
            if (!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("ftp")) {
                return null;
            }
            String path = u.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            return new File(new File(downloadDir(), Integer.toHexString(url.hashCode())), name.isEmpty() ? "index" : name);
        } catch (IOException e) {
            return null;
        }
    }

    /** Prepares the download folder; 0 when it is there, -1 when it can't be made. The engine's server mode has one form here. */
    public int InitP2PServer(int mode) {
        File dir = downloadDir();
        return dir.isDirectory() || dir.mkdirs() ? 0 : -1;
    }

    private Task task(byte[] gbkUrl) {
        return byUrl.get(new String(gbkUrl, GBK));
    }

    private Task task(int tid) {
        return tid > 0 && tid <= tasks.size() ? tasks.get(tid - 1) : null;
    }

    /** Registers the URL (state read back from disk); returns its task id, the same on every call, or -1. */
    public synchronized int P2Pdoxadd(byte[] gbkUrl) {
        String url = new String(gbkUrl, GBK);
        Task t = byUrl.get(url);
        if (t != null) {
            return t.tid;
        }
        File file = localFile(url);
        if (file == null) {
            return -1;
        }
        t = new Task(tasks.size() + 1, url, file);
        t.downSize = file.length();
        if (t.info.exists()) {
            t.fileSize = readSize(t.info);
        } else if (file.exists()) {
            t.fileSize = t.downSize;
            t.done = true;
        }
        tasks.add(t);
        byUrl.put(url, t);
        return t.tid;
    }

    /** Starts or resumes the download; returns the task id, or -1 for a URL the engine can't fetch. */
    public synchronized int P2Pdoxdownload(byte[] gbkUrl) {
        int tid = P2Pdoxadd(gbkUrl);
        final Task t = task(tid);
        if (t == null || t.done || t.running) {
            return tid;
        }
        t.running = true;
        t.failed = false;
        final int generation = ++t.generation;
        final Thread previous = t.worker;
        t.worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (previous != null) {
                        previous.join();
                    }
                    transfer(t, generation);
                } catch (InterruptedException ignored) {
                    t.running = false;
                }
            }
        }, "p2p-" + tid);
        t.worker.start();
        return tid;
    }

    /** 1 = downloaded completely, 0 = not (yet), -1 = failed or not a URL the engine takes. */
    public synchronized int P2Pdoxcheck(byte[] gbkUrl) {
        Task t = task(P2Pdoxadd(gbkUrl));
        if (t == null || t.failed) {
            return -1;
        }
        return t.done ? 1 : 0;
    }

    public synchronized void P2Pdoxpause(byte[] gbkUrl) {
        Task t = task(gbkUrl);
        if (t == null || !t.running) {
            return;
        }
        t.running = false;
        t.generation++;
        InputStream in = t.in;
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // the transfer thread stops on its next read either way
            }
        }
    }

    /** Stops the task, forgets it and deletes its file. */
    public synchronized void P2Pdoxdel(byte[] gbkUrl) {
        Task t = task(gbkUrl);
        if (t == null) {
            File file = localFile(new String(gbkUrl, GBK));
            if (file != null) {
                deleteFolder(file.getParentFile());
            }
            return;
        }
        P2Pdoxpause(gbkUrl);
        byUrl.remove(t.url);
        deleteFolder(t.file.getParentFile());
    }

    private static void deleteFolder(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    public synchronized long P2Pgetdownsize(int tid) {
        Task t = task(tid);
        return t == null ? 0 : t.downSize;
    }

    /** Total size in bytes, 0 while not known. */
    public synchronized long P2Pgetfilesize(int tid) {
        Task t = task(tid);
        return t == null ? 0 : t.fileSize;
    }

    /** Bytes per second over the last second of transfer. */
    public synchronized long P2Pgetspeed(int tid) {
        Task t = task(tid);
        if (t == null || !t.running || now() - t.speedMark > 2000) {
            return 0;
        }
        return t.speed;
    }

    public long P2Pgetlocalfilesize(byte[] gbkUrl) {
        File file = localFile(new String(gbkUrl, GBK));
        return file == null ? 0 : file.length();
    }

    /** Usable bytes where downloads go. */
    public long P2PGetFree() {
        File dir = downloadDir();
        dir.mkdirs();
        return dir.getUsableSpace();
    }

    /** Opens the downloaded file for reading; returns a handle, or 0 when there is no file. */
    public synchronized long xGFilmOpenFile(byte[] gbkUrl) {
        File file = localFile(new String(gbkUrl, GBK));
        if (file == null || !file.isFile()) {
            return 0;
        }
        try {
            openFiles.put(++lastHandle, new RandomAccessFile(file, "r"));
            return lastHandle;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Reads up to len bytes at offset into buf; returns the count, or -1 at the end or on error. */
    public int xGFilmReadFile(long handle, long offset, int len, byte[] buf) {
        RandomAccessFile file;
        synchronized (this) {
            file = openFiles.get(handle);
        }
        if (file == null) {
            return -1;
        }
        try {
            synchronized (file) {
                file.seek(offset);
                return file.read(buf, 0, len);
            }
        } catch (IOException e) {
            return -1;
        }
    }

    public synchronized void xGFilmCloseFile(long handle) {
        RandomAccessFile file = openFiles.remove(handle);
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // read-only file, nothing is lost
            }
        }
    }

    private static long readSize(File info) {
        try {
            return Long.parseLong(new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** Runs on the task's thread; it stops once the task's generation moves on (pause, delete). */
    private void transfer(Task t, int generation) {
        try {
            t.file.getParentFile().mkdirs();
            long have = t.file.length();
            URLConnection c = new URL(t.url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            boolean append = false;
            long total = c instanceof HttpURLConnection ? -1 : c.getContentLengthLong();
            if (c instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) c;
                if (have > 0) {
                    http.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = http.getResponseCode();
                if (code == 416 && have > 0) {
                    total = have;
                } else if (code == HttpURLConnection.HTTP_PARTIAL) {
                    append = true;
                    String range = http.getHeaderField("Content-Range");
                    long length = http.getContentLengthLong();
                    total = range != null && range.contains("/") && !range.endsWith("*")
                            ? Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim())
                            : length < 0 ? -1 : have + length;
                } else if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                } else {
                    total = http.getContentLengthLong();
                }
            }
            boolean complete = have > 0 && total == have;
            if (!append && !complete) {
                have = 0;
            }
            t.fileSize = Math.max(total, 0);
            Files.write(t.info.toPath(), String.valueOf(t.fileSize).getBytes(StandardCharsets.UTF_8));
            t.downSize = have;
            if (complete) {
                if (c instanceof HttpURLConnection) {
                    ((HttpURLConnection) c).disconnect();
                }
            } else {
                t.in = c.getInputStream();
                try (InputStream in = t.in; FileOutputStream out = new FileOutputStream(t.file, append)) {
                    byte[] buffer = new byte[64 * 1024];
                    long markSize = have;
                    t.speedMark = now();
                    int n;
                    while (t.generation == generation && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        t.downSize += n;
                        long now = now();
                        if (now - t.speedMark >= 1000) {
                            t.speed = (t.downSize - markSize) * 1000 / (now - t.speedMark);
                            t.speedMark = now;
                            markSize = t.downSize;
                        }
                    }
                }
            }
            if (t.generation != generation) {
                return;
            }
            if (t.fileSize == 0) {
                t.fileSize = t.downSize;
            }
            if (t.downSize != t.fileSize) {
                throw new IOException("connection ended at " + t.downSize + " of " + t.fileSize);
            }
            t.info.delete();
            t.done = true;
        } catch (IOException | RuntimeException e) {
            if (t.generation == generation) {
                t.failed = true;
                Log.w(TAG, "download failed: " + t.url, e);
            }
        } finally {
            if (t.generation == generation) {
                t.in = null;
                t.running = false;
            }
        }
    }
}
