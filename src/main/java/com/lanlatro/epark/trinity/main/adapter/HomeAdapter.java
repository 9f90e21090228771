/*
 * Builds the home screen list by registering one delegate per row kind with the base adapter, and
 * each delegate picks the ItemConfigure rows whose flag it recognises. A single delegate instance
 * serves every row of its kind, so listeners and switching state set here apply to all such rows.
 * The setters fan each callback out to every delegate variant that raises it, both the first and
 * the 2 variant. The nested interfaces are the contracts those delegates call back through.
 * Listeners can be set at any time after construction, since the delegates exist from the
 * constructor on.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView2;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemView;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemViewForRoad;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView2;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView2;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView2;

import java.util.List;

/**
 * describe： 首页适配器
 */
public class HomeAdapter extends ItemConfigureAdapter {

    /**
     * Delegates are kept as fields so the setters below can reach them after registration; the
     * same instances handle every matching row.
     */
    private HomeHeadItemView         mHomeHeadItemView;
    private HomeHeadItemViewForRoad  mHomeHeadItemViewForRoad;
    private HomeNewsflashItemView    mHomeNewsflashItemView;
    private HomeBindPlatesItemView   mHomeBindPlatesItemView;
    private HomeShortcutMenuItemView mHomeShortcutMenuItemView;
    private HomeAdvertisingItemView  mHomeAdvertisingItemView;
    private HomeInformationItemView  mHomeInformationItemView;
    private HomeBannerItemView       mHomeBannerItemView;
    private HomeBindPlatesItemView2  mHomeBindPlatesItemView2;
    private HomeShortcutMenuItemView2  mHomeShortcutMenuItemView2;
    private HomeInformationItemView2 mHomeInformationItemView2;
    private HomeBannerItemView2 mHomeBannerItemView2;
    //======================================================================================
    //========                        Constructor - 构造函数                          ========
    //======================================================================================

    public HomeAdapter(Context context, List<ItemConfigure> data) {
        super(context, data);
        // When Subclass.getObject gives null, the stock HomeHeadItemView is built instead, so the
        // field is never null after this step.
        mHomeHeadItemView = Subclass.getObject(HomeHeadItemView.class);
        mHomeHeadItemView = mHomeHeadItemView == null ? new HomeHeadItemView() : mHomeHeadItemView;

        mHomeHeadItemViewForRoad = new HomeHeadItemViewForRoad();
        mHomeNewsflashItemView = new HomeNewsflashItemView();
        // Same fallback as the head delegate: a null lookup yields a stock HomeBindPlatesItemView.
        mHomeBindPlatesItemView = Subclass.getObject(HomeBindPlatesItemView.class);
        mHomeBindPlatesItemView = mHomeBindPlatesItemView == null ? new HomeBindPlatesItemView() : mHomeBindPlatesItemView;

        mHomeShortcutMenuItemView = new HomeShortcutMenuItemView();
        mHomeAdvertisingItemView = new HomeAdvertisingItemView();
        mHomeInformationItemView = new HomeInformationItemView();
        mHomeBannerItemView = new HomeBannerItemView();
        mHomeBindPlatesItemView2 = new HomeBindPlatesItemView2();
        mHomeShortcutMenuItemView2 = new HomeShortcutMenuItemView2();
        mHomeInformationItemView2 = new HomeInformationItemView2();
        mHomeBannerItemView2 = new HomeBannerItemView2();

        // Each delegate claims rows by the flag test in its isForViewType; the advertising,
        // newsflash and empty delegates test distinct flags, so none of them accepts another's
        // rows.
        addItemViewDelegate(mHomeHeadItemView);
        addItemViewDelegate(mHomeHeadItemViewForRoad);
        addItemViewDelegate(mHomeNewsflashItemView);
        addItemViewDelegate(mHomeBindPlatesItemView);
        addItemViewDelegate(mHomeShortcutMenuItemView);
        addItemViewDelegate(mHomeAdvertisingItemView);
        addItemViewDelegate(mHomeInformationItemView);
        addItemViewDelegate(mHomeBannerItemView);
        addItemViewDelegate(mHomeBindPlatesItemView2);
        addItemViewDelegate(mHomeShortcutMenuItemView2);
        addItemViewDelegate(mHomeInformationItemView2);
        addItemViewDelegate(mHomeBannerItemView2);
        // Registered without a field because nothing configures it later. It accepts rows with no
        // flag or the empty flag and fills gaps in the grid.
        addItemViewDelegate(new HomeEmptyItemView());
    }

    //======================================================================================
    //========                      Operation method - 操作方法                       ========
    //======================================================================================

    public interface OnHeadItemClickListener {
        /**
         * Called by both head delegates with the clicked view and a string flag supplied by that
         * delegate.
         */
        void onHeadItemClick(View v, String flag);
    }

    public interface OnBindPlatesClickListener {
        /**
         * 关联车牌的回调
         *
         * @param dataSet  下次绑定的列表
         * @param info     关联的对象
         * @param position 关联的对象在 dataSet 里面的位置
         * @param isBind   true表示要关联车牌
         */
        void onBindPlatesClick(List<BindCarInfo> dataSet, BindCarInfo info, int position, boolean isBind);
    }

    /**
     * Starts or stops the newsflash rotation. Before the newsflash row has been bound there is no
     * layout yet, and the call does nothing.
     */
    public void setSwitchNewsflash(boolean switchView) {
        if (mHomeNewsflashItemView != null) mHomeNewsflashItemView.setSwitchNewsflash(switchView);
    }

    /**
     * One listener is installed on both head delegates, so clicks from either head layout reach
     * the same handler.
     */
    public void setOnHeadItemClickListener(OnHeadItemClickListener headItemClickListener) {
        if (mHomeHeadItemView != null) mHomeHeadItemView.setOnHeadItemClickListener(headItemClickListener);
        if (mHomeHeadItemViewForRoad != null) mHomeHeadItemViewForRoad.setOnHeadItemClickListener(headItemClickListener);
    }

    /**
     * Forwards to both bind-plate variants, so either layout reports through the same callback.
     */
    public void setOnBindPlatesClickListener(OnBindPlatesClickListener platesClickListener) {
        if (mHomeBindPlatesItemView != null) mHomeBindPlatesItemView.setOnBindPlatesClickListener(platesClickListener);
        if (mHomeBindPlatesItemView2 != null) mHomeBindPlatesItemView2.setOnBindPlatesClickListener(platesClickListener);
    }

    /**
     * Relays the same three values unchanged to both bind-plate delegates.
     */
    public void onOverBindPlatesCount(boolean isVisitor, int overLimit, int maxCount) {
        if (mHomeBindPlatesItemView != null) mHomeBindPlatesItemView.onOverBindPlatesCount(isVisitor, overLimit, maxCount);
        if (mHomeBindPlatesItemView2 != null) mHomeBindPlatesItemView2.onOverBindPlatesCount(isVisitor, overLimit, maxCount);
    }

    public interface OnInformationClickListener {
        /**
         * 点击数据的回调
         *
         * @param v     讯停车资讯中点击的组件
         * @param info  讯停车资讯中点击的点击的数据
         * @param isAll true表示点击了查看全部 , false表示点击列表条目
         */
        void onInformationClick(View v, ArticleMapInfo info, boolean isAll);
    }

    /**
     * Both information variants share this single listener.
     */
    public void setOnInformationClickListener(OnInformationClickListener informationClickListener) {
        if (mHomeInformationItemView != null) mHomeInformationItemView.setOnInformationClickListener(informationClickListener);
        if (mHomeInformationItemView2 != null) mHomeInformationItemView2.setOnInformationClickListener(informationClickListener);
    }

    public interface OnNewsflashClickListener {
        /**
         * 点击数据的回调
         *
         * @param v    快讯中点击的组件
         * @param info 快讯中点击的数据
         */
        void onNewsflashClick(View v, NewsflashInfo info);
    }

    /**
     * Only the single newsflash delegate raises this callback, and it fires only for positions
     * inside the list bound last.
     */
    public void setOnNewsflashClickListener(OnNewsflashClickListener newsflashClickListener) {
        if (mHomeNewsflashItemView != null) mHomeNewsflashItemView.setOnNewsflashClickListener(newsflashClickListener);
    }

    public interface OnAdvertisingClickListener {
        /**
         * 点击数据的回调
         *
         * @param v    广告中点击的组件
         * @param info 广告中点击的数据
         */
        void onAdvertisingClick(View v, ActInfo info);
    }

    /**
     * The advertising delegate calls back only when the tapped view carries an ActInfo tag, so
     * info is never null in this callback.
     */
    public void setOnAdvertisingClickListener(OnAdvertisingClickListener advertisingClickListener) {
        if (mHomeAdvertisingItemView != null) mHomeAdvertisingItemView.setOnAdvertisingClickListener(advertisingClickListener);
    }

    public interface OnShortcutItemClickListener {
        /**
         * 点击数据的回调
         *
         * @param v        快捷菜单中点击的组件
         * @param dataSet  当前渲染的适配器
         * @param position 当前渲染适配器的数据列表的位置
         */
        void onShortcutItemClick(View v, RecyclerView.ViewHolder holder, ItemConfigureAdapter dataSet, int position);
    }

    /**
     * Installed on both shortcut-menu variants; the callback also receives the holder and the
     * adapter along with the position.
     */
    public void setOnShortcutItemClickListener(OnShortcutItemClickListener shortcutItemClickListener) {
        if (mHomeShortcutMenuItemView != null) mHomeShortcutMenuItemView.setOnShortcutItemClickListener(shortcutItemClickListener);
        if (mHomeShortcutMenuItemView2 != null) mHomeShortcutMenuItemView2.setOnShortcutItemClickListener(shortcutItemClickListener);
    }

    public interface OnBannerClickListener {
        /**
         * 点击数据的回调
         *
         * @param info 轮播图中点击的数据
         */
        void onBannerClick(BannerMapInfo info);
    }

    /**
     * Both banner variants report taps through this single listener.
     */
    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        if (mHomeBannerItemView != null) mHomeBannerItemView.setOnBannerClickListener(bannerClickListener);
        if (mHomeBannerItemView2 != null) mHomeBannerItemView2.setOnBannerClickListener(bannerClickListener);
    }
}
