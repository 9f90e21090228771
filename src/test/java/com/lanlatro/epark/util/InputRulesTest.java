package com.lanlatro.epark.util;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checks on what a person types or scans: password strength (register, reset, change), phone
 * numbers, the password's MD5 that login and register send, and the values read from scanned
 * codes and pay pages.
 */
public class InputRulesTest extends AppHost {

    @Test
    public void passwordNeedsTwoKindsOfCharactersAndPhoneElevenDigitsFromOne() {
        // Two of letters, digits and symbols are needed; one kind alone, however long, is refused.
        assertTrue(MathsUtil.regatRegax("abc12345"));
        assertTrue(MathsUtil.regatRegax("abc!@#$%"));
        // Digits with a single "." count as two kinds.
        assertTrue(MathsUtil.regatRegax("12345678."));
        assertFalse(MathsUtil.regatRegax("abcdefgh"));
        assertFalse(MathsUtil.regatRegax("12345678"));
        assertFalse(MathsUtil.regatRegax(""));
        assertTrue(StringsUtil.isPhone("13900001234"));
        // Spaces between digit groups are accepted; ten digits or a first digit other than 1 are
        // not.
        assertTrue(StringsUtil.isPhone("139 0000 1234"));
        assertFalse(StringsUtil.isPhone("1390000123"));
        assertFalse(StringsUtil.isPhone("23900001234"));
        assertFalse(StringsUtil.isPhone("1390000123a"));
    }

    @Test
    public void passwordDigestIsLowerCaseHexMd5() {
        // The known MD5 of "abc" and of the empty string, as 32 lower-case hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MathsUtil.getMD5Code("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MathsUtil.getMD5Code(""));
    }

    @Test
    public void scannedCodesAndPayPagesGiveTheirParameters() {
        // an order code: the key in any case, the value trimmed
        assertEquals("2020", StringsUtil.checkScanCode(" https://p.example/scan?OrderId= 2020 &x=1", ScanFragment.SCAN_KEY_ORDERID_NAME));
        // Without the order key the answer is null, not an empty string.
        assertNull(StringsUtil.checkScanCode("https://p.example/scan?berthcode=A12345", ScanFragment.SCAN_KEY_ORDERID_NAME));
        // a berth code
        assertEquals("A12345", StringsUtil.getUrlParam("https://p.example/park?city=1&berthcode=A12345#top", ScanFragment.SCAN_KEY_BERTH_CODE));
        assertNull(StringsUtil.getUrlParam("https://p.example/park?city=1", ScanFragment.SCAN_KEY_BERTH_CODE));
        // WeChat's pay page: the page to return to, decoded (WebViewActivity)
        String redirect = StringsUtil.getUrlParam("https://wx.tenpay.com/pay?prepay_id=1&redirect_url=https%3A%2F%2Fa.example%2Fb%3Fc%3D1", "redirect_url");
        // Decoding turns %3A into ":", %2F into "/", %3F into "?" and %3D into "=".
        assertEquals("https://a.example/b?c=1", StringsUtil.getDecodedStr(redirect));
    }
}
