/*
 * Violation list adapter with two delegates. The row delegate accepts every item and the
 * empty-view delegate accepts none, so each entity is drawn as a violation row.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ViolationInquiryAdapterForRv extends MultiItemTypeAdapter<ResViolationInquiryEntity> {

    public ViolationInquiryAdapterForRv(Context context, List<ResViolationInquiryEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ViolationInquiryItemTwoFroRv());
        addItemViewDelegate(new ViolationInquiryItemEmptyFroRv());
    }
}
