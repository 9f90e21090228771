/*
 * Binds CardInfo month cards into the same card list layout that CardPloAdapter uses. The title
 * slot shows the section name, followed by the formatted expiry date, type with optional price, an
 * optional tip, a status text and an action button. All row buttons share this adapter as click
 * listener and carry their card in the view tag, which onClick passes to the OnCardClickListener
 * supplied at construction.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardRoadAdapter extends CommonAdapter<CardInfo> implements View.OnClickListener {

    private OnCardClickListener mOnCardClickListener;

    public CardRoadAdapter(Context context, List<CardInfo> datas, OnCardClickListener onCardClickListener) {
        super(context, datas);
        mOnCardClickListener = onCardClickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_card_list;
    }

    @Override
    protected void convert(ViewHolder holder, CardInfo info, int pos) {

        holder.setText(R.id.item_month_card_road_name, info.getSectionname());
        holder.setText(R.id.item_month_card_plate, info.getCarnumber());

        holder.setText(R.id.item_month_card_deadline, "有效期至" + DateDeserializer.formatToStr(info.getFinaltime()));

        String priceString = info.getUnitprice();
        String nameString = info.getTypename();
        if (nameString == null) nameString = "";
        // For example, type "Month" with price "30" becomes "Month / " plus the rmb_zh string
        // filled with "30".
        if (priceString != null && !priceString.isEmpty()) {
            nameString = nameString.concat(" / ").concat(holder.itemView.getResources().getString(R.string.rmb_zh, priceString));
        }
        holder.setText(R.id.item_month_card_price, nameString);

        String tipString = info.getExpireinfo();
        if (tipString == null || tipString.isEmpty()) {
            holder.setVisible(R.id.item_month_card_tips, View.INVISIBLE);
        } else {
            holder.setText(R.id.item_month_card_tips, tipString);
            holder.setVisible(R.id.item_month_card_tips, View.VISIBLE);
        }

        TextView tvButton = (TextView) holder.getView(R.id.item_month_card_button);
        // The tag is reset on every bind because rows are recycled; otherwise a click would report
        // the card last bound to this view.
        tvButton.setTag(info);
        tvButton.setOnClickListener(this);
        String btnString = info.getCardStatusButton();
        // The button shows only when the card is actionable and has button text; otherwise it
        // stays in the layout but is invisible.
        if (!info.isActionable() || TextUtils.isEmpty(btnString)) {
            tvButton.setVisibility(View.INVISIBLE);
        } else {
            tvButton.setText(btnString);
            tvButton.setVisibility(View.VISIBLE);
        }

        TextView tvStatus = (TextView) holder.getView(R.id.item_month_card_status);
        String statusString = info.getCardStatusDes();
        tvStatus.setText(statusString);
        // Normal cards get colour text_02, and every other status gets text_04.
        if (info.isNormalStatus()) {
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_02));
        } else {
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.text_04));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCardClickListener != null) {
            // The cast relies on the tag being a CardInfo, as set in convert. A null tag or an
            // empty id ends here without a callback.
            CardInfo tagInfo = (CardInfo) v.getTag();
            if (tagInfo == null || TextUtils.isEmpty(tagInfo.getId())) return;
            mOnCardClickListener.onCardClick(tagInfo);
        }
    }

    public interface OnCardClickListener {
        void onCardClick(CardInfo card);
    }

}
