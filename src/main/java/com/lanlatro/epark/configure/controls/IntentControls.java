/*
 * Maps a flag to the Activity class that should open for that item, covering four flags. It
 * returns null when no screen is defined for the flag. The class is marked deprecated.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;

/**
 * 标识控件的跳转Intent配置
 */
@Deprecated
public class IntentControls implements Subclass.Mark {

    /**
     * This overloads rather than overrides Object.getClass(), which takes no arguments. A null
     * result, also returned for a null flag, means no navigation.
     */
    public Class getClass(String flag) {  //Flag传参对应的控件跳转界面，没有对应信息无跳转。
        if (flag == null)
            return null;

        switch (flag) {
            case "ITEM_MINE_PARK_RECORD":
                return RefreshStopRecordingActivity.class;
            case "ITEM_MINE_ABOUT_US":
                return AboutUsActivity.class;
            //ARREARS 欠费    BACK 补缴    OTHERS 代缴
            case "ITEM_HOME_PAYMENT_ARREARS":
                return RefreshBackRecordingActivity.class;

            case "ITEM_HOME_PAYMENT_OTHERS":
                return RefreshPayForOtherRecordingActivity.class;
        }

        return null;
    }
}
