/*
 * Draws every About-screen row except the head row. convert sets the dividers, the arrow and the
 * name, then onExtend styles the detail text on the right according to the item's flag. Each row
 * first gets a visible arrow and the default detail size, color and empty text, and only some
 * flags replace them, so a recycled holder does not carry over another row's detail. The phone row
 * prefers the service number from HomePresenter's base info and falls back to the item's remark.
 * The website and work-time rows show the remark when present.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutCommonItemView extends ItemViewGridDelegate<ItemConfigure> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_about_common;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // This test is the exact complement of AboutHeadItemView's, so each item goes to exactly
        // one of the two delegates, and an item with a null flag lands here.
        return !"ITEM_ABOUT_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // Exactly one of the two dividers shows: a spacer when the item is separated below,
        // otherwise a line.
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.item_divider_line, !item.isSeparateDown() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.item_about_arrow, View.VISIBLE);
        holder.setText(R.id.item_about_name, item.getName() != null ? item.getName() : "");
        //扩展示例
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        // A positive span size from the item wins, and zero or a negative value makes the row fill
        // the grid; for example, 0 with maxSpanCount 4 gives 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanCount;
    }

    private void onExtend(final ViewHolder holder, final ItemConfigure item, final int position) {
        String flag = item.getFlag();
        TextView tvDirection = ((TextView) holder.getView(R.id.item_about_direction));
        //默认无内容,样式设置
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_14));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        tvDirection.setText("");

        // Flags with no matching case, and the manual, version, WeChat and business cases, keep
        // the default empty detail and the visible arrow.
        switch (flag) {
            case "ITEM_ABOUT_APPLICATION":
                // Overwrites the name set in convert with the about_application string formatted
                // with the app name.
                holder.setText(R.id.item_about_name, holder.getContext().getString(R.string.about_application, holder.getContext().getString(R.string.app_name)));
                break;
            case "ITEM_ABOUT_MANUAL":
                //用户手册
                break;
            case "ITEM_ABOUT_VERSION":
                //最新版本
                break;
            case "ITEM_ABOUT_PHONE":
                //客服热线
                BaseInfoModel baseInfo = HomePresenter.getBaseInfo();
                // The server number is used only when base info exists and its servicetel is
                // non-empty; otherwise the item's remark is used, which may itself be empty.
                String phone = "";
                if (baseInfo != null && (baseInfo.servicetel != null && !baseInfo.servicetel.isEmpty())) {
                    phone = baseInfo.servicetel;
                } else {
                    phone = item.getRemark();
                }
                // A number to show hides the arrow and colors the number with the theme color;
                // with no number the row keeps its arrow and empty detail.
                if (!TextUtils.isEmpty(phone)) {
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                    tvDirection.setText(phone);
                }
                // Build-flavour check: the area phone list is only shown for one region
                if ("zhongshan".equals("zhenjiang")) {
                    BaseInfoModel baseInfoModel = HomePresenter.getBaseInfo();
                    if (baseInfoModel == null || baseInfoModel.areaTel == null) {
                        holder.setVisible(R.id.item_about_arrow, View.GONE);
                        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                        tvDirection.setText("无法获取客服电话");
                    } else {
                        if (baseInfoModel != null && baseInfoModel.areaTel != null) {
                            String content = "";
                            for (int i = 0; i < baseInfoModel.areaTel.size(); i++) {
                                String str = baseInfoModel.areaTel.get(i);
                                if (i != baseInfoModel.areaTel.size() - 1) {
                                    content = content + str + "\n";
                                } else {
                                    content = content + str;
                                }
                            }
                            SpannableString spannableString = new SpannableString(content);
                            for (int i = 0; i < baseInfoModel.areaTel.size(); i++) {
                                String serviceStr = baseInfoModel.areaTel.get(i);
                                final int indexService = content.indexOf(serviceStr);
                                spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {

                                        final String[] strings = serviceStr.split(":");
                                        final BasisActivity basisActivity = (BasisActivity) holder.getContext();
                                        basisActivity.showSelectDialog(strings[1], new PubDialogHelper.PubDialogListener() {
                                            @Override
                                            public void callBack() {
                                                String phone = strings[1];
                                                if (!TextUtils.isEmpty(phone)) {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    basisActivity.startActivity(intent);
                                                }
                                            }
                                        }, new PubDialogHelper.PubDialogListener() {
                                            @Override
                                            public void callBack() {
                                            }
                                        }, false, "拨打", "取消");

                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                                    }
                                }, indexService, indexService + serviceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvDirection.setText(spannableString);
                            tvDirection.setMovementMethod(LinkMovementMethod.getInstance());  //这一句必须要，否则点击不响应。
                        }
                    }

                }
                break;
            case "ITEM_ABOUT_WEBSITE":
                //平台官网
                if (!TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                    tvDirection.setText(item.getRemark());
                }
                break;
            case "ITEM_ABOUT_WECHAT":
                //官方微信
                break;
            case "ITEM_ABOUT_BUSINESS":
                //商业合作
                break;
            case "ITEM_ABOUT_WORKTIME":
                //客服时间
                if (!TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    tvDirection.setText(item.getRemark());
                    // The float-only setTextSize takes sp units, unlike the pixel size set above,
                    // so this row's detail text ends up at 13sp.
                    tvDirection.setTextSize(13);
                }
                break;
        }
    }
}
