package com.lanlatro.epark.publics.helper.mvp.functionutil;

/**
 * Bottom popup list; the tag passed when showing is handed back to CallBack so one popup can serve
 * several pages.
 */
public interface BottomPopViewUtil {

    /**
     * @param tag 某些地方需要根据标记区分是哪个页面弹出的pop，设置子条目点击事件回调时传回来
     */
    void showBottomPop(Object tag);

    /**
     *  显示pop
     */
    void showBottomPop();

    /**
     * 在pop的底部 设置提示信息
     */
    void setTxPs(String tips);

    /**
     * 取消显示
     */
    void hideBottomPop();

    /**
     * 设置子条目点击回调
     */
    void setCallBack(CallBack callBack);


    /**
     * position is the index into the list given to the popup.
     */
    interface CallBack {
        /**
         * @param position 选中的子条目
         * @param tag 标记：识别是哪个页面显示了pop
         */
        void onClickItem(Object tag, int position);
    }


}
