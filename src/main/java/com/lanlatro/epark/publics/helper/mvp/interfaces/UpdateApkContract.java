/*
 * View callbacks for an app update check, one each for success, failure and timeout, the first two
 * receiving the ResAppUpdate response.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.interfaces.IView;

public interface UpdateApkContract {
    interface IViewSub extends IView {
        void getUpdateSuc(ResAppUpdate entity);

        void getUpdateFail(ResAppUpdate entity);

        void getUpdateTimeOut();
    }
}
