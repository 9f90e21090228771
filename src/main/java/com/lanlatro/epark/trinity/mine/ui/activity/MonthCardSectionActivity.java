/*
 * Walks the user through three choices, plate, then district, then station, and then opens
 * MonthCardDetailActivity for a new card. Each choice has a header layout that toggles its own
 * drop-down ListView. Picking a plate requests the stations available to that car; the answer
 * fills the district adapter and stores the card type list. Picking a district fills the station
 * adapter from that district's sectionlist. A new choice at one level resets the text of every
 * level below it. The button checks all three choices, finds the card type that matches the chosen
 * station, and passes the ids and card info on as extras.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAreaAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardPlateAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardSectionAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardSectionPresenter;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.List;

public class MonthCardSectionActivity extends BasisActivity<MonthCardSectionPresenter> implements MonthCardSectionContract.IViewSub, View.OnClickListener, AdapterView.OnItemClickListener{
	@BindView(R.id.month_card_plate_list_view) ListView mListViewPlate;
	@BindView(R.id.month_card_area_list_view) ListView mListViewArea;
	@BindView(R.id.month_card_section_list_view) ListView mListViewSection;
	@BindView(R.id.month_card_plate_layout) View mLayoutPlate;
	@BindView(R.id.month_card_area_layout) View mLayoutArea;
	@BindView(R.id.month_card_section_layout) View mLayoutSection;
	@BindView(R.id.month_card_plate_text) TextView mTextPlate;
	@BindView(R.id.month_card_area_text) TextView mTextArea;
	@BindView(R.id.month_card_section_text) TextView mTextSection;
	@BindView(R.id.btn_month_card) View mBtn;
	private MonthCardPlateAdapter mMonthCardPlateAdapter;
	private MonthCardAreaAdapter mMonthCardAreaAdapter;
	private MonthCardSectionAdapter mMonthCardSectionAdapter;
	/**
	 * Card types from the latest station answer; the button searches it by cardtypeid.
	 */
	private List<ResMonthCardInfo> mCardInfoList;

	@Override
	public int getLayoutId() {
		return R.layout.trinity_activity_card_section;
	}

	@Override
	public void initPresenter() {
		mPresenter=new MonthCardSectionPresenter(this,this,new MonthCardSectionModel());
	}

	@Override
	public void initReq() {
		super.initReq();
		// The plate list is fetched once at start, and fetched again if the plate header is tapped
		// while the list is empty.
		reqBindCarList();
	}

	@Override
	protected void initData() {
		mMonthCardPlateAdapter = new MonthCardPlateAdapter();
		mMonthCardAreaAdapter = new MonthCardAreaAdapter();
		mMonthCardSectionAdapter = new MonthCardSectionAdapter();
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("办理月卡",this,null);
		mListViewPlate.setAdapter(mMonthCardPlateAdapter);
		mListViewArea.setAdapter(mMonthCardAreaAdapter);
		mListViewSection.setAdapter(mMonthCardSectionAdapter);
		changeGoneLayout();
		mListViewPlate.setOnItemClickListener(this);
		mListViewArea.setOnItemClickListener(this);
		mListViewSection.setOnItemClickListener(this);
		mLayoutPlate.setOnClickListener(this);
		mLayoutArea.setOnClickListener(this);
		mLayoutSection.setOnClickListener(this);
		mBtn.setOnClickListener(this);
	}

	private void reqBindCarList(){
		// Emptying all three adapters before the request keeps old district and station choices
		// from outliving a new plate list.
		mMonthCardPlateAdapter.notifyData(null);
		mMonthCardAreaAdapter.notifyData(null);
		mMonthCardSectionAdapter.notifyData(null);
		mPresenter.getBindCarList();
	}

	private void reqAvaliableStation(){
		// The district and station lists are cleared before fetching stations for the chosen
		// plate. A null car number is sent as an empty string.
		mMonthCardAreaAdapter.notifyData(null);
		mMonthCardSectionAdapter.notifyData(null);
		BindCarInfo carInfo = mMonthCardPlateAdapter.getSelectData();
		if(carInfo!=null)mPresenter.getAvaliableStation(carInfo.getCarnumber()!=null?carInfo.getCarnumber():"");
	}

	@Override
	public void onBindPlateData(List<BindCarInfo> list) {
		mMonthCardPlateAdapter.notifyData(list);
		// An empty plate list prompts the user to bind a plate first.
		if(mMonthCardPlateAdapter.isEmpty())showMsg("请前往先绑定车牌");
	}

	@Override
	public void onSectionData(ResCardSectionModel model) {
		// One answer feeds two places: typelist is kept for the button's lookup, and data fills
		// the district list.
		mCardInfoList=model.typelist;
		mMonthCardAreaAdapter.notifyData(model.data);
		if(mMonthCardAreaAdapter.isEmpty())showMsg("暂无开通站点");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.month_card_plate_layout:
				if(!mMonthCardPlateAdapter.isEmpty()){
					// Tapping a header with items toggles its list. Tapping an empty plate header
					// reloads the plates instead.
					changeShowLayout(v);
				}else{
					reqBindCarList();
				}
				break;
			case R.id.month_card_area_layout:
				if(!mMonthCardAreaAdapter.isEmpty()){
					changeShowLayout(v);
				}else if(mMonthCardPlateAdapter.getSelectData()!=null){
					reqAvaliableStation();
				}else{
					showMsg("请选择车辆");
				}
				break;
			case R.id.month_card_section_layout:
				// The station list is filled only by a district choice, so an empty list with a
				// district chosen means that district has no stations. Otherwise the message names
				// the first level still unchosen.
				if(!mMonthCardSectionAdapter.isEmpty()){
					changeShowLayout(v);
				}else if(mMonthCardAreaAdapter.getSelectData()!=null){
					showMsg("暂无开通站点");
				}else if(mMonthCardPlateAdapter.getSelectData()!=null){
					showMsg("请选择行政区");
				}else{
					showMsg("请选择车辆");
				}
				break;
			case R.id.btn_month_card:
				BindCarInfo carInfo = mMonthCardPlateAdapter.getSelectData();
				if(carInfo==null){
					showMsg("请选择车辆");
					return;
				}
				ReCardSectionList sectionList=mMonthCardAreaAdapter.getSelectData();
				if(sectionList==null){
					showMsg("请选择行政区");
					return;
				}
				ReCardSectionInfo sectionInfo = mMonthCardSectionAdapter.getSelectData();
				if(sectionInfo==null){
					showMsg("请选择站点");
					return;
				}
				// cardInfo stays null when no type matches or no list has arrived. The detail
				// screen is still opened, and it then loads details by card type id alone.
				ResMonthCardInfo cardInfo=null;
				if(mCardInfoList!=null){
					for(ResMonthCardInfo info:mCardInfoList){
						if(info.cardtypeid!=null&&info.cardtypeid.equals(sectionInfo.cardtypeid)){
							cardInfo=info;
							break;
						}
					}
				}
				String carNumber = carInfo.getCarnumber();
				String sectionName = sectionInfo.sectionname;
				String sectionId = sectionInfo.sectionid;
				String cardTypeId = sectionInfo.cardtypeid;
				// The screen closes nothing and opens nothing if any id is empty; only the section
				// name may be empty or null.
				if(TextUtils.isEmpty(carNumber)||TextUtils.isEmpty(sectionId)||TextUtils.isEmpty(cardTypeId)){
					return;
				}
				Intent intent = new Intent(this,MonthCardDetailActivity.class);
				intent.putExtra("carnumber",carNumber);
				intent.putExtra("sectionname",sectionName);
				intent.putExtra("sectionid",sectionId);
				intent.putExtra("cardtypeid",cardTypeId);
				intent.putExtra("monthcardinfo",cardInfo);
				startActivity(intent);
				break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()){
			case R.id.month_card_plate_list_view:
				// The selection is stored first so that getSelectData returns the row just tapped.
				mMonthCardPlateAdapter.setSelectPosition(position);
				BindCarInfo carInfo = mMonthCardPlateAdapter.getSelectData();
				if(carInfo!=null){
					setSelectText(parent,carInfo.getCarnumber()!=null?carInfo.getCarnumber():"");
					reqAvaliableStation();
				}
				break;
			case R.id.month_card_area_list_view:
				mMonthCardAreaAdapter.setSelectPosition(position);
				ReCardSectionList sectionList = mMonthCardAreaAdapter.getSelectData();
				if(sectionList!=null){
					setSelectText(parent,sectionList.canname!=null?sectionList.canname:"");
					// The chosen district's own station list becomes the station adapter's data,
					// replacing whatever the previous district supplied.
					mMonthCardSectionAdapter.notifyData(sectionList.sectionlist);
				}
				break;
			case R.id.month_card_section_list_view:
				mMonthCardSectionAdapter.setSelectPosition(position);
				ReCardSectionInfo sectionInfo = mMonthCardSectionAdapter.getSelectData();
				if(sectionInfo!=null){
					setSelectText(parent,sectionInfo.sectionname!=null?sectionInfo.sectionname:"");
				}
				break;
		}
	}

	/**
	 * Closes every drop-down and shows the chosen text. Choosing a plate resets the district and
	 * station texts to the placeholder; choosing a district resets only the station text.
	 */
	private void setSelectText(View parentView,String text){
		switch (parentView.getId()){
			case R.id.month_card_plate_list_view:
				changeGoneLayout();
				changeSelectText(mTextPlate,text);
				changeSelectText(mTextArea,null);
				changeSelectText(mTextSection,null);
				break;
			case R.id.month_card_area_list_view:
				changeGoneLayout();
				changeSelectText(mTextArea,text);
				changeSelectText(mTextSection,null);
				break;
			case R.id.month_card_section_list_view:
				changeGoneLayout();
				changeSelectText(mTextSection,text);
				break;
		}
	}

	private void changeSelectText(@NonNull TextView view,@Nullable String text){
		// Null shows the placeholder in colour text_04; a chosen value shows in text_02.
		if(text!=null){
			view.setText(text);
			view.setTextColor(getResources().getColor(R.color.text_02));
		}else{
			view.setText("请选择");
			view.setTextColor(getResources().getColor(R.color.text_04));
		}
	}

	private void changeGoneLayout(){
		changeShowLayout(null);
	}

	private void changeShowLayout(@Nullable View view){
		// A list opens only if its header was passed and the list was hidden. Tapping an open
		// header therefore closes it, opening one list closes the others, and null closes all
		// three. Each header's selected state follows its list's visibility.
		boolean show1 = mLayoutPlate.equals(view)&&mListViewPlate.getVisibility()!=View.VISIBLE;
		mListViewPlate.setVisibility(show1?View.VISIBLE:View.GONE);
		mLayoutPlate.setSelected(show1);
		boolean show2 = mLayoutArea.equals(view)&&mListViewArea.getVisibility()!=View.VISIBLE;
		mListViewArea.setVisibility(show2?View.VISIBLE:View.GONE);
		mLayoutArea.setSelected(show2);
		boolean show3 = mLayoutSection.equals(view)&&mListViewSection.getVisibility()!=View.VISIBLE;
		mListViewSection.setVisibility(show3?View.VISIBLE:View.GONE);
		mLayoutSection.setSelected(show3);
	}
}
