/*
 * Builds the request for the user's parking card list. It starts from the map returned by
 * MajorEx.getTreeMapByV and then adds the method, service and module keys. It adds the stored
 * phone number only when one exists. The map then goes through MajorEx.securityKeyMethodEnc, and
 * the result is sent with the inherited apiService.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 描述:我的停车卡model接口
 */

public class CardModel extends BaseModel {

    public Observable<zhenjiangBase<CardListEntity<CardEntity>>> reqPtrListData() {
        SettingPreferences spf = SettingPreferences.getInstance();
        // The phone number comes from SettingPreferences. If it is null or empty, the mobile key
        // is left out of the request entirely rather than sent blank.
        String phone = spf.getUserPhone();
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParkcardList");
        tMap.put("service", "ThirdpartyParkcard");
        tMap.put("module", "third");
        if (!TextUtils.isEmpty(phone)) {
            tMap.put("mobile", phone);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.CardInfo(reMap);
    }
}
