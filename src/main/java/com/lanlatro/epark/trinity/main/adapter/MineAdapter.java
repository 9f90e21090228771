/*
 * Assembles the personal-page list adapter, choosing at construction which row delegates to
 * register from the global mine configuration's version code. Version 2 gets the new header,
 * common and horizontal rows; any other version gets the older header and common row. The listener
 * setter passes one callback to whichever common-row delegates were created.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//new version code=2
public class MineAdapter extends ItemConfigureAdapter {

    /**
     * Only the fields for the chosen version are set; the rest stay null, which is how the
     * listener setter skips delegates that were never registered.
     */
    private MineCommonItemView mMineCommonItemView;
    private MineCommonItemViewHorizontal mMineCommonItemViewHorizontal;
    private MineCommonItemView2 mMineCommonItemView2;

    public MineAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        MineConfigure mine = Configurator.getConfigure().getMine();
        // A null mine configuration falls back to the older rows, so only an explicit version code
        // of 2 selects the new ones.
        if (mine != null && mine.getVersionCode() == 2) {
            addItemViewDelegate(new MineHeadItemView2());
            mMineCommonItemView2 = new MineCommonItemView2();
            addItemViewDelegate(mMineCommonItemView2);
            mMineCommonItemViewHorizontal = new MineCommonItemViewHorizontal();
            addItemViewDelegate(mMineCommonItemViewHorizontal);
        } else {
            addItemViewDelegate(new MineHeadItemView());
            mMineCommonItemView = new MineCommonItemView();
            addItemViewDelegate(mMineCommonItemView);
        }
    }

    /**
     * Called at the end of each common row's binding with that row's flag, so the host can add its
     * own content or handlers per row.
     */
    public interface OnExtendIteClickListener {
        void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int position);
    }

    public void setOnExtendIteClickListener(OnExtendIteClickListener listener) {
        if (mMineCommonItemView != null) {
            mMineCommonItemView.setOnExtendItemClickListener(listener);
        }
        if (mMineCommonItemViewHorizontal != null) {
            mMineCommonItemViewHorizontal.setOnExtendItemClickListener(listener);
        }
        if (mMineCommonItemView2 != null) {
            mMineCommonItemView2.setOnExtendItemClickListener(listener);
        }
    }
}
