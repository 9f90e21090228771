/*
 * Carries share parameters on top of ResBase: a string share type code, the share link, a string
 * source type code and the activity id. The public constants hold the exact string codes that
 * sharetype and sourcetype accept.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import com.synedex.ecarnetwork.bean.ResBase;

public class PromoParams extends ResBase {
    private static final long serialVersionUID = 1L;


    /**
     * sharetype 分享类型<br>
     * 1.paramrecharge充值 2.拼单   3.无感支付  4.资讯的类型
     */
    public String sharetype;
    public static final String SHARE_TYPE_RECHARGE = "1";
    public static final String SHARE_TYPE_PARK = "2";
    public static final String SHARE_TYPE_AUTO_PAY = "3";
    public static final String SHARE_TYPE_INFORMATION = "4";

    /** 分享链接*/
    public String sharUrl;

    /**
     * sourcetype 分享的朋友圈资源来源1.好友2.朋友圈
     */
    public String sourcetype;
    public static final String SOURCE_TYPE_WECHAT_FRIEND = "1";
    public static final String SOURCE_TYPE_WECHAT_MOMENTS = "2";

    /**
     * 活动id
     */
    public String refid;
}
