package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 电子发票列表信息(发票记事).
 */
public class ResEleInvoiceRecordList extends ResBaseList<ResEleInvoiceRecordEntity> {

}
