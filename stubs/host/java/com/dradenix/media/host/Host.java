// The host device for the app under Robolectric: a stand-in for a phone's launcher, activity stack,
// touch screen and screen capture. `./start` and the tests drive the app through it.
package com.dradenix.media.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenix.media.rxbus.RxBus;

import io.reactivex.subjects.PublishSubject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Host {
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent requestIntent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent requestIntent, int requestCode) {
            this.controller = controller;
            this.requestIntent = requestIntent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> dying = new ArrayList<>();
    private final ArrayDeque<Intent> pending = new ArrayDeque<>();
    private final List<String> outside = new ArrayList<>();
    /** The outside app the app last started for a result, and who waits for it (a gallery or camera). */
    private Screen awaiting;
    private Intent awaitingIntent;
    private Bitmap screen;
    private int toastsSeen = 0;
    private List<View> dialogsSeen = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    /** The services this app process created; a new host (a new process) ends those of the one before. */
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();

    public Host() {
        offline();
        freshEventBus();
        for (ServiceController<?> service : SERVICES) {
            try {
                service.destroy();
            } catch (RuntimeException e) {
                // the process it belonged to is gone; a failing teardown there changes nothing here
            }
        }
        SERVICES.clear();
        // Butter Knife's click debounce is one static flag, raised again by a posted task; a click that
        // threw before its screen settled leaves it down for good. A new process starts with it up.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        grantManifestPermissions();
        bindManifestServices();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // View animations run as the screen draws them (frame()), so their ends reach the views.
        ShadowView.setUseRealViewAnimations(true);
        // The native graphics runtime looks up its JNI class references on first use; worker threads
        // decoding thumbnails at once could race there and abort the JVM. A first use here settles them.
        try (java.io.FileInputStream empty = new java.io.FileInputStream(File.createTempFile("host", ".png"))) {
            android.graphics.BitmapFactory.decodeFileDescriptor(empty.getFD());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Service> ServiceController<T> created(ServiceController<T> service) {
        SERVICES.add(service);
        return service;
    }

    /**
     * A started app is a new process with a new event bus: activities left by an earlier session in
     * this JVM (tests run one after another) no longer hear the app's events.
     */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = RxBus.class.getDeclaredField("bus");
            bus.setAccessible(true);
            bus.set(RxBus.getInstance(), PublishSubject.create().toSerialized());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The host device has no internet: connections to anything but this machine (e.g. the crash and
     * analytics SDKs reporting home) go to a closed local port, so no name is looked up outside.
     */
    private static void offline() {
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                String h = uri.getHost();
                if (h == null || h.equals("127.0.0.1") || h.equals("localhost")) {
                    return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
                }
                return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new java.net.InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        });
    }

    /** Starts the activity the manifest marks as launcher, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, null, -1);
    }

    /** Starts an activity of the app by class name, as `am start -n` does. */
    public Activity launch(String className, Intent extras) {
        Intent intent = extras != null ? extras : new Intent();
        String full = className;
        try {
            Class.forName(full);
        } catch (ClassNotFoundException e) {
            full = app.getPackageName() + "." + className;
        }
        intent.setClassName(app, full);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent, null, -1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Activity start(Intent intent, Intent requestIntent, int requestCode) {
        Activity top = top();
        try {
            Class<? extends Activity> cls = (Class) Class.forName(intent.getComponent().getClassName());
            Screen running = singleTask(cls, intent);
            if (running != null) {
                while (current() != running) {
                    top().finish();
                    finishTop();
                }
                running.controller.pause().newIntent(intent).resume();
                settle();
                return top();
            }
            if (top != null) {
                current().controller.pause().saveInstanceState(new android.os.Bundle()).stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(new Screen(c, requestIntent, requestCode));
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return top();
    }

    /** The running instance that a singleTask activity's intent goes to, as onNewIntent. */
    private Screen singleTask(Class<? extends Activity> cls, Intent intent) {
        try {
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (Screen s : stack) {
            if (s.controller.get().getClass() == cls && !s.controller.get().isFinishing()) {
                return s;
            }
        }
        return null;
    }

    private Screen current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public Activity top() {
        Screen s = current();
        return s == null ? null : s.controller.get();
    }

    /** Runs the main looper (and the app's delayed work) for the given time while real I/O threads work. */
    public void waitFor(double seconds) {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            destroyFinished();
            settle();
        }
    }

    /** Waits (as waitFor) until the condition holds, for at most 15 seconds; says whether it holds. */
    public boolean waitUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            waitFor(0.1);
        }
        return done.getAsBoolean();
    }

    /** A device stops and destroys a finished activity a moment after the next one shows, not at once. */
    private void destroyFinished() {
        List<ActivityController<? extends Activity>> now = new ArrayList<>(dying);
        dying.clear();
        for (ActivityController<? extends Activity> c : now) {
            try {
                c.stop().destroy();
            } catch (SecurityException exit) {
                // the app's process ends there, and the activity's window with it
                View decor = c.get().getWindow().getDecorView();
                if (decor.getParent() != null) {
                    c.get().getWindowManager().removeViewImmediate(decor);
                }
                outside.add("app called System.exit: the host keeps running");
            }
        }
    }

    /** Follows what the app asked the system for: new activities, finished ones, started services. */
    public void settle() {
        for (int guard = 0; guard < 50; guard++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            // Robolectric hands started activities back newest first; the system starts them in order.
            List<Intent> fresh = new ArrayList<>();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                fresh.add(0, started);
            }
            pending.addAll(fresh);
            Screen s = current();
            if (s != null && s.controller.get().isFinishing()) {
                finishTop();
                continue;
            }
            Intent next = pending.poll();
            if (next == null) {
                return;
            }
            Intent requestIntent = null;
            int requestCode = -1;
            if (s != null) {
                ShadowActivity.IntentForResult r = shadowOf(s.controller.get()).getNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) {
                    requestIntent = r.intent;
                    requestCode = r.requestCode;
                }
            }
            ComponentName target = resolve(next);
            if (target == null) {
                outside.add(describe(next));
                if (requestCode >= 0) {
                    awaiting = s;
                    awaitingIntent = requestIntent;
                }
                continue;
            }
            next.setComponent(target);
            start(next, requestIntent, requestCode);
        }
    }

    private ComponentName resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName().equals(app.getPackageName()) ? intent.getComponent() : null;
        }
        List<ResolveInfo> list = app.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo r : list) {
            if (r.activityInfo.packageName.equals(app.getPackageName())) {
                return new ComponentName(app, r.activityInfo.name);
            }
        }
        return null;
    }

    private void finishTop() {
        Screen s = stack.remove(stack.size() - 1);
        Activity finished = s.controller.get();
        s.controller.pause();
        dying.add(s.controller);
        Screen under = current();
        if (under != null) {
            if (s.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(under.controller.get()).receiveResult(s.requestIntent, shadow.getResultCode(), shadow.getResultIntent());
            }
            under.controller.restart().resume().visible();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startService(Intent intent) {
        ComponentName target = intent.getComponent();
        if (target == null) {
            return;
        }
        try {
            Service service = (Service) created(Robolectric.buildService((Class) Class.forName(target.getClassName()), intent).create()).get();
            service.onStartCommand(intent, 0, 1);
        } catch (ReflectiveOperationException e) {
            outside.add("no service " + target.getClassName());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindManifestServices() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return;
            }
            for (ServiceInfo s : info.services) {
                Class<? extends Service> cls;
                try {
                    cls = (Class) Class.forName(s.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                ComponentName name = new ComponentName(app, s.name);
                Intent intent = new Intent().setComponent(name);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name,
                        created(Robolectric.buildService(cls, intent).create()).get().onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void grantManifestPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every window on screen, bottom first: the top activity, then its dialogs and popups (a stopped activity's windows are hidden). */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(instance);
            List<IBinder> stopped = new ArrayList<>();
            for (Screen s : stack) {
                if (s != current() && s.controller.get().getWindow().getAttributes().token != null) {
                    stopped.add(s.controller.get().getWindow().getAttributes().token);
                }
            }
            for (ActivityController<? extends Activity> c : dying) {
                stopped.add(c.get().getWindow().getAttributes().token);
            }
            List<View> out = new ArrayList<>();
            for (View v : all) {
                if (v.isShown() && !stopped.contains(owner(v, all))) {
                    out.add(v);
                }
            }
            // An activity's window lies under its dialogs even when they were added first (shown in onResume).
            out.sort(Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity token a window belongs to (a popup's token is its anchor window's). */
    private static IBinder owner(View window, List<View> all) {
        IBinder token = window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).token : null;
        for (View o : all) {
            if (o != window && token != null && token == o.getWindowToken() && o.getLayoutParams() instanceof WindowManager.LayoutParams) {
                return ((WindowManager.LayoutParams) o.getLayoutParams()).token;
            }
        }
        return token;
    }

    /** The n-th (from 1) shown view with this id name, topmost window first. */
    public View find(String idName, int n) {
        int id = idValue(idName);
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            collect(windows.get(i), v -> id != 0 && v.getId() == id, found);
            if (!found.isEmpty()) {
                break;
            }
        }
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private int idValue(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(idName, "id", "android");
    }

    public View findText(String text) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(windows.get(i), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
            if (found.isEmpty()) {
                collect(windows.get(i), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private interface Match {
        boolean test(View v);
    }

    private void collect(View v, Match m, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (m.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), m, out);
            }
        }
    }

    /** Installs another app's package that takes text shares (ACTION_SEND), as a messenger on a device does. */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo send = new ResolveInfo();
        send.activityInfo = new ActivityInfo();
        send.activityInfo.packageName = packageName;
        send.activityInfo.name = packageName + ".ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName), send);
    }

    /** A finger's tap: the view, or the nearest ancestor that takes clicks; a disabled one takes it and does nothing. */
    public boolean tap(View v) {
        View target = v;
        while (target != null && !target.hasOnClickListeners() && !target.isClickable()) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // A row of a list: the list takes the touch and reports the row's click.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                boolean done = list.isEnabled() && list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return done;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null && !target.isEnabled()) {
            return false;
        }
        if (v.isFocusableInTouchMode()) {
            v.requestFocus();
        }
        if (target == null) {
            // Nothing takes clicks here (a player's controller reads touches): press and lift at its
            // centre, then let the double-tap timeout pass so a single tap is confirmed.
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
                v.dispatchTouchEvent(e);
                e.recycle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
            settle();
            return true;
        }
        boolean done = target.performClick();
        settle();
        return done;
    }

    /**
     * The screen draws a frame of every window, at the frame's time, as a display does: view animations
     * (a pull-to-refresh spinner) move on and end as they are drawn.
     */
    private void frame() {
        for (View w : windows()) {
            if (w.getWidth() > 0 && w.getHeight() > 0) {
                if (screen == null || screen.getWidth() != w.getWidth() || screen.getHeight() != w.getHeight()) {
                    screen = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
                }
                try {
                    java.lang.reflect.Field attach = View.class.getDeclaredField("mAttachInfo");
                    attach.setAccessible(true);
                    Object info = attach.get(w);
                    java.lang.reflect.Field time = info.getClass().getDeclaredField("mDrawingTime");
                    time.setAccessible(true);
                    time.setLong(info, android.os.SystemClock.uptimeMillis());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                w.draw(new Canvas(screen));
            }
        }
    }

    /** A finger's drag up or down across the view: real touch events through its window, so lists scroll and a pull refreshes. */
    public void swipe(View v, boolean up) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * (up ? 0.8f : 0.2f);
        float to = at[1] + v.getHeight() * (up ? 0.2f : 0.8f);
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 12;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float y = from + (to - from) * Math.min(i, steps) / steps;
            MotionEvent e = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            frame();
        }
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame();
        }
        settle();
    }

    /**
     * The outside app that the app last started for a result (a gallery or camera) answers with this
     * image: a capture writes it where EXTRA_OUTPUT asks, a pick hands back its Uri. False when none waits.
     */
    public boolean pick(File image) throws java.io.IOException {
        if (awaiting == null || !stack.contains(awaiting)) {
            return false;
        }
        Intent result = new Intent();
        Uri output = awaitingIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(image.toPath(), out);
            }
        } else {
            result.setData(Uri.fromFile(image.getAbsoluteFile()));
        }
        Screen waiting = awaiting;
        awaiting = null;
        shadowOf(waiting.controller.get()).receiveResult(awaitingIntent, Activity.RESULT_OK, result);
        settle();
        return true;
    }

    public void type(View v, String text) {
        ((EditText) v).setText(text);
        settle();
    }

    /** The back key, delivered to the topmost window. */
    public void back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View topWindow = windows.get(windows.size() - 1);
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** What changed since the last report, then what the screen shows. */
    public String report() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("activity: ").append(top == null ? "(none)" : top.getClass().getSimpleName()).append('\n');
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastsSeen = toasts;
        }
        List<View> windows = windows();
        if (windows.size() > 1 && !windows.subList(1, windows.size()).equals(dialogsSeen)) {
            for (View w : windows.subList(1, windows.size())) {
                sb.append("window: ").append(w.getClass().getSimpleName()).append(' ').append(texts(w)).append('\n');
            }
        }
        dialogsSeen = windows.size() > 1 ? new ArrayList<>(windows.subList(1, windows.size())) : new ArrayList<>();
        for (String o : outside) {
            sb.append("system: ").append(o).append('\n');
        }
        outside.clear();
        sb.append("texts: ").append(windows.isEmpty() ? "" : texts(windows.get(0)));
        return sb.toString();
    }

    public String texts(View root) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView, found);
        StringBuilder sb = new StringBuilder();
        for (View v : found) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString()
                    : (t instanceof EditText && t.getHint() != null ? "[" + t.getHint() + "]" : "");
            if (!s.isEmpty()) {
                sb.append(sb.length() > 0 ? " | " : "").append(s.replace('\n', ' '));
            }
        }
        return sb.toString();
    }

    /** Shown views with id names and texts, one a line. */
    public String list() {
        StringBuilder sb = new StringBuilder();
        for (View w : windows()) {
            List<View> found = new ArrayList<>();
            collect(w, v -> true, found);
            for (View v : found) {
                String name = v.getId() > 0 ? idName(v.getId()) : null;
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                if (name != null || !text.isEmpty()) {
                    sb.append(v.getClass().getSimpleName()).append(name != null ? " #" + name : "")
                            .append(text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"").append('\n');
                }
            }
        }
        return sb.toString();
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A PNG of every window, as the screen shows them. */
    public File shot(String name) throws java.io.IOException {
        List<View> windows = windows();
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View w : windows) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static String describe(Intent intent) {
        return "intent to another app: " + intent.getAction()
                + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getType() != null ? " type " + intent.getType() : "");
    }
}
