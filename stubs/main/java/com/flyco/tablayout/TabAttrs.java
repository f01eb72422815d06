// Part of the small working replacement for FlycoTabLayout 2.1 written for this project: reads the
// optional app:tl_* colours a layout may set on the tab views (the stand-in declares no styleables).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

final class TabAttrs {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private TabAttrs() {
    }

    static int color(Context context, AttributeSet attrs, String name, int defaultColor) {
        if (attrs == null) {
            return defaultColor;
        }
        int resId = attrs.getAttributeResourceValue(NS, name, 0);
        if (resId != 0) {
            return ContextCompat.getColor(context, resId);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return defaultColor;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
