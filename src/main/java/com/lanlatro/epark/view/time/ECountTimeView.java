/*
 * Inflates a countdown layout that shows days, hours and minutes as six single-digit text views.
 * setTime splits a count of seconds into two-digit pairs held in times and writes them to the
 * views. While the time is over, it disables those views. It also shows a remaining or overtime
 * label unless isUnPayed is true.
 */
package com.lanlatro.epark.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;

public class ECountTimeView extends LinearLayout {

    @BindView(R.id.tx_stub_day_1)
    TextView txStubDay1;
    @BindView(R.id.tx_stub_day_2)
    TextView txStubDay2;
    @BindView(R.id.tx_stub_day_unit)
    TextView txStubDayUnit;
    @BindView(R.id.tx_stub_hour_1)
    TextView txStubHour1;
    @BindView(R.id.tx_stub_hour_2)
    TextView txStubHour2;
    @BindView(R.id.tx_stub_hour_unit)
    TextView txStubHourUnit;
    @BindView(R.id.tx_stub_min_1)
    TextView txStubMin1;
    @BindView(R.id.tx_stub_min_2)
    TextView txStubMin2;
    @BindView(R.id.tx_stub_min_unit)
    TextView txStubMinUnit;

    /**
     * Looked up by id instead of being bound, so it may be null if the layout lacks that id;
     * setTimeView checks for this before using it.
     */
    TextView  txStubTimeState;

    /**
     * Six slots, two digits each for day, hour and minute, in the same index order in txViews and
     * times.
     */
    private int length = 6;
    private TextView[] txViews = new TextView[length];
    /**
     * Created on the first setTime, filled with "0" in all six slots, and kept between calls.
     */
    private String[] times;
    private Unbinder mUnbinder;
    /**
     * The last overtime flag that was applied. The enabled state is changed only when this flag or
     * the new one is true, so leaving overtime re-enables the digits once and later calls leave
     * them alone.
     */
    private boolean outTime;

    public ECountTimeView(Context context) {
        super(context);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_time_count, this);

        // Binding must come before filling txViews, because the annotated fields stay null until
        // bind assigns them.
        mUnbinder = ButterKnife.bind(this);
        txViews[0] = (txStubDay1);
        txViews[1] = (txStubDay2);
        txViews[2] = (txStubHour1);
        txViews[3] = (txStubHour2);
        txViews[4] = (txStubMin1);
        txViews[5] = (txStubMin2);

        txStubTimeState=(TextView)findViewById(R.id.tx_stub_time_state);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnbinder is set to null so a second detach does not call unbind again, since a second
        // unbind throws.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 设置时间
     */
    public void setTime(long times, boolean isOutTime,boolean isUnPayed) {
        // Example: 90061 seconds gives 1 day, 1 hour and 1 minute, shown as 01, 01 and 01.
        if (this.times == null) {
            this.times = new String[]{"0", "0", "0", "0", "0", "0"};
        }
        parseSecToBytes(times);
        setTimeView(isOutTime,isUnPayed);

    }

    private void setTimeView(boolean isOutTime,boolean isUnPayed) {
        boolean isChange = false;
        // isChange is true when entering overtime, staying in overtime, or leaving overtime after
        // it was on.
        if (outTime || isOutTime) {
            outTime = isOutTime;
            isChange = true;
        }
        for (int i = 0; i < length; i++) {
            TextView txView = txViews[i];
            txView.setText(times[i]);
            if (isChange) {
                txView.setEnabled(!isOutTime);
            }
        }

        // If the state label is missing, the digits are still updated but the label step is
        // skipped.
        if(txStubTimeState==null)
            return;
        if(isUnPayed){
            txStubTimeState.setVisibility(View.GONE);
        }else {
            txStubTimeState.setVisibility(View.VISIBLE);
            String timeState;
            if(isOutTime){
                timeState="超时";
            }else {
                timeState="剩余";
            }

            // Skips setText when the label already matches; nothing else follows either way.
            if(txStubTimeState.getText().equals(timeState)){
                return;
            }else {
                txStubTimeState.setText(timeState);
            }
        }


    }

    /**
     * @Title: parseSecToBytes
     * @Description:秒 - day, hour, min, sec
     */
    public void parseSecToBytes(Long s) {
        // Zero or negative seconds change nothing, so the views keep the last digits written, or
        // all zeros before any positive value.
        if (s > 0) {
            // Whole days come first, then the hours and minutes left over after them.
            Long day = s / (3600 * 24);
            Long hour = (s - day * 3600 * 24) / 3600;
            Long minute = (s - day * 3600 * 24 - hour * 3600) / 60;
            Long second = s - hour * 3600 - minute * 60;

            setArray(day, 0);
            setArray(hour, 2);
            setArray(minute, 4);
        }
    }

    private void setArray(long params, int index) {
        // Negative values are clamped to 0 and values under 10 get a leading zero. The last two
        // characters then fill index and index+1: 7 becomes "07", giving '0' and '7', and 123
        // gives '2' and '3'.
        if (params <= 0) {
            params = 0;
        }
        String paramStr = String.valueOf(params);
        if (params < 10) {
            paramStr = "0" + paramStr;
        }

        int length = paramStr.length();

        times[index] = paramStr.substring(length - 2, length - 1);
        times[index + 1] = paramStr.substring(length - 1, length);
    }


}
