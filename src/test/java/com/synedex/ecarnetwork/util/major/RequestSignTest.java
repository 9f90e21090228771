/*
 * Checks the request signing in Major and MajorEx: which parameters are signed, how the sign is
 * built with the shared key and how values are encoded afterwards. It also checks that the test
 * server accepts a signed request and rejects one changed after signing.
 */
package com.synedex.ecarnetwork.util.major;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.synedex.ecarnetwork.http.api.ApiBox;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

import parkserver.ParkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * The request's parameters and its sign (Major, MajorEx), as the server checks them.
 */
public class RequestSignTest extends AppHost {

    @Test
    public void signsTheSortedNonEmptyParametersWithTheKeyThenEncodesThem() throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("method", "isArrears");
        map.put("carnumber", "苏L 123");
        map.put("blank", "");
        map.put("u", null);
        map.put("sign", "old");
        // Expected: the null value is dropped, and the empty value and old sign stay out of the
        // signed text. The other pairs are joined in key order with & and the key is appended
        // before MD5. Only then are values URL-encoded, so "苏L 123" becomes "%E8%8B%8FL+123".
        Major.securityKeyMethodEnc(map);
        assertFalse("a null value is not sent", map.containsKey("u"));
        assertEquals(md5("carnumber=苏L 123&method=isArrears" + ParkServer.KEY), map.get("sign"));
        assertEquals("%E8%8B%8FL+123", map.get("carnumber"));
        // no answer sign wanted: needngis=0 is sent and signed too
        TreeMap<String, String> noNgis = new TreeMap<>();
        noNgis.put("method", "getSysTime");
        // With these flags a needngis of 0 is added before signing, so it appears in the signed
        // text in key order after method.
        Major.securityKeyMethodEnc(noNgis, true, false, true);
        assertEquals("0", noNgis.get("needngis"));
        assertEquals(md5("method=getSysTime&needngis=0" + ParkServer.KEY), noNgis.get("sign"));
    }

    @Test
    public void serverAcceptsWhatTheAppSignsAndRefusesAChangedValue() throws Exception {
        logIn();
        ArrearsResultInfo accepted = new ArrearsModel().isArrears("苏L12345", "1").toBlocking().single();
        assertEquals(accepted.msg, 1, accepted.state);

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "isArrears");
        map.put("carnumber", "苏L12345");
        map.put("cardtypeid", "1");
        MajorEx.securityKeyMethodEnc(map);
        // The value is changed after signing and given in the already-encoded form, so only the
        // sign no longer matches what the server computes.
        map.put("carnumber", "%E8%8B%8FL54321");
        ArrearsResultInfo refused = ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .isArrears(map).toBlocking().single();
        assertNotEquals(1, refused.state);
        assertEquals("签名验证失败", refused.msg);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032x pads with leading zeros, so a
        // digest beginning with a zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
