/*
 * Binds berth monitor items into the berth_item_monitor layout. The status code from
 * getBerthcarstatus (1 to 6) picks the status label, the icon colour and which of the plate, hint
 * and channel views are shown. Line direction 2 rotates the icon through toTurn, and status 2
 * makes the icon blink with an alpha animation shared by all rows. A null item keeps its slot but
 * makes it invisible. The view fields are reassigned on each convert call, so between calls only
 * the animation carries state.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneBerthFroRv implements ItemViewDelegate<BerthMonitorBean.BerthListBean> {
    /**
     * These hold the views of the row most recently bound and are overwritten on every convert
     * call.
     */
    private TextView mBerthNumTv, mBerthTypeTv;
    private TextView mCarNumTv;
    private TextView mChannelTypeTv;
    private ImageView mBerthIv, mPicHintTv;
    private LinearLayout mChannelTypeLl;
    private ImageView mEscapeTv;

    /**
     * One instance, created lazily by initAnimation, is shared by every status-2 row.
     */
    private AlphaAnimation lAlphaAnimation;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.berth_item_monitor;
    }

    @Override
    public boolean isForViewType(BerthMonitorBean.BerthListBean item, int position) {
        // Accepts every item, null included, so this delegate binds all rows of its adapter.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, BerthMonitorBean.BerthListBean lBerthListBean, int position) {
        // Ensures the shared animation exists before case 2 starts it.
        initAnimation();
        mBerthIv = (ImageView) holder.getView(R.id.berth_iv);
        // A recycled holder may still be blinking from an earlier status-2 item. Clearing first
        // leaves only rows with status 2 animating.
        mBerthIv.clearAnimation();
        mBerthNumTv = (TextView) holder.getView(R.id.berth_num_tv);
        mBerthTypeTv = (TextView) holder.getView(R.id.berth_type_tv);
        mCarNumTv = (TextView) holder.getView(R.id.car_num_tv);
        mPicHintTv = (ImageView) holder.getView(R.id.pic_hint_iv);
        mChannelTypeLl = (LinearLayout) holder.getView(R.id.channel_apply_ll);
        mChannelTypeTv = (TextView) holder.getView(R.id.channel_apply_tv);
        mEscapeTv = (ImageView) holder.getView(R.id.has_pay_arrears_icon);

        final Context mContext = holder.getConvertView().getContext();
        if (lBerthListBean != null) {
            // The null branch below sets rows INVISIBLE, so a recycled row must be made visible
            // again.
            holder.getConvertView().setVisibility(View.VISIBLE);
            mBerthNumTv.setText(lBerthListBean.getBerthcode());
            // Status 6 shows the plate view with this placeholder. Status 5 replaces it with the
            // formatted plate.
            mCarNumTv.setText("--");
            // line direction 2 draws the berth icon rotated by 180 degrees
            switch (lBerthListBean.getBerthcarstatus()) {
                case 1://空闲
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("空闲");
                    if (lBerthListBean.getLinedirection() == 2) {
                        // Each bind decodes a fresh bitmap from resources and draws a rotated copy
                        // of it.
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_empty_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_empty_ic));
                    }
                    break;
                case 2://待申请
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("待申请");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_yellow_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_yellow_ic));
                    }
                    // Only the "awaiting application" status blinks. Clearing at the top of
                    // convert stops the blinking once the row is rebound to another status.
                    mBerthIv.startAnimation(lAlphaAnimation);
                    break;
                case 3://未申请
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("未申请");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_red_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_red_ic));
                    }
                    break;
                case 4://已申请
                    mPicHintTv.setVisibility(View.GONE);
                    mBerthTypeTv.setText("已申请");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_greed_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_greed_ic));
                    }
                    break;
                case 5://超时
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("超时");
                    // For example, a plate "AB1234" is shown as "AB · 1234".
                    mCarNumTv.setText(addPoint4CarNum(lBerthListBean.getCarplate()));
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_purple_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_purple_ic));
                    }
                    break;
                case 6://免费时长
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("免费");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_blue_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_blue_ic));
                    }
                    break;
            }
            // Only arrears state 2 shows the arrears icon. Every other value hides it, which also
            // resets recycled rows.
            if (lBerthListBean.getArrearstate() == 2) {
                mEscapeTv.setVisibility(View.VISIBLE);
            } else {
                mEscapeTv.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the list, so the
            // following rows do not shift.
            mBerthNumTv.setText("");
            mBerthTypeTv.setText("");
            mBerthIv.setImageResource(R.drawable.berth_mon_empty_ic);
            holder.getConvertView().setVisibility(View.INVISIBLE);
            mEscapeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the whole bitmap by 180 degrees into a new bitmap with filtering on. A half-turn
     * keeps the size, so a 40×80 image stays 40×80.
     */
    public Bitmap toTurn(Bitmap img) {
        Matrix matrix = new Matrix();
        matrix.postRotate(/*翻转角度*/180);
        int width = img.getWidth();
        int height = img.getHeight();
        return Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
    }

    /**
     * Plates of two characters or fewer become an empty string. Longer plates get " · " after the
     * first two characters. A null plate throws.
     */
    public String addPoint4CarNum(String carNum) {
        if (carNum.length() <= 2)
            return "";
        return carNum.substring(0, 2).concat(" · ").concat(carNum.substring(2));
    }

    /**
     * Builds the animation on the first call only. It fades from 10% to full opacity over 800 ms
     * and repeats without end (-1 is Animation.INFINITE) until clearAnimation is called.
     */
    private void initAnimation() {

        if (lAlphaAnimation == null) {
            lAlphaAnimation = new AlphaAnimation(0.1F, 1.0F);
            lAlphaAnimation.setDuration(800L);
            lAlphaAnimation.setRepeatCount(-1);
        }
    }


}
