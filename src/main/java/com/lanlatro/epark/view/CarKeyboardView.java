package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plate keyboard shown under the plate boxes: the first box takes a province, the second a letter,
 * the others letters and digits, and the last box of a plate also the special endings
 * (港 澳 学 警 挂 领). Keys report through OnTextListener.
 */
public class CarKeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * This board is shown only for the first box. Its last row holds 琼 beside the delete and sure
     * keys.
     */
    private static final String[][] PROVINCE_ROWS = {
            {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘"},
            {"皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋"},
            {"蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁"},
            {"琼"}
    };

    private static final String[][] CHAR_ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"Q", "W", "E", "R", "T", "Y", "U", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M"},
            {"港", "澳", "学", "警", "挂", "领"}
    };

    /** Index of the box where the special plate endings may be typed. */
    private static final int LAST_INDEX = 6;

    private static final String KEY_DELETE = "删除";
    private static final String KEY_SURE = "确定";

    private LinearLayout mProvinceBoard;
    private LinearLayout mCharBoard;
    private OnTextListener mListener;

    public CarKeyboardView(Context context) {
        this(context, null);
    }

    public CarKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD1D5DB);
        int pad = dp2px(3);
        setPadding(pad, pad, pad, pad);
        mProvinceBoard = buildBoard(PROVINCE_ROWS);
        mCharBoard = buildBoard(CHAR_ROWS);
        addView(mProvinceBoard);
        addView(mCharBoard);
        setKeyboard(0);
    }

    public void setOnTextItemOnClickListener(OnTextListener listener) {
        mListener = listener;
    }

    /**
     * Shows the keys that fit the plate box at the given index.
     */
    public void setKeyboard(int index) {
        // A negative index also shows the province board.
        boolean province = index <= 0;
        mProvinceBoard.setVisibility(province ? VISIBLE : GONE);
        mCharBoard.setVisibility(province ? GONE : VISIBLE);
        if (province) {
            return;
        }
        // The second box of a plate is the issuing office's letter, so no digit goes there.
        setRowEnabled(mCharBoard.getChildAt(0), index != 1);
        // The last row is the endings row. Its delete and sure keys stay usable because
        // setRowEnabled skips them.
        setRowEnabled(mCharBoard.getChildAt(CHAR_ROWS.length - 1), index >= LAST_INDEX);
    }

    /**
     * Keys are identified by their tag. Delete and sure are skipped, so they work in every box.
     * Disabled keys are greyed and get no clicks.
     */
    private void setRowEnabled(View row, boolean enabled) {
        LinearLayout line = (LinearLayout) row;
        for (int i = 0; i < line.getChildCount(); i++) {
            View key = line.getChildAt(i);
            Object tag = key.getTag();
            if (KEY_DELETE.equals(tag) || KEY_SURE.equals(tag)) {
                continue;
            }
            key.setEnabled(enabled);
            ((TextView) key).setTextColor(enabled ? Color.BLACK : 0xFFBBBBBB);
        }
    }

    private LinearLayout buildBoard(String[][] rows) {
        LinearLayout board = new LinearLayout(getContext());
        board.setOrientation(VERTICAL);
        for (int r = 0; r < rows.length; r++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_HORIZONTAL);
            // Every row is ten keys wide, so the keys of shorter rows keep a full row's key width.
            line.setWeightSum(10);
            for (String text : rows[r]) {
                line.addView(buildKey(text, false), keyParams(1));
            }
            // The last row carries the delete and sure keys.
            if (r == rows.length - 1) {
                // Each function key takes one and a half key widths. The 琼 row fills 4 of 10 and
                // the endings row 9 of 10, both centred.
                line.addView(buildKey(KEY_DELETE, true), keyParams(1.5f));
                line.addView(buildKey(KEY_SURE, true), keyParams(1.5f));
            }
            board.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return board;
    }

    private LayoutParams keyParams(float weight) {
        // Width 0 with a weight, so a key's width comes only from its share of the row.
        LayoutParams params = new LayoutParams(0, dp2px(42), weight);
        int m = dp2px(3);
        params.setMargins(m, m, m, m);
        return params;
    }

    private TextView buildKey(String text, boolean function) {
        TextView key = new TextView(getContext());
        key.setText(text);
        // onClick and setRowEnabled tell the keys apart by this tag, which equals the key text.
        key.setTag(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, function ? 14 : 17);
        key.setTextColor(function ? Color.WHITE : Color.BLACK);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(function ? 0xFF2E7CF6 : Color.WHITE);
        bg.setCornerRadius(dp2px(4));
        key.setBackgroundDrawable(bg);
        key.setOnClickListener(this);
        return key;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (mListener == null) {
            return;
        }
        String text = (String) v.getTag();
        if (KEY_DELETE.equals(text)) {
            mListener.onDelete();
        } else if (KEY_SURE.equals(text)) {
            mListener.onSure();
        } else {
            mListener.onText(text);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTextListener {
        void onText(String text);

        void onSure();

        void onDelete();
    }
}
