/*
 * Prepares request parameters for sending. securityKeyMethodEnc drops entries whose value is null
 * and removes any incoming sign. It can add needngis=0, then signs the key-sorted key=value text
 * from getSignContent with eUtil and ConstantsLib.REQUEST_KEY. Last, it can URL-encode every value
 * in place. It changes the caller's TreeMap and returns that same map.
 */
package com.synedex.ecarnetwork.util.major;

import com.synedex.ecarnetwork.http.util.ConstantsLib;
import com.synedex.encryption.EncryUtil;
import com.synedex.factory.EncryptionUtilFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数加签:
 * sign = eUtil.sign("k1=v1&k2=v2...", ConstantsLib.REQUEST_KEY), 按 key 排序(TreeMap), 不含 sign 和空值;
 * 不需要服务器对返回加签(ngis)时带 needngis=0; 加签后对值做 UTF-8 URL 编码(接口用 @QueryMap(encoded = true))
 */
public class Major {
    public static final String KEY_SIGN = "sign";
    public static final String KEY_NEED_NGIS = "needngis";

    /**
     * One signer shared by all calls, taken from the factory singleton when the class loads.
     */
    public static EncryUtil eUtil = EncryptionUtilFactory.getDefault(true).createEpark();

    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> treeMap) {
        return securityKeyMethodEnc(treeMap, true, true, true);
    }

    /**
     * @param isSign   是否加签
     * @param isNgis   是否要求服务器对返回加签(返回在 BaseSubscriber 中验签)
     * @param isEncode 是否对值做 URL 编码
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> treeMap, boolean isSign, boolean isNgis, boolean isEncode) {
        // 未登录时 u, v, ts 为 null, 不发送
        Iterator<Map.Entry<String, String>> it = treeMap.entrySet().iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // being walked.
        while (it.hasNext()) {
            if (it.next().getValue() == null) it.remove();
        }
        // Removed even when isSign is false, so an old sign is never sent along.
        treeMap.remove(KEY_SIGN);
        if (!isNgis) {
            // Added before signing, so needngis=0 is part of the signed content.
            treeMap.put(KEY_NEED_NGIS, "0");
        }
        if (isSign) {
            treeMap.put(KEY_SIGN, eUtil.sign(getSignContent(treeMap), ConstantsLib.REQUEST_KEY));
        }
        // Encoding comes after signing, so the signature covers raw values: "a b" is signed as "a
        // b" and sent as "a+b".
        if (isEncode) {
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                entry.setValue(encode(entry.getValue()));
            }
        }
        return treeMap;
    }

    /**
     * 加签内容: 按 key 顺序的 "key=value", 以 & 连接, 跳过 sign 和空值
     */
    public static String getSignContent(TreeMap<String, String> treeMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            // Empty values stay in the map and are sent, but they are not signed: {a=1, b=, c=3}
            // signs "a=1&c=3".
            if (KEY_SIGN.equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this fallback to the raw value is not expected to
            // run.
            return value;
        }
    }
}
