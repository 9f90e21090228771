/*
 * Response wrapper whose "data" JSON object is parsed into the four promotion lists of
 * PromotionMultiListEntity.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResPromotionMultiEntity extends ResBase {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    public PromotionMultiListEntity data;
}
