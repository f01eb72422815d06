package com.peltavan.pcg;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.push.PushMsgService;
import com.peltavan.pcg.user.SessionManager;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for tests and the launcher: the backend stand-in (one per JVM, the base URL setting
 * pointed at it), services created when the app starts or binds them, permissions granted as a user
 * would, started activities followed, and time passed on the main looper and in the background.
 */
public class AppHost {
    /**
     * One per JVM, shared by every AppHost and started on first use.
     */
    private static Backend backend;
    /**
     * Launched activities, bottom first. The last one is the current screen.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Activities paused and stopped because another covered them. Each is stopped once, and
     * restarted when uncovered.
     */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private final ServiceController<PushMsgService> push;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last permission request answered, compared by identity so a request is answered only
     * once.
     */
    private Object answered;
    private String lastScreen = "";
    private Object lastToast;
    /**
     * 0 until the first step.
     */
    private long lastStep;
    public boolean print;

    /**
     * Synchronized, so that concurrent callers start only one backend. If start fails the field
     * stays null, and the next call tries again.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set once, right after the start, so every later reader sees the same base URL.
            System.setProperty("pcg.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    public AppHost() {
        backend();
        // a phone's screen is touched: windows are in touch mode (focus stays where a touch leaves it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // App and RetrofitHelper keep the first test's component in statics; each test's App gets its own.
        clearStatic(com.peltavan.pcg.app.App.class, "appComponent");
        clearStatic(com.peltavan.pcg.http.RetrofitHelper.class, "instance");
        // The host's media player takes every sound as a day-long clip (Robolectric decodes none; a short
        // looping clip can keep its simulated playback posting events without end).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        // A phone with its external storage mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The fast-tap guards keep the last tap's time; each test's clock starts over.
        setStatic(com.peltavan.pcg.utils.DeviceUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // A time minus Long.MIN_VALUE / 2 stays positive without overflow, whereas Long.MIN_VALUE
        // itself would wrap to a negative difference.
        setStatic(com.peltavan.pcg.utils.DeviceUtils.class, "lastDoubleClickTime", Long.MIN_VALUE / 2);
        // A bound service is created by the host when the app binds it (see step); its binder is known ahead.
        push = Robolectric.buildService(PushMsgService.class, new Intent(app, PushMsgService.class));
        // bindService for PushMsgService connects to this binder. The service itself is created in
        // step.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushMsgService.class),
                push.get().onBind(new Intent(app, PushMsgService.class)));
    }

    private static void clearStatic(Class<?> cls, String name) {
        setStatic(cls, name, null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the services and drops the event subscribers of this App, which the next test replaces. */
    public void close() {
        // Only services created through step are here. The push service is included only if
        // something bound it.
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
        TIMManager.getInstance().logout(null);
    }

    /** A user that logged in earlier: the stored session that the next launch finds. */
    public UserInfo storeUser(String phone) {
        // Only stores the session; no activity is launched here.
        UserInfo info = new Gson().fromJson(backend().signIn(phone), UserInfo.class);
        SessionManager.getInstance().setUserInfo(info);
        return info;
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before it goes on the stack.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    public Activity current() {
        // Throws while nothing has been launched.
        return stack.get(stack.size() - 1).get();
    }

    /** Lets time pass on the main looper and in the background, following started activities. */
    public void run(double seconds) {
        // Real time with 40 ms sleeps, one step each. Zero seconds runs no step.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            step();
        }
    }

    /** Runs until the condition holds, for at most the given seconds; answers whether it held. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, double seconds) {
        // A condition that already holds returns true at once. false comes only after the deadline
        // has passed.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            run(0.1);
        }
        return true;
    }

    public void step() {
        // The app's clock keeps up with the real one (which the backend stand-in's timers use), even
        // on a slow machine where a step takes longer than 40 ms.
        long now = System.currentTimeMillis();
        // Example: the first step is 40 ms; then a 250 ms gap gives 250, a 5 ms gap gives 40, and
        // a 3 s gap gives 1000.
        long ms = lastStep == 0 ? 40 : Math.max(40, Math.min(now - lastStep, 1000));
        lastStep = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        grantAsked();
        // At most one started activity is followed per step.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // The screen it covers is paused and stopped, as the system does.
            if (!stack.isEmpty() && stopped.add(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).pause().stop();
            try {
                launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // The push service is created once, on the first step that finds any bound connection.
        if (!services.containsKey(PushMsgService.class.getName()) && !shadowOf(app).getBoundServiceConnections().isEmpty()) {
            services.put(PushMsgService.class.getName(), push.create());
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // The first start creates the service. Every start then gets a command with flags 0
            // and start id 1.
            service(classOf(started), started).withIntent(started).startCommand(0, 1);
        }
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
            // A stop for a service never created here is ignored.
            ServiceController<? extends Service> s = services.remove(stopped.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        // Walks from the top down. The last remaining activity is never removed, even when
        // finishing.
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                ActivityController<? extends Activity> gone = stack.remove(i);
                (stopped.remove(gone) ? gone : gone.pause().stop()).destroy();
                if (top && stopped.remove(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).restart();
                // Only the removal of the top activity uncovers another, which is then restarted
                // if stopped and resumed.
                if (top) stack.get(stack.size() - 1).resume();
            }
        }
        if (print) print();
    }

    private static Class<? extends Service> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ServiceController<? extends Service> service(Class<? extends Service> cls, Intent intent) {
        ServiceController<? extends Service> s = services.get(cls.getName());
        if (s == null) {
            s = Robolectric.buildService(cls, intent).create();
            services.put(cls.getName(), s);
        }
        return s;
    }

    private void grantAsked() {
        if (stack.isEmpty()) return;
        Activity activity = current();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null || asked == answered) return;
        answered = asked;
        // Granted before the callback, so permission checks inside it see the grant.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The window on top: a showing dialog, else the current activity. */
    public View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The visible texts of the current activity, of a showing dialog and of the app's own windows, a line each. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), out);
        }
        for (View w : windows()) {
            out.append("\n  [window]");
            collect(w, out);
        }
        return out.toString();
    }

    /** Views the app added to the window manager itself (overlays), not activity or dialog windows. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Hidden overlays and the framework's own windows are left out.
            if (v.getVisibility() == View.VISIBLE && !v.getClass().getName().startsWith("com.android.internal")) out.add(v);
        }
        return out;
    }

    public boolean shows(String text) {
        // Looks in the top window first, then in the activity under a dialog.
        return find(top(), text) != null || find(current().getWindow().getDecorView(), text) != null;
    }

    private void print() {
        String screen = "== " + current().getClass().getSimpleName() + texts();
        // Prints only when the screen's text has changed since the last print.
        if (!screen.equals(lastScreen)) {
            System.out.println(screen);
            lastScreen = screen;
        }
        // Compared by identity, so a repeated text still prints as a new toast.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(v instanceof EditText ? "[input] " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the visible view showing the text (or its clickable parent), on the top window. */
    public boolean tap(String text) {
        View v = find(top(), text);
        if (v == null) v = find(current().getWindow().getDecorView(), text);
        if (v == null) {
            System.out.println("no view shows: " + text);
            return false;
        }
        return click(v, text);
    }

    private boolean click(View v, String text) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) {
            // A finger on a disabled view does nothing (performClick alone would not check).
            System.out.println("disabled: " + text);
            return false;
        }
        v.performClick();
        step();
        return true;
    }

    /** A finger swipes the view with the id up by half its height (a list or scroll view shows what follows). */
    public void scroll(String idName) {
        View v = view(idName);
        // Moves the content directly; no touch events are sent.
        v.scrollBy(0, v.getHeight() / 2);
        step();
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = top().findViewById(id);
        return v != null ? v : current().getWindow().getDecorView().findViewById(id);
    }

    /** Touches the middle of the visible part of the view with the id (a press and a release), as a finger would. */
    public void touch(String idName) {
        View v = view(idName);
        if (v == null) {
            System.out.println("no view: " + idName);
            return;
        }
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        // A down of 0 sends a press and a release with no moves.
        finger(v, seen.exactCenterX(), seen.exactCenterY(), 0);
    }

    /** Drags a finger down 400 px from the top of the visible part of the view with the id, as a pull to refresh. */
    public void pull(String idName) {
        View v = view(idName);
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        // 10 px below the top edge, so the press lands inside the view.
        finger(v, seen.exactCenterX(), seen.top + 10, 400);
    }

    private void finger(View v, float x, float y, float down) {
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        // a frame is drawn first, as on a screen: scrolls in flight (a banner's auto play) come to rest
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        // Coordinates are relative to the root view and go through normal dispatch, so parents can
        // intercept.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart. A down of 400 advances 40 px each, reaching y + 400 at t + 200,
        // with the release at t + 250.
        for (int i = 1; down > 0 && i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + down * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + down, 0));
        step();
    }

    public void tapId(String idName) {
        view(idName).performClick();
        step();
    }

    public void type(String idName, String text) {
        View v = view(idName);
        // Sets the text directly; no key events or focus changes happen.
        if (v instanceof TextView) ((TextView) v).setText(text);
        else System.out.println("no input: " + idName);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Exact text, first match in depth-first order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void shot(String file) throws Exception {
        View root = top();
        // At least 1x1, since a bitmap cannot have a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View w : windows()) {
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) w.getLayoutParams();
            canvas.save();
            // Overlays are drawn at their own window position over the top window.
            canvas.translate(at.x, at.y);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs until the app's own clock has advanced by the seconds (a user's pause, as fast-click guards count it). */
    public void pause(double seconds) {
        long from = android.os.SystemClock.elapsedRealtime();
        // Stops after seconds * 10 + 5 seconds of real time either way. Example: a 1 s pause waits
        // at most 15 s.
        waitFor(() -> android.os.SystemClock.elapsedRealtime() - from >= seconds * 1000, seconds * 10 + 5);
    }

    /** Taps the n-th (from 1) visible view showing the text on the top window, as in a list of like rows. */
    public boolean tap(String text, int n) {
        List<View> all = new ArrayList<>();
        findAll(top(), text, all);
        // With fewer than n matches on the top window, the search falls back to the activity's
        // window.
        if (all.size() < n) {
            all.clear();
            findAll(current().getWindow().getDecorView(), text, all);
        }
        if (all.size() < n) {
            System.out.println("no view " + n + " shows: " + text);
            return false;
        }
        // n counts from 1, in depth-first order.
        return click(all.get(n - 1), text);
    }

    private static void findAll(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), text, out);
        }
    }
}
