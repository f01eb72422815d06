/*
 * Robolectric tests that play the crane machines through the real app against the in-process
 * backend that AppHost exposes. Each test opens the app as a stored user through RoomSteps, then
 * taps through the room. It checks three things: the texts shown on screen, the backend user's
 * fields, and the game-socket frames this user's app sent. Frames are filtered by this user's
 * token and counted by their type prefix, so a frame sent by another token never counts. A second
 * GameClient, acting as another phone, connects to the same machine to make it busy, move the
 * queue on or use up free tries.
 */
package com.peltavan.pcg.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.bean.SocketBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.utils.GameClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 play a game, J10 the discount room, J30 music and sound: games on the backend stand-in's machines. */
@RunWith(RobolectricTestRunner.class)
public class CranePlayJobTest {
    private AppHost host;
    private Backend backend;
    /**
     * RoomSteps sets its user in enter or openHome, so count, sent and frames only work after one
     * of those calls.
     */
    private RoomSteps room;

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
     * Matches the fragment anywhere in the frame text, type prefix or JSON, so a direction value
     * counts move frames of any type.
     */
    private long count(String text) {
        return room.frames().stream().filter(f -> f.contains(text)).count();
    }

    /** How many frames of the type this user's app sent. */
    private long sent(int type) {
        // Frames read "type json", so a prefix of "1 " matches type 1 but not type 10 or 13.
        return room.frames().stream().filter(f -> f.startsWith(type + " ")).count();
    }

    /** The same game machine reached from another phone, as the user with this token. */
    private GameClient otherPhone(String token, String roomId) {
        // Reads the machine address from the roomData parcel of the current activity's intent, so
        // the room screen must be on top when this is called.
        HomeBean.RoomListBean bean = host.current().getIntent().getParcelableExtra("roomData");
        GameClient client = new GameClient(bean.getTargetIp(), bean.getTargetPort());
        // A one-element array lets the anonymous observer set a flag that the lambda below reads.
        boolean[] connected = {false};
        client.connect(new Observer<SocketBean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(SocketBean b) {
                // Any frame of type 200 sets the flag, and the or-assignment keeps it true once
                // seen.
                connected[0] |= b.getType() == 200;
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
        // Waits up to 5 s for that frame before sending. The caller owns the returned client and
        // closes it.
        assertTrue(host.waitFor(() -> connected[0], 5));
        // The type 0 frame carries the given token and room id, so this client acts as that user
        // on that machine.
        client.send(0, "{\"userToken\":\"" + token + "\",\"roomId\":\"" + roomId + "\"}");
        return client;
    }

    @Test
    public void playALostAndAWonGame() {
        room.enter("13800000801", "小熊公仔");
        // The balance is read before the start so the check below expects exactly 20 less: 100
        // coins should show 80.
        int coins = backend.userByPhone("13800000801").gameCoin;
        room.play();
        assertTrue("the balance after the start", host.waitFor(() -> host.shows(String.valueOf(coins - 20)), 5));
        TextView timer = (TextView) host.view("tv_count_down");
        String shown = timer.getText().toString();
        // Right after the start the countdown reads "30s" or 20 to 29 seconds, such as "27s".
        assertTrue(shown, shown.matches("(30|2\\d)s"));
        // Passes once the text differs from the first reading, which shows the timer ticks within
        // 3 s.
        assertTrue("the game timer runs", host.waitFor(() -> !timer.getText().toString().equals(shown), 3));

        // Holds the right arrow for 0.7 s. The extra 0.5 s lets the last moves arrive before they
        // are counted.
        room.hold("btn_operation_right", 0.7);
        host.run(0.5);
        long held = count("\"direction\":\"RIGHT\"");
        assertTrue("moves repeat while the arrow is held: " + held, held >= 3);
        host.run(0.5);
        // Another 0.5 s with no new RIGHT frames shows the repeats stop on the up event.
        assertEquals("and stop when it is lifted", held, count("\"direction\":\"RIGHT\""));
        room.tapId("btn_operation_catch");
        // The first grab loses, which shows the consolation result, and the backend then records
        // one iceNum for this user.
        assertTrue(host.waitFor(() -> host.shows("没有抓到，送你一份安慰奖"), 5));
        assertEquals(1, backend.userByPhone("13800000801").iceNum);

        room.tapId("btn_enter"); // 再来一把
        // The grab button showing again means a second game started from the result dialog.
        assertTrue(host.waitFor(() -> host.shows("抓"), 5));
        room.tapId("btn_operation_catch");
        assertTrue(host.waitFor(() -> host.shows("恭喜你，抓中啦！") && host.shows("查看娃娃"), 5));
        assertTrue("the catch notice reloads the recent catches", host.waitFor(() -> host.shows("用户0801"), 5));
        // Type 3 frames are counted before opening the result, so the wait below sees the one sent
        // once the share screen is reached.
        long cancels = sent(3);
        room.tap("查看");
        assertTrue(host.waitFor(() -> host.current() instanceof ShareGameResultActivity, 5));
        assertTrue(host.waitFor(() -> sent(3) > cancels, 5));
        host.current().onBackPressed();
        room.leave();
    }

    @Test
    public void discountRoomFromTheDimensionDoor() {
        room.openHome("13800001001");
        int coins = backend.userByPhone("13800001001").gameCoin;
        // The dimension door tile opens the half-price room: 3 tries at 15 coins, shown as 3/3.
        room.tapId("ll_dimension_door");
        room.entered();
        assertTrue(host.shows("任意门已开启：3次5折抓取机会"));
        assertTrue(host.shows("15币/次(5折 3/3)"));
        room.tap("开始");
        // The start charges 15 coins, so 100 would show 85.
        assertTrue(host.waitFor(() -> host.shows("抓") && host.shows(String.valueOf(coins - 15)), 5));
        room.tapId("btn_operation_catch");
        room.tap("去看看");
        // After the grab and the result, the counter drops to 2/3. The wait is up to 15 s.
        assertTrue(host.waitFor(() -> host.shows("15币/次(5折 2/3)"), 15));

        host.current().onBackPressed();
        // Back warns that the 2 unused discount tries are lost on leaving.
        assertTrue(host.waitFor(() -> host.shows("您还剩2次5折机会未使用，确认退出房间?(退出房间失效)"), 5));
        room.tap("退出");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
    }

    @Test
    public void priceRuleUsesTheDiscountWhileTriesRemain() {
        room.openHome("13800000802");
        Backend.User user = backend.userByPhone("13800000802");
        // 20 coins lies between the discount price of 15 and the full price of 30, so the same
        // balance tests both rules.
        user.gameCoin = 20;
        room.tapId("ll_dimension_door");
        room.entered();
        // If 20 never shows, the message dumps the screen texts.
        assertTrue(host.texts(), host.waitFor(() -> host.shows("20"), 5));
        room.tap("开始");
        assertTrue("20 coins pay the discount price", host.waitFor(() -> host.shows("抓"), 5));
        // The backend keeps 20 - 15 = 5.
        assertEquals(5, user.gameCoin);
        room.tapId("btn_operation_catch");
        room.tap("去看看");
        room.leave();

        // The balance is reset to 20 and the app relaunched so home reloads it. The full-price
        // room then shows 30 per try.
        user.gameCoin = 20;
        room.relaunch(); // the app started again: home knows the 20 coins
        room.tap("兔子抱枕");
        room.entered();
        assertTrue(host.shows("30币/次"));
        long starts = sent(1);
        room.tap("开始游戏");
        assertTrue("20 coins are short of the full price", host.waitFor(() -> host.shows("立即充值"), 5));
        // No new type 1 frame: the recharge prompt comes without a start being sent, because 20 is
        // under 30.
        assertEquals(starts, sent(1));
        room.tap("立即充值");
        host.current().onBackPressed();
        room.leave();
    }

    @Test
    public void resultBranchesInThePracticeRoom() {
        room.enter("13800000803", "练功小鸭");
        int coins = backend.userByPhone("13800000803").gameCoin;
        room.play();
        room.tapId("btn_operation_catch");
        // In the practice room the losing result quotes the balance read before play, unchanged by
        // the free try.
        assertTrue(host.waitFor(() -> host.shows("尴尬，没有抓到...") && host.shows("您还有" + coins + "个游戏币，是否再来一把?"), 5));
        room.tap("稍后再试");
        room.play();
        room.tapId("btn_operation_catch");
        assertTrue("the catch notice reloads the empty recent catches", host.waitFor(() -> host.shows("恭喜你，抓中啦！"), 5));
        room.tapId("btn_again");
        assertTrue(host.waitFor(() -> host.shows("抓") && !host.shows("查看娃娃"), 5));
        // After "play again" on the win dialog, 10 s pass without a new type 3 frame, so that tap
        // stopped the win countdown.
        long cancels = sent(3);
        host.run(10);
        assertEquals("the win's 10 s countdown stops on 再来一把", cancels, sent(3));
        room.tapId("btn_operation_catch");
        // The third free try loses, and the message reports that today's tries are used up.
        assertTrue("the last free try lost", host.waitFor(() -> host.shows("您今日的3次免费试抓次数已耗尽，还有更多精彩奖品等你来抓，赶紧来体验吧！"), 5));
        room.tap("留下围观");
        // The counter reaches 0/3 and the play button stops taking clicks.
        assertTrue(host.waitFor(() -> host.shows("0/3次"), 15));
        assertFalse(host.view("ll_play_btn").isClickable());
        room.leave();
    }

    @Test
    public void serverErrors() {
        // An intent without room data makes the room toast and finish at once.
        CraneGameActivity none = host.launch(CraneGameActivity.class, new Intent());
        assertEquals("房间信息获取失败，请重新进入", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        room.enter("13800000804", "小熊公仔");
        // The backend balance drops to 0 after the room has loaded. The app still sends one start
        // (type 1) and one type 3 frame, then offers recharge.
        backend.userByPhone("13800000804").gameCoin = 0; // spent on another phone
        room.tap("开始游戏");
        assertTrue(host.waitFor(() -> host.shows("立即充值"), 5));
        assertTrue(host.waitFor(() -> sent(1) == 1 && sent(3) == 1, 5));
        room.tap("立即充值");
        host.current().onBackPressed();
        room.leave();

        backend.userByPhone("13800000804").gameCoin = 100;
        // With coins restored, this tile's start fails on the server side, which returns the user
        // to main with a room-missing toast.
        room.tap("企鹅挂件");
        room.entered();
        room.tap("开始游戏");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());

        room.tap("练功小鸭");
        room.entered();
        // The other phone uses this user's own token in practice room 201, so its frames count as
        // this user's. Three start and type 3 pairs use up the three free tries before this app
        // starts a game.
        GameClient phone = otherPhone(room.user.getUserToken(), "201");
        for (int i = 0; i < 3; i++) {
            phone.send(1, "{\"userToken\":\"" + room.user.getUserToken() + "\",\"practiceNo\":\"P201\"}");
            phone.send(3, "{\"userToken\":\"" + room.user.getUserToken() + "\",\"practiceNo\":\"P201\"}");
        }
        assertTrue(host.waitFor(() -> room.frames().stream().filter(f -> f.startsWith("3 ") && f.contains("P201")).count() == 3, 5));
        phone.close();
        room.tap("开始游戏");
        assertTrue(host.waitFor(() -> host.shows("您今日的3次免费试抓次数已耗尽，还有更多精彩奖品等你来抓，赶紧来体验吧！"), 5));
        room.tap("留下围观");
        room.leave();
    }

    @Test
    public void queueCancelAndLeave() {
        // A second signed-in user plays from another phone so that this user finds the machine
        // busy.
        backend.signIn("13800000806");
        String other = backend.userByPhone("13800000806").token;
        room.enter("13800000805", "兔子抱枕");
        GameClient phone = otherPhone(other, "102");
        phone.send(1, "{\"userToken\":\"" + other + "\",\"roomId\":\"102\"}");
        assertTrue(host.waitFor(() -> host.shows("排队抓娃娃") && host.shows("1人排队中"), 5));
        room.tap("排队抓娃娃");
        // Queued behind 1 person; the cancel button replaces the queue button.
        assertTrue(host.waitFor(() -> host.shows("取消预约") && host.shows("前面1人"), 5));
        host.current().onBackPressed();
        // Back while queued asks to confirm; cancelling keeps the room and the queue.
        assertTrue(host.waitFor(() -> host.shows("您正在排队中，确认退出房间？"), 5));
        room.tap("取消");
        room.tap("取消预约");
        assertTrue(host.waitFor(() -> host.shows("排队抓娃娃"), 5));
        room.tap("排队抓娃娃");
        assertTrue(host.waitFor(() -> host.shows("取消预约"), 5));

        // When the other phone sends type 3, the machine passes the turn to this user, who gets
        // the ready dialog.
        phone.send(3, "{\"userToken\":\"" + other + "\",\"roomId\":\"102\"}");
        assertTrue(host.waitFor(() -> host.shows("轮到你了，准备开始"), 5));
        room.tap("开始游戏");
        assertTrue(host.waitFor(() -> host.shows("抓"), 5));
        phone.close();
        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.shows("您正在游戏中，确认退出房间？"), 5));
        room.tap("退出");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5));
        // The other phone's frames carry its own token, so only this user's type 3 frames count:
        // exactly two by the end.
        assertTrue(host.waitFor(() -> sent(3) == 2, 5));
    }

    /** The user leaves the app for the seconds (the room is paused, stopped, its state saved), then returns. */
    private void inBackground(double seconds) {
        // Takes the top controller from host.stack. It saves state as Android does on stop, then
        // restarts and resumes after the wait. The extra second lets timers that come due on
        // return run.
        ActivityController<? extends Activity> screen = host.stack.get(host.stack.size() - 1);
        screen.pause().stop().saveInstanceState(new Bundle());
        host.run(seconds);
        screen.restart().resume();
        host.run(1);
    }

    @Test
    public void dialogCountdownsEndInTheBackground() {
        backend.signIn("13800000807");
        String other = backend.userByPhone("13800000807").token;
        room.enter("13800000808", "小熊公仔");
        GameClient phone = otherPhone(other, "101");
        phone.send(1, "{\"userToken\":\"" + other + "\",\"roomId\":\"101\"}");
        room.tap("排队抓娃娃");
        assertTrue(host.waitFor(() -> host.shows("取消预约"), 5));
        phone.send(3, "{\"userToken\":\"" + other + "\",\"roomId\":\"101\"}");
        assertTrue(host.waitFor(() -> host.shows("轮到你了，准备开始"), 5));
        phone.close();
        // 11 s away outlasts the ready dialog's countdown, so on return the dialog is gone and
        // exactly one type 3 frame gave up the turn.
        inBackground(11);
        assertFalse("the ready dialog timed out and gave up the turn", host.shows("轮到你了，准备开始"));
        assertEquals(1, sent(3));

        room.play();
        room.tapId("btn_operation_catch");
        assertTrue(host.waitFor(() -> host.shows("没有抓到，送你一份安慰奖"), 5));
        // The loss result's countdown also ends while the app is in the background.
        inBackground(11);
        assertFalse(host.shows("没有抓到，送你一份安慰奖"));
        room.leave();
    }

    @Test
    public void musicSoundAndVibrationFollowTheSwitches() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer the app creates from here on, so started sources
        // can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        room.enter("13800003001", "小熊公仔");
        // One of the three bgm raw files has reached STARTED.
        assertTrue("background music plays", players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                && (p.getSourceResId() == R.raw.bgm1 || p.getSourceResId() == R.raw.bgm2 || p.getSourceResId() == R.raw.bgm3)));
        room.play();
        assertTrue(players.stream().anyMatch(p -> p.getSourceResId() == R.raw.game_start));
        room.hold("btn_operation_left", 0.2);
        // Holding a direction arrow vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        room.tapId("btn_operation_catch");
        room.tap("去看看");
        room.leave();

        // Turns off both the background music and game sound switches on the My tab, then goes
        // back home.
        room.tap("我的");
        room.tap("背景音乐");
        room.tap("游戏音效");
        room.tap("首页");
        // Clears the recorded players and the vibrator so the next checks see only this visit.
        players.clear();
        ShadowVibrator.reset();
        room.tap("小熊公仔");
        room.entered();
        room.play();
        room.hold("btn_operation_left", 0.2);
        assertTrue("no music, no sound effects", players.isEmpty());
        // With sound off, the arrow also no longer vibrates.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        // Fixes the next grab as a loss, so the result has a "去看看" button to close it.
        backend.setNextGrabWins(false);
        room.tapId("btn_operation_catch");
        room.tap("去看看");
        room.leave();
    }
}
