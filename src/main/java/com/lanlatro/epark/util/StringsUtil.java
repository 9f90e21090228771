/*
 * String checks for phone numbers and scanned codes, query-parameter lookup, URL decoding and
 * duration text; containsEmoji hands off to EmojiTools.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * 字符串处理工具
 */
public class StringsUtil {

    /**
     * 手机号：去掉空白后为1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // Whitespace is removed first, so "138 0000 0000" passes; the pattern needs exactly 11
        // digits starting with 1.
        return deleterTrim(phone).matches("^1\\d{10}$");
    }

    /**
     * 去掉所有空白字符；null得到""
     */
    public static String deleterTrim(String str) {
        if (str == null) return "";
        return str.replaceAll("\\s", "");
    }

    /**
     * 是否含有表情字符
     */
    public static boolean containsEmoji(String str) {
        return EmojiTools.containsEmoji(str);
    }

    /**
     * 取地址中参数的值（不解码）；没有该参数得到null
     */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return null;
        int start = url.indexOf('?');
        // Without a '?' the whole string is treated as the query, so "a=1&b=2" works; any '#'
        // fragment is cut off first.
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that have an empty name or no '='; when a name repeats, the first
            // matching pair wins.
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * 扫码内容中某参数的值（参数名不区分大小写，去掉首尾空白）；没有得到null
     */
    public static String checkScanCode(String code, String key) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(key)) return null;
        String content = code.trim();
        int start = content.indexOf('?');
        String query = start >= 0 ? content.substring(start + 1) : content;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Unlike getUrlParam, no fragment is removed, names match case-insensitively and are
            // trimmed, and an empty value returns null as if the parameter were absent.
            if (eq > 0 && key.equalsIgnoreCase(pair.substring(0, eq).trim())) {
                String value = pair.substring(eq + 1).trim();
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /**
     * URL解码（UTF-8）；null得到null，无法解码时原样返回
     */
    public static String getDecodedStr(String str) {
        if (str == null) return null;
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 时长（秒）转为"x天x小时x分钟"；空得到""，不是数字时原样返回
     */
    public static String calcuAcTimeLength(String seconds) {
        if (TextUtils.isEmpty(seconds)) return "";
        long value;
        try {
            // Parsed as a double, so "3600.5" is accepted and truncated.
            value = (long) Double.parseDouble(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        if (value < 0) value = 0;
        long day = value / (24 * 3600);
        long hour = value / 3600 % 24;
        long minute = value / 60 % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        // Hours print whenever days do, and minutes always print, so 86400 gives "1天0小时0分钟" and 30
        // gives "0分钟".
        if (day > 0 || hour > 0) sb.append(hour).append("小时");
        sb.append(minute).append("分钟");
        return sb.toString();
    }

    /**
     * 时长（毫秒）转为"x小时x分钟"，满一天时前加"x天"
     */
    public static String calcuTimeHm(long millis) {
        long value = millis / 1000;
        if (value < 0) value = 0;
        long day = value / (24 * 3600);
        long hour = value / 3600 % 24;
        long minute = value / 60 % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        if (hour > 0) sb.append(hour).append("小时");
        // Zero hours are skipped, but minutes are kept when nothing else was written. So under a
        // minute gives "0分钟", and 90000000 ms gives "1天1小时".
        if (minute > 0 || sb.length() == 0) sb.append(minute).append("分钟");
        return sb.toString();
    }
}
