package com.peltavan.pcg;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peltavan.pcg.ui.main.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * Starts the app on the host (see {@link AppHost}): LaunchActivity is launched as the launcher does,
 * and each screen that shows is printed with its visible texts. User input comes from the file named
 * by -Dscript ("-" for standard input), one command a line: tap TEXT, type ID TEXT, code ID PHONE
 * (types the SMS code the backend stand-in sent to PHONE), back, wait SECONDS, shot FILE.png, tapid ID
 * (taps the first shown view with that id), hold ID SECONDS (a finger held down on it),
 * frames (prints what the game socket of the backend stand-in received).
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
                String[] w = line.split(" ", 3);
                if (w[0].equals("tap")) host.tap(line.substring(4));
                else if (w[0].equals("type")) host.type(w[1], w[2]);
                else if (w[0].equals("code")) host.type(w[1], AppHost.backend().smsCode(w[2]));
                else if (w[0].equals("back")) host.current().onBackPressed();
                else if (w[0].equals("wait")) host.run(Double.parseDouble(w[1]));
                else if (w[0].equals("shot")) host.shot(w[1]);
                else if (w[0].equals("tapid")) tapId(host, w[1]);
                else if (w[0].equals("hold")) hold(host, w[1], Double.parseDouble(w[2]));
                else if (w[0].equals("frames")) for (String f : AppHost.backend().gameFrames()) System.out.println("  game socket got: " + f);
                else System.out.println("unknown command");
                host.run(1.5);
            }
        }
        host.close();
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
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.run(seconds);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        host.step();
    }
}
