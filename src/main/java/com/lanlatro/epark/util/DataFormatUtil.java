package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 数据格式化工具
 */
public class DataFormatUtil {

    /**
     * Joins the texts in the given builder and returns the result. The builder is emptied first
     * and again afterwards, so a shared builder (HttpUrl, MajorEx) starts every call empty and
     * only the texts of this call make up the result. A null text is appended as "null".
     */
    public static String addText(StringBuilder builder, String... texts) {
        builder.setLength(0);
        if (texts != null) {
            for (String text : texts) {
                builder.append(text);
            }
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

    /**
     * 保留两位小数（四舍五入）的字符串，例如12.5得到"12.50"
     * Goes through String.valueOf, so the binary fraction of the double adds no digits.
     */
    public static String doubleTo2pRTstr(double value) {
        // Example: 1.005 becomes "1.005" and rounds to "1.01"; new BigDecimal(1.005) would see
        // 1.00499... and give "1.00". NaN or infinity makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 去掉城市名末尾的"市"，例如"镇江市"得到"镇江"；null得到""
     */
    public static String noneSHI(String city) {
        if (city == null) return "";
        if (city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * URL编码（UTF-8）；null得到""
     */
    public static String getEncodedStr(String str) {
        if (str == null) return "";
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * URL解码（UTF-8）；null得到""，无法解码时原样返回
     */
    public static String getDecodedStr(String str) {
        if (str == null) return "";
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            // Also catches the IllegalArgumentException from a broken escape such as a lone "%",
            // and that text comes back unchanged.
            return str;
        }
    }

    /**
     * dp转px（四舍五入）
     */
    public static int setDip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values, e.g. 10dp at density 2.75 is 27.5 +
        // 0.5, so 28px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置各控件的高度（px）
     */
    public static void setViewsHeightPx(Activity activity, int heightPx, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                // A view without layout params gets full width as well as the height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            } else {
                lp.height = heightPx;
            }
            // Changing lp.height alone does not relayout; setLayoutParams requests the new layout.
            view.setLayoutParams(lp);
        }
    }
}
