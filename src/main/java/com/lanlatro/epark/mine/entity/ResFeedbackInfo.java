/*
 * Serializable complaint record with reply and read status, whose string codes the two helpers
 * turn into booleans.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

public class ResFeedbackInfo extends ResBase implements Serializable {

    /**
     * Values of complaintstate; they are strings, so compare them with equals.
     */
    public static final String STATE_APPLYING = "1";//申请中
    public static final String STATE_HANDLING = "2";//服务处理中
    public static final String STATE_CLOSED = "3";//已关闭
    public static final String STATE_CANCELED = "4";//用户取消

    public String id;
    public String replycontent;//投诉反馈回复内容
    public String complaintstatename;
    public String replytime;//回复时间
    public String compreplytime;//投诉回复时间
    public String complaintstate;//投诉状态 1:申请中，2：服务处理中，3：已关闭，4：用户取消'
    public String compreplyinfo;//投诉回复详情
    public String replystatusname;
    public String replystatus;//回复状态 1，未回复，2，已回复
    public String canceluserid;
    public String addcomplainttime;//添加投诉时间
    public String readstatus;//是否已读：1：未读，2：已读
    public String content;//投诉文本内容
    public String sourcetype;//来源1：客户端，2，PC'
    public String canceltime;
    public String complainttype;//投诉类型
    public String memo;
    public String complaintno;//投诉订单编号
    public List<String> piclist;//投诉图片列表

    /**
     * 是否已回复
     */
    public boolean isReplied() {
        // True only for reply status "2"; "1", null or any other value means not replied.
        return "2".equals(replystatus);
    }

    /**
     * 是否未读
     */
    public boolean isUnRead() {
        // True only for read status "1"; a null readstatus counts as read, not unread.
        return "1".equals(readstatus);
    }
}
