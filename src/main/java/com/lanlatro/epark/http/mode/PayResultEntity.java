/*
 * Turns a payment result map into resultStatus, result and memo fields and ignores any other keys;
 * toString prints the three.
 */
package com.lanlatro.epark.http.mode;

import android.text.TextUtils;

import java.util.Map;

public class PayResultEntity {

    public String resultStatus;
    public String result;
    public String memo;

    /**
     * A null map leaves all three fields null, and a missing key leaves its own field null.
     */
    public PayResultEntity(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "PayResultEntity [resultStatus=" + resultStatus + ", result="
                + result + ", memo=" + memo + "]";
    }

    /**
     * Returns the text between key={ and the last closing brace, e.g. "result={abc}" with key
     * "result" gives "abc"; when that brace lies before the start, it returns an empty string.
     */
    private String gatValue(String rawResult, String key) {

        String tTar = key
                + "={";
        int tFromIndex = rawResult.indexOf(tTar)
                + tTar.length();
        int tToIndex = rawResult.lastIndexOf("}");

        if (tFromIndex < 0 || tToIndex > rawResult.length()
                || (tToIndex - tFromIndex < 0)) {
            return "";
        }

        return rawResult.substring(tFromIndex, tToIndex);
    }
}
