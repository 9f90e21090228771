/*
 * Binds the recharge prompt row with the same notice layout the auto-pay delegate uses, filling
 * the text from content and wiring a tap on the image view. Unlike that delegate, a tap here
 * always clears the recharge prompt setting, whatever the item's mainItemType.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 去充值的item
 */

public class ItemToRechargeParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    private MainItemInfo res;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutToRechargeType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo resInfo, int position) {
        res = resInfo;
        holder.setText(R.id.tx_home_about_pay_content, resInfo.content);
        holder.getView(R.id.img_home_about_pay).setOnClickListener(new View.OnClickListener() {// 点击知道了

            @Override
            public void onClick(View v) {
                // Turns the prompt off, then posts true on the IS_MONEY_ENOUGH tag so subscribers
                // of that tag are notified.
                SettingPreferences.getInstance().setShowToRecharge(false);
                RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
            }
        });
    }
}
