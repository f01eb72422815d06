/*
 * Schedules one-shot delays and repeating intervals with RxJava and delivers each tick on the
 * Android main thread. All subscriptions share one static Disposable slot, so starting any delay
 * or interval cancels the one that was running. cancel stops whichever is current.
 */
package com.peltavan.pcg.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class CountDownUtils {

    /**
     * Holds only the most recent subscription from either method; older ones are disposed when a
     * new one subscribes.
     */
    private static io.reactivex.disposables.Disposable disposable;


    /**
     * 延迟回调。
     *
     * @param time     时间 ms
     * @param callback 延迟回调
     */
    public static void delay(long time, final RepeatCallback callback) {
        // Observable.timer emits a single 0L after the given milliseconds and then completes, so
        // onTick receives 0 exactly once.
        io.reactivex.Observable<Long> observable = io.reactivex.Observable.timer(time, TimeUnit.MILLISECONDS);
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                        // Disposes the previous delay or interval before recording this
                        // subscription in the shared slot.
                        cancel();
                        CountDownUtils.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        handleTick(tick);
                    }

                    public void handleTick(@NonNull Long tick) {
                        if (callback != null) {
                            callback.onTick(tick);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both onError and onComplete call cancel, which disposes the slot's
                        // subscription if it is still live.
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * 间隔回调。
     *
     * @param period   时间间隔 ms
     * @param callback 间隔回调
     */
    public static void startInterval(long period, final RepeatCallback callback) {
        // Observable.interval emits 0, 1, 2, … every period milliseconds, with the first tick
        // after one full period. It runs until cancel is called or another delay or interval
        // replaces it.
        io.reactivex.Observable<Long> observable = io.reactivex.Observable.interval(period, TimeUnit.MILLISECONDS);
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                        cancel();
                        CountDownUtils.disposable = disposable;
                    }


                    @Override
                    public void onNext(@NonNull Long tick) {
                        handleTick(tick);
                    }


                    public void handleTick(@NonNull Long tick) {
                        if (callback != null) {
                            callback.onTick(tick);
                        }

                    }

                    // Errors and completion are ignored here, so the slot keeps this subscription
                    // until cancel or a new subscription replaces it.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does nothing when the slot is empty or already disposed; otherwise it disposes the
     * subscription and empties the slot.
     */
    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

    }


    public interface RepeatCallback {
        /**
         * tick is the emission index from the Rx source: always 0 for delay, counting up from 0
         * for startInterval.
         */
        void onTick(long tick);
    }
}
