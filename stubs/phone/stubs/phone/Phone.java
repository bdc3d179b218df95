/*
 * Stand-in for the phone's user and system side under Robolectric: starts the app as Android does
 * (the application, then the manifest's launcher activity), starts the activities the app asks for,
 * hands results back when they finish, finds views by id name in the top activity and its dialogs,
 * types and taps, waits until the backend stand-in and the looper settle, and prints the screen;
 * its download service completes the app's downloads from the backend stand-in.
 * Used by the start command (PhoneSession) and by the tests.
 */
package stubs.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import cn.velmeno.shipper.lib.net.AsyncHttpUtils;
import stubs.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private static BackendStub backend;
    private static int phoneSeq;

    /** One activity of the stack, with the one that started it for a result. */
    private static class Record {
        ActivityController<? extends Activity> controller;
        Record requester;
        int requestCode = -1;
        boolean stopped;

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Record> stack = new ArrayList<>();
    /** Intents for other apps' screens (dialer, settings, installer), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    private int toastsSeen;
    private int outsideSeen;
    private final java.util.Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<android.app.Notification, Boolean>());

    /** The backend stand-in, started once; the app reads its address from the shipper.server setting. */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = new BackendStub(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shipper.server", backend.url());
        }
        return backend;
    }

    /** A phone number no earlier run of this JVM used, accepted by the app's phone check. */
    public static synchronized String newPhoneNumber() {
        return String.format("138%04d%04d", (int) (System.nanoTime() / 1000 % 10000), ++phoneSeq);
    }

    public Phone() {
        backend();
        ShadowChoreographer.setPaused(true);
        AsyncHttpClient client = AsyncHttpUtils.getClient();
        if (!(client.getThreadPool() instanceof CountingPool)) client.setThreadPool(new CountingPool());
        storageAndSignature();
    }

    /** Starts the app from the launcher, as the home screen does. */
    public Phone start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Starts an activity of the app with the given intent, as a new task. */
    public Phone start(Intent intent) {
        open(intent, null, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("top is " + (top == null ? "nothing" : top.getClass().getSimpleName()) + ", not " + type.getSimpleName());
        }
        return (T) top;
    }

    /** Closes every activity, as when the task is removed (tests call it at their end). */
    public void closeAll() {
        while (!stack.isEmpty()) close(stack.get(stack.size() - 1));
    }

    /* ----------------------------------- input ----------------------------------- */

    public Phone tap(String id) {
        return tap(id, 0);
    }

    /** Taps the n-th visible view with this id (list rows repeat ids). */
    public Phone tap(String id, int n) {
        View view = find(id, n);
        if (!view.isEnabled()) throw new AssertionError(id + " is disabled");
        view.performClick();
        settle();
        return this;
    }

    /** Puts text into a text field; a rating bar takes the number of stars. */
    public Phone type(String id, String text) {
        View view = find(id, 0);
        if (view instanceof RatingBar) ((RatingBar) view).setRating(Float.parseFloat(text));
        else ((TextView) view).setText(text);
        settle();
        return this;
    }

    /** Clicks a row of a list or grid. */
    public Phone item(String id, int row) {
        AdapterView<?> list = (AdapterView<?>) find(id, 0);
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        if (child != null && child.hasOnClickListeners()) child.performClick();   // a row that takes its own taps
        else list.performItemClick(child, row, list.getItemIdAtPosition(row));
        settle();
        return this;
    }

    /** Pulls a SwipeRefreshLayout down far enough to refresh. */
    public Phone pull(String id) {
        android.support.v4.widget.SwipeRefreshLayout layout = view(id);
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    /** The back key: the top dialog takes it first, else the top activity. */
    public Phone back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {   // the key goes through onKeyDown/onKeyUp, as on a phone
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    /**
     * A configuration change (the system's font size or language): the top activity is destroyed and
     * a new one is made from its saved state, its fragments with it, as Android does.
     */
    public Phone recreate() {
        Record r = stack.get(stack.size() - 1);
        Activity old = r.activity();
        android.os.Bundle state = new android.os.Bundle();
        r.controller.pause().stop().saveInstanceState(state).destroy();
        r.controller = Robolectric.buildActivity(old.getClass(), old.getIntent()).setup(state);
        settle();
        return this;
    }

    /* ----------------------------------- screen ----------------------------------- */

    public <V extends View> V view(String id) {
        return view(id, 0);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(String id, int n) {
        return (V) find(id, n);
    }

    public String text(String id) {
        return ((TextView) find(id, 0)).getText().toString();
    }

    public boolean has(String id) {
        return !findAll(id).isEmpty();
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The showing dialog of the top activity, SpotsDialog included; null when none. */
    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && activityOf(d.getContext()) == top()) return d;
        }
        return null;
    }

    /** What the screen shows: activity, windows on top, each visible view with an id, new toasts. */
    public String show() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append(" ==\n");
        for (View root : roots()) {
            if (top != null && root != top.getWindow().getDecorView()) sb.append("-- window --\n");
            describe(root, sb);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) sb.append("toast: ").append(lastToast()).append('\n');
        toastsSeen = ShadowToast.shownToastCount();
        for (android.app.Notification n : notifications()) {
            if (notificationsSeen.add(n)) {
                StringBuilder texts = new StringBuilder();
                if (shadowOf(n).getContentTitle() != null) {
                    texts.append(shadowOf(n).getContentTitle()).append(" | ").append(shadowOf(n).getContentText());
                } else if (n.contentView != null) {   // a custom layout: what it shows
                    texts(n.contentView.apply(RuntimeEnvironment.getApplication(), null), texts);
                }
                sb.append("notification: ").append(texts).append('\n');
            }
        }
        if (com.iflytek.cloud.SpeechSynthesizer.lastSpokenText() != null) {
            sb.append("spoken: ").append(com.iflytek.cloud.SpeechSynthesizer.lastSpokenText()).append('\n');
            com.iflytek.cloud.SpeechSynthesizer.reset();
        }
        for (; outsideSeen < outside.size(); outsideSeen++) {
            Intent out = outside.get(outsideSeen);
            sb.append("opened outside: ").append(out.getAction()).append(' ').append(out.getDataString()).append('\n');
        }
        return sb.toString();
    }

    /** The notifications in the status bar. */
    public List<android.app.Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void describe(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String name = idName(v);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            sb.append(name == null ? "(list)" : name).append(": ").append(list.getCount()).append(" rows\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                sb.append("  [").append(list.getFirstVisiblePosition() + i).append("] ").append(row.toString().trim()).append('\n');
            }
            return;
        }
        if (name == null && v instanceof TextView && v.getParent() instanceof FrameLayout
                && ((ViewGroup) v.getParent()).indexOfChild(v) > 0 && ((TextView) v).length() > 0) {
            sb.append("badge: \"").append(((TextView) v).getText()).append("\"\n");   // a text laid over a view
            return;
        }
        if (v instanceof WebView) {
            sb.append("web: ").append(((WebView) v).getUrl()).append('\n').append(page(((WebView) v).getUrl()));
            return;
        }
        if (name != null) {
            if (v instanceof CompoundButton) {
                sb.append(name).append(": ").append(((CompoundButton) v).isChecked() ? "[x] " : "[ ] ")
                        .append(((CompoundButton) v).getText()).append('\n');
            } else if (v instanceof TextView) {
                sb.append(name).append(": \"").append(((TextView) v).getText()).append('"').append(background(v)).append('\n');
            } else if (v instanceof RatingBar) {
                sb.append(name).append(": ").append(((RatingBar) v).getRating()).append(" stars\n");
            } else if (v.hasOnClickListeners()) {
                sb.append(name).append(" (tap)\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? "[x]" : "[ ]");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View find(String id, int n) {
        List<View> all = findAll(id);
        if (all.size() <= n) throw new AssertionError("no view " + id + (n > 0 ? " #" + n : "") + " on screen\n" + show());
        return all.get(n);
    }

    private List<View> findAll(String id) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, found);
        return found;
    }

    private static void collect(View v, String id, List<View> found) {
        if (!v.isShown()) return;
        if (id.equals(idName(v))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** Windows of the top activity, topmost first: its dialogs and popups, then its own window. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top == null) return roots;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) field.get(instance))) {
                if (root == top.getWindow().getDecorView() || activityOf(root.getContext()) == top) roots.add(root);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Collections.reverse(roots);
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /* ----------------------------------- system ----------------------------------- */

    /**
     * Runs the main looper in 16 ms steps (the app's busy dialog animates for ever) until the backend
     * stand-in has answered, the app's requests are done and the looper is idle, starting and
     * finishing activities on the way.
     */
    public Phone settle() {
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 8) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app did not settle\n" + show());
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            boolean moved = activities();
            boolean busy = moved || backend.busy() > 0 || requestsRunning() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 2 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        return this;
    }

    /** A request of the app is pending from its submit to its end (on a busy machine its thread may start late). */
    @SuppressWarnings("unchecked")
    private static boolean requestsRunning() {
        if (CountingPool.requests.get() > 0) return true;
        // a client the app makes for itself (the photo upload) has a pool of its own: busy while a worker is not waiting for work
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            boolean waiting = false;
            for (StackTraceElement frame : t.getValue()) waiting |= frame.getMethodName().equals("getTask");
            if (t.getKey().getName().startsWith("pool-") && !waiting) return true;
        }
        return false;
    }

    /** The app's HTTP client's threads, counting each request from its hand-over until it is done. */
    private static class CountingPool extends ThreadPoolExecutor {
        static final AtomicInteger requests = new AtomicInteger();

        CountingPool() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }

        @Override
        public void execute(Runnable task) {
            requests.incrementAndGet();
            super.execute(task);
        }

        @Override
        protected void afterExecute(Runnable task, Throwable thrown) {
            requests.decrementAndGet();
        }
    }

    /** Starts what the app asked for and removes what finished; true when anything changed. */
    private boolean activities() {
        boolean moved = false;
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            Record requester = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            open(next.intent, requester, next.requestCode);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Record r = stack.get(i);
            if (r.activity().isFinishing() || r.activity().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                close(r);
                if (wasTop && !stack.isEmpty()) resumeTop();
                moved = true;
            }
        }
        return moved;
    }

    private static ShadowActivity.IntentForResult nextStarted() {
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        org.robolectric.shadows.ShadowInstrumentation shadow = org.robolectric.shadow.api.Shadow.extract(instrumentation);
        try {
            java.lang.reflect.Method m = shadow.getClass().getDeclaredMethod("getNextStartedActivityForResult");
            m.setAccessible(true);
            return (ShadowActivity.IntentForResult) m.invoke(shadow);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Record requester, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null) {   // another app's screen (dialer, settings, installer): only noted
            outside.add(intent);
            return;
        }
        Class<? extends Activity> type;
        int launchMode;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // singleTask and CLEAR_TOP bring back an instance already in the stack, closing those above it;
        // a standard activity without SINGLE_TOP is closed too, and a new one starts
        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass() == type) {
                    while (stack.size() > i + 1) close(stack.get(stack.size() - 1));
                    Record r = stack.get(i);
                    if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                        close(r);
                        break;
                    }
                    r.controller.newIntent(intent);
                    resumeTop();
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            Record below = stack.get(stack.size() - 1);
            below.controller.pause().stop();
            below.stopped = true;
        }
        Record r = new Record();
        r.requester = requester;
        r.requestCode = requestCode;
        stack.add(r);
        r.controller = Robolectric.buildActivity(type, intent);
        r.controller.setup();
    }

    private void close(Record r) {
        stack.remove(r);
        Activity activity = r.activity();
        if (!activity.isFinishing()) activity.finish();
        if (!activity.isDestroyed()) r.controller.pause().stop().destroy();
        if (r.requestCode >= 0 && r.requester != null && stack.contains(r.requester)) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(r.requester.activity()).callOnActivityResult(r.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private void resumeTop() {
        Record top = stack.get(stack.size() - 1);
        if (top.stopped && !top.activity().isDestroyed()) {
            top.stopped = false;
            top.controller.restart().resume();
        }
    }

    /** Puts a small one-colour PNG into the phone's Pictures folder, where the photo picker looks; returns the file. */
    public static File photo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /* ------------------------- storage, packages, downloads ------------------------- */

    private static Path storage;
    private static Application storageOf;

    /**
     * One external storage folder for the whole run (the app keeps its path), emptied for each test,
     * its public folders inside it as on a phone; the installed app signed like the release APK the
     * build makes (target/apk/shipper.apk).
     */
    private static void storageAndSignature() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (storage == null) storage = Files.createTempDirectory("phone-storage");
            if (storageOf != app) {
                storageOf = app;
                try (Stream<Path> all = Files.walk(storage)) {
                    all.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(storage)).forEach(f -> f.toFile().delete());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                signatures(new File(System.getProperty("stubs.server.base", "."), "target/apk/shipper.apk"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The certificates a JAR-signed APK verifies with; none when it is unsigned, altered or no APK. */
    private static Signature[] signatures(File apk) {
        Certificate[] certs = null;
        try (JarFile jar = new JarFile(apk, true)) {
            for (JarEntry e : Collections.list(jar.entries())) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                try (InputStream in = jar.getInputStream(e)) {
                    readAll(in);   // the entry's certificates are known once it is read through
                }
                if (e.getCertificates() == null) return new Signature[0];
                certs = e.getCertificates();
            }
            Signature[] out = new Signature[certs == null ? 0 : certs.length];
            for (int i = 0; i < out.length; i++) out[i] = new Signature(certs[i].getEncoded());
            return out;
        } catch (IOException | SecurityException | CertificateEncodingException e) {
            return new Signature[0];
        }
    }

    /**
     * The system's download service: the app's pending download gets percent of its file from the
     * backend stand-in; at 100 the file is written where the request says (as "NAME-1.apk" and so on
     * when a file of that name is already there, which the download's row then reports), its signature
     * becomes known to the package manager, and ACTION_DOWNLOAD_COMPLETE is sent.
     */
    public Phone download(int percent) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request pending = null;
        for (long id = 0, seen = 0; seen < manager.getRequestCount(); id++) {
            DownloadManager.Request r = manager.getRequest(id);
            if (r == null) continue;
            seen++;
            if (shadowOf(r).getStatus() != DownloadManager.STATUS_SUCCESSFUL) pending = r;
        }
        if (pending == null) throw new AssertionError("no download pending");
        ShadowDownloadManager.ShadowRequest request = shadowOf(pending);
        byte[] bytes;
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            bytes = readAll(in);
            if (percent >= 100) {
                File file = new File(request.getDestination().getPath());
                for (int n = 1; file.exists(); n++) {
                    file = new File(request.getDestination().getPath().replaceFirst("(\\.[^./]*)?$", "-" + n + "$1"));
                }
                pending.setDestinationUri(Uri.fromFile(file));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
                PackageInfo info = new PackageInfo();
                info.signatures = signatures(file);
                if (info.signatures.length > 0) shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        request.setTotalSize(bytes.length);
        request.setBytesSoFar(bytes.length * (long) Math.min(percent, 100) / 100);
        request.setStatus(percent >= 100 ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_RUNNING);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        if (percent >= 100) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        }
        settle();
        return this;
    }

    /** A web page's text, for pages of the app's assets. */
    private static String page(String url) {
        String prefix = "file:///android_asset/";
        if (url == null || !url.startsWith(prefix)) return "";
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length()))) {
            return "  " + new String(readAll(in), "UTF-8").replaceAll("(?s)<(head|script|style).*?</\\1>", "")
                    .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() + "\n";
        } catch (IOException e) {
            return "  (" + e + ")\n";
        }
    }

    /** The background drawable's name for a view without text (a toggle's on/off image). */
    private static String background(View v) {
        if (((TextView) v).length() > 0 || v instanceof EditText || v.getBackground() == null) return "";
        int id = shadowOf(v.getBackground()).getCreatedFromResId();
        return id == 0 ? "" : " (" + v.getResources().getResourceEntryName(id) + ")";
    }
}
