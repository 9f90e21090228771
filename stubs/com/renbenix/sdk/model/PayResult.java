// Stand-in for the com.renbenix.sdk payment SDK's PayResult, written for this project: a payment
// answer, its status code (a PayResultStatus text) and message.
package com.renbenix.sdk.model;

public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
