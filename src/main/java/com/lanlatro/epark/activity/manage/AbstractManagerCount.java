/*
 * Base for screens that react to countdown broadcasts. A subclass calls initHandler, then
 * regCountReceiver, which hands that handler to a CountReceiver on one fixed action, and
 * unregCountReceiver when done. Messages with arg1 1 reach the subclass through
 * solveTimeCountChange. getDiffSize separately splits a list of timing entries into road-side and
 * parking-lot counts.
 */
package com.lanlatro.epark.activity.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.service.CountReceiver;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

/**
 * 类描述：倒计时组件
 */
public abstract class AbstractManagerCount {

    protected CountReceiver msgReceiver;
    protected Handler handler;

    protected void initHandler(Activity ctx) {
        // arg1 1 passes msg.obj to the subclass; arg1 2 expects an Integer status in obj and only
        // logs it; any other arg1 is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {    //倒计时改变
                    solveTimeCountChange(msg.obj);
                    TagUtil.showLogError("AbstractManagerCount +solveTimeCountChange");
                } else if (msg.arg1 == 2) {   //请求数据出错
                    Integer status = (Integer) msg.obj;
                    TagUtil.showLogError("AbstractManagerCount +solveDataError" + status);
                }
            }
        };
    }

    protected void regCountReceiver(Activity act) {
        // Reads the handler field, so calling this before initHandler gives the receiver null.
        msgReceiver = new CountReceiver(handler);
        msgReceiver.resisterCountReceiver(act, "com.lanlatro.epark.pub.times.acition.one.all.items.changezhenjiang");
    }

    protected void unregCountReceiver(Activity act) {
        if (msgReceiver != null)
            msgReceiver.onDestroy();
    }

    protected HomeControllSizeInfo getDiffSize(List<ResTimeInfo> list) {
        HomeControllSizeInfo size = new HomeControllSizeInfo(0, 0);
        // Only parktype "1" counts as road-side; any other value, null included, counts as a
        // parking lot, so types "1", "2" and null give 1 and 2. A null or empty list returns the
        // size built from two zeros.
        if (null != list && list.size() != 0) {
            int l = list.size();
            boolean isRoadSide;
            for (int i = 0; i < l; i++) {   //循环道路和停车场数量
                isRoadSide = "1".equals(list.get(i).parktype);
                if (isRoadSide) { //道路数量
                    size.sizeRoadSide++;
                } else {      //停车场数量
                    size.sizeParkLot++;
                }
            }
        }
        return size;
    }

    /**
     * 处理倒计时改变
     */
    protected abstract void solveTimeCountChange(Object obj);


}
