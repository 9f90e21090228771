// Stand-in for the maker's com.synedex.encryption library's EncryUtil, written for this project.
// binstrToStr hides a string from a reader in the original; here it decodes nothing and returns
// its argument as it is. Signatures are real: the MD5 (lower-case hex) of the content followed by
// the key; sign makes one and checkSign checks one.
package com.synedex.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryUtil {

    public String binstrToStr(String binStr) {
        return binStr;
    }

    public String sign(String content, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((content + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean checkSign(String sign, String content, String key) {
        return sign != null && content != null && sign.equalsIgnoreCase(sign(content, key));
    }
}
