/*
 * Declares the view callbacks that receive a UserModel, one when handling of user information
 * starts and one when it is finished.
 */
package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

public interface MineContract {

    interface IViewSub extends IView {
        /**
         * 请求用户信息完成.
         *
         * @param userModel
         */
        void onHandleDataStart(UserModel userModel);

        /**
         * 处理用户信息完成.
         *
         * @param userModel
         */
        void onHandleDataComplete(UserModel userModel);
    }

}
