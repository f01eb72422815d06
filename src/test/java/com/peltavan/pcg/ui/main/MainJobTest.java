/*
 * Tests open MainActivity directly for a stored user and can claim that day's pop-ups first. They
 * check that each of the four tabs shows only its own fragment, that the push service is bound
 * once, that the dimension door counts down and opens the discount room, and which push messages
 * reach the top hint. shownTabs lists the visible fragments. hint finds a TopHintView among the
 * host's windows and reads its first child's text, or gives null when there is none. umeng
 * delivers a message with a type extra and then runs half a second so the hint can update.
 */
package com.peltavan.pcg.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.treasure.fragment.TreasureFragment;
import com.peltavan.pcg.widgets.TopHintView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: its four tabs and the push service, J10's dimension door, J26 push top hint. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    private AppHost host;
    /**
     * main is the MainActivity under test; pushMessagesShowInTheTopHint swaps in a new one during
     * the test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens main for a user who logged in earlier and takes that many of today's two pop-ups. */
    private void openMain(String phone, int popUps) {
        host.storeUser(phone);
        main = host.launch(MainActivity.class, new Intent());
        for (int i = 0; i < popUps; i++) {
            // Each pop-up is awaited before its claim button is tapped; with popUps set to 0 the
            // loop is skipped and any pop-ups stay open.
            assertTrue(host.waitFor(() -> host.shows("领取"), 5));
            host.tap("领取");
        }
    }

    private List<Class<?>> shownTabs() {
        List<Class<?>> out = new ArrayList<>();
        // Hidden tab fragments stay in the fragment manager, so only the visible ones count as the
        // shown tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) out.add(f.getClass());
        return out;
    }

    private String hint() {
        for (View w : host.windows()) {
            if (w instanceof TopHintView) return ((TextView) ((ViewGroup) w).getChildAt(0)).getText().toString();
        }
        return null;
    }

    private void umeng(String type, String text) {
        UMessage message = new UMessage();
        message.extra.put("type", type);
        message.text = text;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverMessage(message);
        host.run(0.5);
    }

    @Test
    public void tabsShowTheirFragmentsAndThePushServiceBinds() {
        openMain("13800000101", 2);
        assertEquals(Collections.singletonList(HomeFragment.class), shownTabs());
        host.tap("冰屋");
        assertEquals(Collections.singletonList(TreasureFragment.class), shownTabs());
        host.tap("发现");
        assertEquals(Collections.singletonList(DiscoverFragment.class), shownTabs());
        host.tap("我的");
        assertEquals(Collections.singletonList(MyFragment.class), shownTabs());
        host.tap("首页");
        assertEquals(Collections.singletonList(HomeFragment.class), shownTabs());
        // After five tab switches there is still one bound service connection, so switching tabs
        // does not bind the push service again.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void dimensionDoorCountsDownThenOpensTheDiscountRoom() {
        openMain("13800000102", 2);
        // The whole text must match, and either of two minute values is accepted, so a minute
        // boundary passed during setup does not fail the test.
        assertTrue(host.waitFor(() -> ((TextView) host.view("tv_intensify")).getText().toString().matches("2h[45]m后强化"), 5));
        host.touch("ll_dimension_door");
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity, 5));
        // The game screen receives the room as a Parcelable extra named roomData.
        HomeBean.RoomListBean room = host.current().getIntent().getParcelableExtra("roomData");
        assertEquals("102", room.getRoomId());
        assertEquals(1, room.getIsAnywayGate());
        assertEquals(3, room.getDiscountTimes());
        assertEquals("任意门已开启：3次5折抓取机会", room.getAnyDesc());
        // The backend records 3 discount tries on room 102 for this user, matching the room's
        // discountTimes.
        assertEquals(Integer.valueOf(3), AppHost.backend().userByPhone("13800000102").discountTries.get("102"));
    }

    @Test
    public void pushMessagesShowInTheTopHint() {
        // The message is queued before main opens, so the first poll of pull/msg returns it.
        AppHost.backend().queuePush("小明抓中了超大熊");
        openMain("13800000103", 0);
        // the push service polls pull/msg as soon as main binds it
        assertTrue(host.waitFor(() -> "小明抓中了超大熊".equals(hint()), 5));

        // a Umeng message of type 1 to 4 shows too, others do not
        umeng("2", "签到奖励已发放");
        assertEquals("签到奖励已发放", hint());
        // Type 6 is outside 1 to 4, so the hint keeps the earlier text.
        umeng("6", "其它消息");
        assertEquals("签到奖励已发放", hint());
        // a message and a tapped notification without extras change nothing
        UMessage bare = new UMessage();
        // A null extras map is a real case, and neither delivery nor a click may throw or navigate
        // away.
        bare.extra = null;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverMessage(bare);
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).clickNotification(bare);
        host.run(0.5);
        assertEquals("签到奖励已发放", hint());
        assertTrue(host.current() instanceof MainActivity);

        // main goes while the hint shows (a logout and a new login): the next main shows hints again
        MainActivity first = main;
        main = host.launch(MainActivity.class, new Intent());
        // The old main is finished only after the new one is launched, while its hint still shows.
        first.finish();
        // The hint window goes away with the old main, so a stale hint cannot block the new one.
        assertTrue(host.waitFor(() -> hint() == null, 5));
        umeng("1", "欢迎回来");
        assertEquals("欢迎回来", hint());
    }
}
