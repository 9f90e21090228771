package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText whose right drawable (set in the layout) works as a clear button: it shows while the
 * box has focus and text, and a tap on it empties the box.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It is taken once at construction, hidden at once, and put
        // back only while the box has focus and text.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
            // here or the icon has no size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables()[2] is non-null only while the icon is showing, so taps there do
        // nothing while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawables()[2] != null) {
            // The tap counts when it lands between the icon's left edge and the right padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // The event still goes to super after clearing, so cursor and focus handling carry on
            // as usual.
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // Losing focus always hides the icon.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // hasFoucs is false until focus first arrives, so text set during construction does not
        // show the icon.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }
}
