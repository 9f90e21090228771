/*
 * Fills the rows of a nearby-places list from NearInfo items and reuses inflated rows through a
 * ViewHolder stored as the view tag. getView sets the name, the address with distance and the
 * free-space text. onHandleForType picks the label and icon for system types 1, 2 and 3. Type 2
 * shows a status word chosen from the rest ratio instead of a number. Each row gets a navigation
 * click handler that opens a route from the saved location to the place through MapUtil.
 */
package com.lanlatro.epark.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.MapUtil;

import java.util.List;

public class NearParkAdapter extends BaseAdapter {
    private Context mContext;
    private List<NearInfo> mNearInfoList;

    public NearParkAdapter(Context context, List<NearInfo> infoList) {
        this.mContext = context;
        this.mNearInfoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        if (mNearInfoList == null) {
            return 0;
        }
        return mNearInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mNearInfoList == null) {
            return null;
        }
        // Returns null only when the list itself is null; a position outside the list throws.
        return mNearInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder lViewHolder = null;
        // Inflates the row and looks up its views once per new row; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            lViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_near_park, null);
            lViewHolder.mIconIv = (ImageView) convertView.findViewById(R.id.iv_near_park_image);
            lViewHolder.mAddNameTv = (TextView) convertView.findViewById(R.id.tv_near_park_name);
            lViewHolder.mAddDetailTv = (TextView) convertView.findViewById(R.id.tv_near_park_address);
            lViewHolder.mEmptyCountTv = (TextView) convertView.findViewById(R.id.tv_near_park_empty);
            lViewHolder.mEmptyCountTvTips = (TextView) convertView.findViewById(R.id.tv_near_park_empty_state);
            lViewHolder.totalstate = (TextView) convertView.findViewById(R.id.tv_near_parking_total_state);
            lViewHolder.totalnum = (TextView) convertView.findViewById(R.id.tv_near_parking_total);

            convertView.setTag(lViewHolder);
        } else {
            lViewHolder = (ViewHolder) convertView.getTag();
        }
        final NearInfo nearInfo = mNearInfoList.get(position);
        lViewHolder.mAddNameTv.setText(nearInfo.getName() != null ? nearInfo.getName() : "");
        String address = nearInfo.getAddress() != null ? nearInfo.getAddress() : "";
        String strDistance = nearInfo.getDistanceString();
        // Address and distance are joined by four spaces; with no address, only the distance is
        // shown.
        lViewHolder.mAddDetailTv.setText(!TextUtils.isEmpty(address) ? address + "    " + strDistance : strDistance);

        // Sets the label and icon before the count text below.
        onHandleForType(lViewHolder, nearInfo, position);

        //空闲车位数的显示
        if (nearInfo.getSystype() == 2) {
            // A total of 0 or less counts as full; a null or non-numeric rest or total gives NaN,
            // which no branch below matches.
            Float num = nearInfo.getRestRatio();
            // A ratio of 0 shows full in red, below 0.2 shows tight in orange, and above 0.2 shows
            // plenty in green; for example, 0.1 shows tight.
            if (num == 0.0f) {
                lViewHolder.mEmptyCountTv.setText("已满");
                lViewHolder.mEmptyCountTv.setTextColor(Color.rgb(255, 000, 000));
            } else if (num < 0.2) {
                lViewHolder.mEmptyCountTv.setText("紧张");
                lViewHolder.mEmptyCountTv.setTextColor(Color.rgb(252, 176, 66));
            } else if (num > 0.2) {
                lViewHolder.mEmptyCountTv.setText("充足");
                lViewHolder.mEmptyCountTv.setTextColor(Color.rgb(000, 255, 000));
            }
        } else {
            // Other types show the raw rest value as text.
            lViewHolder.mEmptyCountTv.setText(nearInfo.getRest());
        }
        if("zhuzhou".equals("zhenjiang")){
            lViewHolder.mEmptyCountTv.setText(nearInfo.getTotal());
        }

        if ("jingdezhen".equals("zhenjiang")) {
            if ("1".equals(nearInfo.mantype)) {
                convertView.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            }else {
                convertView.findViewById(R.id.ziyin).setVisibility(View.GONE);
            }
            if ("2".equals(nearInfo.mantype)) {
                convertView.findViewById(R.id.daili).setVisibility(View.VISIBLE);
            }else {
                convertView.findViewById(R.id.daili).setVisibility(View.GONE);
            }
        }

        // Set again on every bind so the handler uses this row's nearInfo, not the item a recycled
        // view first showed.
        convertView.findViewById(R.id.layout_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation needs an Activity; with any other Context the click does nothing.
                if (mContext instanceof Activity) {
                    // The saved location must hold latitude then longitude as numeric strings, and
                    // so must the place's coordinates; parseDouble throws otherwise.
                    String[] origin = SettingPreferences.getInstance().getLocInfo();
                    LatLng latLng1 = new LatLng(Double.parseDouble(origin[0]), Double.parseDouble(origin[1]));
                    LatLng latLng2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
                    MapUtil.openNavigation(latLng1, latLng2, "从这里开始", "到这里结束", (Activity) mContext);
                }
            }
        });
        if ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang")) {
            convertView.findViewById(R.id.hascharge).setVisibility("1".equals(nearInfo.haschargesta)?View.VISIBLE:View.GONE);
        }
        if ("foshan".equals("zhenjiang")) {
            lViewHolder.totalnum.setVisibility(View.VISIBLE);
            lViewHolder.totalstate.setVisibility(View.VISIBLE);
            lViewHolder.totalnum.setText(nearInfo.getTotal());
        }
        return convertView;
    }

    /**
     * The label and icon depend on systype: 2 is a parking lot, 1 is roadside and 3 is charging
     * piles. Any other value changes neither.
     */
    protected void onHandleForType(ViewHolder holder, NearInfo nearInfo, int position) {
        if (nearInfo.getSystype() == 2) {
            holder.mEmptyCountTvTips.setText("车位状态：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_tingchechang_ic);
            if("zhuzhou".equals("zhenjiang")){
                holder.mEmptyCountTvTips.setText("总位数：");
            }
        } else if (nearInfo.getSystype() == 1) {
            holder.mEmptyCountTvTips.setText("空位数：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_lubian_ic);
            if("zhuzhou".equals("zhenjiang")){
                holder.mEmptyCountTvTips.setText("总位数：");
            }
        } else if (nearInfo.getSystype() == 3) {
            holder.mEmptyCountTvTips.setText("可用充电桩：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_chongdianzhuang_ic);
            if("zhuzhou".equals("zhenjiang")){
                holder.mEmptyCountTvTips.setText("总充电桩数：");
            }
        }
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        public ImageView mIconIv;
        public TextView mAddNameTv;
        public TextView mAddDetailTv;
        public TextView mEmptyCountTv;
        public TextView mEmptyCountTvTips;
        public TextView totalstate;
        public TextView totalnum;

    }
}
