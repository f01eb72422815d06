package com.peltavan.pcg.ui.home.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peltavan.pcg.AppHost;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** A user's steps into and out of a crane room, for the room tests. */
class RoomSteps {
    private final AppHost host;
    UserInfo user;

    RoomSteps(AppHost host) {
        this.host = host;
    }

    /** The user (logged in earlier) starts the app and taps the room's tile on home. */
    CraneGameActivity enter(String phone, String tile) {
        openHome(phone);
        host.tap(tile);
        return entered();
    }

    /**
     * Sets user before relaunching, and frames() filters by that user's token, so enter() or
     * openHome() must run before frames().
     */
    void openHome(String phone) {
        user = host.storeUser(phone);
        relaunch();
    }

    /** The stored user starts the app again (signing in again would end the running session's token). */
    void relaunch() {
        host.launch(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The failure message lists the texts on screen, so a launch that stops elsewhere shows
        // where it stopped.
        assertTrue(host.texts(), host.waitFor(() -> host.current() instanceof MainActivity && host.shows("练功小鸭"), 25));
    }

    CraneGameActivity entered() {
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity && host.view("tv_play") != null, 10));
        host.run(1);
        return (CraneGameActivity) host.current();
    }

    /** Taps a text at a user's pace (the room drops taps within 500 ms of the last one). */
    void tap(String text) {
        assertTrue(text + " in" + host.texts(), host.waitFor(() -> host.shows(text), 5));
        pace();
        host.tap(text);
    }

    void tapId(String id) {
        pace();
        host.tapId(id);
    }

    private void pace() {
        // 600 ms is over the room's 500 ms guard, so the tap that follows is never dropped as a
        // double tap.
        long end = SystemClock.uptimeMillis() + 600;
        host.waitFor(() -> SystemClock.uptimeMillis() >= end, 5);
    }

    /** A finger held on the view for the given seconds, then lifted. */
    void hold(String id, double seconds) {
        View v = host.view(id);
        long t = SystemClock.uptimeMillis();
        // Down and up share down time t, so the view sees one gesture lasting the held seconds.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.run(seconds);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Starts a game from the idle panel and waits for the play panel. */
    void play() {
        tap("开始游戏");
        assertTrue(host.waitFor(() -> host.shows("抓"), 5));
    }

    /** Back, confirming the exit dialog if one asks. */
    void leave() {
        assertTrue(host.waitFor(() -> host.current() instanceof CraneGameActivity, 5));
        host.current().onBackPressed();
        // Only waits 1 s for the dialog; when none appears, back alone must reach main.
        if (host.waitFor(() -> host.shows("退出"), 1)) host.tap("退出");
        assertTrue(host.texts(), host.waitFor(() -> host.current() instanceof MainActivity, 5));
    }

    /** The frames this user's app sent on the game socket, "type json" each. */
    List<String> frames() {
        List<String> mine = new ArrayList<>();
        // The backend collects frames from every user, so only those carrying this user's token
        // are kept.
        for (String f : AppHost.backend().gameFrames()) if (f.contains(user.getUserToken())) mine.add(f);
        return mine;
    }
}
