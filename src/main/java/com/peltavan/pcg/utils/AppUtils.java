/*
 * Holds Rx timing helpers, reading of asset text and checks for installed apps. countdown and
 * countdownObserver share countdownObservable. It ticks once a second on RxJava's computation
 * scheduler and delivers on the Android main thread. interval works the same way with a period in
 * milliseconds. readAsset is the only instance method, so callers need an AppUtils object for it.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

//应用工具
public class AppUtils {

    public AppUtils() {
    }

    /**
     * 倒计时：每秒发出剩余秒数 seconds, seconds-1 ... 0，在主线程回调
     */
    public static Disposable countdown(long seconds, Consumer<? super Long> consumer) {
        // Dispose the returned Disposable to stop early. countdownObserver returns nothing, so its
        // Observer must keep the Disposable it receives in onSubscribe.
        return countdownObservable(seconds).subscribe(consumer);
    }

    public static void countdownObserver(long seconds, Observer<? super Long> observer) {
        countdownObservable(seconds).subscribe(observer);
    }

    /**
     * 定时：每隔 period 毫秒在主线程回调一次
     */
    public static Disposable interval(long period, Consumer<? super Long> consumer) {
        // The first tick comes after one full period, not at once, and the ticks never end on
        // their own. Values count 0, 1, 2 and so on.
        return Observable.interval(period, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    private static Observable<Long> countdownObservable(final long seconds) {
        // With seconds 3 the timer fires at 0, 1, 2 and 3 s, take keeps four ticks, and map turns
        // ticks 0 to 3 into 3, 2, 1, 0 before completing. With seconds 0 it emits only 0, at once.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return seconds - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 读取 assets 下的文本文件，失败时返回空串
     */
    public String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at end of stream. Each pass copies just the n bytes read, not
            // the whole buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once after the whole file is read, so a multi-byte character split
            // across two buffers still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, and that
     * exception is turned into false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
