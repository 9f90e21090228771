/*
 * Shows a string list in a bottom popup and reports item taps with the tag given at show time. The
 * popup, its list and adapter are built lazily on the first showBottomPop and reused afterwards,
 * so setTxPs, hideBottomPop and tapping all depend on that first call having run. A tap forwards
 * the tag and position to the registered callback and closes the popup; tapping the empty area
 * also closes it.
 */
package com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.BottomPopViewAdpater;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.view.PopupBasic;

import java.util.List;

public class BottomPopViewUtilImpl implements BottomPopViewUtil,View.OnClickListener {

    /**
     * Overwritten on every showBottomPop call, even when the popup is already visible, so taps
     * report the latest tag.
     */
    private Object tag;

    private PopupBasic popupBasic;
    private View parentView;
    private ListView listViewPop;
    private Activity context;
    private List<String> listContents;
    private BottomPopViewUtil.CallBack callBack;
    private BottomPopViewAdpater adpater;
    private View viewParentPs;
    private TextView txPs;


    public BottomPopViewUtilImpl(Activity context) {
        this.context = context;
    }

    /**
     * The list is read only when the adapter is first built; with the one-argument constructor the
     * adapter receives null.
     */
    public BottomPopViewUtilImpl(Activity context, List<String> list) {
        this.context = context;
        this.listContents = list;
    }

    @Override
    public void showBottomPop(Object tag) {
        this.tag = tag;
        if (popupBasic == null) {
            //初始化弹出窗口
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            parentView = inflater.inflate(R.layout.pop_bottom_view, null);
            popupBasic = new PopupBasic(context.getWindow(), parentView, -1, -1);
            listViewPop = parentView.findViewById(R.id.list_plate_number);
            //添加（空）监听,点击消失弹出框
            parentView.findViewById(R.id.pop_bottom_empty).setOnClickListener(this);
            adpater = new BottomPopViewAdpater(context, listContents);

            listViewPop.setOnItemClickListener(new PlateItemListener());
            //点击外部是否隐藏
            popupBasic.setClickOutsideClose(true);
            //设置背景（为透明）
            popupBasic.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));

            // The Activity is dropped once the views exist; later calls only touch parentView,
            // listViewPop and popupBasic, so nothing after this needs context.
            context = null;
        }
        if (!popupBasic.isShowing()) {
            popupBasic.show(parentView.findViewById(R.id.pop_plate_parent), Gravity.BOTTOM, 0, 0, 0.6f);
            // The adapter is attached on each show that finds the popup hidden; a repeat call
            // while visible only updates the tag.
            listViewPop.setAdapter(adpater);
        }
    }

    @Override
    public void showBottomPop() {
        showBottomPop(null);
    }

    @Override
    public void setTxPs(String tips) {
        // Null or empty tips are ignored and leave the current text; the hint views are looked up
        // and made visible only once.
        if (!TextUtils.isEmpty(tips)) {
            if (txPs == null) {
                txPs = parentView.findViewById(R.id.pop_tx_ps);
                viewParentPs = parentView.findViewById(R.id.pop_ps_parent);
                viewParentPs.setVisibility(View.VISIBLE);
            }
            txPs.setText(tips);
        }
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.pop_bottom_empty){
            popupBasic.hide();
        }
    }

    @Override
    public void hideBottomPop() {
        popupBasic.hide();
    }

    @Override
    public void setCallBack(BottomPopViewUtil.CallBack callBack) {
        this.callBack = callBack;
    }


    private class PlateItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Without a callback a tap does nothing and the popup stays open.
            if (callBack != null) {
                callBack.onClickItem(tag,position);
                popupBasic.hide();
            }
        }
    }

}
