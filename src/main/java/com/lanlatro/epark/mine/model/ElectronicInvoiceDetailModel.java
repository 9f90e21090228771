/*
 * Fetches the detail of one invoice, identified by invoiceid.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceDetailModel extends BaseModel {
    public ElectronicInvoiceDetailModel() {
        super();
    }

    /**
     * The invoiceid argument is put into the map unchecked, and the request is sent through
     * apiService.reqMebInvoiceDetail.
     */
    public Observable<ResInvoiceDetailEntity> reqApplyInvoice(String invoiceid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebInvoiceDetail");
        tMap.put("invoiceid", invoiceid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebInvoiceDetail(reMap);
    }
}
