/*
 * View callbacks for the user panel: start and complete hooks around handling a UserModel, then
 * setters for balance, coupons, points, discounts, and name text and visibility.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ParkUserContract {

    interface IViewSub  extends IView{

        void onHandleDataStart(UserModel obj);
        void onHandleDataComplete(UserModel obj);


        void setUserMoneyText(String money);
        void setUserCouponCount(String count);
        void setUserIntegral(String value);
        /**
         * The discount count arrives as an int, while the other values arrive as ready-made
         * strings.
         */
        void setDiscountNum(int num);
        void setUserName(String name);
        void setNameVisible(boolean isVisible);
    }
}
