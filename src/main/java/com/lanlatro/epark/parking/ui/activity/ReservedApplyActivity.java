/*
 * Lets the user reserve a parking berth. The intent's "data" extra supplies the berth and the
 * user's plates, which are shown with a vehicle-size radio choice and a plate list. initData must
 * run before initView, because the view setup reads applyInfo and listCarDatas. Picking a plate or
 * a size calls resetBtnBg, which stores the chosen plate in carNum and enables the apply button
 * only when both are set. The apply button sends carNum, the berth code and vehicletype to the
 * presenter; with no plates, a link to the plate-binding screen is shown instead, and its result
 * refills the list.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedApplyAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReservedApplyActivity extends BasisActivity<ReservedApplyPresenter> implements ReservedApplyContract.IViewSub, RadioGroup.OnCheckedChangeListener {
    /**
     * Value passed to BindPlatesActivity.to when the plate-binding link is tapped.
     */
    public static final int INTENT_FROM_APPLY_VIEW =  10;
    RadioGroup radioGroup;
    TextView txBerthLoc;
    TextView txBerthNum;
    TextView txCarBind;
    RecyclerView rvReservedApply;
    Button btnToApply;
    private List<ResCarPlate> listCarDatas;
    private ResReservedApplyInfo applyInfo;
    private MultiItemTypeAdapter<ResCarPlate> adapterForRv;
    /**
     * carNum holds the carnumber of the selected plate, or "" when a size is chosen but no plate
     * is; both stay null until the user first picks a size.
     */
    private String vehicletype,carNum;  //1-小车，2-大车。
    TextView txTipTitle;
    TextView txTip;
    RelativeLayout rlTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReservedApplyPresenter(mContext, this,
                new ReservedApplyModel());
    }


    @Override
    protected void initData() {
        applyInfo = (ResReservedApplyInfo) getIntent().getSerializableExtra("data");
        // A missing extra or plate list falls back to an empty list, so the visibility and adapter
        // code never see null.
        if (applyInfo == null || applyInfo.carnumList == null) {
            listCarDatas = new ArrayList<>();
        } else {
            listCarDatas = applyInfo.carnumList;
            if (listCarDatas.size() == 1) {   //只有一个车辆信息则初始化为选中
                listCarDatas.get(0).setSelected(true);
            }
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, null);
        initTx();
        initRv();
        initVisi();
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Reads applyInfo fields directly, so it expects the "data" extra to be present; canname and
     * sectionname go through MajorEx.getNotEmptyStr, while cityname is formatted as it is.
     */
    private void initTx() {
        //处理停车场名称+编号
        String carLocStr = String.format("%s %s %s",applyInfo.cityname
                        ,MajorEx.getNotEmptyStr(applyInfo.canname)
                        ,MajorEx.getNotEmptyStr(applyInfo.sectionname));
        txBerthLoc.setText(carLocStr);

        String berthCodes =AppFunctionUtil.getSpaceStr(applyInfo.berthcode);
        txBerthNum.setText(String.format("泊位编号：%s",berthCodes));

        // With no hint, the whole tip block is hidden rather than left with empty text.
        if (!TextUtils.isEmpty(applyInfo.hint)) {
            txTip.setText(applyInfo.hint);
        }else{
            rlTips.setVisibility(View.GONE);
        }
    }

    private void initVisi() {
        // Exactly one of the two is shown: the bind link when there are no plates, the list
        // otherwise.
        txCarBind.setVisibility(listCarDatas.isEmpty()?View.VISIBLE:View.GONE);
        rvReservedApply.setVisibility(listCarDatas.isEmpty()?View.GONE:View.VISIBLE);
    }

    private void initRv() {
        // The first call builds the adapter over listCarDatas itself; later calls, after
        // onActivityResult refills that same list, only refresh it.
        if (adapterForRv == null) {
            rvReservedApply.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            adapterForRv = new ReservedApplyAdapterForRv(mContext,listCarDatas);
            rvReservedApply.setAdapter(adapterForRv);
            adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    super.onItemClick(view, holder, position);
                    handleItemClick(position);
                }
            });
        } else {
            adapterForRv.notifyDataSetChanged();
        }
    }

    private void handleItemClick(int position) {
        int size = listCarDatas.size();
        if (position < size) {
            ResCarPlate info = listCarDatas.get(position);
            // Plates already reserved cannot be chosen, so the click is ignored and the previous
            // selection stays.
            if(info.isReserved()) return;
            // Every flag is cleared first, so at most one plate is selected at a time.
            for (ResCarPlate data : listCarDatas) {
                data.setSelected(false);
            }
            info.setSelected(true);
            adapterForRv.notifyDataSetChanged();

            resetBtnBg();
        }
    }

    public void click(View view) {
        if (view.getId() == R.id.tx_car_bind) { //车辆绑定
            BindPlatesActivity.to(mContext,INTENT_FROM_APPLY_VIEW);
        } else if (view.getId() == R.id.btn_to_apply) {//去预定
            reqApplyCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is taken as a new plate list, whatever the request code.
        if (resultCode == RESULT_OK && data != null) {
            // The list is emptied and refilled in place rather than replaced, because the adapter
            // was built on this same object.
            listCarDatas.clear();
            listCarDatas.addAll((List<ResCarPlate>)data.getSerializableExtra(BindPlatesActivity.EXTRA_PLATE_LIST));
            initVisi();
            initRv();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two size buttons leave vehicletype unchanged.
        if (checkedId == R.id.rb_small) {
            vehicletype = "1";
        } else if (checkedId == R.id.rb_big) {
            vehicletype = "2";
        }

        resetBtnBg();
    }

    private void resetBtnBg() {
        boolean mBtnEnable=false;
        // Example: size "2" is picked and the second of three plates is selected, so carNum
        // becomes that plate's carnumber and the button is enabled; with no plate selected, carNum
        // stays "" and the button is disabled.
        if (!TextUtils.isEmpty(vehicletype)) {
            carNum = "";
            for (ResCarPlate data : listCarDatas) {
                if (data.isSelelct()) {
                    carNum = data.carnumber;
                    break;
                }
            }
            if(!TextUtils.isEmpty(carNum)){
                mBtnEnable=true;
            }
        }
        // Runs on every call, so the button falls back to disabled whenever either choice is
        // missing.
        AppUiUtil.setBtnEnableBg(btnToApply,mBtnEnable);
    }

    @Override
    public void setRecordSucc(ResReservedDetailInfo res) {
        //预定成功
    }

    public void reqApplyCheck() {
        // carNum and vehicletype are the values last set by resetBtnBg and onCheckedChanged; both
        // are still null if the user never picked a size.
        mPresenter.reqBerthBookChek(carNum, applyInfo.berthcode,vehicletype);
    }
}
