/*
 * Holds one promotion entry as Gson maps it from JSON, plus locally set share fields, and turns
 * its string flag codes into booleans. Each predicate compares an exact string with the literal on
 * the left, so a null or unknown code yields false rather than an exception. Display position,
 * content type, sharing, follow-up chain and result-dialog checks all work this way;
 * getWeixinappid instead cleans the raw id.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResPromotionEntity extends ResBase {
    public static final String RX_FLAG_AUTO_PAY = "RX_FLAG_AUTO_PAY";
    private static final long serialVersionUID = 1L;

    /**
     活动id
     */
    @SerializedName("id")
    public String id;

    /**
     显示位置
     */
    @SerializedName("displaytype")
    public String displaytype;
    //   显示内容类型
    @SerializedName("displaycontenttype")
    public String displaycontenttype;
    //   显示内容
    @SerializedName("displaycontent")
    public String displaycontent;
    /**
     内容标题
     */
    @SerializedName("title")
    public String title;
    /**
     内容
     */
    @SerializedName("content")
    public String content;
    /**
     1.图片链接：此类型为：图片的网络地址,取pic
     2.二维码链接：此类型为：二维码的网络地址,取pic
     */
    @SerializedName("picurl")
    public String picurl;
    /**
     活动跳转调用h5链接
     */
    @SerializedName("acturl")
    public String acturl;
    /**
     按钮文字
     */
    @SerializedName("buttonvalue")
    public String buttonvalue;
    /**
     是否有分享按钮:
     0.无
     1.有
     */
    @SerializedName("isshare")
    public String isshare;
    /**
     分享简述
     */
    @SerializedName("sharedesc")
    public String sharedesc;
    /**
     分享链接
     */
    @SerializedName("shareurl")
    public String shareurl;
    /**
     分享小图
     */
    @SerializedName("sharepic")
    public String sharepic;
    /**
     分享标题
     */
    @SerializedName("sharetitle")
    public String sharetitle;
    /**
     是否有下级链:
     0.无 ---->下级链为空，则弹出组件消失
     1.有   ---->若有下级链，按钮不消失，点击后调用下级链API，刷新页面内容
     */
    @SerializedName("ishasnext")
    public String ishasnext;
    /**
     下级链api
     */
    @SerializedName("nexttype")
    public String nexttype;
    /**
     停车场ID
     */
    @SerializedName("comid")
    public String comid;

    /**
     手动添加分享的领取结果
     */
    public String localPromoresult;

    /**
     活动id
     */
    public String refid = "";
    /**
     手动添加的分享标题
     */
    public String localPromoShareTitle;
    /**
     是否显示领取结果:
     * 0.不显示
     * 1.显示---------注册的活动若需要领取，则需要
     */
    @SerializedName("isshowresult")
    public String isshowresult;

    /**
     * True only for exactly "1"; "0", null or any other value gives false.
     */
    public boolean isShowResultDialog() {
        return "1".equals(isshowresult) ? true : false;
    }

    /**
     * Null or empty ishasnext gives false, as does any value other than "1".
     */
    public boolean isHasNext() {
        return (!TextUtils.isEmpty(ishasnext) && "1".equals(ishasnext)) ? true : false;
    }

    public boolean isCanShare() {
        return "1".equals(isshare);
    }

    /**
     * 显示位置是弹窗
     */
    public boolean isDialogDisplay() {
        // Codes other than "1" and "2" make both isDialogDisplay and isPageDisplay false.
        return "1".equals(displaytype);
    }

    /**
     * 显示位置是页面
     */
    public boolean isPageDisplay() {
        return "2".equals(displaytype);
    }

    /**
     * 是图片内容
     */
    public boolean isPicContent() {
        // Likewise, a displaycontenttype other than "1" or "2" is neither picture nor text.
        return "2".equals(displaycontenttype);
    }

    /**
     * 是文本内容
     */
    public boolean isTxContent() {
        return "1".equals(displaycontenttype);
    }

    @SerializedName("weixinappid")
    public String weixinappid;

    public String getWeixinappid() {
        // Removes every CR-LF pair, e.g. "wx12\r\n" becomes "wx12"; a lone \n or \r is kept.
        // weixinappid must be non-null when this is called.
        return weixinappid.replace("\r\n", "");
    }
}
