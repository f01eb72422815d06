/*
 * Drives the My tab through AppHost under Robolectric: setUp stores a user, launches MainActivity,
 * opens 我的 and waits for that user's ID line. Tests read views by id name and tap by visible
 * label. The first test changes the backend's user object in place and calls the fragment's
 * onRefresh to see new counters. Helpers keep taps more than a second apart and return to
 * MainActivity after each opened screen.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16 the My tab: profile, counters, VIP or lock, unread badge, refresh, links, switches, logout's entry. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {
    private AppHost host;
    private Backend.User user;

    @Before
    public void setUp() {
        host = new AppHost();
        host.storeUser("13800000160");
        user = AppHost.backend().userByPhone("13800000160");
        host.launch(MainActivity.class, new Intent());
        host.tap("我的");
        // The ID line shows only once the profile has loaded, so it marks the tab as ready for
        // every test.
        assertTrue(host.waitFor(() -> host.shows("ID：" + user.userNo), 10));
    }

    @After
    public void tearDown() {
        host.close();
    }

    private MyFragment fragment() {
        // The first activity on the host's stack is the MainActivity from setUp; the lookup fails
        // if no MyFragment is attached to it.
        for (Object f : ((MainActivity) host.stack.get(0).get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no My tab");
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private void opens(String label, Class<? extends Activity> screen) {
        pause();
        assertTrue(label, host.tap(label));
        assertTrue(label, host.waitFor(() -> screen.isInstance(host.current()), 5));
        back();
    }

    /** A second apart: the tab drops a tap that follows another within a second. */
    private void pause() {
        long start = SystemClock.elapsedRealtime();
        // waitFor's result is not checked here, so a wait that runs out shows only as a later
        // failure.
        host.waitFor(() -> SystemClock.elapsedRealtime() - start > 1000, 10);
    }

    private void back() {
        host.current().onBackPressed();
        // A screen that does not close fails here rather than at the next tap.
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
    }

    @Test
    public void profileCountersLinksAndSwitches() {
        assertTrue(host.shows(user.name));
        assertEquals(String.valueOf(user.gameCoin), text("tv_game_currency"));
        // The new user is not VIP, so 冰砖 opens the lock dialog rather than the ice screen.
        assertEquals(View.VISIBLE, host.view("iv_ice_lock").getVisibility());
        pause();
        host.tap("冰砖");
        assertTrue("not VIP: the lock dialog leads to recharge", host.tap("成为VIP即可解锁冰砖，去充值"));
        assertTrue(host.waitFor(() -> host.current() instanceof RechargeActivity, 5));
        back();

        // The backend answers from this same object: after onRefresh the tab shows 7 and 3, and
        // the ice count turning visible marks the reload as done.
        user.vip = 1;
        user.iceNum = 7;
        user.unread = 3;
        fragment().onRefresh();
        assertTrue(host.waitFor(() -> host.view("tv_ice_number").getVisibility() == View.VISIBLE, 5));
        assertEquals("7", text("tv_ice_number"));
        assertEquals("3", text("tv_message_number"));
        opens("冰砖", MyIceActivity.class);
        opens("游戏币", MyGameCoinActivity.class);
        opens("碎片", MyFragmentActivity.class);
        opens("邀请好友", InviteActivity.class);

        pause();
        host.tap("帮助中心");
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewActivity, 5));
        String url = host.current().getIntent().getStringExtra("url");
        // The help page address travels as the url extra and is itself the failure message.
        assertTrue(url, url.startsWith("http://game.example/user/helpCenter?") && url.contains("appType=aAPP"));
        back();

        pause();
        host.tap("背景音乐");
        // SpUtils defaults to true here, so false proves the music switch was stored off, while
        // sound effects stay on.
        assertFalse(SpUtils.getBoolean("backgroundMusic", true));
        assertTrue(SpUtils.getBoolean("sound_effect", true));
        pause();
        host.tap("退出登录");
        assertTrue(host.shows("是否退出登录？"));
    }

    @Test
    public void unreadBadgeText() {
        MyFragment my = fragment();
        // The badge caps at 99: 100 shows 99+, 99 shows as is, and 0 hides it.
        my.showMessageCount(100);
        assertEquals("99+", text("tv_message_number"));
        my.showMessageCount(99);
        assertEquals("99", text("tv_message_number"));
        my.showMessageCount(0);
        assertEquals(View.GONE, host.view("tv_message_number").getVisibility());
    }
}
