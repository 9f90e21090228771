/*
 * Converts byte arrays to upper-case hex text, two characters per byte; null gives "".
 */
package com.synedex.pushlib.util;

public class ParamsConst {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节转十六进制字符串，如 {0x1F, 0x02} 为 "1F02"
     */
    public static String byte2hex(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte v : b) {
            // The mask after the shift removes sign extension: 0xF0 is -16, -16 >> 4 is -1, and -1
            // & 0x0F is 15, giving "F".
            sb.append(HEX[(v >> 4) & 0x0F]).append(HEX[v & 0x0F]);
        }
        return sb.toString();
    }
}
