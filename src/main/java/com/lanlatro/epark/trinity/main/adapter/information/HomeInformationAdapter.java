/*
 * Binds one article per row: a center-cropped image loaded from the article's URL, its title and
 * its source text, with a fallback drawable and blank texts when the article is null.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeInformationAdapter extends CommonAdapter<ArticleMapInfo> {

    public HomeInformationAdapter(Context context, List<ArticleMapInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo item, int position) {
        // Both branches set all three views, so a recycled holder never keeps the image or text of
        // an earlier article.
        if (null != item) {
            ((ImageGlider) ((ImageGlider) Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(item.getUrl())).centerCrop()).drawable(R.drawable.parking_home_ninformation_image)).into();
            // A null title or source becomes an empty string before it reaches setText.
            holder.setText(R.id.item_home_information_title, null != item.getTitle() ? item.getTitle() : "");
            holder.setText(R.id.item_home_information_direction, null != item.getSource() ? item.getSource() : "");

        } else {
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }

    }

}
