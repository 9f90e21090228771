/*
 * Binds the header row for configuration version 2 with its own layout, following the same steps
 * as the older header. It pads the row for the status bar when bound inside an Activity, then
 * shows either the user's name or obscured phone number with an avatar loaded by URL, or a fixed
 * placeholder name and image when logged out. The last head-image time is kept so the loader is
 * reinitialized only when that stored time changes.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

//new version code=2
public class MineHeadItemView2 extends ItemViewGridDelegate<ItemConfigure> {
    /**
     * Starts null, so the first logged-in bind always reinitializes the loader and records the
     * time.
     */
    private String tempHeadImgTime;
    private DisplayImageOptions displayImageOptions;//头像显示配置。

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_head2;
    }

    @Override
    public boolean isForViewType(ItemConfigure data, int position) {
        // Matches only the item flagged as the header.
        return "ITEM_MINE_HEAD".equals(data.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        //沉浸式模式适配pedding
        Context context = holder.getContext();
        if (context instanceof Activity) {
            // Applies the status-bar padding to this row's root view.
            ImmerseModeUtils.fitsStatusBarPadding((Activity) context, true, new View[]{holder.getConvertView()});
        }
        CircleImageView image = holder.getView(R.id.item_mine_head_image);
        if (SettingPreferences.getInstance().isLogin()) {
            String pname = SettingPreferences.getInstance().getUserName();
            // An empty user name falls back to the obscured phone number; a null result is shown
            // as empty text.
            if (TextUtils.isEmpty(pname)) {
                pname = SettingPreferences.getInstance().getUserPhoneObscure();
            }
            holder.setText(R.id.item_mine_head_name, pname != null ? pname : "");
            // Created lazily on the first logged-in bind; caching is disabled in memory and on
            // disk.
            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                        .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                        .showImageOnFail(R.drawable.login_ic_head_portrait)
                        .cacheInMemory(false)
                        .cacheOnDisk(false)
                        .bitmapConfig(Bitmap.Config.ARGB_8888).build();
            }
            String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
            // A changed stored time, e.g. from one value to another, triggers one loader
            // reinitialization; an unchanged time reuses the current loader.
            if (tempHeadImgTime == null || !tempHeadImgTime.equals(headImgTime)) {
                tempHeadImgTime = headImgTime;
                AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            }
            // The time is appended to the head-picture URL, so each new time yields a distinct
            // request address.
            ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + headImgTime, image, displayImageOptions);
            image.setLogin(true);
        } else {
            holder.setText(R.id.item_mine_head_name, "未登录");
            image.setImageResource(R.drawable.mine_home_ic_car);
            // Clears the logged-in state on the image when the user is logged out.
            image.setLogin(false);
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        // A positive item span is used; otherwise the header spans the full grid.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanSize;
    }
}
