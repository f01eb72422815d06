package com.peltavan.pcg.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.R;
import com.peltavan.pcg.backend.Backend;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.dialog.ChampionRewardDialog;
import com.peltavan.pcg.ui.home.dialog.GiveRewardDialog;
import com.peltavan.pcg.ui.home.dialog.IceRewardDialog;
import com.peltavan.pcg.ui.home.dialog.LoginRewardDialog;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5 browse rooms on home, J6 home pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private AppHost host;
    private Backend.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test gets a new host, and tearDown closes it.
        host = new AppHost();
    }

    /** A user who logged in earlier, new today: a daily login reward and a newcomer notice wait. */
    private void user(String phone) {
        host.storeUser(phone);
        user = AppHost.backend().userByPhone(phone);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * popUps must equal the number of pop-ups home shows before it settles. With one too few, the
     * final wait fails because a pop-up is still up. With one too many, the wait for a pop-up
     * times out.
     */
    private void openHome(int popUps) {
        main = host.launch(MainActivity.class, new Intent());
        for (int i = 0; i < popUps; i++) {
            // Pop-ups come one at a time, so exactly one must show before "领取" is tapped.
            assertTrue(host.waitFor(() -> showing().size() == 1, 5));
            host.tap("领取");
        }
        // Home has settled only when label page 0 has tiles and no pop-up is left.
        assertTrue(host.waitFor(() -> !tiles(0).isEmpty() && showing().isEmpty(), 5));
    }

    private HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The pop-ups of home that show now. */
    private List<Class<?>> showing() {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) out.add(f.getClass());
        }
        return out;
    }

    /** The tiles of the label page: name, price, and "不可用" where the status badge says so. */
    private List<String> tiles(int page) {
        List<String> out = new ArrayList<>();
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            // The pager may keep pages for other labels, so the "position" argument picks the
            // page. A page whose view is gone is skipped.
            if (f instanceof HomeRoomFragment && f.getArguments().getInt("position") == page && f.getView() != null) {
                RecyclerView grid = (RecyclerView) f.getView().findViewById(R.id.rv_crane_game);
                // Only the grid's attached children are read, so a tile scrolled out of view is
                // not listed.
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View tile = grid.getChildAt(i);
                    // Children without a title view are not room tiles.
                    if (tile.findViewById(R.id.tv_title) == null) continue;
                    out.add(text(tile, R.id.tv_title) + " " + text(tile, R.id.tv_price)
                            + (tile.findViewById(R.id.tv_status).isActivated() ? " 不可用" : ""));
                }
            }
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private HomeBean.RoomListBean openedRoom() {
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity, 5));
        return host.current().getIntent().getParcelableExtra("roomData");
    }

    private void backToHome() {
        host.current().finish();
        assertTrue(host.waitFor(() -> host.current() == main, 5));
        // The app ignores a tap that comes within 0.5 s of the last one. Waiting this out makes
        // the test's next tap count.
        long back = SystemClock.elapsedRealtime();
        host.waitFor(() -> SystemClock.elapsedRealtime() - back > 500, 5); // taps within 0.5 s of the last don't count
    }

    @Test
    public void browseRoomsAndOpenATile() {
        user("13800000501");
        openHome(2);
        assertEquals(Arrays.asList("小熊公仔 20币/次", "兔子抱枕 30币/次", "企鹅挂件 10币/次 不可用", "练功小鸭 0币/次"), tiles(0));

        host.tap("兔子抱枕");
        assertEquals("102", openedRoom().getRoomId());
        Intent game = host.current().getIntent();
        // The default is true, so a missing extra fails the check as well.
        assertFalse(game.getBooleanExtra("isExerciseRoom", true));
        assertEquals(user.gameCoin, game.getIntExtra("gameCoin", 0));
        backToHome();

        // a free tile enters as a practice room through practice/enterRoom
        host.tap("练功小鸭");
        HomeBean.RoomListBean practice = openedRoom();
        assertEquals("P201", practice.getRoomNo());
        assertEquals(3, practice.getUserFreeTimes());
        assertTrue(host.current().getIntent().getBooleanExtra("isExerciseRoom", false));
    }

    /** The backend's machine of the room (its status "1" is free). */
    private static Backend.Room machine(String roomId) throws ReflectiveOperationException {
        // room is private in Backend. The test changes the returned object in place and restores
        // it in finally.
        Method room = Backend.class.getDeclaredMethod("room", String.class);
        room.setAccessible(true);
        return (Backend.Room) room.invoke(AppHost.backend(), roomId);
    }

    @Test
    public void labelTabsPutAllFirstAndEachLabelListsItsRooms() throws Exception {
        user("13800000502");
        openHome(2);
        List<String> tabs = new ArrayList<>();
        // The tab strip is the layout's first child, and each tab in it is read as a TextView.
        ViewGroup strip = (ViewGroup) ((ViewGroup) host.view("tab_layout")).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("全部", "热门", "新品", "限定"), tabs);

        host.tap("新品");
        // Page 2 is the "新品" label, the third tab.
        assertTrue(host.waitFor(() -> tiles(2).equals(Arrays.asList("兔子抱枕 30币/次")), 5));
        host.tap("限定");
        // Page 3 ("限定") has no rooms, so the empty notice shows.
        assertTrue(host.waitFor(() -> host.shows("您好像到了一个没有娃娃的荒原") && tiles(3).isEmpty(), 5));
        Backend.Room bear = machine("101");
        bear.roomStatus = "2"; // goes out of order while another tab shows
        try {
            host.pull("refresh");
            host.tap("全部");
            assertTrue(host.waitFor(() -> tiles(0).get(0).equals("小熊公仔 20币/次 不可用"), 5));
        } finally {
            // Restored so the tests that follow see room 101 as free again.
            bear.roomStatus = "1";
        }

        // home reloads on each return; the labels stay as they were built, "全部" once
        host.tap("全部");
        host.tap("兔子抱枕");
        openedRoom();
        backToHome();
        host.run(1);
        assertEquals(4, strip.getChildCount());
    }

    @Test
    public void titleBarBannerAndPullToRefresh() {
        user("13800000503");
        openHome(2);
        host.tap("申诉");
        assertTrue(host.waitFor(() -> host.current() instanceof MyGameRecordActivity, 5));
        backToHome();
        // The title bar shows the balance, and tapping it opens recharge.
        host.tap(String.valueOf(user.gameCoin));
        assertTrue(host.waitFor(() -> host.current() instanceof RechargeActivity, 5));
        backToHome();

        host.touch("vp_banner");
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewActivity, 5));
        assertTrue(host.current().getIntent().getStringExtra("url").startsWith("http://game.example/banner"));
        backToHome();

        // Changed only on the backend, so the new balance shows only after a refresh.
        user.gameCoin = 345;
        host.pull("refresh");
        assertTrue(host.waitFor(() -> host.shows("345"), 5));
    }

    @Test
    public void loginRewardKeepsItsDaysWhenTheScreenIsRebuilt() {
        user("13800000505");
        main = host.launch(MainActivity.class, new Intent());
        assertTrue(host.waitFor(() -> showing().size() == 1, 5));
        String day4 = "第4天\n  游戏币+ 20"; // the second row reads days 6, 5, 4
        assertTrue(host.texts(), host.texts().contains(day4));
        // Rebuilds the first screen on the stack. The reward's day rows must come back the same.
        host.stack.get(0).recreate(); // e.g. the screen turned
        host.run(1);
        assertTrue(host.texts(), host.texts().contains(day4));
    }

    @Test
    public void popUpsShowOneAtATimeInQueueOrder() {
        user("13800000504");
        AppHost.backend().addAlert(user, "3", "周冠军", "恭喜获得周榜冠军", "");
        // Type "9" is unknown, so only four pop-ups show: the login reward, the newcomer notice,
        // type "3" and type "5".
        AppHost.backend().addAlert(user, "9", "未知", "a type this app does not know shows nothing", "");
        AppHost.backend().addAlert(user, "5", "冰神奖励", "获得冰砖", "http://game.example/ice.png");
        main = host.launch(MainActivity.class, new Intent());
        List<Class<?>> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            assertTrue(host.waitFor(() -> showing().size() == 1, 5));
            seen.add(showing().get(0));
            host.tap("领取");
        }
        // The order is the login reward, then the newcomer notice, then the alerts in the order
        // they were added.
        assertEquals(Arrays.asList(LoginRewardDialog.class, GiveRewardDialog.class, ChampionRewardDialog.class,
                IceRewardDialog.class), seen);
        host.run(1);
        // The unknown alert shows nothing even once the queue is empty.
        assertTrue(showing().isEmpty());
    }
}
