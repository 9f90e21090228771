/*
 * Numeric helpers for the UI. Money, discount and distance strings pass through toDecimal, which
 * maps empty or unparsable text to zero; scale then rounds half-up and strip drops trailing zeros.
 * The other methods compute spherical distance, format second counts, check password variety and
 * hash with MD5.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * 数值、金额、距离和时间的计算与格式化
 */
public class MathsUtil {

    private static final double EARTH_RADIUS = 6378137.0;//地球半径（米）

    /**
     * 金额：两位小数（四舍五入），例如"12.5"得到"12.50"；空或不是数字得到"0.00"
     */
    public static String formatMoneyData(String money) {
        return scale(money, 2).toPlainString();
    }

    /**
     * 金额数字：与formatMoneyData相同的两位小数，例如"3"得到"3.00"
     */
    public static String formatMoneyDataNumber(String money) {
        return formatMoneyData(money);
    }

    public static String formatMoneyData(double money) {
        // String.valueOf keeps the double's shortest decimal form, so 0.1 is read as "0.1" rather
        // than as its long binary expansion.
        return formatMoneyData(String.valueOf(money));
    }

    public static String formatMoneyDataNumber(double money) {
        return formatMoneyData(String.valueOf(money));
    }

    /**
     * 折扣：小于1的折扣率按十分制显示，去掉末尾的0，例如"0.85"得到"8.5"，"8"得到"8"
     */
    public static String formatDiscountData(String discount) {
        BigDecimal value = toDecimal(discount);
        // Values below 1 are rates such as 0.85 and become 8.5; values of 1 or more are taken as
        // already on the ten-point scale, so "1" stays "1".
        if (value.compareTo(BigDecimal.ONE) < 0) {
            value = value.multiply(BigDecimal.TEN);
        }
        return strip(value.setScale(1, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 距离：一位小数，去掉末尾的0，例如"2.56"得到"2.6"，"800"得到"800"
     */
    public static String formatDistanceData(String distance) {
        return strip(scale(distance, 1));
    }

    /**
     * 距离：两位小数，去掉末尾的0，例如"1.255"得到"1.26"
     */
    public static String formatDistanceData2(String distance) {
        return strip(scale(distance, 2));
    }

    /**
     * 字符串转double；空或不是数字得到0
     */
    public static double getDouble(String value) {
        return toDecimal(value).doubleValue();
    }

    /**
     * 两点的球面距离（米），参数为经度、纬度、经度、纬度
     */
    public static double getShortDistance(double lon1, double lat1, double lon2, double lat2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians and s
        // is the central angle. For example, 0.001 degree of latitude gives about 111 m.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 秒数转为"x天x小时x分钟"，只显示非零部分，不足一分钟得到"1分钟"
     */
    public static String formatDateForSeconds(long seconds) {
        if (seconds < 60) {
            return "1分钟";
        }
        // Hours and minutes are remainders within the day and the hour. For example, 90061 s gives
        // 1天1小时1分钟, and 3600 s gives just 1小时 because zero parts are skipped; leftover seconds are
        // dropped.
        long day = seconds / (24 * 3600);
        long hour = seconds / 3600 % 24;
        long minute = seconds / 60 % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        if (hour > 0) sb.append(hour).append("小时");
        if (minute > 0) sb.append(minute).append("分钟");
        return sb.toString();
    }

    /**
     * 秒数转为计时"HH:mm:ss"，例如65得到"00:01:05"，小时可超过24
     */
    public static String formatTimeForSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        // Hours are not wrapped at 24, so 90000 s gives "25:00:00".
        long hour = seconds / 3600;
        long minute = seconds / 60 % 60;
        long second = seconds % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static String formatTimeForSeconds(String seconds) {
        // The string is read through getDouble, so "65.9" truncates to 65, and text that is not a
        // number shows 00:00:00.
        return formatTimeForSeconds((long) getDouble(seconds));
    }

    /**
     * 文本中的"\n"字样换成换行；null得到""
     */
    public static String newline(String text) {
        if (text == null) return "";
        return text.replace("\\n", "\n");
    }

    /**
     * 密码须由字母、数字或符号中的两种或两种以上组成
     */
    public static boolean regatRegax(String pwd) {
        if (TextUtils.isEmpty(pwd)) return false;
        boolean letter = false, digit = false, symbol = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                symbol = true;
            }
        }
        // Counts the kinds of character present, so "abc123" passes and "abcdef" fails. Anything
        // that is not an ASCII letter or digit, including spaces or Chinese characters, counts as
        // a symbol.
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    /**
     * MD5（32位小写十六进制）
     */
    public static String getMD5Code(String str) {
        if (str == null) str = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so %02x prints two hex digits instead
                // of a negative value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * trim is needed because BigDecimal rejects surrounding spaces; any parse failure yields zero
     * instead of an exception.
     */
    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal scale(String value, int scale) {
        return toDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    private static String strip(BigDecimal value) {
        // Zero is returned as plain "0" directly, so a zero value never depends on how
        // stripTrailingZeros treats zero.
        if (value.signum() == 0) return "0";
        // toPlainString avoids the exponent form that stripTrailingZeros can produce: 800.0 strips
        // to 8E+2 but prints as "800".
        return value.stripTrailingZeros().toPlainString();
    }
}
