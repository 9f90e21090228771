/*
 * Turns RxJava events from network calls into success or user-facing error callbacks. onNext
 * parses String items as DrivingResBase JSON: code 1000 goes to onUserSuccess, and any other code
 * goes to onUserError. Items that are not Strings go to onOtherNext. onError maps the throwable to
 * a CommonException, with a code chosen by exception type, and reports it through onUserError. The
 * held Context is cleared on completion or error, so any message raised after either terminal
 * event is only logged, not shown.
 */
package com.lanlatro.epark.zhenjiang.base.driving;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.http.exception.UserException;
import com.synedex.ecarnetwork.http.util.ConstantsLib;
import com.synedex.ecarnetwork.http.util.TagLibUtil;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;
import com.synedex.ecarnetwork.interfaces.view.ILoading;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import rx.Subscriber;

public abstract class DrivingBaseSubscriber<T> extends Subscriber<T> {

    /**
     * Used only to show messages; resetContext sets it to null once the stream ends.
     */
    private Context context;
    /**
     * Cast to ILoading in showMsg; if that cast or call fails, the message falls back to a toast.
     */
    private IInvalid iInvalid;


    public DrivingBaseSubscriber(Context context, IInvalid iInvalid) {
        this.context = context;
        this.iInvalid = iInvalid;
    }


    @Override
    public void onCompleted() {
        // After this, a later onUserError call finds no context and only logs.
        resetContext();
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Stays null for an InvalidException, so that branch reports nothing and only clears
            // the context below.
            CommonException result = null;

            if (e instanceof UserException) {// 业务异常
                UserException userException = (UserException) e;
                result = new CommonException(userException);
            } else if (e instanceof InvalidException) {
                InvalidException invalidException = (InvalidException) e;
                if ("2001".equals(invalidException.getCode())) {
                    // statuscode == 2001

                } else if ("2000".equals(invalidException.getCode())) {
                    // statuscode == 2000

                }
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                // Parse failures from Gson, org.json or android.net all map to code 1003.
                result = new CommonException(e, "1003");

            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof SocketException || e instanceof UnknownHostException) {
                // A timeout gets its own code, 10021; other connection and host failures share
                // 1002.
                if (e instanceof SocketTimeoutException) {
                    result = new CommonException(e, "10021");
                } else {
                    result = new CommonException(e, "1002");
                }
            } else if (e instanceof SecurityException) {
                result = new CommonException(e, "1004");
            } else {
                // Any throwable not matched above gets code 1001.
                result = new CommonException(e, "1001");
            }

            // The mapped error is reported while the context is still set, then the context is
            // cleared.
            if (result != null) {
                onUserError(result);
            }
            resetContext();

            // Logging runs only when ConstantsLib.DEBUG is set, and only after the context is
            // already cleared.
            if (ConstantsLib.DEBUG) {
                if (result != null) {
                    e.printStackTrace();
                    String errorMsg = result.getMessage().toString();
                    TagLibUtil.showLogError(BaseSubscriber.class.getSimpleName() + ": " + errorMsg);
                }
            }
        } catch (Exception e1) {
            // If mapping or reporting throws, the context is still cleared so the subscriber does
            // not keep holding it.
            resetContext();
            if (ConstantsLib.DEBUG) {
                if (e != null) {
                    e.printStackTrace();
                }
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(T t) {
        if(t instanceof String){
            String s= (String) t;
            DrivingResBase drivingResBase= JSON.parseObject(s, DrivingResBase.class);
            // Only code 1000 counts as success; any other code wraps the response's msg in a
            // UserException and goes through the same onUserError path that onError uses.
            if(drivingResBase.getCode() != 1000){
                //onFail
                UserException userException=new UserException(drivingResBase.getMsg());
                onUserError(new CommonException(userException));
            }else {
                //success
                onUserSuccess((T) drivingResBase);
            }
        }else {
            onOtherNext(t);
        }
    }


    /**
     * Hook for items that are not Strings; does nothing unless overridden.
     */
    protected void onOtherNext(T t) {
        ;
    }


    /**
     * 用于不需要操作数据的回调
     * 如需要操作数据，请复写onNext方法
     */
    protected abstract void onUserSuccess(T t);


    private void resetContext() {
        context = null;
    }


    /**
     * Shows the message unless the exception is flagged isDoNothing; once the context has been
     * cleared, showMsg only logs.
     */
    protected void onUserError(CommonException commonException) {
        if (!commonException.isDoNothing()) {
            showMsg(context, commonException.getMsg());
        }
    }

    /**
     * 显示信息
     */
    private void showMsg(Context context, String msg) {
        if (context != null) {
            // reMsg turns a null or empty msg into an empty string and is used only by the toast
            // fallback.
            String reMsg = "";

            if (TextUtils.isEmpty(msg)) {
                reMsg = "";
            } else {
                reMsg = msg;
            }
            // A ClassCastException from the cast, or a NullPointerException when iInvalid is null,
            // lands in the catch, and the message is shown as a toast instead.
            try {
                //如果是实现了ILoading接口，则使用该View的showMsg提示
                ILoading iLoading = (ILoading) iInvalid;
                iLoading.showMsg(msg);

            } catch (Exception e) {
                e.printStackTrace();
                TagLibUtil.showToast(context, reMsg);
            }
        } else {
            // Without a context no UI is shown; the event is only logged.
            try {
                TagLibUtil.showLogDebug("Subscriber 上下文为空");
            } catch (Exception e) {
                e.printStackTrace();
                TagLibUtil.showLogDebug("Subscriber 上下文为空");
            }
        }
    }


}
