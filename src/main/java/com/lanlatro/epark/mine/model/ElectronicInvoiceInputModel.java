/*
 * Submits an electronic invoice application built from a ResInvoiceApply. The build flavor decides
 * which backend method is used. The invoice fields are then added the same way for every flavor,
 * and the map is encoded by MajorEx.securityKeyMethodEnc before it is sent.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceInputModel extends BaseModel {
    public ElectronicInvoiceInputModel() {
        super();
    }

    public Observable<ResBase> reqApplyInvoice(ResInvoiceApply resInvoiceApply) {
        // Seven flavors are matched here. Only these flavors add module, service and invoicetype.
        // For example, with the flavor "foshan" the request gets module invoice, service Invoice
        // and method applyInvoiceByInterface. Any other flavor sends just method applyInvoice.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        //这些城市的电子发票申请提交使用单独的方法
        if ("yantai".equals(BuildConfig.FLAVOR)||"chuzhou".equals(BuildConfig.FLAVOR)||"huangdao".equals(BuildConfig.FLAVOR)
                ||"foshan".equals(BuildConfig.FLAVOR)||"htys".equals(BuildConfig.FLAVOR)||"zhenjiang".equals(BuildConfig.FLAVOR)
                ||"zhongshan".equals(BuildConfig.FLAVOR)) {
            tMap.put("module", "invoice");
            tMap.put("service", "Invoice");
            tMap.put("method", "applyInvoiceByInterface");
            tMap.put("invoicetype", String.valueOf(resInvoiceApply.invoicetype));
        } else {
            tMap.put("method", "applyInvoice");
        }
        // A null cantonid or cantonname is sent as "0". An empty string, however, passes through
        // unchanged.
        tMap.put("cantonid", resInvoiceApply.cantonid != null ? resInvoiceApply.cantonid : "0");
        tMap.put("cantonname", resInvoiceApply.cantonname != null ? resInvoiceApply.cantonname : "0");
        tMap.put("title", resInvoiceApply.title);
        tMap.put("email", resInvoiceApply.email);
        tMap.put("content", resInvoiceApply.content);
        tMap.put("amount", resInvoiceApply.amount);
        // The company code is passed through MajorEx.getNotEmptyStr before it is sent as
        // taxpayernum. The other fields are put into the map exactly as they come.
        tMap.put("taxpayernum", MajorEx.getNotEmptyStr(resInvoiceApply.companyCode));
        tMap.put("monorders", resInvoiceApply.monorders);
        tMap.put("payorders", resInvoiceApply.payorders);
        tMap.put("ploOrders", resInvoiceApply.ploOrders);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // The result is typed as a bare ResBase, the same type returned for complaint submissions.
        return apiService.reqComplaint(reMap);
    }
}
