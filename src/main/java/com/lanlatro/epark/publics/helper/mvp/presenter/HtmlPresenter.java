/*
 * Fetches a protocol entry by key through the shared public model and, on success, opens
 * WebViewActivity with the entry's paravalue as the address and its paraname as the title. An
 * optional OnHtmlAddressListener sees each result first and can return true to stop the default
 * page opening. The two reqHtmlAddress overloads differ only in that the second appends a name
 * parameter to the address.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class HtmlPresenter extends BasePresenter<IView, BaseModel> {
    private OnHtmlAddressListener mOnHtmlAddressListener;

    public HtmlPresenter(Activity context, IView view, BaseModel model) {
        super(context, view, model);
    }

    //获取关于软件连接
    public void reqHtmlAddress(final String htmlKey) {
        // Clearing rxManage before adding the new subscription leaves it holding only this
        // request's subscription.
        rxManage.clear();
        Subscription subscribe = getPubModel()
                .reqProtocol(htmlKey)
                .compose(RxUtils.<UserProtocolEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        if (mOnHtmlAddressListener != null) {
                            // A listener that returns true takes over the result; returning false,
                            // or having no listener set, falls through to the default
                            // WebViewActivity launch.
                            boolean isIntercept = mOnHtmlAddressListener.onHtmlAddress(htmlKey, res);
                            if (isIntercept) {
                                return;
                            }
                        }
                        boolean showBack = false; //返回角标默认不需要
                        boolean showClose = false; // x号默认不需要
                        // Only the key userguidetitle turns on the back arrow; neither overload
                        // ever shows the close button.
                        if ("userguidetitle".equals(htmlKey)) {
                            showBack = true; //返回箭头
                        }
                        WebViewActivity.to(mContext, res.getData().getParavalue(), res.getData().getParaname(), showBack, showClose);
                    }
                });
        rxManage.add(subscribe);
    }

    //获取关于软件连接
    public void reqHtmlAddress(final String htmlKey, final String name) {
        rxManage.clear();
        Subscription subscribe = getPubModel()
                .reqProtocol(htmlKey)
                .compose(RxUtils.<UserProtocolEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        if (mOnHtmlAddressListener != null) {
                            boolean isIntercept = mOnHtmlAddressListener.onHtmlAddress(htmlKey, res);
                            if (isIntercept) {
                                return;
                            }
                        }
                        boolean showBack = false; //返回角标默认不需要
                        boolean showClose = false; // x号默认不需要
                        if ("userguidetitle".equals(htmlKey)) {
                            showBack = true; //返回箭头
                        }
                        // The name is concatenated as-is, e.g. paravalue x?id=1 and name A open
                        // x?id=1&name=A.
                        WebViewActivity.to(mContext, res.getData().getParavalue()+"&name="+name, res.getData().getParaname(), showBack, showClose);
                    }
                });
        rxManage.add(subscribe);
    }

    public void setOnHtmlAddressListener(OnHtmlAddressListener listener) {
        this.mOnHtmlAddressListener = listener;
    }

    public interface OnHtmlAddressListener {
        //获取Html地址 返回true则拦截默认的页面跳转
        boolean onHtmlAddress(String htmlKey, UserProtocolEntity res);
    }
}
