/*
 * Binds PloCardInfo month cards into the shared card list layout: name, plate, expiry date, type
 * and price, an expiry tip, a status text and an action button. The adapter itself is the click
 * listener for every row's button. Each bind stores the row's card in the button's tag, and
 * onClick reads it back and hands it to the OnCardClickListener given at construction.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardPloAdapter extends CommonAdapter<PloCardInfo> implements View.OnClickListener {

    private OnCardClickListener mOnCardClickListener;

    public CardPloAdapter(Context context, List<PloCardInfo> datas, OnCardClickListener onCardClickListener) {
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_card_list;
    }

    @Override
    protected void convert(ViewHolder holder, PloCardInfo info, int pos) {

        holder.setText(R.id.item_month_card_road_name, info.getPloname());
        holder.setText(R.id.item_month_card_plate, info.getCarnumber());

        holder.setText(R.id.item_month_card_deadline, "有效期至" + DateDeserializer.formatToStr(info.getFinaltime()));

        String priceString = info.getUnitprice();
        String nameString = info.getTypename();
        if (nameString == null) nameString = "";
        if (priceString != null && !priceString.isEmpty()) {
            // Price is appended only when non-empty. Type "Monthly" with price "30" gives "Monthly
            // / " followed by rmb_zh formatted with "30"; a null type with no price leaves the
            // text empty.
            nameString = nameString.concat(" / ").concat(holder.itemView.getResources().getString(R.string.rmb_zh, priceString));
        }
        holder.setText(R.id.item_month_card_price, nameString);

        String tipString = info.getExpireinfo();
        if (tipString == null || tipString.isEmpty()) {
            // INVISIBLE keeps the tip's space so rows keep one height. Both branches set
            // visibility because a recycled row may still carry the previous card's state.
            holder.setVisible(R.id.item_month_card_tips, View.INVISIBLE);
        } else {
            holder.setText(R.id.item_month_card_tips, tipString);
            holder.setVisible(R.id.item_month_card_tips, View.VISIBLE);
        }

        TextView tvButton = (TextView) holder.getView(R.id.item_month_card_button);
        TextView tvStatus = (TextView) holder.getView(R.id.item_month_card_status);
        // The status text is set only inside this check, so a layout without the button leaves
        // both views unbound.
        if (tvButton != null) {
            tvButton.setTag(info);
            tvButton.setOnClickListener(this);

            String btnString = info.getCardStatusButton();
            if (!info.isActionable() || TextUtils.isEmpty(btnString)) {
                tvButton.setVisibility(View.INVISIBLE);
            } else {
                tvButton.setText(btnString);
                tvButton.setVisibility(View.VISIBLE);
            }

            String statusString = info.getCardStatusDes();
            tvStatus.setText(statusString);
            if (info.isNormalStatus()) {
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
            } else {
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            PloCardInfo tagInfo = (PloCardInfo) v.getTag();
            // A missing tag or a card with an empty id is dropped without notifying the listener.
            if (tagInfo == null || TextUtils.isEmpty(tagInfo.getId())) return;
            mOnCardClickListener.onCardClick(tagInfo);
        }
    }

    public interface OnCardClickListener {
        void onCardClick(PloCardInfo card);
    }

}
