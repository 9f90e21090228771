package com.lanlatro.epark.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount box of the recharge screen: takes a decimal number and tells its listener when it is
 * emptied, when it holds text, and when the user's typing should clear the chosen preset amount.
 */
public class ClearEditTextForWallet extends EditText {

    /**
     * Set by the owner while it clears the preset selection itself, so that the presets ignore
     * clicks during that time.
     */
    public boolean clearAll;

    private ClearEditListener mClearListener;

    public ClearEditTextForWallet(Context context) {
        this(context, null);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8194: the preset amounts are only written into a box that takes decimals.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setClearListener(ClearEditListener listener) {
        mClearListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // With no listener, nothing is reported.
        if (mClearListener == null) {
            return;
        }
        if (s.length() == 0) {
            // start is where the removed text began, for example 0 when the whole box is cleared
            // by setText("").
            mClearListener.clearEditListen(start);
        } else {
            // Any edit drops the preset selection; a preset click selects its item again after
            // writing its amount.
            mClearListener.unselectAny();
            mClearListener.haveEditListen();
        }
    }

    public interface ClearEditListener {
        /** The box was emptied; inputStart is where the last edit began. */
        void clearEditListen(int inputStart);

        /** The box holds text. */
        void haveEditListen();

        /** The typed amount no longer matches a preset. */
        void unselectAny();
    }
}
