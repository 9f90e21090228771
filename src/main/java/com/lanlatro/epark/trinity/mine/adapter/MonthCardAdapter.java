/*
 * Binds one row for each month card. Each text field falls back to an empty string, the type line
 * adds the unit price when one is present, and the validity is shown as start 至 end. The renew
 * button is visible only when isRenew is true; it opens the card detail screen and passes the
 * card's ids and the card itself as extras.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardDetailActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的月卡: 车牌、路段、类型、有效期和状态; 可续费的卡显示续费按钮, 打开月卡详情续费
 */
public class MonthCardAdapter extends CommonAdapter<ResMonthCardInfo> {

    public MonthCardAdapter(Context context, List<ResMonthCardInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_month_card;
    }

    @Override
    protected void convert(ViewHolder holder, final ResMonthCardInfo info, int position) {
        holder.setText(R.id.item_month_card_plate, info.carnumber != null ? info.carnumber : "");
        holder.setText(R.id.item_month_card_status, info.cardstatusname != null ? info.cardstatusname : "");
        holder.setText(R.id.item_month_card_section, info.sectionname != null ? info.sectionname : "");
        String type = info.typename != null ? info.typename : "";
        if (info.unitprice != null && !info.unitprice.isEmpty()) {
            // The result is the type name, then " / ", then the price formatted by the rmb_zh
            // string; with no price, only the type name is shown.
            type = type.concat(" / ").concat(holder.itemView.getResources().getString(R.string.rmb_zh, info.unitprice));
        }
        holder.setText(R.id.item_month_card_type, type);
        holder.setText(R.id.item_month_card_time, DateDeserializer.formatToStr(info.stime)
                + " 至 " + DateDeserializer.formatToStr(info.etime));
        holder.setVisible(R.id.item_month_card_renew, info.isRenew() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a recycled row opens the card it shows now, not
        // the one it showed before.
        holder.setOnClickListener(R.id.item_month_card_renew, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MonthCardDetailActivity.class);
                intent.putExtra("carnumber", info.carnumber);
                intent.putExtra("sectionname", info.sectionname);
                intent.putExtra("sectionid", info.sectionid);
                intent.putExtra("cardtypeid", info.cardtypeid);
                intent.putExtra("monthcardid", info.monthcardid);
                // The whole card is sent as an extra, so ResMonthCardInfo has to stay Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("monthcardinfo", info);
                mContext.startActivity(intent);
            }
        });
    }
}
