/*
 * Builds the signed request that applies for an invoice on selected month-card orders. The form
 * values from ResInvoiceApply go into a TreeMap with fixed method and service entries. Road and
 * park order-id lists are added only when present. The map is then passed through
 * MajorEx.securityKeyMethodEnc and sent through apiService.
 */
package com.lanlatro.epark.invoice.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Describe：月卡开发票
 */

public class InvoiceInputMonthCardModel extends BaseModel{
    /**
     * 申请发票
     */
    public Observable<ResBase> reqApplyInvoice(ResInvoiceApply resInvoiceApply, String roadcardorderids, String parkcardorderids) {
        // TreeMap keeps its keys sorted whatever order they are put in, so the put order below
        // does not affect the map handed to securityKeyMethodEnc.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        //月卡开发票
        tMap.put("method", "invoiceCardOrder");
        tMap.put("service", "ZJMonthCard");
        tMap.put("invoicetype", String.valueOf(resInvoiceApply.invoicetype));
        tMap.put("title", resInvoiceApply.title);
        tMap.put("email", resInvoiceApply.email);
        tMap.put("content", resInvoiceApply.content);
        tMap.put("amount", resInvoiceApply.amount);
        tMap.put("taxpayernum", MajorEx.getNotEmptyStr(resInvoiceApply.companyCode));

        // A null or empty id list leaves the key out entirely rather than sending an empty value,
        // so a request with only park orders carries no roadcardorderid key.
        if (roadcardorderids!=null && !roadcardorderids.isEmpty()){
            tMap.put("roadcardorderid",roadcardorderids);
        }

        if (parkcardorderids!=null && !parkcardorderids.isEmpty()){
            tMap.put("parkcardorderid",parkcardorderids);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }
}
