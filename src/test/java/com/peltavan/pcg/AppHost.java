package com.peltavan.pcg;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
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
    private static Backend backend;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Object answered;
    private String lastScreen = "";
    public boolean print;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("pcg.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    public AppHost() {
        backend();
        // App and RetrofitHelper keep the first test's component in statics; each test's App gets its own.
        clearStatic(com.peltavan.pcg.app.App.class, "appComponent");
        clearStatic(com.peltavan.pcg.http.RetrofitHelper.class, "instance");
        // The host's media player takes every sound as a day-long clip (Robolectric decodes none; a short
        // looping clip can keep its simulated playback posting events without end).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        // A phone with its external storage mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The click guards are timed by SystemClock, which starts again in each test.
        setStatic(com.peltavan.pcg.utils.DeviceUtils.class, "lastClickTime", -1000L);
        setStatic(com.peltavan.pcg.utils.DeviceUtils.class, "lastDoubleClickTime", -1000L);
        // A bound service is created by the host when the app binds it (here: ahead of time).
        PushMsgService push = (PushMsgService) service(PushMsgService.class, new Intent(app, PushMsgService.class)).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushMsgService.class),
                push.onBind(new Intent(app, PushMsgService.class)));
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
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
        TIMManager.getInstance().logout(null);
    }

    /** A user that logged in earlier: the stored session that the next launch finds. */
    public UserInfo storeUser(String phone) {
        UserInfo info = new Gson().fromJson(backend().signIn(phone), UserInfo.class);
        SessionManager.getInstance().setUserInfo(info);
        return info;
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets time pass on the main looper and in the background, following started activities. */
    public void run(double seconds) {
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
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            run(0.1);
        }
        return true;
    }

    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        grantAsked();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            service(classOf(started), started).startCommand(0, 1);
        }
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> s = services.remove(stopped.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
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

    /** The visible texts of the current activity and of a showing dialog, a line each. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    public boolean shows(String text) {
        return find(top(), text) != null || find(current().getWindow().getDecorView(), text) != null;
    }

    private void print() {
        String screen = "== " + current().getClass().getSimpleName() + texts();
        if (!screen.equals(lastScreen)) {
            System.out.println(screen);
            lastScreen = screen;
        }
    }

    private static void collect(View v, StringBuilder out) {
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
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        step();
        return true;
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = top().findViewById(id);
        return v != null ? v : current().getWindow().getDecorView().findViewById(id);
    }

    public void tapId(String idName) {
        view(idName).performClick();
        step();
    }

    public void type(String idName, String text) {
        View v = view(idName);
        if (v instanceof TextView) ((TextView) v).setText(text);
        else System.out.println("no input: " + idName);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
