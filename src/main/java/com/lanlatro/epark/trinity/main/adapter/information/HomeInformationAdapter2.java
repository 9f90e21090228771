/*
 * Binds articles the same way as the parent adapter, but with a second row layout and a divider
 * under every row except the last.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeInformationAdapter2 extends HomeInformationAdapter {

    public HomeInformationAdapter2(Context context, List<ArticleMapInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content2;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo item, int position) {
        // The divider shows while position is below the last index: with 3 items, positions 0 and
        // 1 show it and position 2 hides it.
        holder.setVisible(R.id.item_divider, getItemCount() - 1 > position);
        // This body repeats the parent's binding instead of calling super.convert, so an edit to
        // one does not reach the other.
        if (null != item) {
            ((ImageGlider) ((ImageGlider) Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(item.getUrl())).centerCrop()).drawable(R.drawable.parking_home_ninformation_image)).into();
            holder.setText(R.id.item_home_information_title, null != item.getTitle() ? item.getTitle() : "");
            holder.setText(R.id.item_home_information_direction, null != item.getSource() ? item.getSource() : "");

        } else {
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }
    }
}
