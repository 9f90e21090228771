/*
 * Lists payment methods from configuration items and tracks the chosen method by its flag string.
 * Only items shown for the current mode are considered visible. Recharge mode and payment mode
 * each have their own visibility and default settings. The initial choice starts from the user's
 * saved preference. It can be replaced by the configured default, and then by the first list item
 * if neither names a visible item. The single row delegate marks the chosen row selected and puts
 * the money string on it. For recharges it also shows a description taken from the parameter list
 * supplied through notifyData.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayListAdapter extends ItemConfigureAdapter {

    /**
     * Flag of the chosen method, compared with ItemConfigure.getFlag; may be null.
     */
    private String mPayType;
    private boolean isRecharge;

    /**
     * Null until notifyData is called; only recharge rows read it.
     */
    private List<ResParameterInfo> mPayParameterInfoList;

    public PayListAdapter(Context context, List<ItemConfigure> configures, boolean isRecharge) {
        super(context, configures);
        this.isRecharge = isRecharge;
        addItemViewDelegate(new PayListItemViewDelegate());
        // Runs after isRecharge is assigned because loadDefaultPayType branches on it.
        loadDefaultPayType();
    }

    public void loadDefaultPayType() {
        mPayType = SettingPreferences.getInstance().getUserPayWay();
        PayConfigure payConfigure = Configurator.getConfigure().getPay();
        // Without a pay configuration, the saved preference stands even if it names no visible
        // item.
        if (payConfigure != null) {
            // The configured default replaces the saved choice when the configuration forces it or
            // when the saved choice is not a visible item. For example, a saved method that is
            // hidden for recharge yields the recharge default.
            if ((isRecharge ? payConfigure.isForceDefaultRecharge() : payConfigure.isForceDefaultPay()) || !isSelect()) {
                mPayType = isRecharge ? payConfigure.getDefaultRecharge() : payConfigure.getDefaultPay();

                // If the configured default is also not visible, the first list item's flag is
                // used; with an empty list, the configured default is kept as is.
                if (!isSelect() && getListCount() > 0) {
                    ItemConfigure item = getListItem(0);
                    mPayType = item.getFlag();
                }
            }
        }
    }

    @Override
    protected boolean onShowItem(ItemConfigure item) {
        // An item must be shown generally and also enabled for the current mode, recharge or
        // payment.
        return item.isShow() && (isRecharge ? item.isShowRecharge() : item.isShowPay());
    }

    private String mMoneyStr;

    public void setMoneyStr(String moneyStr) {
        mMoneyStr = moneyStr;
    }

    public void setPayType(String payType) {
        mPayType = payType;
    }

    public String getPayType() {
        return mPayType;
    }

    public boolean isSelect() {
        // A matching configuration that is hidden in the current mode does not count as a
        // selection.
        ItemConfigure item = ItemConfigure.getItemConfigure(getList(), getPayType());
        return item != null && onShowItem(item);
    }

    /**
     * Replaces the recharge description parameters and redraws all rows.
     */
    public void notifyData(List<ResParameterInfo> parameterInfoList) {
        this.mPayParameterInfoList = parameterInfoList;
        notifyDataSetChanged();
    }

    private class PayListItemViewDelegate implements ItemViewDelegate<ItemConfigure> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.trinity_item_pay_way;
        }

        @Override
        public boolean isForViewType(ItemConfigure item, int position) {
            // Every item uses this one delegate.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
            holder.setVisible(R.id.item_divider_space, false);
            holder.setText(R.id.item_pay_way_name, itemConfigure.getName());
            holder.setImageResource(R.id.item_pay_way_icon, itemConfigure.getIcon());
            // The amount column is visible only for payments; its text is still set below in both
            // modes.
            holder.setVisible(R.id.item_pay_way_amount, !isRecharge);
            // The pay type can be null, so it is checked before comparing; only the chosen row
            // gets the money string.
            if (getPayType() != null && getPayType().equals(itemConfigure.getFlag())) {
                holder.setText(R.id.item_pay_way_amount, mMoneyStr != null ? mMoneyStr : "");
                holder.setSelected(R.id.item_pay_way_image, true);
            } else {
                holder.setText(R.id.item_pay_way_amount, "");
                holder.setSelected(R.id.item_pay_way_image, false);
            }
            // The description panel starts hidden on every bind and opens only for a recharge row
            // with a matching, non-blank parameter value.
            holder.setVisible(R.id.item_pay_way_panel, false);
            if (isRecharge && mPayParameterInfoList != null && !mPayParameterInfoList.isEmpty()) {
                for (ResParameterInfo parameterInfo : mPayParameterInfoList) {
                    String paraname = parameterInfo.getParaname();
                    String paravalue = parameterInfo.getParavalue();
                    // only the first entry whose name matches is considered
                    if (itemConfigure.getName().equals(paraname)) {
                        if (!TextUtils.isEmpty(paraname) && paravalue != null && !paravalue.trim().isEmpty()) {
                            // Turns each literal backslash-n pair in the value into a real line
                            // break.
                            paravalue = paravalue.replace("\\n", "\n");
                            holder.setText(R.id.item_pay_way_description, paravalue);
                            holder.setVisible(R.id.item_pay_way_panel, true);
                        }
                        break;
                    }
                }
            }
        }
    }
}
