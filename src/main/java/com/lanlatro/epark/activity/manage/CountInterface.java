/*
 * Contract for a countdown display: show or close the count text, set its content, berth and car
 * numbers, state and tag, and handle clicks, with a callback hook.
 */
package com.lanlatro.epark.activity.manage;

public interface CountInterface {
    public void showCountText();

    public void closeCountText();

    public void setCountContent(String content);

    public void setBerthNum(String num);
    public void setCarNum(String num);
    public void hideBerthNum();
    public void hideCarNum();

    public void setListener(CallBack cb);

    public void setCountState(int ctrllabletypes,boolean isshow);

    public void setCountTag(String tag);

    public void setCountClick();

    public interface CallBack{
        void call();
    }
}
