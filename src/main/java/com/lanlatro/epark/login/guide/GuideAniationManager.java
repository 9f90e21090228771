/*
 * Plays one-time entrance animations on the pages of a four-page guide and closes the host
 * activity from the last page. The constructor inflates the pages and looks up the animated views.
 * getViews supplies the page list, startFirstAnimation plays the first page's animation, and
 * onPageSelected plays the animations for positions 1 to 3. Flag_Played holds one bit per page, so
 * each animation starts at most once per instance. All offsets come from on-screen positions and
 * measured sizes, so the motion is only as intended once the views have been laid out.
 */
package com.lanlatro.epark.login.guide;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ViewLoctionInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideAniationManager {

    private Activity context;
    private List<View> mViews = new ArrayList<>();
    private View mPage1, mPage2, mPage3, mPage4, mPage5, mButton;
    private Animation shake;
    private ImageView imgFirstCar, imgSecondCar, imgSecondBox, imgThirdPhone;
    /**
     * Bitmask of the pages whose animation has already started. Bits come from FIRST_FLAG to
     * FOUTH_FLAG, and the shown code only ever sets them.
     */
    private int Flag_Played = 0;
    private AnimationSet set4;
    private ViewGroup viewGuide5;
    private List<TextView> views5;
    private List<ViewLoctionInfo> infos5;
    private int x5parent, y5parent;
    /**
     * Set by calculateLocation to the on-screen center of viewGuide5. getXY4Anim2 reads it, so it
     * stays null until position 3 is first selected.
     */
    private int[] locViewGuid5;
    private TextView tx5Recode, tx5Back, tx5CarNum, tx5Near, tx5Recharge;
    private static final int yOffset = -13, xOffset = 16;
    private AnimationDrawable page2animDrawable;

    public GuideAniationManager(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPage1 = inflater.inflate(R.layout.view_guide_page1, null);
        mPage2 = inflater.inflate(R.layout.view_guide_page2, null);
        mPage3 = inflater.inflate(R.layout.view_guide_page3, null);
        mPage5 = inflater.inflate(R.layout.view_guide_page5, null);

        mViews.add(mPage1);
        mViews.add(mPage2);
        mViews.add(mPage3);
        // The list holds four pages, and position 3 is mPage5. onPageSelected positions therefore
        // index this list rather than the layout names.
        mViews.add(mPage5);

        mButton = mPage5.findViewById(R.id.guide_activity_btn);
        // Must come after the mButton lookup, because setListener dereferences mButton.
        setListener();

        imgFirstCar = mPage1.findViewById(R.id.img_first_car);
        imgSecondCar = mPage2.findViewById(R.id.img_second_car);
        imgSecondBox = mPage2.findViewById(R.id.img_page2_box);
        imgThirdPhone = mPage3.findViewById(R.id.img_third_phone);
        viewGuide5 = mPage5.findViewById(R.id.view_guide5_parent);
        tx5Recode = mPage5.findViewById(R.id.tx_guide_recode);
        tx5Back = mPage5.findViewById(R.id.tx_guide_back);
        tx5CarNum = mPage5.findViewById(R.id.tx_guide_car_num);
        tx5Near = mPage5.findViewById(R.id.tx_guide_near);
        tx5Recharge = mPage5.findViewById(R.id.tx_guide_recharge);
        views5 = new ArrayList<>();
        infos5 = new ArrayList<>();


        views5.add(tx5Recode);
        views5.add(tx5Back);
        views5.add(tx5CarNum);
        views5.add(tx5Near);
        views5.add(tx5Recharge);
    }

    public List<View> getViews() {
        // Returns the field itself rather than a copy, so callers see and share any changes to it.
        return mViews;
    }

    private void setListener() {  // 设置按钮监听
        // Ends the guide by finishing the activity with RESULT_OK, after clearAllAnimation.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllAnimation();
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
    }

    /**
     * Position 0 is not handled here; its animation is started through startFirstAnimation
     * instead. Positions above 3 are ignored.
     */
    public void onPageSelected(int position) {
        // 每页的动画只播放一次
        if (position == 1) {
            boolean hasAnim = recodePlayedAnim(SECOND_FLAG);
            if (hasAnim)
                return;
            start2XtranAnim();
            start2AnimDrawable();
        } else if (position == 2) {
            boolean hasAnim = recodePlayedAnim(THIRD_FLAG);
            if (hasAnim)
                return;
            start3XtranAnim();
        } else if (position == 3) {
            boolean hasAnim = recodePlayedAnim(FOUTH_FLAG);
            if (hasAnim)
                return;
            // calculateLocation must run before start4XtranAnim, because getXY4Anim2 reads
            // locViewGuid5.
            calculateLocation();
            start4XtranAnim();
        }
    }

    /**
     * Each flag is a distinct bit (1, 16, 256, 4096), so all four can be recorded together in
     * Flag_Played.
     */
    public int FIRST_FLAG = 1, SECOND_FLAG = 0x00010, THIRD_FLAG = 0x00100, FOUTH_FLAG = 0x01000;

    /**
     * Returns true if the bit was already set, and otherwise sets it and returns false. Example:
     * with Flag_Played 0, passing 0x10 returns false and leaves 0x10 stored. A second call with
     * 0x10 returns true, so the animation is skipped.
     */
    private boolean recodePlayedAnim(int flag_ed) {
        if ((Flag_Played & flag_ed) == flag_ed)
            return true;
        Flag_Played |= flag_ed;
        return false;
    }

    /**
     * fromX and toX are pixel offsets from the view's laid-out position. fillAfter keeps the view
     * at toX instead of snapping back once the animation ends.
     */
    private void setXTranAnimation(int fromX, int toX, View view, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX,
                0, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public void startFirstAnimation() {
        boolean hasAnim = recodePlayedAnim(FIRST_FLAG);
        if (hasAnim)
            return;
        int[] location = new int[2];
        imgFirstCar.getLocationOnScreen(location);
        int x1car = location[0];
        // Starts the car at the right screen edge and ends it horizontally centered. Example: with
        // screen width 1080, car x 100 and width 200, it moves from offset 980 to 340.
        setXTranAnimation(BasisActivity.mScreenWidth - x1car, BasisActivity.mScreenWidth / 2 - x1car - imgFirstCar.getMeasuredWidth() / 2, imgFirstCar, 1000);
    }

    /**
     * 第二页的动画, 车滑入到盒子旁
     */
    private void start2XtranAnim() {
        int[] location = new int[2];
        imgSecondBox.getLocationOnScreen(location);
        int x2box = location[0] + imgSecondBox.getMeasuredWidth();
        imgSecondCar.getLocationOnScreen(location);
        int x2car = location[0];
        // Starts at twice the screen width minus the car's x and width. It ends with the car's
        // left edge 20 px left of the box's right edge.
        setXTranAnimation(BasisActivity.mScreenWidth * 2 - x2car - imgSecondCar.getMeasuredWidth(), x2box - 20 - x2car, imgSecondCar, 1000);
    }

    /**
     * 延迟播放盒子背景的帧动画
     */
    private void start2AnimDrawable() {
        // Throws ClassCastException if the box background is not an AnimationDrawable. The
        // drawable is kept in a field so that stopAnimDrawable can stop it.
        page2animDrawable = (AnimationDrawable) imgSecondBox.getBackground();
        page2animDrawable.setOneShot(true);
        // The frame animation starts 200 ms after the car begins to slide, and plays once.
        imgSecondBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page2animDrawable.start();
                    }
                });
            }
        }, 200);
    }

    private void start3XtranAnim() {
        int[] location = new int[2];
        imgThirdPhone.getLocationOnScreen(location);
        int x3phone = location[0];
        // Ends at offset 0, which is the phone's own layout position.
        setXTranAnimation(BasisActivity.mScreenWidth * 2 - x3phone - imgThirdPhone.getMeasuredWidth() / 3, 0, imgThirdPhone, 1000);
    }

    /**
     * 动画起点初始化: 父布局中心
     */
    private void calculateLocation() {
        locViewGuid5 = new int[2];
        viewGuide5.getLocationOnScreen(locViewGuid5);
        x5parent = locViewGuid5[0];
        y5parent = locViewGuid5[1];
        // Overwrites the array in place with the parent's center. Example: top-left (0, 300) and
        // size 1080×1200 give (540, 900).
        locViewGuid5[0] = x5parent + viewGuide5.getMeasuredWidth() / 2;
        locViewGuid5[1] = y5parent + viewGuide5.getMeasuredHeight() / 2;
    }

    private void start4XtranAnim() {
        int tv_size = views5.size();
        TextView textView;
        AnimationSet animationSet;
        for (int i = 0; i < tv_size; i++) {
            textView = views5.get(i);
            animationSet = getXY4Anim2(textView, 0, 0, 0, 0);
            animationSet.setDuration(1000);
            animationSet.setFillAfter(true);
            textView.startAnimation(animationSet);
        }
    }

    private AnimationSet getXY4Anim2(View view, int mLeft, int mTop, int mRight, int mBottom) {
        AnimationSet animationSet = new AnimationSet(true);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);
        int textLeft = location1[0];
        int textTop = location1[1];

        // Each text view starts with its top-left at the parent center, raised 25 px, and slides
        // home. Example: center (540, 900) and text at (100, 400) give start offsets (440, 475).
        TranslateAnimation translateAnimation = new TranslateAnimation(locViewGuid5[0] - textLeft, 0, locViewGuid5[1] - textTop - 25, 0);
        // The view fades in while it slides.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private TranslateAnimation getXY4Anim() {
        return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                //从中心点出发
                TranslateAnimation.RELATIVE_TO_PARENT, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
    }

    public void stopAnimDrawable() {
        // page2animDrawable is assigned only when position 1 is first selected; before that, the
        // helper receives null.
        AppUiUtil.stopAnimDrawable(page2animDrawable);
    }

    private void clearAllAnimation() {

    }

    public void setShakeAnimation() {

    }
}
