/*
 * Counts calls in fixed windows: tryAcquire succeeds at most maxCount times per window of
 * intervalSeconds. A window opens at the first call after the previous one has expired.
 */
package com.peltavan.pcg.utils;

/**
 * 用来限制调用频率，只允许在一定时间内调用一定次数
 * 
 */
public class RateLimiter {
    private int maxCount = 0;      // 时间间隔内的限制次数
    private int intervalSeconds = 0;    // 时间间隔，单位是秒
    private int count = 0;         // 当前时间间隔内有多少次调用
    private long windowStartMillis = 0; // 时间窗口开始的毫秒时间

    /**
     * Also clears the count and the window, so the new limit takes effect from the next call.
     */
    public void setLimit(int maxCount, int intervalSeconds) {
        this.maxCount = maxCount;
        this.intervalSeconds = intervalSeconds;
        this.count = 0;
        this.windowStartMillis = 0;
    }

    public boolean tryAcquire() {
        long currentTime = System.currentTimeMillis();

        // Zero means no window has opened yet. The window is renewed only when more than
        // intervalSeconds*1000 ms have passed: with 3 calls per 10 s, calls at 0, 1 and 2 s pass,
        // a call at 5 s fails, and a call at 10.001 s opens a new window.
        if (this.windowStartMillis == 0
                || (currentTime - this.windowStartMillis) > this.intervalSeconds * 1000) {
            // 第一次调用，或者上次调用距离这次间隔很长，则初始化
            this.windowStartMillis = currentTime;
            this.count = 0;
        }

        boolean passed = false;
        // With the default maxCount of 0, every call is refused until setLimit is called.
        if (this.count < this.maxCount) {
            // 没有达到最大次数，可以执行
            this.count += 1;
            passed = true;
        }

        return passed;
    }
}
