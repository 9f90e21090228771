/*
 * Holds the "_extra" payload of a push message as strings; getTypeInt gives the type as a number.
 */
package com.synedex.epark.epushlib.entity;

/**
 * 推送消息，即推送数据中 "_extra" 的内容，如
 * {"type":"3","id":"反馈id","title":"标题","content":"内容"}
 */
public class PushMessage {
    private String type;//消息类型
    private String id;//业务id，如反馈id
    private String title;
    private String content;

    /**
     * 类型不是数字时为 -1
     */
    public int getTypeInt() {
        try {
            // A null type also throws NumberFormatException, so it gives -1 as well: "3" gives 3,
            // "a" gives -1.
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
