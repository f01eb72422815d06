/*
 * All four methods return the argument unchanged unless it is null, in which case they return an
 * empty string; format does no formatting.
 */
package com.peltavan.pcg.utils;

//字符串空值处理，null 显示为空串
public class StringUtils {

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String format(String str) {
        return nullToEmpty(str);
    }
}
