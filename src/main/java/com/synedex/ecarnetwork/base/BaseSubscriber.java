/*
 * Turns the RxJava callbacks of a network call into a few overridable hooks. onNext unwraps
 * ResBase by state and, when ConstantsLib.VeriNgis is on, checks the signature against
 * res.jsonStr; onError maps each exception type to a CommonException code. Messages go to iInvalid
 * when it is an ILoading, else to a toast, and only while context is held: it is dropped once the
 * stream completes or fails.
 */
package com.synedex.ecarnetwork.base;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.http.exception.UserException;
import com.synedex.ecarnetwork.http.util.ConstantsLib;
import com.synedex.ecarnetwork.http.util.InvalidUtil;
import com.synedex.ecarnetwork.http.util.TagLibUtil;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;
import com.synedex.ecarnetwork.interfaces.view.ILoading;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 通用Subscriber: state 1 为成功(验签后交给 onUserSuccess), -1 为登录失效(重新登录),
 * 其它为业务失败(onUserError); 异常按类型分给 onUserError / onUnifiedError / 重新登录 / onCheckNgisFailed
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_RELOGIN = -1;

    /**
     * Used for messages and re-login; null after onCompleted or onError, so later messages are
     * only logged.
     */
    private Context context;
    private IInvalid iInvalid;

    public BaseSubscriber(Context context, IInvalid iInvalid) {
        this.context = context;
        this.iInvalid = iInvalid;
    }

    @Override
    public void onCompleted() {
        context = null;
    }

    @Override
    public void onNext(T t) {
        // Non-ResBase values, null among them, skip every state check.
        if (!(t instanceof ResBase)) {
            onOtherNext(t);
            return;
        }
        ResBase res = (ResBase) t;
        if (res.state == STATE_SUCCESS) {
            // jsonStr comes from ApiBox's converter, which removes ngis from the body before
            // storing it.
            if (ConstantsLib.VeriNgis && !InvalidUtil.checkSign(res.sign, res.jsonStr)) {
                onCheckNgisFailed(context, new InvalidException(InvalidException.CODE_SIGN, res));
            } else {
                onUserSuccess(t);
            }
        } else if (res.state == STATE_RELOGIN) {
            // Re-login goes only to iInvalid; no message is shown and onUserError is not called.
            onReLogin(new InvalidException(InvalidException.CODE_RELOGIN, res));
        } else {
            // Any other state, 0 for example, becomes a UserException whose code is "0".
            onUserError(new CommonException(new UserException(res)));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ConstantsLib.DEBUG) {
            e.printStackTrace();
            TagLibUtil.showLogError(BaseSubscriber.class.getSimpleName() + ": " + e);
        }
        // UserException and InvalidException thrown further up the stream reach the same hooks as
        // the matching onNext states.
        if (e instanceof UserException) {// 业务异常
            onUserError(new CommonException((UserException) e));
        } else if (e instanceof InvalidException) {
            InvalidException invalidException = (InvalidException) e;
            // Only code 2001 is a signature failure; any other code, 2000 included, means
            // re-login.
            if (InvalidException.CODE_SIGN.equals(invalidException.getCode())) {
                onCheckNgisFailed(context, invalidException);
            } else {
                onReLogin(invalidException);
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // The code chosen here picks the fixed message in CommonException; e.g. an
            // UnknownHostException gives 1002.
            onUnifiedError(new CommonException(e, "1003"));
        } else if (e instanceof SocketTimeoutException) {
            onUnifiedError(new CommonException(e, "10021"));
        } else if (e instanceof ConnectException || e instanceof SocketException || e instanceof UnknownHostException) {
            onUnifiedError(new CommonException(e, "1002"));
        } else if (e instanceof SecurityException) {
            onUnifiedError(new CommonException(e, "1004"));
        } else {
            onUnifiedError(new CommonException(e, "1001"));
        }
        // Cleared after the hooks run, so they can still show messages.
        context = null;
    }

    /**
     * 成功返回的数据
     */
    protected abstract void onUserSuccess(T t);

    /**
     * 不是接口返回体的数据(包括 null)
     */
    protected void onOtherNext(T t) {
    }

    /**
     * 业务失败, 默认提示服务器的信息
     */
    protected void onUserError(CommonException commonException) {
        if (!commonException.isDoNothing()) {
            showMsg(commonException.getMsg());
        }
    }

    /**
     * 网络、解析等统一错误, 默认提示
     */
    protected void onUnifiedError(CommonException commonException) {
        if (!commonException.isDoNothing()) {
            showMsg(commonException.getMsg());
        }
    }

    /**
     * 返回数据验签不通过, 默认按安全异常提示
     */
    protected void onCheckNgisFailed(Context context, InvalidException invalidException) {
        // Wrapped as 1004, the security code, so it shows the same message as a SecurityException.
        onUnifiedError(new CommonException(invalidException, "1004"));
    }

    private void onReLogin(InvalidException invalidException) {
        if (iInvalid != null) {
            iInvalid.reLogin(context, invalidException.getMessage());
        }
    }

    private void showMsg(String msg) {
        if (context == null) {
            TagLibUtil.showLogDebug("Subscriber 上下文为空");
            return;
        }
        if (iInvalid instanceof ILoading) {
            ((ILoading) iInvalid).showMsg(msg);
        } else {
            TagLibUtil.showToast(context, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }
}
