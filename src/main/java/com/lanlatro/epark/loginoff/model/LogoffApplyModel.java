/*
 * Builds logoff requests as TreeMaps. Each starts from MajorEx's base map, adds method, module and
 * service plus the fields it needs, and passes through securityKeyMethodEnc. The resulting map
 * goes to apiService, which returns an Observable.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 注销申请
 */
public class LogoffApplyModel extends BaseModel {


    /**
     * 注销申请 提交请求
     *
     * @param tel
     * @param applyreason
     * @param businessType
     * @param codeId
     * @param code
     * @return
     */
    public Observable<LogoffInfo> reqLogoff(String tel, String applyreason, String businessType, String codeId, String code) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        // These three keys select the server action; the CancelMeb service also handles the SMS
        // request below.
        tMap.put("method", "cancelMebInfo");
        tMap.put("module", "app");
        tMap.put("service", "CancelMeb");
        tMap.put("tel", tel);
        tMap.put("reason", applyreason);
        tMap.put("securitycodeid", codeId);
        tMap.put("securitycode", code);
        // Copies whatever the base map holds under "u"; this needs the map from getTreeMapNoneKey,
        // and the id is null if that key is absent.
        tMap.put("mebid", tMap.get("u"));

        // Every entry must be in place before this call, since the returned map is the one sent.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLoginoffInfo(reMap);
    }


    /**
     * 请求验证码
     *
     * @param mobileNun
     */
    public Observable<GetSecurityCodeModel> reqMsgCode(String mobileNun, String businesstype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "sendSms");
        tMap.put("module", "app");
        tMap.put("service", "CancelMeb");
        tMap.put("phonenum", mobileNun);
        // The same "u" copy used in reqLogoff.
        tMap.put("mebid", tMap.get("u"));

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMsgCode(reMap);
    }
}
