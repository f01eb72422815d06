package com.peltavan.pcg;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.KeyStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the host (see {@link AppHost}): LaunchActivity is launched as the launcher does,
 * and each screen that shows is printed with its visible texts. User input comes from the file named
 * by -Dscript ("-" for standard input), one command a line: tap TEXT, type ID TEXT, code ID PHONE
 * (types the SMS code the backend stand-in sent to PHONE), tapid ID, tapn N TEXT (the N-th view showing TEXT),
 * scroll ID (a finger swipes the view up by half its height), touch ID (a finger on the middle of the view),
 * pull ID (a finger dragged down from the top of the view), back, wait SECONDS, shot FILE.png, install PACKAGE
 * (an app such as com.tencent.mm on the device, signed by a certificate made here), js METHOD ARG|ARG (the shown web page's script calls the app's
 * JS bridge); and, standing in for the server side, push TEXT (the server queues a message for the push poll),
 * umeng TYPE TEXT (a Umeng push message with extra type TYPE arrives), alert PHONE TYPE TITLE|BODY (a reward
 * notice for the user of PHONE, shown by home's next load) and the test-only prize PHONE PRODUCT STATUS (the
 * backend gives the user a game order: 1 a prize in deposit, 0 a failed game). hold ID SECONDS (a finger held down on
 * the view), frames (prints what the game socket of the backend stand-in received). Toasts are printed too.
 * Without a script it watches for -Dseconds (default 8). Not a test: Surefire runs it only when
 * asked (-Dtest=RunApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The app gets 3 seconds to pass the launch screen before the first command is read.
        host.run(3);
        String script = System.getProperty("script");
        if (script == null) {
            host.run(Integer.parseInt(System.getProperty("seconds", "8")));
            return;
        }
        try (BufferedReader in = new BufferedReader(script.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                // The limit of 3 keeps spaces inside the last word, so "type ID TEXT" may carry a
                // TEXT with spaces. A command given too few words fails on w[1] or w[2].
                String[] w = line.split(" ", 3);
                // substring(4) drops "tap ", so the whole rest of the line, spaces included, is
                // the text to find.
                if (w[0].equals("tap")) host.tap(line.substring(4));
                else if (w[0].equals("type")) host.type(w[1], w[2]);
                else if (w[0].equals("code")) host.type(w[1], AppHost.backend().smsCode(w[2]));
                else if (w[0].equals("tapid")) tapId(host, w[1]);
                else if (w[0].equals("prize")) prize(line.split(" "));
                else if (w[0].equals("touch")) host.touch(w[1]);
                else if (w[0].equals("pull")) host.pull(w[1]);
                else if (w[0].equals("push")) AppHost.backend().queuePush(line.substring(5));
                else if (w[0].equals("umeng")) umeng(host, w[1], w[2]);
                else if (w[0].equals("alert")) alert(w[1], w[2]);
                else if (w[0].equals("js")) js(host, w[1], w.length > 2 ? w[2] : "");
                else if (w[0].equals("back")) host.current().onBackPressed();
                else if (w[0].equals("wait")) host.run(Double.parseDouble(w[1]));
                else if (w[0].equals("shot")) host.shot(w[1]);
                // tapn N TEXT: taps the N-th view showing TEXT (rows alike in a list)
                else if (w[0].equals("tapn")) host.tap(w[2], Integer.parseInt(w[1]));
                // scroll ID: swipes the list or scroll view with the id up by half its height
                else if (w[0].equals("scroll")) host.scroll(w[1]);
                else if (w[0].equals("install")) {
                    PackageInfo app = new PackageInfo();
                    app.packageName = w[1];
                    app.signatures = new Signature[] {certificate(w[1])};
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
                }
                else if (w[0].equals("hold")) hold(host, w[1], Double.parseDouble(w[2]));
                else if (w[0].equals("frames")) for (String f : AppHost.backend().gameFrames()) System.out.println("  game socket got: " + f);
                else System.out.println("unknown command");
                // After every command the app runs 1.5 seconds, so its answer shows before the
                // next line is read.
                host.run(1.5);
            }
        }
        host.close();
    }

    /** A self-signed certificate made here by the JDK's keytool, as the signer of an app put on the device. */
    private static Signature certificate(String packageName) throws Exception {
        // Only a unique name is wanted. The file is removed so that keytool makes a new store at
        // that path instead of meeting an empty file.
        File store = File.createTempFile("signer", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        // The CN is the package name and a new key is made on each call, so two installs of one
        // package get different certificates. waitFor makes sure the store is written before it is
        // loaded.
        new ProcessBuilder(keytool, "-genkeypair", "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=" + packageName,
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "android").inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "android".toCharArray());
        }
        // Only the certificate is kept; the store file goes.
        store.delete();
        return new Signature(keys.getCertificate("signer").getEncoded());
    }

    private static void prize(String[] w) {
        Backend backend = AppHost.backend();
        // The status is set on the order just given: 1 is a prize in deposit, 0 a failed game.
        backend.givePrize(backend.userByPhone(w[1]), Integer.parseInt(w[2])).status = Integer.parseInt(w[3]);
    }

    /** The shown page's script calls a method of the JS bridge "native", on a thread of its own as a WebView does. */
    private static void js(AppHost host, String method, String args) throws Exception {
        Object bridge = shadowOf((WebView) host.view("web_view")).getJavascriptInterface("native");
        // The arguments are split on "|" and passed as strings. An empty ARG still gives one empty
        // string, so a bare "js METHOD" matches only one-parameter methods.
        Object[] a = args.split("\\|");
        for (Method m : bridge.getClass().getMethods()) {
            // Every method with this name and argument count is called, one after another.
            if (m.getName().equals(method) && m.getParameterCount() == a.length) {
                Thread page = new Thread(() -> {
                    try {
                        m.invoke(bridge, a);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                });
                page.start();
                // join makes the call finish before the script goes on, while the bridge still
                // runs off the main thread.
                page.join();
            }
        }
    }

    private static void alert(String phone, String notice) {
        // notice is "TYPE TITLE|BODY". Without a "|" the body is empty.
        String[] w = notice.split(" ", 2), text = w[1].split("\\|");
        AppHost.backend().addAlert(AppHost.backend().userByPhone(phone), w[0], text[0], text.length > 1 ? text[1] : "", "");
    }

    private static void umeng(AppHost host, String type, String text) {
        UMessage message = new UMessage();
        message.extra.put("type", type);
        message.text = text;
        PushAgent.getInstance(host.current()).deliverMessage(message);
    }

    /** Taps the first shown view with the id (or its clickable parent). */
    private static void tapId(AppHost host, String idName) {
        View v = host.view(idName);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v == null || !v.isShown()) System.out.println("no view shown: " + idName);
        else v.performClick();
        host.step();
    }

    /** Holds a finger on the view for the given seconds, then lifts it. */
    private static void hold(AppHost host, String idName, double seconds) {
        View v = host.view(idName);
        long t = SystemClock.uptimeMillis();
        // Down lands at (1,1) in the view's own coordinates, near its top-left corner.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.run(seconds);
        // Up carries the same down time t, so the view takes it as the end of the same gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        host.step();
    }
}
