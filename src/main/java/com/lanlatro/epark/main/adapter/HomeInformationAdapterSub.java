/*
 * Fills each article row with a center-cropped image, a title and a source line from an
 * ArticleMapInfo. The image URL goes through MajorEx.getParkNewPic before Glider loads it, with a
 * placeholder drawable set. A null item resets the row to that placeholder and empty text.
 */
package com.lanlatro.epark.main.adapter;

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

public class HomeInformationAdapterSub extends CommonAdapter<ArticleMapInfo> {

    public HomeInformationAdapterSub(Context context, List<ArticleMapInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.zj_trinity_item_home_information_content;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo info, int position) {
        if (info!=null) {
            ((ImageGlider) ((ImageGlider) Glider.with((ImageView) holder.getView(R.id.item_home_information_image),
                    MajorEx.getParkNewPic(info.getUrl())).centerCrop())
                    .drawable(R.drawable.parking_home_ic_information_medium)).into();

            String title = info.getTitle();
            String source = info.getSource();
            // A null title or source is shown as empty text, so a reused row does not keep the
            // previous article's words.
            holder.setText(R.id.item_home_information_title, title != null ? title : "");
            holder.setText(R.id.item_home_information_direction, source != null ? source : "");
        } else {
            // Every field is reset because rows are recycled; without this, a null item would show
            // the last article bound to this holder.
            holder.setImageResource(R.id.item_home_information_image,R.drawable.parking_home_ic_information_medium);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction,"");
        }
    }
}
