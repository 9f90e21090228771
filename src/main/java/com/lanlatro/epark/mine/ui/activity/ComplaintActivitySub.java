/*
 * A feedback form like ComplaintActivity, but the user must also pick a category from the children
 * of complaint_grid_layout, and the text must be longer than eight characters after trimming. The
 * chosen category lives in each child's selected state rather than in a field, so setSelectedView
 * and getSelectedPosition both walk the group again. The text goes to ComplaintPresenterSub
 * together with the child's index plus one. The emoji filter, button toggling and discard
 * confirmation follow the same rules as the other form.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModelSub;
import com.lanlatro.epark.mine.presenter.ComplaintPresenterSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.PromptDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：投诉
 */

final public class ComplaintActivitySub extends BasisActivity<ComplaintPresenterSub> implements ComplaintContract.IViewSub, View.OnClickListener {
    private EditText edit_complaint;
    private Button commit_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_sub;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ComplaintPresenterSub(this, this, new ComplaintModelSub());
    }

    @Override
    protected void initData() {

    }

    /**
     * Called from initView before the submit button is set up; each direct child of the grid
     * becomes a selectable category.
     */
    private void initGroupComplaint() {
        ViewGroup group = (ViewGroup) findViewById(R.id.complaint_grid_layout);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedView(v);
                }
            });
        }
    }

    /**
     * Single choice: the clicked child is selected and every sibling deselected, so after any
     * click at most one child is selected.
     */
    private void setSelectedView(View v) {
        ViewGroup group = (ViewGroup) findViewById(R.id.complaint_grid_layout);
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            view.setSelected(v.equals(view));
        }
    }

    /**
     * Returns the index of the first selected child, or -1 when none is selected.
     */
    private int getSelectedPosition() {
        ViewGroup group = (ViewGroup) findViewById(R.id.complaint_grid_layout);
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.isSelected()) return i;
        }
        return -1;
    }

    @Override
    public void initView() {
        edit_complaint = (EditText) findViewById(R.id.edit_complaint);
        String titleStr = getIntent().getStringExtra("title");
        if (titleStr == null)
            titleStr = "意见反馈";

        AppUiUtil.initTitleLayout(titleStr, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text decides, so whitespace alone still asks before leaving.
                if (!"".equals(edit_complaint.getText().toString())) {
                    showQuitDialog();
                } else {
                    finish();
                }
            }
        });

        initGroupComplaint();

        commit_btn = (Button) findViewById(R.id.complain_btn);
        // Disabled while the box is empty; the watcher enables it on the first character.
        commit_btn.setEnabled(false);
        commit_btn.setOnClickListener(this);
        edit_complaint.addTextChangedListener(new TextWatcher() {
            // Snapshot of cursor and text taken before each change so an emoji paste can be
            // reverted; resetText flags the revert itself so it passes through untouched.
            private int cursorPos;// 当前光标位置
            private boolean resetText;// 是否重新设置文本内容
            private String tmp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }

                if (!resetText) {
                    // Only insertions of two or more chars are inspected, which covers
                    // surrogate-pair emoji.
                    if (count >= 2) {
                        CharSequence subSequence;
                        try {
                            // Example: text "hi" with the cursor at 2 and two chars pasted reads
                            // subSequence(2, 4); an out-of-range read abandons the check.
                            subSequence = s.subSequence(cursorPos, cursorPos + count);// 读取新输入的字符序列
                        } catch (Exception e) {
                            return;
                        }
                        if (StringsUtil.containsEmoji(subSequence.toString())) {
                            // Must precede setText, which calls back into this watcher; the nested
                            // call then just clears the flag.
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
                // No snapshot during the revert, so tmp still holds the text being restored.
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
                String contents = edit_complaint.getText().toString().trim();
                // Checks run in order: empty, then length, then category. For example, "too short"
                // has 9 chars and passes, while any 8-char text is rejected.
                if (contents.isEmpty()) {
                    showMsg("请输入投诉内容");
                } else if (contents.length() <= 8) {
                    showMsg("请至少输入8字以上");
                } else {
                    // Index to type: the third child gives position 2 and type 3. With no category
                    // the method returns before disabling the button, so the user can pick one and
                    // tap again.
                    int complainttype = getSelectedPosition();
                    if (complainttype == -1) {
                        showMsg("请选择意见反馈类型后提交");
                        return;
                    }
                    SettingPreferences sf = SettingPreferences.getInstance();
                    // Blocks repeat taps until complaintSuccess re-enables it.
                    commit_btn.setEnabled(false);
                    reqSubmitComplaints(contents, sf.getParkNo(), complainttype + 1);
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
    private void reqSubmitComplaints(String comcontent, String mebuserid, int complainttype) {
        // Strips every tab, newline and carriage return; spaces and other characters are sent as
        // typed.
        Pattern p = Pattern.compile("[\\t\\n\\r]");
        Matcher m = p.matcher(comcontent);
        comcontent = m.replaceAll("");
        mPresenter.reqComplaint(comcontent, complainttype);
    }

    private void showQuitDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        // The activity's onClick ignores the dialog's ids; the confirm and cancel buttons get
        // dedicated listeners right after.
        promptdialog.setButtonOnClickListener(this);
        promptdialog.setProgressIMG(R.drawable.doubt);
        final Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        final Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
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
        // Consumes the back key on release so the text is never lost without the prompt.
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
