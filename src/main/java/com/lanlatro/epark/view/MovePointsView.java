/*
 * A page indicator made of a row of dots with one extra dot on top of them, which is moved by
 * changing its left margin. setPoints builds the row: each dot is 10dp square and each dot after
 * the first has a 10dp gap before it. A global-layout listener measures the pixel distance between
 * the first two dots into mSpec. showMovePoint and moveOnPoint turn a page index, plus a scroll
 * offset for the second one, into a left margin of mSpec per page. mSpec stays 0 until at least
 * two dots have been laid out, so before that the moving dot stays at margin 0.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class MovePointsView extends RelativeLayout {

    private LinearLayout pointContainer;
    private View movePoint;
    /**
     * Pixel distance between the left edges of two neighbouring dots; it is the step for each
     * page.
     */
    private int mSpec;
    /**
     * Layout params of the moving dot, cached on the first move and reused for every later one.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private int widthSize;

    public MovePointsView(Context context) {
        this(context, null);
    }

    public MovePointsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovePointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initParams();
        initView();
    }

    private void initParams() {

    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_move_points, this);

        pointContainer = (LinearLayout) view.findViewById(R.id.point_container);

        movePoint = view.findViewById(R.id.splash_point_selected);

        startListen();
    }

    private void startListen() {

        movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                try {
                    // With 10dp dots and 10dp gaps this comes to 20dp in pixels. With fewer than
                    // two dots getChildAt returns null and the exception is caught, so mSpec keeps
                    // its old value. The listener is never removed, so mSpec is measured again on
                    // each layout pass.
                    mSpec = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void setPoints(int pointCount) {

        pointContainer.removeAllViews();

        // This local variable hides the field of the same name and is used only to size the dots.
        int widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        for (int i = 0; i < pointCount; i++) {

            ImageView pointView = new ImageView(getContext());

            pointView.setImageResource(R.drawable.splash_point_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthSize, widthSize);

            // Only dots after the first get a left gap, so the row starts flush with the
            // container.
            if (i != 0)
                params.leftMargin = widthSize;

            pointContainer.addView(pointView, params);
        }
    }

    public void showMovePoint(int position) {

        int leftMargin = mSpec * position;

        setPointPoint(leftMargin);
    }

    public void moveOnPoint(int position, float positionOffset) {

        // Example: mSpec 30, position 1, offset 0.25 gives 30 + 7.5 = 37.5; adding 0.5 and
        // truncating gives 38, which rounds to the nearest pixel.
        double futherDis = mSpec * position + mSpec * positionOffset;

        int leftMargin = (int) (futherDis + 0.5);

        setPointPoint(leftMargin);
    }

    private void setPointPoint(int leftMargin) {

        // On the first call the moving dot is forced to 10dp square, the same size as the row
        // dots. Later calls change only leftMargin on the same params object.
        if (layoutParams == null) {
            widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            layoutParams = (RelativeLayout.LayoutParams) movePoint.getLayoutParams();
            layoutParams.width = widthSize;
            layoutParams.height = widthSize;
        }

        layoutParams.leftMargin = leftMargin;

        // Setting the params again makes the view lay itself out at the new margin.
        movePoint.setLayoutParams(layoutParams);
    }
}
