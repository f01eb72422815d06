/*
 * Tests check buried-point reporting and the poll of pull/msg against the shared Backend.
 * BuriedPointManager holds events on the device until there are fifteen, then uploads all of them
 * and empties its list. Destroying the main screen uploads whatever is left. In the second test
 * the test class registers itself on the default EventBus and checks that a queued message arrives
 * as a PushEvent. tearDown unregisters the test from EventBus and closes the host.
 */
package com.peltavan.pcg.ui.main;

import android.content.Intent;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29 buried points uploaded from the home screen, J26's poll of pull/msg. */
@RunWith(RobolectricTestRunner.class)
public class ReportingJobTest {
    private final Backend backend = AppHost.backend();
    /**
     * onPush fills this list, and polledMessageIsPostedAsPushEvent reads it.
     */
    private final List<PushEvent> pushed = new ArrayList<>();
    private AppHost host;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.close();
    }

    @Subscribe
    public void onPush(PushEvent event) {
        pushed.add(event);
    }

    @Test
    public void fifteenEventsAreUploadedAndDroppedAndMainForcesTheRest() {
        host = new AppHost();
        host.storeUser("13900000011");
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 8));
        host.run(1);
        BuriedPointManager points = BuriedPointManager.getInstance();
        // Events the launch already uploaded are counted first, so later indexes are relative to
        // this count.
        int sent = backend.events().size();
        // Tapping the two tabs in turn makes each tap a real tab change, and taps go on until 14
        // events are held.
        for (int i = 0; points.getEvents().size() < 14; i++) host.tap(i % 2 == 0 ? "发现" : "冰屋");
        host.run(1);
        // With 14 held events, the backend has received nothing new.
        assertEquals(sent, backend.events().size());

        host.tap("我的");
        // The fifteenth event sends the whole batch, so the backend gains 15 events and the local
        // list is empty.
        assertTrue(host.waitFor(() -> backend.events().size() == sent + 15 && points.getEvents().isEmpty(), 8));
        // Index sent + 14 is the fifteenth event of the batch, the tap that filled it.
        assertEquals("e_login_tab_my", backend.events().get(sent + 14).get("clickElement"));

        host.tap("首页");
        // Pausing, stopping and destroying the top screen uploads the events held below fifteen;
        // here those are the home tab tap and a page event.
        host.stack.get(host.stack.size() - 1).pause().stop().destroy();
        assertTrue(host.waitFor(() -> points.getEvents().isEmpty(), 8));
        assertEquals("e_login_tab_play", backend.events().get(sent + 15).get("clickElement"));
        assertEquals("p_roomSelect", backend.events().get(sent + 16).get("clickElement"));
    }

    @Test
    public void polledMessageIsPostedAsPushEvent() {
        backend.queuePush("今晚八点上新");
        // Registering before the host is created means the first poll's event cannot be missed.
        EventBus.getDefault().register(this);
        host = new AppHost();
        host.storeUser("13900000012");
        host.launch(MainActivity.class, new Intent());
        assertTrue(host.waitFor(() -> !pushed.isEmpty(), 8));
        assertEquals("今晚八点上新", pushed.get(0).getPushDataBean().getData().get(0).getContent());
    }
}
