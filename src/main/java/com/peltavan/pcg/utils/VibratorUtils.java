/*
 * Starts a one-shot vibration of the given length, or cancels a running one, through the
 * activity's Vibrator service, and does nothing when the service is absent.
 */
package com.peltavan.pcg.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

//震动
public class VibratorUtils {

    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void cancelVibrate(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
