/*
 * One row of a point marker display, inflated from item_scan_one_rv, with ButterKnife binding its
 * child views. A row shows either a small dot or a large dot with a running loading indicator. It
 * also has an optional line above and below, a content label, and either one time text or a pair
 * of time and duration texts. When built from XML, the ScanPointStyle attributes pick the dot type
 * and whether the top line shows. Callers change any of this later through the public setters.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView extends RelativeLayout {

  @BindView(R.id.scan_white_line)
  View scanWhiteLine;
  @BindView(R.id.scan_white_bottom_line)
  View scanWhiteBottomLine;
  @BindView(R.id.iv_small_point)
  ImageView ivSmallPoint;
  @BindView(R.id.iv_big_point)
  ImageView ivBigPoint;
  @BindView(R.id.avi)
  AVLoadingIndicatorView avi;
  @BindView(R.id.tx_content)
  TextView txContent;
  @BindView(R.id.tx_time_one)
  TextView txTimeOne;
  @BindView(R.id.tx_time_two)
  TextView txTimeTwo;
  @BindView(R.id.tx_length_time)
  TextView txLengthTime;
  @BindView(R.id.ll_two_tx)
  LinearLayout llTwoTx;

 /**
  * 当前点的状态
   * 1:小点
   * 2：大点-带圈
   */
  private int pointType;
  /**
   * Values of the point-type attribute: 1 is the small dot, 2 the large dot.
   */
  private final int POINT_SMALL_TYLE =1;
  private final int POINT_BIG_TYLE = 2;

  //是否显示最上面的line：false不为第一个点，true为第一个点
  private boolean isShowUpLine;

  public ScanDetailPointView(Context context) {
    super(context);
    // This code-only constructor skips initParams, so the dots, indicator and top line keep the
    // visibility the layout gives them.
    initView();
  }

  public ScanDetailPointView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // initView must run first, because binding fills the view fields that initParams then uses.
    initView();
    initParams(context, attrs);
  }

  public ScanDetailPointView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
    initParams(context, attrs);
  }

  private void initView(){
    LayoutInflater mInflater = (LayoutInflater) this.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.item_scan_one_rv, this);

    // Binds the @BindView fields to the views just inflated into this layout; until this call they
    // are null.
    ButterKnife.bind(this);
  }

  private void initParams(Context context, AttributeSet attrs){
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScanPointStyle);

    // Index 1 is the point type, defaulting to 1 (small), and index 0 is the top-line flag,
    // defaulting to hidden. Any type other than 1 also gets the large dot; for example, 3 takes
    // the final else branch.
    pointType = ta.getInt(1, 1);
    isShowUpLine = ta.getBoolean(0, false);

    if(pointType == POINT_SMALL_TYLE){
      //小点
      setPointState(true);
    }else if(pointType == POINT_BIG_TYLE){
      //大点
      setPointState(false);
    }else{
      setPointState(false);
    }

    //当前上面细线状态
    setUpLineState(isShowUpLine);

  }

  public void setContent(String name){
    // Null or empty input clears the label.
    name = TextUtils.isEmpty(name)?"":name;
    txContent.setText(name);
  }

  public void setUpLineState(boolean isShow){
    scanWhiteLine.setVisibility(isShow?View.VISIBLE:View.GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * 点的状态
   * @param isSmall true：小点，false：大点-带圆圈
   */
  public void setPointState(boolean isSmall){
    // INVISIBLE rather than GONE keeps both dot images taking up space, so switching style does
    // not shift the surrounding views.
    ivSmallPoint.setVisibility(isSmall? View.VISIBLE:View.INVISIBLE);
    ivBigPoint.setVisibility(isSmall?View.INVISIBLE:View.VISIBLE);

    if(isSmall){
      // The loading animation runs only with the large dot. It is stopped and hidden for the small
      // one.
      avi.hide();
      avi.setVisibility(View.INVISIBLE);
    }else{
      avi.show();
      avi.setVisibility(View.VISIBLE);
    }
  }

  public void setTxTimeOne(Object object){
    if(object instanceof String){
      String str = (String) object;
      str = TextUtils.isEmpty(str)?"":str;
      txTimeOne.setText(str);
    }else if(object instanceof SpannableString){
      SpannableString spannableString = (SpannableString) object;
      txTimeOne.setText(spannableString);
    }
    // Shows the single time text and hides the two-text group. A value that is neither a String
    // nor a SpannableString leaves the old text but still switches visibility.
    txTimeOne.setVisibility(View.VISIBLE);
    llTwoTx.setVisibility(View.GONE);
  }

  //显示两个文本，同时隐藏第一个
  public void setTxTimeTwo(String time,Object object){
    txTimeTwo.setText(time);
    if(object instanceof String){
      String str = (String) object;
      str = TextUtils.isEmpty(str)?"":str;
      txLengthTime.setText(str);
    }else if(object instanceof SpannableString){
      SpannableString spannableString = (SpannableString) object;
      txLengthTime.setText(spannableString);
    }

    // Mirrors setTxTimeOne: the pair group is shown and the single time text hidden, so only one
    // form is visible at a time.
    txTimeOne.setVisibility(View.GONE);
    llTwoTx.setVisibility(View.VISIBLE);
  }

  public void setBottomVerLine(boolean isShow){
    scanWhiteBottomLine.setVisibility(isShow?View.VISIBLE:View.GONE);
  }
}
