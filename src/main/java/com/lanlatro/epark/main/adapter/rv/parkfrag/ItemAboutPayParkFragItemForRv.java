/*
 * Binds the dismissible notice row for the auto-pay or recharge prompt: it fills the notice text
 * and wires a tap on the image view to turn off the matching prompt setting and post an event. The
 * click handler reads the res field when the tap happens, not the item passed to convert.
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
 * 自动抬杆的item
 */
public class ItemAboutPayParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    /**
     * Set on each bind; one delegate instance serves every row of this type, so it holds the item
     * bound most recently.
     */
    private MainItemInfo res;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // A null or empty layoutType never matches; otherwise only the auto-pay layout value does.
        return !TextUtils.isEmpty(item.layoutType) && item.layoutType.equals(MainItemInfo.LayoutAboutAutoPayType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo resInfo, int position) {
        res = resInfo;
        holder.setText(R.id.tx_home_about_pay_content, resInfo.content);
        holder.getView(R.id.img_home_about_pay).setOnClickListener(new View.OnClickListener() {// 点击知道了

            @Override
            public void onClick(View v) {
                // Other mainItemType values do nothing on tap; both handled cases post the same
                // true value on the IS_MONEY_ENOUGH tag.
                if (MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY == res.mainItemType) {// 自动抬杆
                    SettingPreferences.getInstance().setShowRoadAutoPay(false);
                    RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                } else if (MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE == res.mainItemType) {// 去充值
                    SettingPreferences.getInstance().setShowToRecharge(false);
                    RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                }
            }
        });
    }
}
