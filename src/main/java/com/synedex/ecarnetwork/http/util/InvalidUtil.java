/*
 * Checks a request signature against its content using the key held in ConstantsLib.REQUEST_KEY.
 */
package com.synedex.ecarnetwork.http.util;

import com.synedex.ecarnetwork.util.major.Major;

public class InvalidUtil {

    public static boolean checkSign(String sign, String content) {
        // The key is read at each call, so a later change to REQUEST_KEY applies to the next
        // check.
        return Major.eUtil.checkSign(sign, content, ConstantsLib.REQUEST_KEY);
    }
}
