/*
 * Binds each card entry to a row with its logo and background image, name, number, expiry date,
 * value, remaining balance, rule text and a check icon. Image URLs are the entry's prefix plus its
 * file names, or a fixed image host when no prefix is set. The background is loaded through a
 * custom Glide target that sets it on a layout instead of an ImageView. Tapping the row's action
 * text passes the card id to the ItemClick listener, which has to be set with setmItemClick before
 * any row is tapped.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardAdapter extends CommonAdapter<CardEntity> {

    private ItemClick mItemClick;
    private ItemImgClick mItemImgClick;
    private Context mContext;
    /**
     * Base address used when an entry has no prefix; the file name is appended after file_name=.
     */
    private static final String PICTURE_URL = "http://files-test.example:15080/stif_fs/image?module=sys&service=File&method=view&file_name=";
    private static final String PICTURE_URL2 = "https://files.example/fs/image?module=sys&service=File&method=view&file_name=";

    public CardAdapter(Context context, List<CardEntity> datas) {
        super(context, datas);
        this.mContext = context;
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_card;
    }

    @Override
    protected void convert(ViewHolder holder, final CardEntity cardEntity, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.img_log);
        RelativeLayout relativeLayout = holder.itemView.findViewById(R.id.relatve);
        String imgsrc;
        String bgsrc;
        // With a prefix, URLs are the prefix plus the file name; for example, prefix P/ with logo
        // a.png gives P/a.png.
        if (cardEntity.getPrefix() != null) {
            imgsrc = cardEntity.getPrefix() + cardEntity.getLogo();
            bgsrc = cardEntity.getPrefix() + cardEntity.getBgImage();
        } else {
            imgsrc = PICTURE_URL + cardEntity.getLogo();
            bgsrc = PICTURE_URL + cardEntity.getBgImage();
            Glide.with(mContext).load(PICTURE_URL + cardEntity.getLogo()).into(imageView);
        }
        Glide.with(mContext).load(imgsrc).into(imageView);
        Glide.with(mContext).load(bgsrc)
                .into(new ViewTarget<View, GlideDrawable>(relativeLayout) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource.getCurrent());

                    }
                });
        holder.setText(R.id.tv_title, cardEntity.getName());
        holder.setText(R.id.tv_id, "No." + cardEntity.getNo());
        holder.setText(R.id.tv_data, DateDeserializer.longDateToStr5(cardEntity.getExpiryEnd()));
        // Type 1001 is shown as a count card, with the value and the remainder in uses and the use
        // limit in hours per use. Any other type is shown in yuan, with the use limit as the most
        // deducted per use.
        if (cardEntity.getType().equals("1001")) {
            holder.setText(R.id.tv_card, cardEntity.getValue() + "次卡");
            holder.setText(R.id.tv_sum, "/剩余" + cardEntity.getRestValue() + "次(每次" + cardEntity.getUseLimit() + "小时)");
        } else {
            holder.setText(R.id.tv_card, cardEntity.getValue() + "元卡");
            holder.setText(R.id.tv_sum, "/剩余" + cardEntity.getRestValue() + "元(每次最多抵扣" + cardEntity.getUseLimit() + "元)");

        }
        holder.setText(R.id.tv_log, cardEntity.getRuleDesc());
        TextView textView = holder.itemView.findViewById(R.id.tv_click);
        // The listener captures this row's entry, so a tap reports the id of the card bound at
        // that moment.
        textView.setOnClickListener(v -> {
            mItemClick.OnItemClick(cardEntity.getId());

        });
        ImageView imageV = holder.itemView.findViewById(R.id.img_chack);
        // getPicth decides whether the check icon shows at all; getIsF below only picks which icon
        // is drawn.
        if (cardEntity.getPicth() == 1) {
            imageV.setVisibility(View.VISIBLE);
        } else {
            imageV.setVisibility(View.GONE);
        }
        if (cardEntity.getIsF() == 1) {
            holder.setImageDrawable(R.id.img_chack, ContextCompat.getDrawable(mContext, R.drawable.ic_check_true));
        } else {
            holder.setImageDrawable(R.id.img_chack, ContextCompat.getDrawable(mContext, R.drawable.ic_chack_false));
        }
        imageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public ItemImgClick getmItemImgClick() {
        return mItemImgClick;
    }

    public void setmItemImgClick(ItemImgClick mItemImgClick) {
        this.mItemImgClick = mItemImgClick;
    }

    public ItemClick getmItemClick() {
        return mItemClick;
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    public interface ItemImgClick {
        void OnImgClick(CardEntity entity);
    }

    public interface ItemClick {
        void OnItemClick(String id);
    }
}
