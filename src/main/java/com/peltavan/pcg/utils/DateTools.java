/*
 * Date helpers built on one pattern with second precision and the China locale. Each call creates
 * a new SimpleDateFormat, so the methods share no formatter between threads.
 */
package com.peltavan.pcg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//日期工具
public class DateTools {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * now 是否在 [start, end] 之内；任一为空或无法解析时为 false
     */
    public static boolean isInStartEnd(String now, String start, String end) {
        if (now == null || start == null || end == null) {
            return false;
        }
        // A fresh formatter per call is needed because SimpleDateFormat keeps parsing state and is
        // not meant to be shared.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            Date nowDate = format.parse(now);
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            // Both ends count as inside, so now equal to start or to end, down to the second,
            // returns true.
            return !nowDate.before(startDate) && !nowDate.after(endDate);
        } catch (ParseException e) {
            return false;
        }
    }
}
