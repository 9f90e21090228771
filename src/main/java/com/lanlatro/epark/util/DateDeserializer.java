/*
 * Turns API times into display strings. Each public method either formats a millisecond value
 * directly or first passes a string through toMillis, which accepts a plain millisecond number or
 * one of three date layouts. The result is then formatted with a fixed pattern in the China
 * locale. A time of zero or less, including any string toMillis cannot read, becomes "".
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 接口时间的显示: 时间为毫秒数, 或毫秒数/日期的字符串; 没有时间(0 或空)时为 ""
 */
public class DateDeserializer {
    /**
     * Longest layout first: SimpleDateFormat.parse does not need to consume the whole string, so
     * trying "yyyy-MM-dd" first would accept a full timestamp and silently drop its time part.
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String longDateToStr2(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String longDateToStr2(String time) {
        return longDateToStr2(toMillis(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String longDateToStr3(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String longDateToStr3(String time) {
        return longDateToStr3(toMillis(time));
    }

    /**
     * yyyy-MM-dd
     */
    public static String longDateToStr5(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * yyyy年MM月dd日
     */
    public static String formatToZh(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    public static String formatToZh(String time) {
        return formatToZh(toMillis(time));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatToStr(String time) {
        return longDateToStr5(toMillis(time));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String dataToStrDate(String time) {
        return longDateToStr2(toMillis(time));
    }

    private static String format(long time, String pattern) {
        // Zero and negative values mean no time, so an unreadable string, which toMillis turns
        // into 0, also shows as "".
        if (time <= 0) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat keeps internal state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒数或日期字符串转毫秒数, 不能识别时为 0
     */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A string of only digits, once trimmed, is read as milliseconds; a negative number is
            // also accepted here and later formats as "".
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // 不是毫秒数, 按日期解析
        }
        for (String pattern : INPUT_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return 0;
    }
}
