/*
 * Provides a reminder-time picker whose two AlarmTimeSelectView rows act as a two-way radio group.
 * On start, the row whose text equals the saved notifition_remindtime is checked, and the second
 * row otherwise. Choosing a row unchecks the other and commits its text to ConfigInfo's
 * preferences. The saved value is the row's displayed text, which AlarmSetActivity reads back when
 * this screen returns.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.AlarmTimeSelectView;

import butterknife.BindView;

public class AlarmTimeSelectActivity extends BasisActivity implements
        View.OnClickListener,
        AlarmTimeSelectView.OnSexSelectedChangListener {

    @BindView(R.id.atsv_first_item)
    AlarmTimeSelectView mFirstItem;
    @BindView(R.id.atsv_secend_item)
    AlarmTimeSelectView mSecendItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_time_select;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        // The title bar is set up by hand in initData, and the back button only finishes the
        // screen.
        TextView HeadText = (TextView) findViewById(R.id.head_title);
        HeadText.setText("提醒时间");
        View HeadImageView = findViewById(R.id.back_btn);
        HeadImageView.setVisibility(View.VISIBLE);
        HeadImageView.setOnClickListener(this);

        // Any saved text that does not match the first row, including text matching neither row,
        // checks the second row.
        if (ConfigInfo.getRemindText(this).equals(mFirstItem.getItemText())) {
            mFirstItem.setIsChecked(true);
        } else {
            mSecendItem.setIsChecked(true);
        }
    }

    @Override
    public void initView() {
        initListenter();
    }

    private void initListenter() {
        mFirstItem.setOnSexSelectedChangListener(this);
        mSecendItem.setOnSexSelectedChangListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
        }
    }

    @Override
    public void sexSelectedChange(View view) {
        // Only the other row is unchecked here, and the clicked row's own checked state is left to
        // the view. commit writes the choice synchronously, so it is stored before the user
        // leaves.
        switch (view.getId()) {
            case R.id.atsv_first_item:
                mSecendItem.setIsChecked(false);
                ConfigInfo
                        .getEditor(this)
                        .putString(
                                "notifition_remindtime",
                                mFirstItem.getItemText()).commit();
                break;
            case R.id.atsv_secend_item:
                mFirstItem.setIsChecked(false);
                ConfigInfo
                        .getEditor(this)
                        .putString(
                                "notifition_remindtime",
                                mSecendItem.getItemText()).commit();
                break;
        }
    }
}
