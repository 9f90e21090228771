/*
 * Saves the user's nickname, real name or identity number through the model's setNickName
 * overloads and copies the saved value into SettingPreferences. On success both changeName
 * versions log the same Me_name_save event, show a message and finish the activity. On a user
 * error they only show the server message and leave the screen open.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/**
 * Describe: 个人界面修改界面
 */
public class PersonalNamePresenter extends BasePresenter<PersonalNameContract.IViewSub, PersonalNameModel> {
    public PersonalNamePresenter(Activity mContext, PersonalNameContract.IViewSub mView, PersonalNameModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * 修改用户昵称
     *
     * @param newName 新的昵称
     */
    public void changeName(final String newName) {
        // newName is final so the anonymous subscriber can read it, and it is written to
        // preferences only after the server accepts it.
        Subscription subscribe = mModel.setNickName(newName)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {

                        UMAnalyzer.onEvent(mContext, "Me_name_save");
                        // Preferences are updated only on success and then the activity finishes,
                        // so a failed request leaves both the stored name and the screen
                        // unchanged.
                        mView.showMsg("用户名修改成功");
                        //存储当前数据
                        SettingPreferences.getInstance().setUserName(newName);
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // Overrides without super, so the base user-error handling is replaced by
                        // showing the message text.
                        mView.showMsg(commonException.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 0  修改真实姓名
     * 其他  修改身份证号
     */
    public void changeName(final String realName, final int type) {
        // type goes to the model unchanged and also chooses the preference key below. For example,
        // type 0 stores realName as the real name, while 1 or any other value stores it as the
        // identity number.
        Subscription subscribe = mModel.setNickName(realName, type)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {

                        UMAnalyzer.onEvent(mContext, "Me_name_save");
                        mView.showMsg("修改成功");
                        //存储当前数据
                        if (type == 0) {
                            SettingPreferences.getInstance().setRealname(realName);
                        } else {
                            SettingPreferences.getInstance().setIdentitynum(realName);
                        }
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // Same as the nickname overload: the message is shown without calling
                        // super, and the activity stays open for another try.
                        mView.showMsg(commonException.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }
}
