/*
 * Tests start LaunchActivity from a launcher intent and check where its launch flow leads. With no
 * stored user it goes to LoginActivity. With a stored user it logs IM in and opens MainActivity.
 * With no network it shows a dialog and carries on once the screen resumes with the network back.
 * One test checks that a second resume does not run the flow twice, and another that a cached
 * launch ad shows at most once. host.run(n) advances time so the splash wait can pass.
 */
package com.peltavan.pcg.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.fragment.AdvertisementFragment;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 splash and launch ad, J4 stay logged in: LaunchActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private LaunchActivity launch() {
        return host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void newInstallGoesToLogin() {
        LaunchActivity launch = launch();
        host.run(3);
        assertTrue(host.current() instanceof LoginActivity);
        // The launch screen finishes itself after starting the login screen, so back does not
        // return to it.
        assertTrue(launch.isFinishing());
    }

    /** The permission dialog's dismissal resumes the screen again: the launch flow runs once. */
    @Test
    public void resumeAfterGrantDoesNotRunTheFlowAgain() throws InterruptedException {
        launch();
        // One step lets the flow start; pausing and resuming the first screen on the stack then
        // does what the permission dialog's dismissal does.
        host.step();
        host.stack.get(0).pause().resume();
        // the splash wait is over before the screen's next frame, as it is for two flows started together
        Thread.sleep(2000);
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 5));
        // A second run of the flow would push a second login screen; a stack that stays at one
        // entry for 5 seconds shows the flow ran once.
        assertFalse("a second login screen", host.waitFor(() -> host.stack.size() > 1, 5));
    }

    /** Launched with no network: 设置, the network comes back, and on return the launch goes on. */
    @Test
    public void noNetworkSettingsThenOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the launch flow stops at its no-network dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertTrue(host.waitFor(() -> host.shows("网络不可用,请检查您的网络"), 5));
        host.tap("设置");
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back before the resume, as it is when the user returns from the settings
        // screen.
        host.stack.get(0).pause().resume();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 5));
    }

    @Test
    public void storedUserLogsIntoImAndOpensMain() {
        UserInfo user = host.storeUser("13800000001");
        launch();
        host.run(3);
        assertTrue(host.current() instanceof MainActivity);
        // IM is logged in with the stored user's identifier before MainActivity opens.
        assertEquals(user.getIdentifier(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void cachedAdShowsAtMostOnceInThirtyMinutes() {
        host.storeUser("13800000002");
        launch();
        // Four seconds let home load and cache the launch ads that the next launch reads.
        host.run(4);
        assertTrue("home caches the launch ads", host.current() instanceof MainActivity);

        LaunchActivity second = launch();
        host.run(3);
        // The second launch finds a cached ad and shows it in fl_content.
        Fragment ad = second.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(ad instanceof AdvertisementFragment);
        // Tapping the countdown skips the ad, and the launch screen finishes as it moves on.
        host.tapId("countDownView");
        host.run(1);
        assertTrue(second.isFinishing());

        LaunchActivity third = launch();
        host.run(3);
        // Launched again soon after, there is no ad fragment, yet the launch still finishes and
        // moves on.
        assertNull(third.getSupportFragmentManager().findFragmentById(R.id.fl_content));
        assertTrue(third.isFinishing());
    }
}
