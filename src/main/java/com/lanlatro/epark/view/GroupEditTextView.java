/*
 * Six single-character EditText boxes act as one plate-number entry, with parkStr holding their
 * joined text and pos the index of the box that may take input. Only one box is kept focusable at
 * a time: touches call initEditFocus to jump to the next empty box, each text change moves focus
 * forward, and a delete key press clears a box and steps back. The setter methods fill the boxes
 * from a string and set parkStr, so they must run after construction has built the fastpark_text
 * array. Only the sixth box's watcher reports the joined text to the OnInputFinishListener, after
 * each change in that box.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.TagUtil;

/**
 * 自定义车牌输入框控件
 */
public class GroupEditTextView extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {

    /**
     * The same boxes are also held in fastpark_text, in this order.
     */
    private EditText fastpark_edit1, fastpark_edit2, fastpark_edit3, fastpark_edit4, fastpark_edit5, fastpark_edit6;

    /**
     * Joined text of the boxes; the empty string is the first-time case in initEditFocus.
     */
    private String parkStr = "";
    //1~6
    private EditText[] fastpark_text;
    //当前值
    private int pos = 0;
    //记录上次输入car_num的长度
    private int length = 0;
    //自定义输车牌接口
    private OnInputFinishListener onInputFinishListener = null;

    /**
     * Null disables reporting; the listener is called only from the sixth box's watcher.
     */
    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * 自定义车牌接口
     */
    public interface OnInputFinishListener {
        /**
         * Receives the joined text of all boxes, which is shorter than six characters when some
         * boxes are empty.
         */
        void onInputFinish(String parkNO);
    }

    public GroupEditTextView(Context context) {
        super(context);
        initView();
    }

    /**
     * Used when inflated from XML; both constructors build the same child views.
     */
    public GroupEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates display_text into this layout and wires every box to this view's touch and key
     * handlers and to a text watcher.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.display_text, this);
        // Setting a click listener makes the inflated root clickable, so taps between boxes are
        // consumed and do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        fastpark_edit1 = (EditText) findViewById(R.id.fastpark_edit1);
        fastpark_edit2 = (EditText) findViewById(R.id.fastpark_edit2);
        fastpark_edit3 = (EditText) findViewById(R.id.fastpark_edit3);
        fastpark_edit4 = (EditText) findViewById(R.id.fastpark_edit4);
        fastpark_edit5 = (EditText) findViewById(R.id.fastpark_edit5);
        fastpark_edit6 = (EditText) findViewById(R.id.fastpark_edit6);
        fastpark_edit1.setOnTouchListener(this);
        fastpark_edit2.setOnTouchListener(this);
        fastpark_edit3.setOnTouchListener(this);
        fastpark_edit4.setOnTouchListener(this);
        fastpark_edit5.setOnTouchListener(this);
        fastpark_edit6.setOnTouchListener(this);
        fastpark_edit1.setOnKeyListener(this);
        fastpark_edit2.setOnKeyListener(this);
        fastpark_edit3.setOnKeyListener(this);
        fastpark_edit4.setOnKeyListener(this);
        fastpark_edit5.setOnKeyListener(this);
        fastpark_edit6.setOnKeyListener(this);
        //第6个输入框需要监听
        fastpark_edit1.addTextChangedListener(new CustomTextWatcher(fastpark_edit1));
        fastpark_edit2.addTextChangedListener(new CustomTextWatcher(fastpark_edit2));
        fastpark_edit3.addTextChangedListener(new CustomTextWatcher(fastpark_edit3));
        fastpark_edit4.addTextChangedListener(new CustomTextWatcher(fastpark_edit4));
        fastpark_edit5.addTextChangedListener(new CustomTextWatcher(fastpark_edit5));
        // Only this watcher gets canListen true, so the finish callback fires for edits in the
        // sixth box.
        fastpark_edit6.addTextChangedListener(new CustomTextWatcher(fastpark_edit6, true));
        // Array index i is box i+1; every pos value indexes this array.
        fastpark_text = new EditText[]{fastpark_edit1, fastpark_edit2, fastpark_edit3, fastpark_edit4, fastpark_edit5, fastpark_edit6};
    }

    /**
     * 获取EditText的焦点
     */
    public void initEditFocus() {
        //第一次
        if ("".equals(parkStr)) {
            // First-time case: box 1 takes focus and the others become non-focusable, so taps
            // cannot jump ahead.
            fastpark_edit1.requestFocus();
            fastpark_edit2.setFocusable(false);
            fastpark_edit3.setFocusable(false);
            fastpark_edit4.setFocusable(false);
            fastpark_edit5.setFocusable(false);
            fastpark_edit6.setFocusable(false);
            fastpark_edit1.setCursorVisible(true);
            //再次点编辑框弹出键盘
            InputMethodManager inputManager = (InputMethodManager) fastpark_edit1.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard explicitly, for when box 1 already has focus and a tap
            // would not reopen it.
            inputManager.showSoftInput(fastpark_edit1, 0);
        } else {
            // Focus goes to the box right after the entered text; for example, parkStr "AB12"
            // gives len 4, so index 4 (box 5) gets focus and pos becomes 4.
            int len = parkStr.length();
            fastpark_edit1.setFocusable(false);
            fastpark_edit2.setFocusable(false);
            fastpark_edit3.setFocusable(false);
            fastpark_edit4.setFocusable(false);
            fastpark_edit5.setFocusable(false);
            fastpark_edit6.setFocusable(false);
            if (len >= 0 && len < 6) {
                fastpark_text[len].setFocusable(true);
                fastpark_text[len].setFocusableInTouchMode(true);
                fastpark_text[len].requestFocus();
                pos = len;
                // Places the cursor after any text already in that box.
                fastpark_text[len].setSelection(fastpark_text[len].getText().toString().length());
            } else {
                //已经输入满6位则显示最后一位可以输入
                fastpark_text[5].setFocusable(true);
                fastpark_text[5].setFocusableInTouchMode(true);
                fastpark_text[5].requestFocus();
                pos = 5;
                fastpark_text[5].setSelection(fastpark_text[5].getText().toString().length());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN refocuses; returning false lets the EditText still handle the touch
        // itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initEditFocus();
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Backspace is handled on key down only, and nothing happens at pos 0 because no earlier
        // box exists.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (pos > 0) {
                    TagUtil.showLogDebug("##" + pos);
                    //pos==5的时候已经有值
                    if (pos == 5 && !"".equals(fastpark_text[pos].getText().toString())) {
                        fastpark_text[pos].setText("");
                        fastpark_text[pos].setFocusable(true);
                        fastpark_text[pos].setFocusableInTouchMode(true);
                        fastpark_text[pos].requestFocus();
                    } else {
                        fastpark_text[pos - 1].setText("");
                        fastpark_text[--pos].setFocusable(true);
                        fastpark_text[pos].setFocusableInTouchMode(true);
                        fastpark_text[pos].requestFocus();
                    }
                    // Every box except pos loses focusability, keeping a single editable box.
                    for (int i = 0; i < fastpark_text.length; i++) {
                        if (i != pos)
                            fastpark_text[i].setFocusable(false);
                    }
                }
            }
        }
        // Returning false lets the focused EditText also process the key.
        return false;
    }

    /**
     * 设置输入的车牌
     */
    public void setTextStr(String str, boolean isFocus) {
        // Null is ignored; a string of any length other than six only updates parkStr and leaves
        // the boxes unchanged.
        if (str == null) return;
        parkStr = str;
        int len = str.length();
        if (len == 6) {
            for (int i = 0; i < len; i++) {
                String tiemp = str.substring(i, i + 1);
                // Each setText fires that box's CustomTextWatcher, which recomputes parkStr and
                // may move focus.
                fastpark_text[i].setText(tiemp);
                fastpark_text[i].setFocusable(isFocus);
                // isFocus sets both the focusability and the enabled state of each box.
                fastpark_text[i].setEnabled(isFocus);
            }
            fastpark_edit1.setCursorVisible(false);
            // The last box is made focusable and focused even when isFocus is false, though
            // setEnabled(false) still applies to it.
            fastpark_text[len - 1].setFocusable(true);
            fastpark_text[len - 1].setFocusableInTouchMode(true);
            fastpark_text[len - 1].requestFocus();
            fastpark_text[len - 1].setCursorVisible(true);
            fastpark_text[len - 1].setSelection(fastpark_text[len - 1].getText().toString().length());
        }
    }

    /**
     * 设置输入的车牌
     */
    public void setTextStr(String str) {
        // Same fill as the two-argument form, but every box ends up non-focusable and disabled,
        // and no focus is requested.
        if (str == null) return;
        parkStr = str;
        int len = str.length();
        if (len == 6) {
            for (int i = 0; i < len; i++) {
                String tiemp = str.substring(i, i + 1);
                fastpark_text[i].setText(tiemp);
                fastpark_text[i].setFocusable(false);
                fastpark_text[i].setEnabled(false);
            }
        }
    }

    /**
     * 设置输入的车牌
     */
    public void setTextString(String str) {
        // Fills all six boxes without changing their enabled state, then focuses the last box.
        if (str == null) return;
        parkStr = str;
        int len = str.length();
        if (len == 6) {
            for (int i = 0; i < len; i++) {
                String tiemp = str.substring(i, i + 1);
                fastpark_text[i].setText(tiemp);
            }
            fastpark_text[5].setFocusable(true);
            fastpark_text[5].setFocusableInTouchMode(true);
            fastpark_text[5].requestFocus();
        }
    }

    /**
     * 设置
     */
    public void setTextEnergy(String parkID) {
        // Null or empty input is ignored. Boxes fill from the start, one character each, and the
        // box after the last character gets focus; for example, "A1B" fills indexes 0 to 2 and
        // focuses index 3.
        if (!TextUtils.isEmpty(parkID)) {
            int len = parkID.length();
            for (int i = 0; i < len; i++) {
                String temp = parkID.substring(i, i + 1);
                fastpark_text[i].setText(temp);
            }
            // With six characters, len drops to 5 so the focus index stays inside the array.
            if (len == 6) {
                fastpark_text[len - 1].setSelection(fastpark_text[len - 1].getText().toString().length());
                len--;
            }
            fastpark_text[len].setFocusable(true);
            fastpark_text[len].setFocusableInTouchMode(true);
            fastpark_text[len].requestFocus();
            // parkStr is set last, overwriting the values the watchers wrote during setText.
            parkStr = parkID;
        }
    }

    /**
     * 自定义EditText监听文本改变事件
     */
    private class CustomTextWatcher implements TextWatcher {

        /**
         * True only for the sixth box's watcher; the one-argument constructor keeps false.
         */
        private boolean canListen = false;

        /**
         * The watcher finds the changed box through focus, not through this argument.
         */
        public CustomTextWatcher(EditText editText) {
        }

        public CustomTextWatcher(EditText editText, boolean canListen) {
            super();
            this.canListen = canListen;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Scans boxes in order for the focused one. The i == 5 check runs first, so a focused
            // box 6 keeps focus with pos 5, and i + 1 below never goes past 5.
            for (int i = 0; i < fastpark_text.length; i++) {
                if (i == 5 && fastpark_edit6.isFocused()) {
                    fastpark_edit6.setFocusable(true);
                    fastpark_edit6.setFocusableInTouchMode(true);
                    fastpark_edit6.requestFocus();
                    fastpark_edit6.setSelection(fastpark_edit6.getText().length());
                    pos = 5;
                    break;
                }
                // A focused box holding one character passes focus forward only if the total text
                // did not shrink since the last change, so deletions do not jump ahead. For
                // example, with length 2 and boxes now holding "AB1", 2 <= 3 holds, so focus moves
                // to the next box.
                if (fastpark_text[i].isFocused() && (fastpark_text[i].getText().toString().length() == 1)) {
                    if (length <= getEditString().length()) {
                        fastpark_text[i + 1].setFocusable(true);
                        fastpark_text[i + 1].setFocusableInTouchMode(true);
                        fastpark_text[i + 1].requestFocus();
                        fastpark_text[i + 1].setSelection(fastpark_text[i + 1].getText().toString().length());
                        pos = i + 1;
                        break;
                    }
                }
            }
            // Refreshed after each change in any box, so on the next call length holds the
            // previous total.
            parkStr = getEditString();
            length = parkStr.length();
            if (onInputFinishListener != null && canListen) {
                onInputFinishListener.onInputFinish(parkStr);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only logs; all focus handling happens in onTextChanged.
            TagUtil.showLogDebug("group edit text change");
        }
    }

    /**
     * Returns the sixth box, whose changes trigger the finish callback.
     */
    public EditText getEditView() {
        return fastpark_text[5];
    }

    /**
     * Joins the trimmed text of all six boxes in order; empty boxes add nothing, so the result can
     * be shorter than six.
     */
    private String getEditString() {
        return fastpark_edit1.getText().toString().trim() + fastpark_edit2.getText().toString().trim() +
                fastpark_edit3.getText().toString().trim() + fastpark_edit4.getText().toString().trim() +
                fastpark_edit5.getText().toString().trim() + fastpark_edit6.getText().toString().trim();
    }

}
