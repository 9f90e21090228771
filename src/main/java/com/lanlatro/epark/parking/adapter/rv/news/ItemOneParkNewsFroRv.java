/*
 * Binds one parking news article into item_park_list: the title and summary text, a top image
 * loaded asynchronously through Universal Image Loader, and a release date or a blank. Display
 * options are built lazily on the first bind, after calling AppFunctionUtil.initImageLoader with
 * the application instance, and are reused for later binds. isForViewType accepts every article.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneParkNewsFroRv implements ItemViewDelegate<ParkConsuInfo> {

    /**
     * Set by initParams and used for every image request from this delegate; it stays null until
     * the first convert.
     */
    private DisplayImageOptions option;
    private boolean usefirst;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_park_list;
    }

    @Override
    public boolean isForViewType(ParkConsuInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder,ParkConsuInfo entity,
                        int position) {
        // Must run before displayImage so that the options exist and the loader setup has been
        // called on first use.
        initParams();
        //        文章标题
        holder.setText(R.id.consu_title,   entity.Title);
//        文章概述
        holder.setText(R.id.consu_context, entity.ArticleContent);

        usefirst = !usefirst;

        // TopImgUrl is passed through MajorEx.getParkNewPic before loading; loading, empty-URI and
        // failed images all show the same default news icon.
        ImageLoader.getInstance().displayImage(MajorEx.getParkNewPic(entity.TopImgUrl),
                (ImageView) holder.getView(R.id.consu_img),option);

        // A ReleaseDate of 0 means no date and sets the text to empty, which also clears any date
        // left from a recycled row.
        if (entity.ReleaseDate != 0) {
            holder.setText(R.id.consu_time,
                    DateDeserializer.longDateToStr2(entity.ReleaseDate));
        }else {
            holder.setText(R.id.consu_time, "");
        }
    }

    private void initParams() {
        if (null == option) {
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            option = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.parking_home_ic_information_default)
                    .showImageForEmptyUri(R.drawable.parking_home_ic_information_default)
                    .showImageOnFail(R.drawable.parking_home_ic_information_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
    }
}
