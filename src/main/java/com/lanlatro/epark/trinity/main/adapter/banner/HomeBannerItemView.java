/*
 * A home list delegate that shows a rotating image banner when the item's tag holds banner
 * entries, and hides the banner otherwise. convert copies the entries into mBannerList, which both
 * feeds the banner and lets OnBannerClick map a clicked position back to its entry for the
 * registered listener. The delegate keeps only one list, so each convert call replaces whatever an
 * earlier bind loaded.
 */
package com.lanlatro.epark.trinity.main.adapter.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：首页的轮播图; 数据是item的tag(List&lt;BannerMapInfo&gt;)
 */
public class HomeBannerItemView extends ItemViewGridDelegate<ItemConfigure> implements OnBannerListener {

    private HomeAdapter.OnBannerClickListener mOnBannerClickListener;
    /**
     * Backs the banner, so a click position indexes into it.
     */
    private List<BannerMapInfo> mBannerList = new ArrayList<>();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BANNER".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        Banner banner = holder.getView(R.id.item_home_banner);
        // The list is cleared before the empty check, so a later click on an emptied banner finds
        // no entry and is dropped.
        mBannerList.clear();
        List<BannerMapInfo> infos = (List<BannerMapInfo>) item.getTag();
        if (infos == null || infos.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        mBannerList.addAll(infos);
        banner.setVisibility(View.VISIBLE);
        // Images change every 3000 ms. The loader receives each list entry as path, skips anything
        // that is not a BannerMapInfo, and loads its imgurl centre-cropped through
        // MajorEx.getParkNewPic.
        banner.setImages(mBannerList)
                .setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        if (path instanceof BannerMapInfo) {
                            ((ImageGlider) Glider.with(imageView, MajorEx.getParkNewPic(((BannerMapInfo) path).imgurl))
                                    .centerCrop()).into();
                        }
                    }
                })
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int count) {
        // A positive span from the configuration is used; zero or a negative value falls back to
        // count.
        return item.getSpanSize() > 0 ? item.getSpanSize() : count;
    }

    public void setOnBannerClickListener(HomeAdapter.OnBannerClickListener bannerClickListener) {
        this.mOnBannerClickListener = bannerClickListener;
    }

    @Override
    public void OnBannerClick(int position) {
        // The bounds check guards against a position from a banner whose list a later convert has
        // replaced or emptied.
        if (mOnBannerClickListener != null && position >= 0 && position < mBannerList.size()) {
            mOnBannerClickListener.onBannerClick(mBannerList.get(position));
        }
    }
}
