/*
 * Builds and fills a popup card for one car-life place held in benthInfo, showing its name,
 * address and distance, and handles clicks on it. The view is inflated lazily by initView (through
 * getRootView), so the root view must be obtained before initData or setListener, which use the
 * looked-up children. Clicks on the detail icon or on the card open CarLifeDetailActivity with the
 * entity and picUrl. The map and navigation buttons pair the user's location from
 * MapLifeFragment.getLocationData() with the place's parsed coordinates.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.CarLifeDetailActivity;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;

public class MapLifePager {

	protected Activity mContext;
	protected ResCarLifeDetailtInfo benthInfo;
	private View view;
	protected TextView parkVacant, parkTotal, parkFirstCost;
	private TextView parkName = null;
	private ImageView parkDetailBtn;
	private RelativeLayout pop_parckinfo_llay;
	private String picUrl;
	private LinearLayout parkLookmap, parkNavegation;

	private TextView tv_park_distance, tv_ralative_vacant;

	public MapLifePager(Activity mContext, ResCarLifeDetailtInfo benthInfo) {

		this.mContext = mContext;
		this.benthInfo = benthInfo;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Inflates once and caches; later calls return the same view and the same child references.
	 */
	protected View initView() {
		if (view == null) {
			view = View.inflate(mContext, R.layout.pop_map_life_view_new, null);
			parkName = (TextView) view.findViewById(R.id.tv_park_name);
			parkDetailBtn = (ImageView) view.findViewById(R.id.iv_park_detail);
			parkVacant = (TextView) view.findViewById(R.id.tv_park_vacant);
			parkTotal = (TextView) view.findViewById(R.id.tv_park_total);
			parkFirstCost = (TextView) view.findViewById(R.id.tv_park_firstcost);
			tv_park_distance = (TextView) view.findViewById(R.id.tv_park_distance);
			tv_ralative_vacant = (TextView) view.findViewById(R.id.tv_ralative_vacant);

			parkLookmap = (LinearLayout) view.findViewById(R.id.ll_benth_delookmap);
			parkNavegation = (LinearLayout) view.findViewById(R.id.ll_benth_destartnavegation);
			pop_parckinfo_llay = (RelativeLayout) view.findViewById(R.id.pop_parckinfo_llay);
		}
		return view;
	}

	public void initData() {
		setParking();
	}

	private void setParking() {
		String tempname = benthInfo.name;

		// Names longer than 13 characters are cut to their first 13 and suffixed with "..."; an
		// empty or null name leaves the text view unchanged.
		if (!TextUtils.isEmpty(tempname)) {
			if (tempname.length() > 13) {
				tempname = tempname.substring(0, 13);
				parkName.setText(tempname + "...");
			} else {
				parkName.setText(tempname);
			}
		}
		tv_ralative_vacant.setText(benthInfo.address);

		// Above 1000 metres the distance is divided by 1000, formatted and suffixed "km"; 1000 or
		// less is formatted as metres with "m".
		String seationDistance = "";
		if (benthInfo.getDistance() > 1000) {
			double kmdistance = benthInfo.getDistance() / 1000;
			seationDistance = MathsUtil.formatDistanceData(kmdistance + "") + "km";
		} else {
			seationDistance = MathsUtil.formatDistanceData(benthInfo.getDistance() + "") + "m";
		}
		tv_park_distance.setText(seationDistance);

	}

	public void setListener() {
		parkDetailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDetailInfo();

			}
		});
		pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDetailInfo();

			}
		});

		parkLookmap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GpointInfo gpointInfo1 = new GpointInfo();
				gpointInfo1.mLat1 = MapLifeFragment.getLocationData().latitude;
				gpointInfo1.mLon1 = MapLifeFragment.getLocationData().longitude;

				GpointInfo gpointInfo2 = new GpointInfo();
				// The place's coordinates are strings; Double.parseDouble throws
				// NumberFormatException on a malformed value and NullPointerException on null.
				gpointInfo2.mLat1 = Double.parseDouble(benthInfo.latitude);
				gpointInfo2.mLon1 = Double.parseDouble(benthInfo.longitude);

				MapViewActivity.to(mContext, gpointInfo1, gpointInfo2);

			}
		});

		parkNavegation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GpointInfo GpointInfo = new GpointInfo();
				GpointInfo.mLat1 = MapLifeFragment.getLocationData().latitude;
				GpointInfo.mLon1 = MapLifeFragment.getLocationData().longitude;

				startNavi();
			}
		});

	}

	public void startNavi() {
		// Navigation runs from the current location to the place, with fixed start and end labels
		// passed to MapUtil.openNavigation.
		LatLng pt1 = new LatLng(MapLifeFragment.getLocationData().latitude, MapLifeFragment.getLocationData().longitude);
		LatLng pt2 = new LatLng(Double.parseDouble(benthInfo.latitude), Double.parseDouble(benthInfo.longitude));
		MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", mContext);

	}

	private void startDetailInfo() {
		Intent intent = new Intent(mContext, CarLifeDetailActivity.class);
		// benthInfo travels as the "entity" extra, so its type must be Serializable or Parcelable
		// for putExtra to accept it.
		intent.putExtra("entity", benthInfo);
		intent.putExtra("picUrl", picUrl);
		mContext.startActivity(intent);
	}

	/**
	 * Returns the cached view, inflating it on the first call.
	 */
	public View getRootView() {
		return initView();
	}
}
