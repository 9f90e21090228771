/*
 * Binds nearby parking lots into list rows, showing each lot's name, a colour-coded free-space
 * status, its charging-pile count, and its address with distance. Tapping a row's GPS area starts
 * navigation from the stored current location to the lot's coordinates.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkLotListAdapter extends CommonAdapter<NearInfo> {

    public ParkLotListAdapter(Context mContext, List<NearInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_home_park;
    }

    @Override
    protected void convert(ViewHolder holder, final NearInfo nearInfo, int position) {
        String name = nearInfo.getName();
        // A null name becomes an empty string rather than leaving the previous row's text in a
        // recycled view.
        holder.setText(R.id.tv_near_park_name, name != null ? nearInfo.getName() : "");
        // Ratio of free to total spaces, e.g. rest "3" of total "20" gives 0.15. A total of 0 or
        // less counts as full; a null or non-numeric rest or total gives NaN.
        Float num = nearInfo.getRestRatio();
        // The exact value 0 means no free spaces. Below 0.2 the lot is tight, and above 0.2 it has
        // plenty, so 3 of 20 (0.15) shows as tight.
        if (num == 0) {
            holder.setText(R.id.tv_near_park_empty, "已满");
            holder.setTextColorRes(R.id.tv_near_park_empty, R.color.red);
        } else if (num < 0.2) {
            holder.setText(R.id.tv_near_park_empty, "紧张");
            holder.setTextColorRes(R.id.tv_near_park_empty, R.color.yellow1);
        } else if (num > 0.2) {
            holder.setText(R.id.tv_near_park_empty, "充足");
            holder.setTextColorRes(R.id.tv_near_park_empty, R.color.list_green);
        }

        holder.setText(R.id.hascharge,"设充电桩"+nearInfo.chargeNumber+"个");
        String address = nearInfo.getAddress() != null ? nearInfo.getAddress() : "";
        String strDistance = nearInfo.getDistanceString();
        // The address and distance are joined by four spaces. When the address is missing or
        // empty, only the distance is shown.
        holder.setText(R.id.tv_near_park_address, !TextUtils.isEmpty(address) ? address + "    " + strDistance : strDistance);
        // flavor-specific items; the build flavor is "zhenjiang"
        if("jingzhou".equals("zhenjiang")||"yinan".equals("zhenjiang")){
            // When this branch runs, the charging row is visible only for lots whose haschargesta
            // is "1".
            holder.setVisible(R.id.hascharge,"1".equals(nearInfo.haschargesta));
        }
        if("jingdezhen".equals("zhenjiang")){
             // When this branch runs, mantype "1" shows the ziyin badge and "2" shows the daili
             // badge, so at most one of them is visible.
             holder.setVisible(R.id.ziyin,"1".equals(nearInfo.mantype));
            holder.setVisible(R.id.daili,"2".equals(nearInfo.mantype));
        }
        holder.setOnClickListener(R.id.layout_gps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs an Activity, so a row bound with any other Context ignores the
                // tap and records no analytics event.
                if(mContext instanceof Activity) {
                    UMAnalyzer.onEvent(mContext, "Find_navigate");
                    Activity activity = (Activity) mContext;
                    // A finishing Activity returns early, so navigation never starts from a screen
                    // that is closing.
                    if (activity.isFinishing()) {
                        return;
                    }
                    String[] param = SettingPreferences.getInstance().getLocInfo();
                    LatLng pt1 = new LatLng(Double.parseDouble(param[0]), Double.parseDouble(param[1]));
                    LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
                    MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", activity);
                }
            }
        });

    }

}
