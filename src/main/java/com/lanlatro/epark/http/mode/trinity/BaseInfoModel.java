package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

/**
 * Home base info; most flags are strings where only "1" means true, so null, "0" or any other
 * value reads as false.
 */
public class BaseInfoModel extends ResBase {

    // 是否开放停车场 1开放 0不开放
    public String isploparking;
    // 是否开放道路停车 1开放 0不开放
    public String isroadparking;
    // 是否开放充电停车位 1开放 0不开放
    public String ischarging;
    /**
     * A real boolean, unlike the string flags around it.
     */
    public boolean chargeprotocol;
    // 是否绑定车牌 1 已绑定 0未绑定
    public String isbind;
    // 是否有欠费 1有欠费 0无欠费
    public String isarrear;
    // 显示绑车数量
    public int bindcount;
    // 最大绑车数量（大于最大值时不能绑车）
    public int maxbind;

    public String mallUrl;
    public String jzOilCouponUrl;

    //汽车服务
    public String isAllCarCertified;
    public String carServiceH5;
    public String shopServiceH5;

    public String hasCompletion;//是否完善资料
    public List<BindCarInfo> carinfo;//车辆信息
    public String openactivity;//是否开放活动 1开放 0不开放
    public ResPromotionEntity actresult;

    public String carnumtip;//支持绑定的车类型提示
    public String couponcardtips;//” 可参与满减券领取活动",
    /**
     * An int, unlike the other flags, so isAutopay compares with 1 rather than "1".
     */
    public int isautopay;//否  1开通过代扣
    public String ishasact;//是否存在活动 1有 0无
    public String ishasarticle;//是否存在资讯 1有 0无
    public String ishasbanner;//是有banner图 1有 0无
    public String ishasnews;//是存在新闻快讯 1有 0无
    public List<ActInfo> actinfo;//活动
    public List<NewsflashInfo> newsinfo;//新闻快讯
    public List<BannerMapInfo> bannerMap;//banner图
    public List<ArticleMapInfo> articleMap;//最新资讯
    public List<String> areaTel;//服务热线
    public String servicetime;//服务时间
    public String servicetel;//客服电话
    public String berthcode;//泊位码
    public String informTel;// 重要通知的手机号码
    public String informEmail;// 邮箱地址
    public String informWeChat;// 微信号
    public String supervisEmail;// 投诉邮箱
    public String customerPhone;//客服电话
    public String weixinappid;
    public String alipayappid;
    // 全部重置
    public void clear() {
        // Resets the open and state flags to "0" and the counts to 0; the lists, URLs and contact
        // fields keep their values.
        this.isroadparking = "0";
        this.isploparking = "0";
        this.ischarging = "0";
        this.isbind = "0";
        this.isarrear = "0";
        this.maxbind = 0;
        this.bindcount = 0;
        this.actresult = null;
        this.carinfo = null;
    }

    // 已经拥有的车数量 maxbind != 0 && >= maxbind 时不能绑车
    public boolean isOverBindPlates() {
        // A maxbind of 0 means no limit, so binding is never blocked then; e.g. maxbind 3 and
        // bindcount 3 gives true.
        return maxbind != 0 && bindcount >= maxbind;
    }

    // 有无欠费
    public boolean isArrear() {
        return "1".equals(isarrear);
    }

    // 是否开通代扣
    public boolean isAutopay() {
        return isautopay == 1;
    }

    // 是否绑定车辆
    public boolean isBind() {
        return "1".equals(isbind);
    }

    // 是否开放充电泊位
    public boolean isCharging() {
        return "1".equals(ischarging);
    }

    // 是否存在活动 1有 0无
    public boolean hasAct() {
        return "1".equals(ishasact);
    }

    // 是否存在资讯 1有 0无
    public boolean hasArticle() {
        return "1".equals(ishasarticle);
    }

    // 是否有banner图 1有 0无
    public boolean hasBanner() {
        return "1".equals(ishasbanner);
    }

    // 是否存在新闻快讯 1有 0无
    public boolean hasNews() {
        return "1".equals(ishasnews);
    }

    // 是否开放停车场
    public boolean isParkingLot() {
        return "1".equals(isploparking);
    }

    // 是否开放道路停车
    public boolean isRoadParking() {
        return "1".equals(isroadparking);
    }

    // 是否开放活动
    public boolean isOpenActivity() {
        return "1".equals(openactivity);
    }

    public int getBindcount() {
        return bindcount;
    }

    public void setBindcount(int bindcount) {
        this.bindcount = bindcount;
    }

    public int getMaxbind() {
        return maxbind;
    }

    public void setMaxbind(int maxbind) {
        this.maxbind = maxbind;
    }

    public ResPromotionEntity getActresult() {
        return actresult;
    }

    public void setActresult(ResPromotionEntity actresult) {
        this.actresult = actresult;
    }

}
