/*
 * Asks the model for app update info and reports to the view as success, failure or timeout. It
 * caches the last server answer so that a repeat call within 20 seconds replays it instead of
 * sending a request. The fields isReqUpdate, isCanUdate, resAppUpdate and currenTime are written
 * by the request callbacks and read by the replay branch of reqAppUpdate. Calling
 * setReqUpdate(false) makes the next call go to the network.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;

import rx.Subscription;

/**
 * 描述	      升级检测类
 */

public class UpdateApkPresenter extends BasePresenter<UpdateApkContract.IViewSub,UpdateApkModel>{
    /**
     * isReqUpdate is true once a server answer (success or user error) has been cached; isCanUdate
     * records which of the two it was.
     */
    private boolean isReqUpdate,isCanUdate;
    private ResAppUpdate resAppUpdate;

    /**
     * Replay window in milliseconds (20 seconds).
     */
    private final int INTERVAL = 20*1000;
    /**
     * Time of the last cached answer. It starts at 0, but isReqUpdate also starts false, so the
     * first call always sends a request.
     */
    private long currenTime = 0;

    public UpdateApkPresenter(Activity context, UpdateApkContract.IViewSub iView, UpdateApkModel iPullToRefreshModel) {
        super(context, iView, iPullToRefreshModel);
    }

    public ResAppUpdate getResAppUpdate() {
        return resAppUpdate;
    }

    public void reqAppUpdate( boolean isShowDialog ) {
        // This runs before the cache check, so a replayed answer also clears whatever rxManage was
        // tracking.
        rxManage.clear();
        // Example: an answer cached at t=100000 ms and a call at t=115000 gives 15000 < 20000, so
        // the cache is replayed; a call at t=125000 sends a new request.
        if (isReqUpdate && isFrequently()) {
            if (isCanUdate) {
                mView.getUpdateSuc(resAppUpdate);
            } else {
                mView.getUpdateFail(resAppUpdate);
            }
            return;
        }

        Subscription subscr  = mModel.reqAppUpdate()
                .compose(RxUtils.getScheduler(isShowDialog,mView))
                .subscribe( new BaseSubscriber<ResAppUpdate>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResAppUpdate resBase) {
                        isReqUpdate = true;
                        isCanUdate = true;
                        resAppUpdate = resBase;

                        mView.getUpdateSuc(resAppUpdate);
                        // The time is stamped after the view is notified, so the replay window
                        // starts from the end of this callback.
                        currenTime = System.currentTimeMillis();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        isReqUpdate = true;
                        isCanUdate = false;
                        // The error carries the server's response object, cast to ResAppUpdate so
                        // that a replayed failure can pass it to getUpdateFail.
                        resAppUpdate = (ResAppUpdate) ex.getResObj();

                        mView.getUpdateFail(resAppUpdate);
                        currenTime = System.currentTimeMillis();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // Clearing isReqUpdate means no replay after a timeout or unified error.
                        // resAppUpdate and currenTime keep their earlier values.
                        isReqUpdate = false;
                        isCanUdate = false;

                        mView.getUpdateTimeOut();
                    }
                } );
        rxManage.add(subscr);
    }

    /**
     * True while less than INTERVAL has passed since the last cached answer.
     */
    public boolean isFrequently(){
        return System.currentTimeMillis() - currenTime < INTERVAL;
    }

    /**
     * Passing false forces the next reqAppUpdate to skip the cache whatever the time.
     */
    public void setReqUpdate(boolean isUpdate){
        this.isReqUpdate = isUpdate;
    }
}
