/*
 * BaseSubscriber variant that supplies empty onUserError and onUnifiedError hooks, so a subclass
 * handling neither can leave both out. The context and IInvalid pass straight to the parent.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.interfaces.security.IInvalid;

public abstract class BaseSubscriberEx<T> extends BaseSubscriber<T> {

    public BaseSubscriberEx(Context context, IInvalid iInvalid) {
        super(context,iInvalid);
    }

    @Override
    protected void onUserError(CommonException e) {
    }

    @Override
    protected void onUnifiedError(CommonException e) {
    }
}
