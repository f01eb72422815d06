/*
 * Robolectric tests of everything in a crane room except the game result rules: the two live
 * panes, the detail, picture and video pages, recreation, the practice room, danmaku chat,
 * audience counts and the short-of-coins dialog. Rooms are entered from the home tile through
 * RoomSteps against AppHost's backend. Chat and group events come in through the IM manager's test
 * hooks. Danmaku reach the danmaku list only through a draw callback, so danmakuShows draws the
 * view onto a bitmap on every poll. Private player state is read by reflection.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameRecordFragment;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLivePlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 watch a room, J9 practice room, J11 danmaku, J13's room part: a room entered from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class CraneRoomJobTest {
    private AppHost host;
    private Backend backend;
    private RoomSteps room;
    /**
     * Filled by the callback installed in recordDanmaku. JUnit builds a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> danmaku = new ArrayList<>();

    @Before
    public void setUp() {
        host = new AppHost();
        backend = AppHost.backend();
        room = new RoomSteps(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * True while the second child of the video group is visible. Entering the room waits for it to
     * hide on both panes.
     */
    private static boolean coverShown(View video) {
        return ((ViewGroup) video).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Records each danmaku the view shows ("text" or "text [border]"); drawn on demand. */
    private void recordDanmaku() {
        ((DanmakuView) host.view("danmuku_view")).setCallback(new DrawHandler.Callback() {
            public void prepared() {
            }

            public void updateTimer(DanmakuTimer timer) {
            }

            public void danmakuShown(BaseDanmaku d) {
                // Entries with a border color get " [border]", which tells the user's own sent
                // message from received ones.
                danmaku.add(d.text + (d.borderColor != 0 ? " [border]" : ""));
            }

            public void drawingFinished() {
            }
        });
    }

    private boolean danmakuShows(String text) {
        return host.waitFor(() -> {
            View view = host.view("danmuku_view");
            // Draws onto an off-screen bitmap of the view's size, since entries are reported only
            // as they are drawn, and retries for up to 5 s.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            return danmaku.contains(text);
        }, 5);
    }

    @Test
    public void enterWatchAndLeave() {
        room.enter("13800000701", "小熊公仔");
        // Both panes drop their cover. The user has joined the room_101 IM group and counts in the
        // backend's audience.
        assertTrue(host.waitFor(() -> !coverShown(host.view("sv_video")) && !coverShown(host.view("sv_sub_video")), 5));
        assertTrue(TIMManager.getInstance().isGroupMemberForTest("room_101", room.user.getIdentifier()));
        assertTrue(host.waitFor(() -> host.shows(backend.audience("101").size() + "人"), 5));
        assertTrue(backend.audience("101").contains("用户0701"));
        assertTrue(host.shows(String.valueOf(backend.userByPhone("13800000701").gameCoin)));

        // The switch swaps panes: the main pane becomes INVISIBLE and the sub pane VISIBLE.
        room.tapId("iv_switch_live");
        assertEquals(View.INVISIBLE, host.view("sv_video").getVisibility());
        assertEquals(View.VISIBLE, host.view("sv_sub_video").getVisibility());

        room.tapId("iv_to_next_page");
        assertTrue(host.waitFor(() -> host.view("iv_product_pic") != null, 5));
        ((View) host.view("iv_product_pic").getParent()).performClick();
        assertTrue(host.waitFor(() -> host.current() instanceof ShowPictureActivity && host.shows("1/2"), 5));
        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity && host.shows("小明"), 5));
        // Tapping a record's user opens that catch's video.
        host.tap("小明");
        assertTrue(host.waitFor(() -> host.current() instanceof PlayVideoActivity && host.shows("00:01"), 5));
        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity, 5));
        room.tapId("iv_switch_live");
        // Switching back resumes the front camera's player, paused while the video page was shown.
        assertTrue("the front camera, paused while the video showed, plays again", frontPlays());

        host.current().onBackPressed(); // the detail page scrolls back up
        room.leave();
        assertFalse(TIMManager.getInstance().isGroupMemberForTest("room_101", room.user.getIdentifier()));
        assertTrue(host.waitFor(() -> !backend.audience("101").contains("用户0701"), 5));
    }

    private boolean frontPlays() {
        try {
            // Reads the private mainPlayer field of the fragment in fl_top_page; a renamed field
            // ends in IllegalStateException.
            Field player = CraneGameFragment.class.getDeclaredField("mainPlayer");
            player.setAccessible(true);
            Fragment game = ((CraneGameActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.fl_top_page);
            return ((TXLivePlayer) player.get(game)).isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aReplayedCatchVideoResumesAfterAPause() {
        host.launch(PlayVideoActivity.class, new Intent().putExtra("videoUrl", "http://game.example/v.mp4"));
        View play = host.view("iv_video_status");
        SeekBar bar = (SeekBar) host.view("sb_progress");
        assertTrue(host.waitFor(play::isActivated, 5));
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself to
        // seek as a drag would.
        bar.setProgress(9); // dragged to the end
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue("the video ended", host.waitFor(() -> !play.isActivated(), 5));
        host.tapId("iv_video_status"); // replay
        host.run(2.5);
        host.tapId("iv_video_status"); // pause
        int at = bar.getProgress();
        host.run(1);
        host.tapId("iv_video_status");
        host.run(0.5);
        // Progress of at least 1 proves the replay advanced before the pause. Not falling below it
        // proves play resumed rather than restarted.
        assertTrue("play after a pause resumes the replay at " + at + ": " + bar.getProgress(), at >= 1 && bar.getProgress() >= at);
    }

    @Test
    public void recreatedRoomKeepsOneOfEachPage() {
        room.enter("13800000702", "小熊公仔");
        // Recreation restores fragments. The list below must still hold exactly one of each page,
        // in this order, not duplicates.
        host.stack.get(host.stack.size() - 1).recreate(); // e.g. the screen turned
        host.run(1);
        List<String> pages = new ArrayList<>();
        for (Fragment f : ((CraneGameActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) pages.add(f.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("CraneGameFragment", "CraneGameDetailFragment", "CraneGameIntroFragment",
                "CraneGameRecordFragment"), pages);
        assertTrue(host.waitFor(() -> host.shows("开始游戏") && host.shows("小明"), 5));
        RecyclerView records = null;
        for (Fragment f : ((CraneGameActivity) host.current()).getSupportFragmentManager().getFragments()) {
            // Finds the recent-catch list inside the record page's view.
            if (f instanceof CraneGameRecordFragment) records = f.getView().findViewById(R.id.rv_game_detail);
        }
        int before = records.getAdapter().getItemCount();
        AppHost.backend().setNextGrabWins(true);
        room.play();
        room.tapId("btn_operation_catch");
        RecyclerView shown = records;
        // A winning grab's notice reloads the list, so it grows past its size from before.
        assertTrue("the catch notice reloads the recent catches", host.waitFor(() -> shown.getAdapter().getItemCount() > before, 5));
        // Closes the win dialog so leave can press back on the room itself.
        ShadowDialog.getLatestDialog().dismiss();
        room.leave();
    }

    @Test
    public void practiceRoomCountsFreeTriesAndSendsPracticeNo() {
        room.enter("13800000901", "练功小鸭");
        // Practice rooms start at 3/3 free tries, and a lost try shows 2/3.
        assertTrue(host.shows("3/3次"));
        room.play();
        room.tapId("btn_operation_catch");
        room.tap("稍后再试");
        assertTrue(host.waitFor(() -> host.shows("2/3次"), 5));
        room.play();
        room.tapId("btn_operation_catch");
        assertTrue("the catch notice reloads the empty recent catches", host.waitFor(() -> host.shows("恭喜你，抓中啦！"), 5));
        host.run(1);
        assertTrue(room.frames().size() >= 5);
        // At least 5 frames over two games, each carrying the room's practiceNo.
        for (String frame : room.frames()) assertTrue(frame, frame.contains("\"practiceNo\":\"P201\""));
        room.leave();
    }

    @Test
    public void danmakuChat() {
        room.enter("13800001101", "小熊公仔");
        recordDanmaku();
        room.tapId("ibtn_danmu_input");
        host.type("et_danmu", "大家好");
        room.tap("发送");
        // The user's own message shows with a border; a message from the group shows without one.
        assertTrue(danmakuShows("大家好 [border]"));
        TIMTextElem text = new TIMTextElem();
        text.setText("你好呀");
        TIMManager.getInstance().deliverGroupMessageForTest("room_101", "x1", "小红", text);
        assertTrue(danmakuShows("你好呀"));

        host.tapId("switch_danmu");
        // Switching danmaku off hides both the view and the input button.
        assertEquals(View.GONE, host.view("danmuku_view").getVisibility());
        assertEquals(View.GONE, host.view("ibtn_danmu_input").getVisibility());
        host.tapId("switch_danmu");
        assertEquals(View.VISIBLE, host.view("danmuku_view").getVisibility());
        room.leave();
    }

    @Test
    public void groupEventsShowAsDanmaku() {
        room.enter("13800001102", "小熊公仔");
        recordDanmaku();
        TIMManager im = TIMManager.getInstance();
        im.deliverGroupTipsForTest("room_101", "x2", "小红", TIMGroupTipsType.Join);
        assertTrue(danmakuShows("小红进入房间"));
        // A join tip with an empty name falls back to the identifier, x3.
        im.deliverGroupTipsForTest("room_101", "x3", "", TIMGroupTipsType.Join);
        assertTrue(danmakuShows("x3进入房间"));
        im.deliverGroupTipsForTest("room_101", "x2", "小红", TIMGroupTipsType.Quit);
        assertTrue(danmakuShows("小红退出房间"));
        TIMTextElem elsewhere = new TIMTextElem();
        elsewhere.setText("别的房间");
        // A message for room_102 must not show in room 101; this is checked at the end, after
        // later draws had time to show it.
        im.deliverGroupMessageForTest("room_102", "x2", "小红", elsewhere);
        TIMCustomElem caught = new TIMCustomElem();
        caught.setData("恭喜小红抓中娃娃！".getBytes());
        // The prize lets the reloaded recent catches include this user's name.
        backend.givePrize(backend.userByPhone("13800001102"), 1);
        im.deliverGroupMessageForTest("room_101", "x2", "小红", caught);
        assertTrue(danmakuShows("恭喜小红抓中娃娃！"));
        assertTrue("a catch notice reloads the recent catches", host.waitFor(() -> host.shows("用户1102"), 5));
        assertFalse(danmaku.contains("别的房间"));
        room.leave();
    }

    @Test
    public void othersEnteringOrLeavingReloadTheAudience() {
        room.enter("13800001103", "兔子抱枕");
        assertTrue(host.waitFor(() -> host.shows("1人"), 5));
        backend.signIn("13800001104");
        Backend.User other = backend.userByPhone("13800001104");
        // The backend records the other user in room 102 before each IM event, so a reload has
        // something new to show.
        backend.enterRoom(other, "102", true);
        TIMTextElem text = new TIMTextElem();
        text.setText("来了");
        TIMManager.getInstance().deliverGroupMessageForTest("room_102", other.identifier, other.name, text);
        host.run(1);
        // A chat message leaves the count at 1; only join and quit tips reload the audience.
        assertTrue("a message does not reload the audience", host.shows("1人"));
        TIMManager.getInstance().deliverGroupTipsForTest("room_102", other.identifier, other.name, TIMGroupTipsType.Join);
        assertTrue(host.waitFor(() -> host.shows("2人"), 5));
        backend.enterRoom(other, "102", false);
        TIMManager.getInstance().deliverGroupTipsForTest("room_102", other.identifier, other.name, TIMGroupTipsType.Quit);
        assertTrue(host.waitFor(() -> host.shows("1人"), 5));
        room.leave();
    }

    @Test
    public void shortOfCoinsOffersInviteOrRecharge() {
        host.storeUser("13800001301");
        // 5 coins is too few to start, so the start opens the invite-or-recharge dialog.
        backend.userByPhone("13800001301").gameCoin = 5;
        room.enter("13800001301", "小熊公仔");
        room.tap("开始游戏");
        assertTrue(host.waitFor(() -> host.shows("您的游戏币不足，邀请好友可获得游戏币，也可以立即充值"), 5));
        room.tap("邀请好友");
        assertTrue(host.waitFor(() -> ShareAction.getLastSharedMedia() instanceof UMWeb, 5));
        UMWeb web = (UMWeb) ShareAction.getLastSharedMedia();
        // The shared link carries this user's invite code.
        assertEquals("http://game.example/invite?code=" + backend.userByPhone("13800001301").inviteCode, web.getUrl());
        room.tap("开始游戏");
        room.tap("立即充值");
        assertTrue(host.waitFor(() -> host.current() instanceof RechargeActivity, 5));
        // Neither path sent a start frame of type 1.
        assertTrue("no game started", room.frames().stream().noneMatch(f -> f.startsWith("1 ")));
        host.current().onBackPressed();
        room.leave();
    }
}
