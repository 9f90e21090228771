/*
 * Customizes the "mine" screen. It adds an unread badge to the message row and a note to the
 * invoice row. Taps on five item flags open their screens after a login check, and other flags go
 * to the base handler. onStart only logs the package name and a suffix of it.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.MessageActivityZj;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.main.ui.fragment.MineFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineFragmentSub extends MineFragment{
    @Override
    public void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int i) {
        // The base decoration runs first, then per-flag extras; flags not listed are left as the
        // base set them.
        super.onExtendItem(holder, item, flag, i);
        switch (flag) {
            case "ITEM_MINE_MESSAGE_ZJ": //消息
                UserModel userModel = mPresenter.getUserModel();
                if (userModel != null) {
                    int unread = userModel.getUnreadCount();
                    if (unread > 0) {
                        // The badge caps at two digits: 5 shows "5", 150 shows "99+". Zero, a
                        // negative count or a missing user model hides it.
                        holder.setText(R.id.item_mine_striking, unread > 99 ? "99+" : String.valueOf(unread));
                        holder.setVisible(R.id.item_mine_striking, true);
                    } else {
                        holder.setVisible(R.id.item_mine_striking, false);
                    }
                } else {
                    holder.setVisible(R.id.item_mine_striking, false);
                }
                break;
            case "ITEM_MINE_INVOICE": //我的发票展示的提示文字
                TextView direction = (TextView) holder.getView(R.id.item_mine_direction);
                // The text is fixed here, replacing whatever the row showed for this flag.
                direction.setText("优惠券消费不支持开具电子发票");
                break;
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // Example: a 30-character package name logs its last 9 characters; a name of 21 characters
        // or fewer gives an empty suffix.
        String packageName = getActivity().getPackageName();
        Log.d("包名",packageName);
        // The package name may be shorter than 21 characters; the result is only logged.
        String pk = packageName.substring(Math.min(21, packageName.length()));
        Log.d("截取后的包名",pk);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Login-gated cases return early without calling the base handler. The invoice and coupon
        // cases log their event before that check.
        ItemConfigure configure = mMineAdapter.getListItem(position);
        String itemFlag = configure.getFlag();
        switch (itemFlag) {
            case "ITEM_MINE_MONTH_CARD": //月卡 停车卡
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
                CardActivity.to(getContext());
                break;
            case "ITEM_MINE_INVOICE":
                UMAnalyzer.onEvent(mContext, "Me_invoice"); //我的发票
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
               startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivitySub.class)); //我的发票

                break;
            case "ITEM_MINE_MESSAGE_ZJ"://消息
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
                  MessageActivityZj.to(getActivity());//消息
                break;
            case "ITEM_MINE_BIND_PLATES":
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
                BindPlatesActivitySub.toSub(getActivity());//绑定车牌
                break;
            case "ITEM_MINE_COUPON"://我的优惠券
                UMAnalyzer.onEvent(mContext, "Me_coupon");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
                CouponSubActivity.to(getActivity());
                break;
            default:
                super.onItemClick(view, holder, position);
                break;
        }

    }
}
