/*
 * Lazily creates one shared holder for the flag and intent control objects and exposes them
 * through the static flag() and intent() methods. Each object comes from Subclass.getObject. When
 * that call returns null, a plain FlagControls or IntentControls is used instead, so neither
 * accessor returns null.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.controls.FlagControls;
import com.lanlatro.epark.configure.controls.IntentControls;
import com.lanlatro.epark.configure.utils.Subclass;

public class Controller {

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile Controller sController;

    private FlagControls   flag;
    private IntentControls intent;

    private static Controller getInstance() {
        if (sController == null) {
            synchronized (Controller.class) {
                if (sController == null) {
                    sController = new Controller();
                }
            }
        }
        return sController;
    }

    private Controller() {
        flag = Subclass.getObject(FlagControls.class);
        if (flag == null) {
            flag = new FlagControls();
        }
        intent = Subclass.getObject(IntentControls.class);
        if (intent == null) {
            intent = new IntentControls();
        }
    }

    /**
     * 公共标识控制层
     *
     * @return FlagControls
     */
    public static FlagControls flag() {
        return getInstance().flag;
    }

    /**
     * 公共跳转控制层
     *
     * @return IntentControls
     */
    public static IntentControls intent() {
        return getInstance().intent;
    }

}
