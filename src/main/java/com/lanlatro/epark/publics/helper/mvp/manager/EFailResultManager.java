/*
 * Turns a failed response into a dialog on the given view, but only for the reserved-apply request
 * type; any other type is left to the caller. The response code picks the dialog, and three of the
 * five branches open a native page through AppFunctionUtil when confirmed.
 */
package com.lanlatro.epark.publics.helper.mvp.manager;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;

public class EFailResultManager {
    /**
     * Instance field compared with requestType by equals, so callers must pass this exact string.
     */
    public String RESERVED_APPLY_TYPE = "RESERVED_APPLY_TYPE";

    /**
     * Returns true when a dialog was shown for the handled request type, false otherwise.
     * entity must be non-null for the handled request type.
     */
    public boolean handleFailInfo(final Activity context, IView iView, ResBase entity, String requestType) {
        boolean isHandle = false;

        // For other types entity is never read, so it may be null there and false comes back.
        if (RESERVED_APPLY_TYPE.equals(requestType)) {
            // Set before the code is checked, so this type returns true whatever the code, e.g.
            // code "7" falls to the final submit dialog and still returns true.
            isHandle = true;
            if ("2".equals(entity.code)) {
                iView.showSelectDialog(entity.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                    }
                }, null, true, "立即补缴", "取消");
            } else if ("3".equals(entity.code)) {
                iView.showSelectDialog(entity.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        //您的余额不足以支付本次停车费，请充值！
                        AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
                    }
                }, null, true, "立即充值", "取消");
            } else if ("4".equals(entity.code)) {
                // Code "4" only informs: the title comes from R.string.warm_prompt and confirming
                // does nothing.
                iView.showOnlyMsgDialog(entity.msg, context.getString(R.string.warm_prompt), new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                    }
                }, true);
            } else if ("5".equals(entity.code)) {
                iView.showSelectDialog(entity.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE);
                    }
                }, null, true, "去绑车牌", "取消");
            } else {
                iView.showSubmitDialog(entity.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, true, false);

            }
        }


        return isHandle;
    }
}
