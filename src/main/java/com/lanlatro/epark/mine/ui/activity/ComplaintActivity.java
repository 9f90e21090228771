/*
 * Collects complaint or feedback text and submits it through ComplaintPresenter. The submit button
 * is enabled only while the box has text, and a TextWatcher rolls back any multi-character
 * insertion that StringsUtil reports as containing emoji. Submitting disables the button until
 * complaintSuccess turns it back on, so a second tap cannot resend while a request is pending.
 * Leaving with text in the box, by the title back button or the hardware back key, asks for
 * confirmation first.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.mine.presenter.ComplaintPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.PromptDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：投诉
 *
 */

public class ComplaintActivity extends BasisActivity<ComplaintPresenter> implements ComplaintContract.IViewSub, View.OnClickListener {

    public EditText edit_complaint;
    public Button commit_btn;

    /**
     * Opens the screen with the default feedback title.
     */
    public static void to(Context context) {
        to(context, "意见反馈");
    }

    public static void to(Context context, String title) {
        final Intent intent = new Intent(context, Subclass.getClass(BasisActivity.class, ComplaintActivity.class));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ComplaintPresenter(this, this, new ComplaintModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        edit_complaint = (EditText) findViewById(R.id.edit_complaint);
        String titleStr = getIntent().getStringExtra("title");
        // A missing title extra falls back to the same default that to(Context) passes.
        if (titleStr == null)
            titleStr = "意见反馈";

        AppUiUtil.initTitleLayout(titleStr, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw, untrimmed text is checked, so even whitespace-only input triggers the
                // discard prompt.
                if (!"".equals(edit_complaint.getText().toString())) {
                    showQuitDialog();
                } else {
                    finish();
                }
            }
        });

        commit_btn = (Button) findViewById(R.id.complain_btn);
        // Starts disabled because the box is empty; the watcher below toggles it from then on.
        commit_btn.setEnabled(false);
        commit_btn.setOnClickListener(this);
        edit_complaint.addTextChangedListener(new TextWatcher() {
            // cursorPos and tmp are a snapshot taken just before each change so an emoji insertion
            // can be undone; resetText marks the change caused by that undo so it is neither
            // snapshotted nor filtered.
            private int cursorPos;// 当前光标位置
            private boolean resetText;// 是否重新设置文本内容
            private String tmp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any character, spaces included, enables submit; onClick still rejects text that
                // is blank after trimming.
                if (s.length() > 0) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }

                if (!resetText) {
                    // Single-char insertions pass unchecked. An emoji outside the Basic
                    // Multilingual Plane is a surrogate pair, two Java chars, so it reaches this
                    // check.
                    if (count >= 2) {
                        CharSequence subSequence;
                        try {
                            // Reads the inserted chars from the cursor position saved before the
                            // change, e.g. text "abc" with cursor 3 and a two-char insertion gives
                            // subSequence(3, 5). An invalid range ends the callback without
                            // filtering.
                            subSequence = s.subSequence(cursorPos, cursorPos + count);// 读取新输入的字符序列
                        } catch (Exception e) {
                            return;
                        }
                        if (StringsUtil.containsEmoji(subSequence.toString())) {
                            // Set before setText because setText re-enters this watcher; the flag
                            // makes that nested pass skip filtering and clear the flag instead.
                            resetText = true;
                            edit_complaint.setText(tmp);// 重新显示原文本内容
                            edit_complaint.invalidate();
                            edit_complaint.setSelection(tmp.length());// 重新设置光标位置到末尾
                            showMsg("不支持表情输入");
                        }
                    }
                } else {
                    resetText = false;
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Skipped while restoring, so the restore does not overwrite the snapshot it is
                // putting back.
                if (!resetText) {
                    cursorPos = edit_complaint.getSelectionEnd();
                    tmp = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_btn: {
                // Trimmed text is checked here, so blank-only input shows the prompt instead of
                // being sent.
                if (edit_complaint.getText().toString().trim().isEmpty()) {
                    showMsg("请输入投诉内容");
                } else {
                    SettingPreferences sf = SettingPreferences.getInstance();
                    // Stays disabled until complaintSuccess runs.
                    commit_btn.setEnabled(false);
                    reqSubmitComplaints(edit_complaint.getText().toString().trim(), sf.getParkNo());
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * 提交投诉，意见反馈
     */
    private void reqSubmitComplaints(String comcontent, String mebuserid) {
        // Removes every tab, newline and carriage return before sending, so "a\nb\tc" is sent as
        // "abc"; spaces are kept.
        Pattern p = Pattern.compile("[\\t\\n\\r]");
        Matcher m = p.matcher(comcontent);
        comcontent = m.replaceAll("");
        mPresenter.reqComplaint(comcontent);
    }

    public void showQuitDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        // This activity becomes the dialog's button listener, and its onClick does nothing for ids
        // other than complain_btn. The confirm and cancel buttons then get their own listeners
        // below, which replace any listener already on those buttons.
        promptdialog.setButtonOnClickListener(this);
        promptdialog.setProgressIMG(R.drawable.doubt);
        final Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        final Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        // Confirm drops the text and closes the screen; cancel only closes the dialog.
        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                finish();
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        TextView textView = (TextView) promptdialog.findViewById(R.id.prompt_text);
        textView.setText("是否要放弃此次投诉？");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key-up and consumed by returning true, so default back handling never runs;
        // the rule matches the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"".equals(edit_complaint.getText().toString())) {
                showQuitDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void complaintSuccess() {
        commit_btn.setEnabled(true);
    }
}
