/*
 * Keeps process-wide static state for three jobs: one loading dialog tied to one activity, click
 * throttling based on elapsed realtime, and device and app info lookups that fall back to empty
 * strings. showLoading builds the dialog once per activity and then reuses it. dismissLoading
 * tears it down and clears all three dialog fields together, and showLoading calls it before
 * building a dialog for a different activity. The two click throttles keep separate timestamps, so
 * one never affects the other.
 */
package com.peltavan.pcg.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

//设备信息、加载框与防重复点击
public class DeviceUtils {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long FAST_DOUBLE_CLICK_INTERVAL = 1000;

    /**
     * loadingDialog, loadingText and loadingActivity are set together in showLoading and cleared
     * together in dismissLoading, so loadingText is non-null exactly while loadingDialog is.
     */
    private static Dialog loadingDialog;
    private static TextView loadingText;
    private static Activity loadingActivity;
    /**
     * Starting at minus the interval lets the first call pass even when elapsedRealtime is still
     * under 500 ms, because now - (-500) is at least 500.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;
    private static long lastDoubleClickTime = -FAST_DOUBLE_CLICK_INTERVAL;

    public static void showLoading(Activity activity, String message) {
        showLoading(activity, message, false);
    }

    /**
     * 全局唯一的加载框；同一页面再次调用只更新文字
     */
    public static void showLoading(Activity activity, String message, boolean cancelable) {
        // A null or finishing activity gets no dialog, and any existing dialog is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Same activity: the existing dialog is reused, with only its text, text visibility and
        // cancelability updated, and it is shown again if it had been closed, for example by back
        // when cancelable.
        if (loadingDialog != null && loadingActivity == activity) {
            loadingText.setText(message);
            loadingText.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
            loadingDialog.setCancelable(cancelable);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            return;
        }
        // A different activity, or no dialog yet: the old dialog is dropped first so it is not
        // left on the previous page's window.
        dismissLoading();

        // 16dp is the vertical padding; the horizontal padding is double that and the gap above
        // the text is half of it (8dp).
        int padding = DensityUtils.dp2px(activity, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(activity, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(activity));
        loadingText = new TextView(activity);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setPadding(0, padding / 2, 0, 0);
        loadingText.setText(message);
        loadingText.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        content.addView(loadingText);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and zero dim leave only the rounded box visible,
            // without darkening the page behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog; only back can, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        loadingActivity = activity;
        dialog.show();
    }

    /**
     * Works when no dialog exists, and the fields are cleared even when dismiss throws.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the page's window is already gone
            }
        }
        loadingDialog = null;
        loadingText = null;
        loadingActivity = null;
    }

    /**
     * 两次点击间隔小于 500ms 视为快速点击
     */
    public static boolean isFastClick() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot shift the window. The
        // timestamp moves only on accepted clicks: taps at 0, 300 and 600 ms give false, true,
        // false.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        // Same scheme as isFastClick with a 1000 ms window and its own timestamp.
        long now = SystemClock.elapsedRealtime();
        if (now - lastDoubleClickTime < FAST_DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null ANDROID_ID is returned as an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            // Reads this app's own package; flags 0 asks for no extra package data.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 无权限或取不到时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        // Continues when either READ_PHONE_STATE or READ_PHONE_NUMBERS is granted, and returns
        // empty only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
        // found, and the result is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
