/*
 * Builds a row of single-character boxes for entering a vehicle plate: seven boxes by default,
 * plus an eighth that addOrRemoveView adds or removes. index marks the selected box. Clicks,
 * setContent, delete, clear and the other setters move it, resetBg repaints the highlight, and the
 * IGroupCarNumClick callback receives the new index. The characters live only in the TextViews,
 * and getAllNums and isFull read them back from there.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：车牌号输入
 */

public class GroupCarNumView extends RelativeLayout implements View.OnClickListener {
    private String num = "";

    private List<TextView> listTexts;

    private List<ImageView> listImgs;

    /**
     * Starts at 1, so box 0 is not selected at first.
     */
    private int index = 1;

    /**
     * Mirrors listTexts.size() and is refreshed whenever tx8 joins or leaves the list.
     */
    private int size;

    private TextView tx7;
    private TextView tx8;

    public GroupCarNumView(Context context) {
        this(context, null);
    }

    public GroupCarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_group_car_num, this);

        listTexts = new ArrayList<>();
        listTexts.add((TextView)findViewById(R.id.char_text1));
        listTexts.add((TextView)findViewById(R.id.char_text2));
        listTexts.add((TextView)findViewById(R.id.char_text3));
        listTexts.add((TextView)findViewById(R.id.char_text4));
        listTexts.add((TextView)findViewById(R.id.char_text5));
        listTexts.add((TextView)findViewById(R.id.char_text6));
        tx7 = (TextView)findViewById(R.id.char_text7);
        // tx8 stays out of listTexts here, so the default box count is seven, though tx8 still
        // gets the click listener below.
        listTexts.add(tx7);
        tx8 = (TextView)findViewById(R.id.char_text8);

        size = listTexts.size();

        for (TextView textView : listTexts) {
            textView.setOnClickListener(this);
        }
        tx8.setOnClickListener(this);

        setBackgroundResource(R.drawable.parking_bind_bg_box);

        resetBg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.char_text1:
            case R.id.char_text2:
            case R.id.char_text3:
            case R.id.char_text4:
            case R.id.char_text5:
            case R.id.char_text6:
            case R.id.char_text7:
            case R.id.char_text8:
                clickTextView((TextView) v);
                break;

            default:
                break;
        }
    }

    private void clickTextView(TextView view) {
        // Taken from the position in listTexts, so index follows the current box list.
        index = listTexts.indexOf(view);

        resetBg();

        onClickCallBack();
    }

    private void onClickCallBack() {
        if (numClick != null) {
            numClick.onClickNum(index);
        }
    }


    private void resetBg() {
        for (TextView textView : listTexts) {
            textView.setBackgroundResource(R.color.transparent);
        }

        // Only an enabled box is highlighted, so after setEnabled(false) no box is highlighted.
        TextView textView = listTexts.get(index);
        if (textView.isEnabled()) {
            textView.setBackgroundResource(R.drawable.bg_bind_plate_shape);
        }
    }

    /**
     * 设置第一个字符
     */
    public void setFirstContent(String firstStr, boolean isCallBack) {
        // Only a string of exactly one character is accepted; anything else is ignored without a
        // callback.
        if (firstStr == null || firstStr.length() != 1) {
            return;
        }

        listTexts.get(0).setText(firstStr);

        index = 1;
        resetBg();

        if (isCallBack) {
            onClickCallBack();
        }
    }

    /**
     * 设置包框的内容
     */
    public void setContent(String str) {
        if (str == null || str.length() != 1) {
            return;
        }

        listTexts.get(index).setText(str);

        // On the last box, index stays put, so a further setContent overwrites that box.
        if (index != size - 1) {
            index += 1;
        }

        resetBg();
        onClickCallBack();
    }

    /**
     * 删除当前点击的文本框
     */
    public void delete() {
        // If the current box is empty and index is above 0, the previous box is selected and
        // cleared; for example, empty box 3 moves to box 2. An empty box 0 changes nothing.
        String charStr = listTexts.get(index).getText().toString();
        if (!TextUtils.isEmpty(charStr)) {
            listTexts.get(index).setText("");
        } else {
            if (TextUtils.isEmpty(charStr) && index != 0) {
                index = index - 1;
                listTexts.get(index).setText("");
            }
        }

        resetBg();
        onClickCallBack();
    }

    /**
     * 返回组合的车牌号码
     */
    public String getAllNums() {
        String allNums = "";
        for (TextView textView : listTexts) {
            allNums += textView.getText().toString();
        }
        return allNums;
    }

    public void clear() {
        // Starts at 1, so the first character is kept; index 0 then selects that box.
        for (int i = 1; i < size; i++) {
            listTexts.get(i).setText("");
        }
        index = 0;

        resetBg();
        onClickCallBack();
    }

    public void override(String carNum, boolean isNew) {
        // && binds tighter than ||, so only 8 characters with isNew or 7 without are accepted;
        // other lengths are ignored.
        if (isNew && carNum.length() == 8 || !isNew && carNum.length() == 7) {
            addOrRemoveView(isNew);

            index = 0;
            char[] numChar = carNum.toCharArray();
            int size = listTexts.size();
            // Seven characters in seven boxes fill boxes 0 to 6 and leave index at 6. The callback
            // in addOrRemoveView fires before this text is written, and none fires after.
            for (int i = index; i < Math.min(numChar.length, size); i++) {
                listTexts.get(i).setText(String.valueOf(numChar[i]));
                if (index != size - 1) {
                    index += 1;
                }
            }

            resetBg();
        }
    }

    @Override
    public void setEnabled(boolean isTrue) {
        for (TextView textView : listTexts) {
            textView.setClickable(isTrue);
            textView.setEnabled(isTrue);
        }

        resetBg();
    }

    public void setOnChecked(boolean isNew) {
        addOrRemoveView(isNew);
    }

    private void addOrRemoveView(boolean isNew) {
        if (isNew && !listTexts.contains(tx8)) {
            listTexts.add(tx8);
            tx8.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.parking_bind_bg_box8);
        } else if (!isNew && listTexts.contains(tx8)) {
            listTexts.remove(tx8);
            tx8.setVisibility(View.GONE);
            setBackgroundResource(R.drawable.parking_bind_bg_box);
        }

        // tx8 is cleared on every call, even when it stays in the list.
        tx8.setText("");

        size = listTexts.size();

        int size = this.size;
        // Selects the first empty box. If every box is filled, index keeps its old value and is
        // clamped; for example, leaving 8-box mode with index 7 gives 6.
        for (int i = 0; i < size; i++) {
            String str = listTexts.get(i).getText().toString();
            if (TextUtils.isEmpty(str)) {
                index = i;
                break;
            }
        }
        index = index >= size ? size - 1 : index;
        // The callback fires before resetBg repaints the highlight.
        if (numClick != null) {
            numClick.onClickNum(index);
        }
        resetBg();
    }

    public boolean isFull() {
        String allNums = getAllNums();
        // The setters put at most one character in each box, so equal lengths mean every box is
        // filled.
        return allNums.length() == listTexts.size();
    }

    private IGroupCarNumClick numClick;

    public void setCarNumClick(IGroupCarNumClick callBack) {
        numClick = callBack;
    }

    public interface IGroupCarNumClick {
        void onClickNum(int position);
    }
}
