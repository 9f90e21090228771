/*
 * Lays out a row of single-character boxes, one EditText per character, for entering a code one
 * character at a time. setGroParkNumType must run first, because it creates the box and watcher
 * arrays that every other method indexes. Only one box is focusable at a time, and pos records
 * which one. Typing moves focus forward through the watchers, the delete key moves it back, and a
 * touch resets it from parkStr. After each text change the watcher rebuilds parkStr from all boxes
 * and passes it to the input listener.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.lang.reflect.Field;

public class GroupEditTextViewNew extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {
    /**
     * One box per character. It stays null until setGroParkNumType runs, except in the layout
     * editor, where the constructor builds six boxes.
     */
    private EditText[] fastpark_text;
    private int fastTextCount=6;
    /**
     * Concatenated text of all boxes, rebuilt by the watcher or set by the setText methods.
     * initEditFocus uses its length to pick the box to focus.
     */
    private String parkStr = "";
    /**
     * Index of the box that currently holds focus. onKey clears boxes relative to this index.
     */
    private int pos = 0;

    //0:仅显示数字  1：显示字母或数字
    public static int OnlyNumber=0;
    public static int OneCharAndNumber=1;
    private int GroParkNumType=OnlyNumber;
    /**
     * Runs parallel to fastpark_text, so setGroCharLoc and setGroAllChar can switch a box to
     * letter mode after the boxes are built.
     */
    private CustomTextWatcher[] textWatchers;

    public interface OnInputFinishListener {
        void onInputFinish(String parkNum);
    }

    private OnInputFinishListener onInputFinishListener = null;

    public GroupEditTextViewNew(Context context) {
        this(context,null);
    }

    public GroupEditTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor builds six boxes for preview. Outside it, the view stays empty until
        // setGroParkNumType is called.
        if(isInEditMode()){
            setGroParkNumType(6);
        }
    }

    /**
     * Replaces both arrays and rebuilds every box, so any letter positions set earlier are lost
     * and must be set again. Returns this so calls can be chained.
     */
    public GroupEditTextViewNew setGroParkNumType(int intNum){
        //赋值
        fastTextCount = intNum;
        //重新生成新的对象
        fastpark_text = new EditText[intNum];
        textWatchers = new CustomTextWatcher[intNum];
        initView();
        return this;
    }
    /**
     * Each index must lie in 0..count-1. A marked box takes text input, and its watcher clears
     * anything that is not a single ASCII letter. For example, {0} makes only the first box
     * letter-only.
     */
    public void setGroCharLoc(Integer[] intNums){
        int len = intNums.length;
        for (int i = 0; i < len; i++) {
            int poss = intNums[i];
            fastpark_text[poss].setInputType(InputType.TYPE_CLASS_TEXT);
            textWatchers[poss].setChar(true);
        }

    }
    public void setGroAllChar(){
        int len = fastpark_text.length;
        for (int i = 0; i < len; i++) {
            fastpark_text[i].setInputType(InputType.TYPE_CLASS_TEXT);
            textWatchers[i].setChar(true);
        }

    }
    /**
     * Combined text length at the end of the previous watcher call. The watcher compares it with
     * the current length to tell whether the text grew or shrank.
     */
    private int length = 0;
    private void initView() {
        // Drops the boxes from any earlier build, so calling setGroParkNumType again does not add
        // a second row.
        this.removeAllViews();
        // Shared by all boxes. Each box holds at most one character, which lets the watcher treat
        // a length of one as "filled".
        InputFilter[] filters = {new InputFilter.LengthFilter(1)};
        // A width of zero with weight 1 splits the row equally between the boxes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        int dpPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.35f, getResources().getDisplayMetrics());
        for (int i = 0; i < fastTextCount; i++) {
            fastpark_text[i] = new EditText(getContext());
            fastpark_text[i].setLayoutParams(params);
            fastpark_text[i].setGravity(Gravity.CENTER);
            fastpark_text[i].setPadding(0, dpPad, 0, 0);
            fastpark_text[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            // 最大可输入个数限制
            fastpark_text[i].setFilters(filters);
            fastpark_text[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            fastpark_text[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The first box gets the left background and the last box the right one. With a single
            // box, only the left background is used.
            if (i == 0) {
                fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_left);
            } else if (i == fastTextCount - 1) {
                fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_right);
            } else {
                fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_center);
            }

            fastpark_text[i].setOnTouchListener(this);
            fastpark_text[i].setOnKeyListener(this);
            textWatchers[i] = new CustomTextWatcher(fastpark_text[i]);
            fastpark_text[i].addTextChangedListener(textWatchers[i]);
            fastpark_text[i].setTextColor(getResources().getColorStateList(R.color.trinity_number_text_color));
            //输入框引用此资源即可
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(fastpark_text[i], R.drawable.bg_cursor_shape);
            } catch (Exception e) {
                e.printStackTrace();
            }
            addView(fastpark_text[i]);
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * 初始化edittext焦点
     */
    public void initEditFocus() {
        // Focuses the box where the next character belongs. If parkStr is empty, box 0 takes focus
        // and the soft keyboard is shown. Otherwise only the box at index parkStr.length(), or the
        // last box once the string is full, becomes focusable. For example, with six boxes and
        // parkStr "AB1", box 3 is focused and pos becomes 3.
        int len;
        if ("".equals(parkStr)) {
            for (int a = (fastTextCount - 1); a > 0; a--) {
                fastpark_text[a].setFocusable(false);
            }
            fastpark_text[0].requestFocus();
            fastpark_text[0].setCursorVisible(true);

            InputMethodManager inputManager = (InputMethodManager) fastpark_text[0].getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(fastpark_text[0], 0);
        } else {
            len = parkStr.length();
            for (int b = fastTextCount - 1; b >= 0; b--) {
                fastpark_text[b].setFocusable(false);
            }
            if (len >= 0 && len < fastTextCount) {//当输入的长度小于最大长度 按长度游标  指定到对应的edittext中
                fastpark_text[len].setFocusable(true);
                fastpark_text[len].setFocusableInTouchMode(true);
                fastpark_text[len].requestFocus();
                pos = len;
                fastpark_text[len].setSelection(fastpark_text[len].getText().toString().length());
            } else {
                fastpark_text[fastTextCount - 1].setFocusable(true);
                fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
                fastpark_text[fastTextCount - 1].requestFocus();
                pos = fastTextCount - 1;
                fastpark_text[fastTextCount - 1].setSelection(fastpark_text[pos].getText().toString().length());
            }

        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on any box sends focus to the box chosen by initEditFocus. Returning false lets
        // the EditText still handle the touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            initEditFocus();
        }
        return false;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        // If the last box holds text, delete clears it in place. Otherwise delete clears the box
        // before pos and steps focus back to it. For example, with six boxes and pos 5 holding
        // "3", the first delete clears box 5, and the next clears box 4 and sets pos to 4. At pos
        // 0 nothing happens here.
        if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//删除按钮 获取点击删除键盘的按长度游标删除动作
            if (pos > 0) {
                if (pos == fastTextCount - 1 && !"".equals(fastpark_text[pos].getText().toString())) {
                    fastpark_text[pos].setText("");
                    fastpark_text[pos].setFocusable(true);
                    fastpark_text[pos].setFocusableInTouchMode(true);
                    fastpark_text[pos].requestFocus();
                } else {
                    fastpark_text[pos - 1].setText("");
                    pos = pos - 1;
                    fastpark_text[pos].setFocusable(true);
                    fastpark_text[pos].setFocusableInTouchMode(true);
                    fastpark_text[pos].requestFocus();
                }
                // Restores the rule that only one box is focusable after the move.
                for (int m = 0; m < fastTextCount; m++) {
                    if (m != pos) {
                        fastpark_text[m].setFocusable(false);
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置车牌编辑框的需要填充的字符串
     *
     * @param str 车牌号
     */
    public void setTextStr(String str) {
        // Only a string whose length equals the box count is applied. Null or any other length
        // leaves the boxes untouched. The boxes are filled and then disabled, so they show the
        // text read-only.
        if(str!=null) {
            int len = str.length();
            if (len == fastTextCount) {
                parkStr = str;
                for (int v = 0; v < len; v++) {
                    String string = str.substring(v, v + 1);
                    // Each setText fires that box's watcher, so the listener is called once per
                    // box, with intermediate strings.
                    fastpark_text[v].setText(string);
                    fastpark_text[v].setFocusable(false);
                    fastpark_text[v].setEnabled(false);
                }
            }
        }
    }
    public void clearTextStr(){
        // Clears boxes from last to first, then returns focus and pos to box 0. The watchers
        // rebuild parkStr as each box empties.
        for (int v = fastTextCount-1; v >=0; v--) {
            fastpark_text[v].setText("");
            if(v==0) {
                fastpark_text[0].setFocusable(true);
                fastpark_text[0].setFocusableInTouchMode(true);
                fastpark_text[0].requestFocus();
                pos = 0;
            }
        }
    }

    /**
     * Same as setTextStr(String), except the boxes stay editable and focus goes to the last box.
     */
    public void setTextString(String str){

        if(str!=null) {
            int len = str.length();
            if (len == fastTextCount) {
                parkStr = str;
                for (int v = 0; v < len; v++) {
                    String string = str.substring(v, v + 1);
                    fastpark_text[v].setText(string);
                }
                fastpark_text[fastTextCount - 1].setFocusable(true);
                fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
                fastpark_text[fastTextCount - 1].requestFocus();
            }
        }
    }

    public void setTextStr(String str, boolean isEdit) {
        if(str!=null) {
            int len = str.length();
            if (len == fastTextCount) {
                parkStr = str;
                for (int v = 0; v < len; v++) {
                    String string = str.substring(v, v + 1);
                    fastpark_text[v].setText(string);
                    fastpark_text[v].setFocusable(isEdit);
                    fastpark_text[v].setEnabled(isEdit);
                }
                // Only the last box keeps focus and a visible cursor, so editing resumes at the
                // end. The selection is set both before and after requesting focus.
                fastpark_text[0].setCursorVisible(false);
                EditText view = fastpark_text[fastTextCount - 1];
                view.setSelection(view.getText().toString().length());//设置包括光标只在最后一个可编辑
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                view.setCursorVisible(true);
                view.setSelection(view.getText().toString().length());
            }
        }
    }


    /**
     * 最后一个输入位置
     */
    public EditText getEditView() {
        return fastpark_text[fastTextCount - 1];
    }

    private String getEditString() {
        String str = "";
        for (int j = 0; j < fastTextCount; j++) {
            // Empty boxes add nothing, so gaps collapse: boxes "A", "", "C" give "AC".
            str += fastpark_text[j].getText().toString().trim();
        }
        return str;
    }

    /**
     * 获取相应的EditText
     */
    public EditText getEditText(int index) {
        // index must be in 0..count-1. No bounds check is made.
        return fastpark_text[index];
    }

    private class CustomTextWatcher implements TextWatcher {
        /**
         * Set to true through setGroCharLoc or setGroAllChar for a box that must hold one letter.
         */
        private boolean isChar=false;
        public CustomTextWatcher(EditText e) {
        }
        public void setChar(boolean isChar){
            this.isChar = isChar;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // s is the text of this watcher's box, but the reaction targets whichever box is
            // focusable. A non-letter clears that box and keeps focus there. The clearing setText
            // calls this method again with empty text.
            if(isChar) {//判断是否必须输入一个字母
                if (!TextUtils.isEmpty(s) && !s.toString().matches("[a-zA-Z]")) {
                    for (int t = 0; t < fastTextCount; t++) {
                        if (fastpark_text[t].isFocusable()) {
                            if (fastpark_text[t].getText().toString().length() > 0) {
                                fastpark_text[t].setText("");
                            }
                            fastpark_text[t].setFocusable(true);
                            fastpark_text[t].setFocusableInTouchMode(true);
                            fastpark_text[t].requestFocus();
                            parkStr = getEditString();
                        } else {
                            fastpark_text[t].setFocusable(false);
                        }
                    }
                }
            }
            // The last box is handled first and ends the loop, so i + 1 below never goes past the
            // last index.
            for (int i = 0; i < fastTextCount; i++) {
                if (i == fastTextCount - 1 && fastpark_text[fastTextCount - 1].isFocused()) {
                    fastpark_text[fastTextCount - 1].setFocusable(true);
                    fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
                    fastpark_text[fastTextCount - 1].requestFocus();
                    fastpark_text[fastTextCount - 1].setSelection(fastpark_text[fastTextCount - 1].getText().length());//设置包括光标只在最后一个可编辑
                    pos = fastTextCount - 1;

                    // Lowercase becomes uppercase. This setText calls the watcher again.
                    if(isChar&&s.toString().matches("[a-z]")){//小写转大写
                        fastpark_text[i].setText(s.toString().toUpperCase());//不用改变选择位置
                    }
                    break;
                }
                if (fastpark_text[i].isFocused()) {
                    // Focus moves on only when the focused box holds its one character and the
                    // combined text has not shrunk since the last call, for example 2 characters
                    // before and 3 now.
                    if (fastpark_text[i].getText().toString().length() == 1
                            && length <= getEditString().length()) {
                        if(isChar&&s.toString().matches("[a-z]")){//小写转大写
                            fastpark_text[i].setText(s.toString().toUpperCase());//不用改变选择位置
                        }
                        fastpark_text[i].setFocusable(false);
                        fastpark_text[i + 1].setFocusable(true);
                        fastpark_text[i + 1].setFocusableInTouchMode(true);
                        fastpark_text[i + 1].requestFocus();
                        fastpark_text[i + 1].setSelection(fastpark_text[i + 1].getText().toString().length());
                        pos = i + 1;
                        break;
                    }
                }
            }
            // The listener receives the combined string after every change in any box, not only
            // when all boxes are full. A caller can compare its length with the box count to know
            // when input is complete.
            parkStr = getEditString();
            length = parkStr.length();
            if (onInputFinishListener != null) {
                onInputFinishListener.onInputFinish(parkStr);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
