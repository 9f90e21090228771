/*
 * Builds its whole layout in code in the constructor and keeps the message, the description and
 * both buttons in fields that the setters change. Button 1 dismisses the dialog unless its
 * listener is replaced. Button 2 does nothing until setButton2OnClickListener gives it a listener,
 * text and colour. The buttons share their row by weight, so hiding button 1 with hideCustomBtn1
 * lets button 2 fill the row.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * Message dialog with a message, a smaller description under it and two buttons (button 1 on the
 * left, button 2, R.id.prompt_sub, on the right). Its views exist from construction, so the
 * setters work before and after show().
 */
public class UpdateDialog extends Dialog {

    private TextView tvMsg;
    private TextView tvMsgDes;
    private Prompt_Button btn1;
    private Prompt_Button btn2;

    public UpdateDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(buildView(context));
    }

    private View buildView(Context context) {
        int pad = dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        // Keeps the dialog at least four fifths of the screen wide, 864 px on a 1080 px screen,
        // however short the message.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);

        tvMsg = new TextView(context);
        tvMsg.setId(R.id.prompt_text);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMsg.setTextColor(Color.BLACK);
        root.addView(tvMsg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvMsgDes = new TextView(context);
        tvMsgDes.setGravity(Gravity.CENTER);
        tvMsgDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Stays hidden until setProgressMsgDes gives it text, so an unused description takes no
        // space.
        tvMsgDes.setVisibility(View.GONE);
        LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        desParams.topMargin = dp2px(context, 8);
        root.addView(tvMsgDes, desParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);

        btn1 = new Prompt_Button(context);
        btn1.setId(R.id.prompt_cal);
        btn1.setText("取消");
        // The default action of button 1 only closes the dialog.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width 0 with weight 1 splits the row evenly between the two buttons; a GONE button takes
        // no share, so the other one fills the row.
        buttons.addView(btn1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        btn2 = new Prompt_Button(context);
        btn2.setId(R.id.prompt_sub);
        btn2.setText("确定");
        buttons.addView(btn2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return root;
    }

    public void hideCustomBtn1() {
        // Prompt_Button tells its ButtonGoneListener about this, but none is set here.
        btn1.setVisibility(View.GONE);
    }

    public void setProgressMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * An empty description hides its line.
     */
    public void setProgressMsgDes(String des) {
        tvMsgDes.setText(des);
        tvMsgDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }

    /**
     * @param textColorRes a colour (state list) resource for the button's text
     */
    public void setButton2OnClickListener(View.OnClickListener listener, String text, int textColorRes) {
        btn2.setOnClickListener(listener);
        btn2.setText(text);
        // Resources throws NotFoundException when the id is not a colour resource.
        btn2.setTextColor(getContext().getResources().getColorStateList(textColorRes));
    }

    private static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 8 dp at density 1.33 is 10.64,
        // which gives 11 rather than 10.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
