/*
 * Groups promotion entries into four lists, one per display slot (main tips, recharge dialog,
 * auto-pay opening dialog and payment dialog), each holding ResPromotionEntity items.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionMultiListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     提示信息
     */
    public List<ResPromotionEntity> main;
    /**
     充值弹窗
     */
    public List<ResPromotionEntity> recharge;
    /**
     开通无感弹窗
     */
    public List<ResPromotionEntity> freecharge;
    /**
     支付弹窗
     */
    public List<ResPromotionEntity> prepay;
}
