/*
 * Builds one small round indicator dot per view inside the container and slides a separate
 * selected-dot view over them as pages scroll. The constructor creates the dots.
 * onWindowFocusChanged measures the pixel spacing between dots once, after layout. onPageScrolled
 * turns the page position and offset into the selected dot's left margin. Until the spacing is
 * measured it stays 0, so scrolling keeps the selected dot at margin 0.
 */
package com.lanlatro.epark.publics.helper.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

/**
 * Function: 多点动画<br/>.
 */

public class MultiDynamicPoint {
    private Context context;
    private List<View> mViews;
    private int mSpace;
    private LinearLayout mPointContainer;
    private View mSelectedPoint;
    /**
     * Guards the spacing measurement so it runs on the first focus change only.
     */
    private boolean isFirstIn = true;

    public MultiDynamicPoint(Context context, List<View> mViews, LinearLayout mPointContainer, View mSelectedPoint) {
        this.context = context;
        this.mViews = mViews;
        this.mPointContainer = mPointContainer;
        this.mSelectedPoint = mSelectedPoint;
        if (mViews != null) {
            initPoint();
        }
    }

    /**
     * 初始化小点
     */
    private void initPoint() {
        int count = mViews.size();

        for (int i = 0; i < count; i++) {
            View point = new View(context);// 创建小圆点
            //让圆点变成圆形的
            point.setBackgroundResource(R.drawable.shape_circle_alpha_black);// 这是设置为背景

            // 创建布局参数, 第一个参数是宽, 第二个是高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DataFormatUtil.setDip2px(context, 10), DataFormatUtil.setDip2px(context, 10));
            // Only dots after the first get a 5dp left margin, so the gap sits between dots and
            // the row starts flush.
            if (i != 0) {
                params.leftMargin = DataFormatUtil.setDip2px(context, 5);
            }
            // 给指示点容器添加点
            mPointContainer.addView(point, params);
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // 首次获得焦点时计算相邻两点的间距
        if (mViews != null && isFirstIn) {
            isFirstIn = false;
            // Reads the second child, so it needs at least two views. The value is one dot width
            // plus one gap in pixels: a 10dp dot plus a 5dp margin gives 15dp.
            mSpace = mPointContainer.getChildAt(1).getLeft() - mPointContainer.getChildAt(0).getLeft();
        }
    }

    public void onDestory(){
        context = null;
    }

    /**
     * 滚动监听
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelectedPoint.getLayoutParams();
        // With a spacing of 30px, position 2 and offset 0.5: 60 + 15 + 0.5 = 75.5, cast to 75. The
        // 0.5 makes the cast round to the nearest pixel. The selected dot must sit in a
        // RelativeLayout for this cast.
        params.leftMargin = (int) (mSpace * position + mSpace * positionOffset + 0.5f);
        mSelectedPoint.setLayoutParams(params);// 重新给选中点设置布局参数
    }

}
