/*
 * Uploads a new avatar image and, on success, refreshes local state and notifies the rest of the
 * app. The onCheckNgisFailed path is routed into the same success handling, while other user
 * errors only show their message. handleUploadSucc is the single place that shows the message,
 * stores the image time, reloads the avatar, sets RESULT_OK and posts a bus event.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 个人信息界面
 * Describe: 修改头像以及一些处理
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalContract.IViewSub, PersonalModel> {
    public PersonalInfoPresenter(Activity mContext, PersonalContract.IViewSub mView, PersonalModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * 上传头像图片
     *
     * @param path 头像文件路径
     */
    public void upLoadHeadPic(String path) {
        Subscription subscribe = mModel.upLoadHeadPic(path)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        handleUploadSucc(resBase);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException commonException) {
                        // The response object is taken from the exception, so the msg shown by
                        // handleUploadSucc is the one carried by that failed check.
                        ResBase resBase = commonException.getResObj();
                        //审核不通过也是上传成功
                        handleUploadSucc(resBase);
                        // Only this path records Me_image_save; a plain success through
                        // onUserSuccess does not log it.
                        UMAnalyzer.onEvent(mContext, "Me_image_save");
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // super is not called, so the base user-error handling is replaced
                        // entirely by showing the message text.
                        mView.showMsg(commonException.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    private void handleUploadSucc(ResBase resBase) {
        mView.showMsg(resBase.msg);
        // The preference time is updated before loadHeadImg is called, so anything that reads it
        // during the reload sees the new value.
        SettingPreferences.getInstance().setHeadImgTime();
        mView.loadHeadImg();
        mContext.setResult(Activity.RESULT_OK);
        // Posts true under the tag HEAD_UPDATE_FLAG on the default RxBus, so subscribers to that
        // tag learn that the avatar changed.
        RxBus.getDefault().post(true, "HEAD_UPDATE_FLAG");
    }
}
