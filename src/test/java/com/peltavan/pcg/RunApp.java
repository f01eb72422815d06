package com.peltavan.pcg;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the host (see {@link AppHost}): LaunchActivity is launched as the launcher does,
 * and each screen that shows is printed with its visible texts. User input comes from the file named
 * by -Dscript ("-" for standard input), one command a line: tap TEXT, type ID TEXT, code ID PHONE
 * (types the SMS code the backend stand-in sent to PHONE), tapid ID, tapn N TEXT (the N-th view showing TEXT),
 * scroll ID (a finger swipes the view up by half its height), back, wait SECONDS, shot FILE.png, install PACKAGE
 * (an app such as com.tencent.mm on the device), and the test-only path prize PHONE PRODUCT STATUS (the backend
 * gives the user a game order: 1 a prize in deposit, 0 a failed game). A toast shown after a command is printed too.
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
        int toasts = 0;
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
                else if (w[0].equals("tapid")) host.tapId(w[1]);
                else if (w[0].equals("prize")) prize(line.split(" "));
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
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
                } else System.out.println("unknown command");
                host.run(1.5);
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
                }
            }
        }
        host.close();
    }

    private static void prize(String[] w) {
        Backend backend = AppHost.backend();
        backend.givePrize(backend.userByPhone(w[1]), Integer.parseInt(w[2])).status = Integer.parseInt(w[3]);
    }
}
