/*
 * Declares view callbacks for a parking-lot screen: lot lock details, empty results, search
 * completion, parking orders, nearby lots, auto-pay data and whether the balance is enough.
 * Several of them carry a flag that tells the view whether the results belong to the current
 * location.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FastParkLotContract {
    interface IViewSub extends IView{

        void setLock(int NoneSize, String lot_num);

        void onNoneSize(boolean NoneSize, boolean isCurrentLocation);

        void onSearchCompleted(boolean mSearchAddr);

        void onParking(List<ParkingLotOrderInfo> data, boolean isCurrentLocation);

        void getParkingLotList(List<NearInfo> data, boolean isCurrentLocation);

        void handleGetAutoData(ResAutoPay responseData);

        void showBalanceEnough(boolean isEnough);
    }
}
