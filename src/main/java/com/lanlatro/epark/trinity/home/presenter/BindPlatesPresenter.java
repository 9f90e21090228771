/*
 * Drives the bound-plates screen: it loads the user's bound cars into a list that the view reads
 * through getBindCarInfoList, unbinds plates, binds plates, and checks whether a plate needs
 * verification before binding it. Each request is scheduled with RxUtils.getScheduler and the
 * view, and its subscription is added to rxManage. After a non-empty load, the list ends with one
 * shared placeholder entry. Unbinding removes the matched plate and switches to the empty state
 * when only that placeholder is left. Binding either goes straight to the server or opens
 * VeriCarPlateActivity for a result; one path also uploads license photos before that decision.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.zhenjiang.base.driving.DrivingBaseSubscriber;
import com.lanlatro.epark.zhenjiang.base.driving.DrivingDataBase;
import com.lanlatro.epark.zhenjiang.base.driving.DrivingResBase;
import com.lanlatro.epark.zhenjiang.base.driving.DrivingResultBase;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BindPlatesPresenter extends BasePresenter<BindPlatesContract.IViewSub, BindPlatesModel> {
    /**
     * Value of ResCarVeri.isveri that sends the plate to VeriCarPlateActivity instead of binding
     * it; any other value binds the plate at once.
     */
    public static final int CONSTANT_NEED_VERI=1;
    /**
     * Set to true after a successful unbind and never reset in this class; callers read it through
     * isChange.
     */
    private boolean change;

    /**
     * Backing list handed out directly by getBindCarInfoList, so the view sees every clear, add
     * and remove made here; notifyDataSetChanged or notifyBindPlates follows the changes.
     */
    private List<BindCarInfo> mBindCarInfoList = new ArrayList<>();
    /**
     * Placeholder appended after the real cars; it is created once and reused on every load, so
     * the contains check during unbinding finds the same instance.
     */
    private BindCarInfo mEmptyBindCarInfo;
    /**
     * 绑定车数量是否超过限制.
     */
    private boolean isOverBindPlates;
    /**
     * Photo paths stored by the five-argument reqVeriCar and read later by
     * reqVeriDrivingAndDriver; they stay null until that overload has run.
     */
    private String pathDrivingHome, pathDrivingSide, pathDriverHome;

    public BindPlatesPresenter(Activity context, BindPlatesContract.IViewSub view, BindPlatesModel model) {
        super(context, view, model);
    }

    public boolean isOverBindPlates() {
        return isOverBindPlates;
    }

    public void reqCarList() {
        Subscription subscribe = mModel.getBindCarList().compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
            @Override
            protected void onUserSuccess(BindCarModel model) {
                // The list is cleared before anything else, so an empty response leaves no stale
                // cars behind.
                mBindCarInfoList.clear();
                int maxcount = model.getMaxcount();
                int bindcount = model.getBindcount();
                // Stored so isOverBindPlates can answer later, and pushed to the view together
                // with the server's maximum and bound counts.
                isOverBindPlates = model.isOverBindPlates();
                mView.onOverBindPlatesCount(isOverBindPlates, maxcount, bindcount);

                List<BindCarInfo> data = model.getData();
                // A null or empty car list shows the empty state and adds no placeholder;
                // otherwise the cars plus the placeholder fill the list.
                if (data == null || data.isEmpty())
                    mView.notifyBindPlates(true);
                else
                    onGetBindCarList(data);
            }

            @Override
            protected void onUserError(CommonException e) {
                mView.showMsg(e.getMsg());
            }
        });
        rxManage.add(subscribe);
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }

    public List<BindCarInfo> getBindCarInfoList() {
        return mBindCarInfoList;
    }

    /**
     * Clears the list again even though reqCarList already did, so this method stands alone; with
     * null or empty data it still produces a placeholder-only list.
     */
    private void onGetBindCarList(List<BindCarInfo> data) {
        mBindCarInfoList.clear();
        if (null != data && !data.isEmpty()) {
            mBindCarInfoList.addAll(data);
        }

        if (mEmptyBindCarInfo == null) {
            mEmptyBindCarInfo = new BindCarInfo();
        }
        // Example: two cars from the server give a list of three entries, the last being the
        // placeholder.
        mBindCarInfoList.add(mEmptyBindCarInfo);
        mView.notifyDataSetChanged();
    }

    /**
     * 解绑车牌.
     */
    public void reqUnBindCar(BindCarInfo info) {
        // A null entry is ignored, with no request and no message.
        if (info == null) return;

        final String plateNumber = info.getCarnumber();
        Subscription subscribe = mModel.reqUnBindCar(plateNumber).compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase bean) {
                        onUnBindPlateSuccess(info, plateNumber, bean);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 解绑车牌成功.
     */
    protected void onUnBindPlateSuccess(BindCarInfo info, String plateNumber, ResBase bean) {
        // Reports the analytics event, marks the screen as changed and shows the server message
        // before touching the list, so these happen even when the plate is not found locally.
        UMAnalyzer.onEvent(mContext, "Bound_unlinksucceed");
        setChange(true);
        mView.showMsg(bean.msg);

        // Scans the whole list without breaking, so with duplicate plate numbers the last match is
        // removed; index stays -1 when nothing matches, and then the list is left as it is.
        int len = mBindCarInfoList.size(), index = -1;
        for (int i = 0; i < len; i++) {
            BindCarInfo model = mBindCarInfoList.get(i);
            String carnumber = model.getCarnumber();
            //遍历找到index.
            if (plateNumber.equals(carnumber)) {
                index = i;
            }
        }

        //如果找到了，则删除这条数据.
        if (index > -1) {
            mBindCarInfoList.remove(index);
            // One fewer car means the limit is no longer exceeded, so the flag is reset and the
            // view gets zero counts rather than fresh server numbers.
            isOverBindPlates = false;
            mView.onOverBindPlatesCount(false, 0, 0);

            //如果只有一条数据，并且最后数据为空数据，则显示空界面.
            if (mBindCarInfoList.size() == 1) {
                // Example: removing A from [A, placeholder] leaves one entry, the placeholder, so
                // the list is emptied and the empty state shown; removing A from [A, B,
                // placeholder] only refreshes the list.
                if (null != mEmptyBindCarInfo && mBindCarInfoList.contains(mEmptyBindCarInfo)) {
                    mBindCarInfoList.clear();
                    mView.notifyBindPlates(true);
                }
            }
            mView.notifyDataSetChanged();
        }
    }

    /**
     * 请求绑定车牌号.
     * isEnergyCar：是否为新能源车.
     */
    public void reqBindCar(String platNums, boolean isEnergyCar) {
        // Binds without verification; the fixed false and two empty strings go to the public model
        // on every call, and success is handed to onBindPlateSuccess.
        Subscription subscribe = getPubModel().reqBindCar(platNums, isEnergyCar, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqBindCar(String platNums,String vehicletype, boolean isEnergyCar) {
        // Same as the two-argument form but also sends vehicletype, which the model takes as its
        // first argument.
        Subscription subscribe = getPubModel().reqBindCar(vehicletype,platNums, isEnergyCar, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqBindCar(String platNums, boolean isEnergyCar,String bizType) {
        // Same as the two-argument form, with bizType appended to the model call.
        Subscription subscribe = getPubModel().reqBindCar(platNums, isEnergyCar, false, "", "",bizType)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 绑定车牌成功.
     */
    protected void onBindPlateSuccess(ResBase base) {
        // Protected hook shared by all three reqBindCar forms; a subclass can override it to react
        // differently to a completed bind.
        mView.onBindPlateSuccess(base);
    }


    /**
     * 请求绑定车牌号.
     * isEnergyCar：是否为新能源车.
     */
    public void reqVeriCar(String platNums, boolean isEnergyCar) {
        // Asks the server whether the plate needs verification before binding; errors only show
        // their message.
        Subscription rxSubscription = getPubModel()
                .reqVeriCar(platNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        // When verification is needed and data is present, VeriCarPlateActivity
                        // opens for a result and receives the response with the plate and
                        // new-energy flag filled in; when verification is needed but data is null,
                        // nothing happens.
                        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
                                if (resCarVeri.data != null) {
                                    resCarVeri.platenum = platNums;
                                    resCarVeri.isEnergyCar = isEnergyCar;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                                    // The request code must match the result handler of the calling
                                    // activity that receives the verification outcome.
                                    AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);

                                }


                        }else{
                            // No verification is needed, so the plate is bound directly with the
                            // two-argument reqBindCar.
                            reqBindCar(platNums,isEnergyCar);
                        }
                    }
                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                });
        rxManage.add(rxSubscription);
    }

    /**
     * Makes the same decision as the two-argument form, but the direct bind passes vehicletype
     * through.
     */
    public void reqVeriCar(String platNums, boolean isEnergyCar,String vehicletype) {
        Subscription rxSubscription = getPubModel()
                .reqVeriCar(platNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
                            if (resCarVeri.data != null){
                                resCarVeri.platenum = platNums;
                                resCarVeri.isEnergyCar = isEnergyCar;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);
                            }
                        } else {
                            reqBindCar(platNums, vehicletype,isEnergyCar);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                });
        rxManage.add(rxSubscription);
    }

    /**
     * First records the three photo paths in fields, then, after the verification query, uploads
     * the photos through reqVeriDrivingAndDriver before deciding; the fields must be set before
     * that call reads them.
     */
    public void reqVeriCar(String platNums, boolean isEnergyCar,String pdgh,String pdgs,String pdrh) {
        pathDrivingHome=pdgh;
        pathDrivingSide=pdgs;
        pathDriverHome=pdrh;
        Subscription rxSubscription = getPubModel()
                .reqVeriCar(platNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        reqVeriDrivingAndDriver(resCarVeri,platNums,isEnergyCar);
                    }
                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                });
        rxManage.add(rxSubscription);
    }

    /**
     * Shared decision step used after the photo upload: it takes the same branches as reqVeriCar
     * and falls back to the two-argument reqBindCar, so no vehicle type is sent.
     */
    public void veriCar(ResCarVeri resCarVeri,String platNums, boolean isEnergyCar){
        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
            if (resCarVeri.data != null) {
                resCarVeri.platenum = platNums;
                resCarVeri.isEnergyCar = isEnergyCar;
                Bundle bundle = new Bundle();
                bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);
            }


        }else{
            reqBindCar(platNums,isEnergyCar);
        }
    }

    /**
     * Uploads the three stored photos; both success and the accepted check failure continue to
     * veriCar with the earlier verification response.
     */
    public void reqVeriDrivingAndDriver(ResCarVeri resCarVeri,String platNums, boolean isEnergyCar) {
        Subscription rxSubscription = getPubModel()
                .reqVeriDrivingAndDriver(pathDrivingHome,pathDrivingSide,pathDriverHome)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException commonException) {
                        // A check failure with code "2001" and message "上传成功" is treated as
                        // success and continues; any other check failure shows the upload-failed
                        // message and ends the flow.
                        if ("2001".equals(commonException.getCode())&&"上传成功".equals(commonException.getMessage())) {
                            veriCar(resCarVeri,platNums,isEnergyCar);
                        }else{
                            mView.showMsg("行驶证上传失败，请稍后重试");
                        }
                    }
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        veriCar(resCarVeri,platNums,isEnergyCar);
                    }

                });
        rxManage.add(rxSubscription);
    }

    /**
     * Sends the timestamp and base64 image for recognition and reports the recognized plate
     * numbers to the view through onSuccess.
     */
    public void reqVeriDrivingHome(String timeMillis, String base64, final String carNum) {
        Subscription rxSubscription = getPubModel()
                .reqVeriDrivingHome(timeMillis, base64)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new DrivingBaseSubscriber<DrivingResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(DrivingResBase data) {
                        DrivingDataBase resutltdata = data.getData();
                        String statusCode = resutltdata.getStatusCode();
                        if ("success".equals(statusCode)) {
                            List<JSONObject> result = resutltdata.getResult();
                            // An empty result list shows the failure message, and the loop below
                            // then runs zero times.
                            if (result.size() < 1) {
                                mView.showMsg("识别失败，请重新上传");
                            }
                            // Each item is re-serialized and parsed into DrivingResultBase and
                            // gets its own callback, so two items can give two onSuccess calls or
                            // a mix of success and error messages.
                            for (JSONObject results : result) {
                                String s = results.toString();
                                DrivingResultBase resultBean = JSON.parseObject(s, DrivingResultBase.class);
                                // A missing plate number is checked first, so it shows the error
                                // message like an empty one.
                                if (resultBean.getLp_number() == null || resultBean.getLp_number().isEmpty() || resultBean.getLp_number() == "") {
                                    mView.showMsg("识别失败，请重新上传");
                                } else {
                                    mView.onSuccess(resultBean.getLp_number());
                                }
                            }
                        } else {
                            // Any status other than "success" shows the server's own message.
                            mView.showMsg(resutltdata.getMessage());
                        }
                    }
                });
        rxManage.add(rxSubscription);

    }
}
