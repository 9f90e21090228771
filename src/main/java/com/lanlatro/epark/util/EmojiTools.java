/*
 * Flags text holding emoji by checking each UTF-16 char against surrogate halves and a few symbol,
 * variation-selector and joiner ranges; the first hit ends the scan.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

/**
 * 表情字符判断
 */
public class EmojiTools {

    /**
     * 含有表情（代理对、符号与杂项区、变体选择符等）时为true
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) return false;
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiCharacter(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char c) {
        // Any surrogate counts, so every character outside the Basic Multilingual Plane is treated
        // as emoji, not only pictographs.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)   //杂项符号、装饰符号
                || (c >= 0x2B00 && c <= 0x2BFF)   //箭头与符号
                || (c >= 0xFE00 && c <= 0xFE0F)   //变体选择符
                || c == 0x200D || c == 0x20E3;    //连接符、组合键帽
    }
}
