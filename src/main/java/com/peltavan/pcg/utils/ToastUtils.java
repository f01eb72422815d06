/*
 * Shows short, centered toasts from any thread, using one shared Toast field and the application
 * context saved by init. When show is called off the main thread, it hands the message to the main
 * thread through RxJava, and showToast cancels the current toast before building the next one.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * @Description Toast 工具类
 */
public class ToastUtils {
    /**
     * Null until init runs; showToast and showResource use it, so init must be called first.
     */
    private static Context appContext;

    private static Toast toast = null;

    /**
     * 保存 ApplicationContext
     *
     * @param context
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(final String msg) {
        // A Toast must be made on the main thread, so from any other thread the message is emitted
        // on AndroidSchedulers.mainThread() and shown there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(msg);
        } else {
            io.reactivex.Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String val) throws Exception {
                    showToast(val);
                }
            });

        }
    }

    private static void showToast(String msg) {
        // cancel() clears the field, so each message builds a new toast and the previous one
        // disappears immediately instead of queueing behind it.
        cancel();
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showResource(int stringId) {
        show(appContext.getString(stringId));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
