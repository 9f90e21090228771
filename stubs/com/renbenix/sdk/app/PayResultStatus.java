// Stand-in for the com.renbenix.sdk payment SDK's PayResultStatus, written for this project: the
// status codes of a payment answer.
package com.renbenix.sdk.app;

public enum PayResultStatus {
    REQ_SUCCESS_CODE("0000"),
    USER_CANCEL_CODE("0001");

    private final String text;

    PayResultStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
