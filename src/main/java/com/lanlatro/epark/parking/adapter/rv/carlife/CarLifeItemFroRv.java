/*
 * Binds one car-life service entry into item_car_life: it picks an icon from the entry's
 * paravalue, shows paraname as the label, and dims both the label and the icon when parastate is
 * not 1. isForViewType returns true for every item and position.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeItemFroRv implements ItemViewDelegate<ResCarLifeListInfo>{


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_life;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo entity, int position) {
        int imgId;
        // Codes 1 to 8 each select a distinct icon; any other value, for example 0 or 9, falls
        // back to the same car-wash icon as code 1.
        if(entity.paravalue ==1) {
            imgId = R.drawable.home_carlifeservice_ic_carwash;
        }else if(entity.paravalue ==2) {
            imgId = R.drawable.home_carlifeservice_ic_service;
        }else if(entity.paravalue ==3) {
            imgId = R.drawable.home_carlifeservice_ic_oil;
        }else if(entity.paravalue ==4) {
            imgId = R.drawable.home_carlifeservice_ic_insurance;
        }else if(entity.paravalue ==5) {
            imgId = R.drawable.home_carlifeservice_ic_carrental;
        }else if(entity.paravalue ==6) {
            imgId = R.drawable.home_carlifeservice_ic_chargingstation;
        }else if(entity.paravalue ==7) {
            imgId = R.drawable.home_carlifeservice_ic_rent;
        }else if(entity.paravalue ==8) {
            imgId = R.drawable.home_carlifeservice_ic_chejian;
        } else {
            imgId = R.drawable.home_carlifeservice_ic_carwash;
        }

        // Only a parastate of exactly 1 counts as enabled; 0, 2 or any other value disables the
        // label and tints the icon.
        boolean enable=entity.parastate==1;

        TextView   txContent = (TextView) holder.getView(R.id.tx_car_life_content);
        txContent.setText(entity.paraname);

        // setEnabled only changes the view's state; the text is set the same way whether the entry
        // is enabled or not.
        txContent.setEnabled(enable);
        ImageView imageView = (ImageView) holder.getView(R.id.img_car_life_item);
        Drawable  drawable  = imageView.getResources().getDrawable(imgId);

        int color=imageView.getResources().getColor(R.color.small_title);
        // DST keeps the drawable's own pixels, so the small_title colour has no visible effect
        // when enabled; SRC_IN repaints every opaque pixel in that colour, turning a disabled icon
        // into a flat silhouette.
        PorterDuff.Mode pm= enable ?PorterDuff.Mode.DST:PorterDuff.Mode.SRC_IN;
        // Enabled icons draw fully opaque at 255; disabled ones drop to 200 of 255, about 78
        // percent.
        int alpha=enable?255:200;
        drawable.setAlpha(alpha);

        drawable.mutate();/*detach from the shared state before applying the color filter.*/
        drawable.setColorFilter(color,pm);
        imageView.setImageDrawable(drawable);
    }
}
