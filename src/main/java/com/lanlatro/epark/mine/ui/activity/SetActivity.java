/*
 * Reminder settings screen that mirrors stored preferences into five switches and two text labels,
 * and writes each change straight back through ConfigInfo's SharedPreferences editor. initView
 * fills the remind-time and ringtone labels, wires the two clickable rows and then calls
 * switchinit. switchinit seeds each switch from ConfigInfo before attaching its listener, so those
 * first setChecked calls cannot trigger writes or vibration. The remind-time row opens a
 * ChooseDialog whose option clicks come back to onClick and go through setChage. The ringtone row
 * launches the system ringtone picker, whose result lands in onActivityResult; choseDig and myUri
 * carry state between these callbacks.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ChooseDialog;
import com.lanlatro.epark.view.SwitchButton;

/**
 * 描述： 提醒设置
 */

public class SetActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.Message_Switch)
    SwitchButton Message_Switch;

    @BindView(R.id.Message_soundSwitch)
    SwitchButton Message_soundSwitch;

    @BindView(R.id.Message_shockSwitch)
    SwitchButton Message_shockSwitch;

    @BindView(R.id.Clock_Switch)
    SwitchButton Clock_Switch;

    @BindView(R.id.Clock_shockSwitch)
    SwitchButton Clock_shockSwitch;

    @BindView(R.id.Message_linear)
    LinearLayout Message_linear;

    @BindView(R.id.Clock_linear)
    LinearLayout Clock_linear;

    @BindView(R.id.Clock_remindreal)
    RelativeLayout Clock_remindreal;

    @BindView(R.id.Clock_soundreal)
    RelativeLayout Clock_soundreal;

    @BindView(R.id.Clock_ReodeTime)
    TextView Clock_ReodeTime;

    @BindView(R.id.Clock_belldis)
    TextView Clock_belldis;


    /**
     * Ringtone URI last handed to the picker as its preselection or last returned by it; it is set
     * again before every picker launch and after every accepted pick.
     */
    Uri myUri = null;

    /**
     * The remind-time dialog while it is open, or null when none is showing. Every dialog button
     * handled in onClick dismisses it and resets it to null; while it is non-null, further clicks
     * on the row do nothing.
     */
    ChooseDialog choseDig = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The activity is passed in as the listener, and onClick handles the back_btn id.
        AppUiUtil.initTitleLayout("提醒设置", this, this);
        // Both labels start from stored values; setChage and onActivityResult overwrite them after
        // later changes.
        Clock_belldis.setText(ConfigInfo.getBellText(this));
        Clock_ReodeTime.setText(ConfigInfo.getRemindText(this));
        Clock_remindreal.setOnClickListener(this);
        Clock_soundreal.setOnClickListener(this);
        switchinit();
    }

    private void switchinit() {
        Message_Switch.setChecked(ConfigInfo.getBoolMessage(this));
        // Collapses the message group when message reminders are stored as off; the listener below
        // keeps its visibility matching every later change.
        if (!ConfigInfo.getBoolMessage(this)) {
            Message_linear.setVisibility(View.GONE);
        }
        // Each listener commits the new state under its key with commit(), which writes
        // synchronously before returning, and shows or hides the matching group.
        Message_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor editor = ConfigInfo.getEditor(SetActivity.this);
                if (isChecked) {
                    Message_linear.setVisibility(View.VISIBLE);
                    editor.putBoolean("notifition_message", true);
                    editor.commit();
                } else {
                    Message_linear.setVisibility(View.GONE);
                    editor.putBoolean("notifition_message", false);
                    editor.commit();
                }
            }
        });

        // Same pattern for the alarm group, stored under notifition_clock.
        Clock_Switch.setChecked(ConfigInfo.getBoolClock(this));
        if (!ConfigInfo.getBoolClock(this)) {
            Clock_linear.setVisibility(View.GONE);
        }
        Clock_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor editor = ConfigInfo.getEditor(SetActivity.this);
                if (isChecked) {
                    Clock_linear.setVisibility(View.VISIBLE);
                    editor.putBoolean("notifition_clock", true);
                    editor.commit();
                } else {
                    Clock_linear.setVisibility(View.GONE);
                    editor.putBoolean("notifition_clock", false);
                    editor.commit();
                }
            }
        });

        // The sound switch only stores its flag and changes no visibility.
        Message_soundSwitch.setChecked(ConfigInfo.getBoolMessageBell(this));
        Message_soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor editor = ConfigInfo.getEditor(SetActivity.this);
                if (isChecked) {
                    editor.putBoolean("notifition_messagebell", true);
                    editor.commit();
                } else {
                    editor.putBoolean("notifition_messagebell", false);
                    editor.commit();
                }
            }
        });
        // Seeded from getBoolBellShack and stored under notifition_bellshack; turning it on also
        // plays a sample vibration, turning it off cancels any that is still running.
        Message_shockSwitch.setChecked(ConfigInfo.getBoolBellShack(this));
        Message_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor editor = ConfigInfo.getEditor(SetActivity.this);
                Vibrator mVibrator;         // 震动
                // The vibrator is fetched on every change rather than kept in a field.
                mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
                if (isChecked) {
                    // Repeat index 0 loops the pattern (100 ms wait, 100 ms on, 100 ms off,
                    // 1000 ms on) until cancel(), which runs 2 seconds later.
                    mVibrator.vibrate(new long[]{100, 100, 100, 1000},
                            0);
                    editor.putBoolean("notifition_bellshack", true);
                    editor.commit();
                    // Ends the looping sample after 2 seconds; the runnable is posted on the
                    // switch view, so it runs on the UI thread. If the switch is turned off
                    // sooner, this later cancel finds nothing left to stop.
                    buttonView.postDelayed(mVibrator::cancel, 2000);
                } else {
                    // Stops a sample still looping from a switch-on less than 2 seconds ago.
                    mVibrator.cancel();
                    editor.putBoolean("notifition_bellshack", false);
                    editor.commit();
                }
            }
        });

        // Alarm vibration switch: same looping sample and 2-second auto-cancel as the message
        // switch above, but stored under notifition_shack.
        Clock_shockSwitch.setChecked(ConfigInfo.getBoolShack(this));
        Clock_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor editor = ConfigInfo.getEditor(SetActivity.this);
                Vibrator mVibrator;         // 震动
                mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
                if (isChecked) {
                    mVibrator.vibrate(new long[]{100, 100, 100, 1000},
                            0);
                    editor.putBoolean("notifition_shack", true);
                    editor.commit();
                    buttonView.postDelayed(mVibrator::cancel, 2000);
                } else {
                    mVibrator.cancel();
                    editor.putBoolean("notifition_shack", false);
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Receives the back button, the two rows, and the dialog's buttons, which
        // setButtonOnClickListener(this) routes here.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.Clock_remindreal:
                // Stored remind text, used here only to pre-mark the matching option.
                String str = ConfigInfo.getRemindText(this);
                if (choseDig == null) {
                    choseDig = new ChooseDialog(this);
                    choseDig.setCanceledOnTouchOutside(false);
                    // show() runs before the findViewById lookups; a Dialog that sets its content
                    // in onCreate only has those views after its first show.
                    choseDig.show();
                    // Picks the mark by searching the stored text for a number: text containing 10
                    // marks chose_img3, text containing 15 marks chose_img2, anything else marks
                    // chose_img1. For example, the text stored by chose_two contains 15 but not
                    // 10, so chose_img2 is marked.
                    if (str.indexOf("10") != -1) {
                        ImageView im1 = (ImageView) choseDig
                                .findViewById(R.id.chose_img3);
                        im1.setImageResource(R.drawable.select_chose);
                    } else if (str.indexOf("15") != -1) {
                        ImageView im2 = (ImageView) choseDig
                                .findViewById(R.id.chose_img2);
                        im2.setImageResource(R.drawable.select_chose);
                    } else {
                        ImageView im3 = (ImageView) choseDig
                                .findViewById(R.id.chose_img1);
                        im3.setImageResource(R.drawable.select_chose);
                    }
                    // Option clicks (chose_dis and chose_one to chose_three) come back to this
                    // onClick.
                    choseDig.setButtonOnClickListener(this);
                }
                break;
            case R.id.Clock_soundreal:
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);


                //过滤铃声的类型，只显示通知铃声
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION);

                //设置dialog的title
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置通知铃声");

                //不显示静音选项
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT,
                        false);

                // The preselection is parsed from the stored URI string after trimming surrounding
                // whitespace. The picker is then started with request code 0, and onActivityResult
                // does not check that code.
                Uri uri = Uri.parse(ConfigInfo.getSysNati(this).trim());
                //设置当前的铃声uri地址
                myUri = uri;

                if (myUri != null) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                            myUri);
                }
                //启动铃声设置选择activity
                startActivityForResult(intent, 0);

                break;
            // Closes the dialog without storing anything.
            case R.id.chose_dis:
                choseDig.dismiss();
                choseDig = null;
                break;
            // Each option stores its text, highlights itself through setBackGround, then closes
            // and clears the dialog so the next row click builds a fresh one.
            case R.id.chose_one:
                setChage("最后20分钟");
                choseDig.setBackGround(R.id.chose_one);
                choseDig.dismiss();
                choseDig = null;
                break;
            case R.id.chose_two:
                setChage("最后15分钟");
                choseDig.setBackGround(R.id.chose_two);
                choseDig.dismiss();
                choseDig = null;
                break;
            case R.id.chose_three:
                setChage("最后10分钟");
                choseDig.setBackGround(R.id.chose_three);
                choseDig.dismiss();
                choseDig = null;
                break;
        }
    }

    /**
     * Commits the chosen remind text under notifition_remindtime and shows it; the same text is
     * what the pre-mark search in onClick reads later.
     */
    private void setChage(String str) {
        SharedPreferences.Editor editor = ConfigInfo.getEditor(this);
        editor.putString("notifition_remindtime", str);
        editor.commit();
        Clock_ReodeTime.setText(str);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed pick: nothing is stored, and the method returns before the super
        // call.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Any exception, such as a null data Intent or a failure while setting the system default
        // sound, is printed. The title and URI writes come after that point, so they are left
        // unchanged.
        try {
            //得到当前选择的系统铃声，如果没有点确定而直接返回，则返回null
            Uri uris = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null pick leaves every setting as it was.
            if (uris != null) {
                //设置当前系统的铃声
                RingtoneManager.setActualDefaultRingtoneUri(this,
                        RingtoneManager.TYPE_NOTIFICATION,
                        uris);
                myUri = uris;
                // The label and the stored title use the ringtone's display title, looked up from
                // the picked URI.
                Ringtone defaultRingtone = RingtoneManager.getRingtone(this, uris);
                String title = defaultRingtone.getTitle(this);
                SharedPreferences.Editor editor = ConfigInfo.getEditor(this);
                editor.putString("notifition_bell", title);
                editor.commit();
                // The URI is stored in string form under systembell, separately from the title
                // under notifition_bell.
                editor.putString("systembell", myUri + "");
                editor.commit();
                Clock_belldis.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
