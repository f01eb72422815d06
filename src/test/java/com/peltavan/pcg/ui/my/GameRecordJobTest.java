/*
 * Tests open MyGameRecordActivity for a new user with two orders, one left won and one set to
 * failed, and check the record list, the appeal flow and its input checks, the retry of a failed
 * page, and leaving while an appeal is on its way. Native graphics and a fixed 360x640 dp screen
 * give the list a real layout, so scrolling can trigger the next page. setUp shows the list and
 * waits for the summary "2抓1中". appealOf finds the backend's appeal for an order by its
 * gameOrderId and returns null when there is none.
 */
package com.peltavan.pcg.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.my.activity.AppealActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22 game records and appeal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class GameRecordJobTest {
    private AppHost host;
    /**
     * lost is the order set to status 0, the only one that offers an appeal.
     */
    private Backend.Order lost;

    @Before
    public void setUp() {
        host = new AppHost();
        Backend backend = AppHost.backend();
        String phone;
        int n = 0;
        // The backend is shared across tests, so the first unused number is taken: 13800010001,
        // then 13800010002 if that one exists, and so on, giving each test a user with only these
        // orders.
        do phone = "1380001" + String.format("%04d", ++n); while (backend.userByPhone(phone) != null);
        host.storeUser(phone);
        backend.givePrize(backend.userByPhone(phone), 1);
        lost = backend.givePrize(backend.userByPhone(phone), 3);
        // Status 0 marks this order as failed, so the list shows two games with one win.
        lost.status = 0;
        host.launch(MyGameRecordActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.shows("2抓1中") && host.shows("企鹅挂件"), 5));
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void openAppeal() {
        host.tap("企鹅挂件");
        assertTrue(host.waitFor(() -> host.current() instanceof MyGameRecordDetailActivity && host.shows("申诉"), 5));
        host.tap("申诉");
        assertTrue(host.waitFor(() -> host.current() instanceof AppealActivity && host.shows("其他原因"), 5));
    }

    private Map<String, Object> appealOf(Backend.Order order) {
        List<Map<String, Object>> all = AppHost.backend().appeals();
        // Appeals are matched by gameOrderId, so appeals of other users' orders are skipped.
        for (Map<String, Object> a : all) if (a.get("gameOrderId").equals(order.id)) return a;
        return null;
    }

    @Test
    public void recordsShowTheResultsAndAFailedGameIsAppealed() {
        assertTrue(host.shows("抓取失败") && host.shows("抓取成功"));
        host.tap("小熊公仔");
        assertTrue(host.waitFor(() -> host.current() instanceof MyGameRecordDetailActivity && host.shows("抓取成功"), 5));
        // A won game has no appeal button on its detail screen.
        assertFalse("a won game has no appeal", host.shows("申诉"));
        host.current().finish();
        host.run(0.5);

        openAppeal();
        host.tap("侧边摄像头故障");
        host.tap("提交申诉");
        assertTrue(host.waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertTrue(host.waitFor(() -> host.current() instanceof MyGameRecordDetailActivity, 5));
        // The chosen reason's text is sent as the appeal content.
        assertEquals("侧边摄像头故障", appealOf(lost).get("content"));
    }

    @Test
    public void appealNeedsAChosenOrTypedReason() {
        openAppeal();
        host.tap("提交申诉");
        assertEquals("请选择申诉理由", ShadowToast.getTextOfLatestToast());
        host.tap("其他原因");
        // Choosing the other reason and confirming with empty text gives a toast and keeps the
        // dialog open.
        host.tap("提交");
        assertEquals("请输入申诉理由", ShadowToast.getTextOfLatestToast());
        host.type("edt_appeal_reason", "夹子松了");
        host.tap("提交");
        // The typed reason is confirmed first, and then the appeal is submitted.
        host.tap("提交申诉");
        assertTrue(host.waitFor(() -> appealOf(lost) != null, 5));
        assertEquals("夹子松了", appealOf(lost).get("content"));
    }

    @Test
    public void aFailedPageOfRecordsIsAskedAgain() {
        // 23 more orders make 25, more than one page, so a second page must be loaded.
        for (int i = 0; i < 23; i++) AppHost.backend().givePrize(lost.user, 1);
        host.launch(MyGameRecordActivity.class, new Intent());
        RecyclerView list = (RecyclerView) host.view("swipe_target");
        // The first page fills the adapter to 21 items.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 21, 5));
        // The backend goes offline before the scroll, so the load of page 2 fails.
        AppHost.backend().setOffline(true);
        list.scrollToPosition(20);
        assertTrue(host.waitFor(() -> host.shows("加载失败，点击重试"), 5));
        AppHost.backend().setOffline(false);
        host.tap("加载失败，点击重试");
        // After the retry the adapter grows from 21 to 26 items, which shows that page 2 was asked
        // for again and not skipped.
        assertTrue("the failed page 2 is asked again", host.waitFor(() -> list.getAdapter().getItemCount() == 26, 5));
    }

    /** The user leaves while the appeal is on its way: its answer finds no screen and is dropped. */
    @Test
    public void leavingBeforeTheAppealIsAnsweredIsQuiet() {
        openAppeal();
        host.tap("侧边摄像头故障");
        // The click is made on the view directly, then the top screen is removed and destroyed
        // before the answer arrives.
        host.view("btn_commit_appeal").performClick();
        host.stack.remove(host.stack.size() - 1).pause().stop().destroy();
        // One second lets the answer arrive with no screen; the test passes as long as nothing
        // throws.
        host.run(1);
    }
}
