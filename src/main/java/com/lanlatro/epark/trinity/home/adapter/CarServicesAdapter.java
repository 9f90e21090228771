/*
 * Recycler adapter for car service entries. Each row shows the entry's title and description, with
 * null text shown as empty, and an image loaded through Glider with centre cropping.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarServicesAdapter extends CommonAdapter<ResCarServicesInfo> {

    public CarServicesAdapter(Context context, List<ResCarServicesInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_car_services;
    }

    @Override
    protected void convert(ViewHolder holder, ResCarServicesInfo info, int position) {
        String titile = info.getShowtitle();
        holder.setText(R.id.item_car_services_title, titile != null ? titile : "");
        String direction = info.getDescription();
        holder.setText(R.id.item_car_services_direction, direction != null ? direction : "");


        String path = info.getPhotopath();
        String name = info.getPhotoname();


        String url = null;
        // The picture URL is built by MajorEx.getCarServicesPic only when both photo path and name
        // are non-empty. Otherwise url stays null, and that null is still handed to Glider, so the
        // load call runs for every row.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name))
            url = MajorEx.getCarServicesPic(path, name);

        Glider.with((ImageView) holder.getView(R.id.item_car_services_image), url).centerCrop()
                .circle(3).into();


    }
}
