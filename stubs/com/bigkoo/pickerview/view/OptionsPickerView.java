// Stand-in for the pickerview library's OptionsPickerView, written for this project: a title bar
// (cancel, title, submit) over a framework NumberPicker holding the options; submit reports the
// chosen index to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> implements View.OnClickListener {
    private final OptionsPickerBuilder mBuilder;
    private final FrameLayout mRoot;
    private final TextView mTvTitle;
    private final TextView mBtnSubmit;
    private final TextView mBtnCancel;
    private final NumberPicker mWheel;
    private Dialog mDialog;
    private List<T> mItems;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        float density = builder.context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        mBtnCancel = new TextView(builder.context);
        mBtnCancel.setText(builder.textCancel);
        mBtnCancel.setTextColor(builder.textColorCancel);
        mBtnCancel.setPadding(pad, pad, pad, pad);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit = new TextView(builder.context);
        mBtnSubmit.setText(builder.textSubmit);
        mBtnSubmit.setTextColor(builder.textColorSubmit);
        mBtnSubmit.setPadding(pad, pad, pad, pad);
        mBtnSubmit.setOnClickListener(this);
        mTvTitle = new TextView(builder.context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(builder.textColorTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeTitle);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.bgColorTitle);
        titleBar.addView(mBtnCancel);
        titleBar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(mBtnSubmit);

        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);

        mWheel = new NumberPicker(builder.context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and content size reach the wheel only on API 29 and later, where
        // NumberPicker has these setters. On older devices the builder's values are ignored and
        // the wheel keeps the framework's look, unlike the library, which applies them on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            mWheel.setTextColor(builder.textColorCenter);
            mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    builder.context.getResources().getDisplayMetrics()));
        }

        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.bgColorWheel);
        content.setClickable(true);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(mWheel, wheelParams);

        mRoot = new FrameLayout(builder.context);
        if (!builder.isDialog) mRoot.setBackgroundColor(0x60000000);
        mRoot.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A tap on the dimmed area outside the picker closes it when the builder allows it.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.cancelable) dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    /** The options of the single level; each shows its IPickerViewData text, or its toString. */
    public void setPicker(List<T> items) {
        mItems = items;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The displayed values must never be shorter than the range, so they are cleared first.
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) mWheel.setDisplayedValues(texts);
        mWheel.setWrapSelectorWheel(mBuilder.cyclic1);
        mWheel.setValue(0);
    }

    public void setSelectOptions(int option1) {
        mWheel.setValue(option1);
    }

    public void show() {
        if (isShowing()) return;
        if (!mBuilder.isDialog && mBuilder.context instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) mBuilder.context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            decor.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (mDialog == null) {
                mDialog = new Dialog(mBuilder.context);
                mDialog.setCanceledOnTouchOutside(mBuilder.cancelable);
                mDialog.setContentView(mRoot);
            }
            mDialog.show();
        }
    }

    private boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : mRoot.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit && mBuilder.optionsSelectListener != null && mItems != null && !mItems.isEmpty()) {
            mBuilder.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
        }
        dismiss();
    }
}
