/*
 * Keeps the user's bound plates in one list and drives the plate screen from it: loading,
 * unbinding, checking and binding plates. The view's adapter and getCarPlateList share this same
 * list object, so it is cleared and refilled in place rather than replaced. Binding goes through
 * reqVeriCar first. A plate that needs verification is sent to VeriCarPlateActivity, and any other
 * plate is bound, after which the list is reloaded from the server.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BindCarPlatePresenter extends BasePresenter<BindCarPlateContract.IViewSub, BindCarPlateModel> {

    private List<ResCarPlate> mCarPlateList = new ArrayList<>();
    /**
     * The isveri value in the check response that means the plate must be verified before binding.
     */
    public static final int CONSTANT_NEED_VERI = 0x01;
    /**
     * Zero or less means no limit, and the add button is then never hidden.
     */
    private int maxCount;// 最大绑定车牌数，默认为0

    public BindCarPlatePresenter(Activity context, BindCarPlateContract.IViewSub view, BindCarPlateModel model) {
        super(context, view, model);
    }

    /**
     * 获取车牌列表
     */
    public void reqCarList() {
        Subscription reqCarList = mModel.reqCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarPlateList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarPlateList resCarPlates) {
                        // The list is cleared even when the response has no items, so an empty
                        // response empties the shown list.
                        mCarPlateList.clear();
                        if (null != resCarPlates.items && resCarPlates.items.size() > 0)
                            mCarPlateList.addAll(resCarPlates.items);

                        handleCarList();

                        // maxCount is updated after the list is redrawn but before the add-button
                        // check, which needs both the new list and the new limit.
                        maxCount = resCarPlates.maxcount;
                        handleHideAddBtn();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(reqCarList);
    }

    private void handleCarList() {
        if (null != mCarPlateList && mCarPlateList.size() > 0) {
            mView.showListView(true);
            mView.setAdapter(mCarPlateList);
        } else {
            // An empty list is still given to the adapter so the rows shown before are dropped
            // before the list view is hidden.
            if (null != mCarPlateList && mCarPlateList.size() == 0) mView.setAdapter(mCarPlateList);

            mView.showListView(false);
        }
    }

    private void handleHideAddBtn() {
        // Example: with maxCount 3 and three plates the button is hidden. With two plates, or with
        // maxCount 0 and any number of plates, it is shown.
        if (maxCount > 0 && maxCount <= mCarPlateList.size()) {
            mView.hideAddBtn(maxCount, true);
        } else {
            mView.hideAddBtn(maxCount, false);
        }
    }

    /**
     * 删除车牌-请求接口
     */
    public void reqUnBindCar(String plateNumber) {
        Subscription reqUnBindCar = mModel.reqUnBindCar(plateNumber)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase user) {
                        mView.showMsg(user.msg);

                        // The loop keeps the last match, so if a plate appears twice only the
                        // later entry is removed locally.
                        int index = -1, size = mCarPlateList.size();
                        for (int i = 0; i < size; i++) {
                            ResCarPlate resCarPlate = mCarPlateList.get(i);
                            if (plateNumber.equals(resCarPlate.carnumber)) index = i;
                        }
                        // When no plate matches, the server message is still shown, but the list
                        // and the button stay as they are.
                        if (index > -1) {
                            mCarPlateList.remove(index);
                            handleCarList();
                            handleHideAddBtn();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(reqUnBindCar);
    }

    /**
     * 绑定车牌-请求接口
     */
    public void reqBindCar(String carNums, boolean isTickOn) {
        Subscription subscription = getPubModel().reqBindCar(carNums, isTickOn, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.showMsg(resBase.msg);

                        // After binding, the list is reloaded from the server instead of being
                        // edited locally, which also refreshes maxCount and the add button.
                        reqCarList();

                        mView.initBindView();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 校验绑定车牌-请求接口
     *
     * @param isTickOn 是否为新能源车牌号
     */
    public void reqVeriCar(final String carNums, final boolean isTickOn) {
        Subscription subscription = getPubModel().reqVeriCar(carNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        // If verification is needed but the response carries no data, nothing
                        // happens and the plate is not bound.
                        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
                            //需要验证时跳转至验证该车牌界面
                            if (resCarVeri.data != null) {
                                // The entered plate and energy flag are added to the response so
                                // the verification screen receives them in one serializable extra.
                                resCarVeri.platenum = carNums;
                                resCarVeri.isEnergyCar = isTickOn;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);
                            }
                        } else {
                            // Any isveri other than 1 binds straight away with the same plate and
                            // flag.
                            reqBindCar(carNums, isTickOn);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    public List<ResCarPlate> getCarPlateList() {
        return mCarPlateList;
    }
}
