package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Dialog button that tells its listener when it is hidden (GONE), so the dialog can lay out the
 * single remaining button.
 */
public class Prompt_Button extends Button {

    private ButtonGoneListener mButtonGoneListener;

    public Prompt_Button(Context context) {
        super(context);
    }

    public Prompt_Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Prompt_Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonGoneListener(ButtonGoneListener listener) {
        mButtonGoneListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener runs after the view is already GONE.
        super.setVisibility(visibility);
        // Only GONE calls it; INVISIBLE keeps the button's space and does not. It fires on every
        // such call, even if the button was already gone.
        if (visibility == View.GONE && mButtonGoneListener != null) {
            mButtonGoneListener.cancelGoneCallBack();
        }
    }

    /**
     * Called each time the button is set to GONE.
     */
    public interface ButtonGoneListener {
        void cancelGoneCallBack();
    }
}
