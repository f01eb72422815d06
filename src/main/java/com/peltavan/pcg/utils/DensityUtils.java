/*
 * Converts dp and sp values to pixels with the density of the given context, reads the full screen
 * size from system resources, and wraps one shared Gson instance whose parse methods return null
 * instead of throwing. dp2px is the rounding step over toPx, and dpToPx and dip2px simply forward
 * to it.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

//尺寸转换与 JSON 解析
public class DensityUtils {

    private static final Gson gson = new Gson();

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28, not 27.
        return (int) (toPx(context, dp) + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int getScreenWidth() {
        // Resources.getSystem() needs no context, so these read the system-level display metrics
        // rather than those of any activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float toPx(Context context, float dp) {
        // Unrounded result; dp2px adds the rounding on top of this.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Any exception from Gson, such as malformed JSON, is swallowed and becomes null, so
            // callers cannot tell bad input from a null result.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            // The TypeToken carries the full generic type, such as a list of some class, which a
            // plain Class cannot express.
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
