package com.lanlatro.epark.publics.interfaces;

import com.synedex.ecarnetwork.interfaces.view.ILoading;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

/**
 * 用于控制View的接口类，只负责View的控制
 */
public interface IView extends ILoading,INoData{

    /**
     * 仅有确定按钮的对话框
     *
     * @param act
     * @param msg                       对话框内容
     * @param dialogListerner           对话框回调事件
     * @param cancelable                对话框是否可取消
     */
    void showOnlyMsgDialog(Object act, String msg, PubDialogHelper.PubDialogListener dialogListerner, boolean cancelable);

    /**
     * 带标题的提交对话框
     *
     * @param act
     * @param title
     * @param content
     * @param dialogListerner
     * @param cancelable
     * @param showDismss
     */
    void showSubmitDialog(Object act, String title, String content, PubDialogHelper.PubDialogListener
            dialogListerner, boolean cancelable, boolean showDismss);
    /**
     * 两个按钮显示一条信息的
     *
     * @param act
     * @param dialogListerner           确定回调事件
     * @param dialogCancelListerner     取消回调事件
     * @param cancelable
     * @param okRes
     * @param cancelRes
     */
    void showSelectDialog(Object act, PubDialogHelper.PubDialogListener dialogListerner, PubDialogHelper
            .PubDialogListener dialogCancelListerner, boolean cancelable, String okRes, String cancelRes);

    /**
     * 两个按钮显示两条信息的
     *
     * @param act
     * @param msg                       显示单条数据
     * @param dialogListerner           确定回调事件
     * @param dialogCancelListerner     取消回调事件
     * @param cancelable
     * @param okRes
     * @param cancelRes
     */
    void showSelectDialogTips(Object act, String msg, PubDialogHelper.PubDialogListener dialogListerner, PubDialogHelper
            .PubDialogListener dialogCancelListerner, boolean cancelable, String okRes, String cancelRes);
}
