/*
 * Shows a bottom navigation bar of five tabs, each an icon with a label, and highlights one of
 * them as selected. A click goes to onClick, which updates checkIndex, restyles the tabs through
 * setViewByIndex and then passes the clicked tab's view id to the OnTabCheckedListener. checkTab
 * moves the highlight from code without notifying the listener. The third tab appears only in demo
 * mode, and the fifth tab can be selected only when the login check passes. A separate message
 * label is shown or hidden apart from the selection.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.util.AppFunctionUtil;

public class GroupTabView extends LinearLayout implements View.OnClickListener{
    /**
     * Stays null until setOnTabCheckedListener is called, so every notification below checks for
     * null first.
     */
    private OnTabCheckedListener onTabCheckedListener = null;

    /**
     * Index of the highlighted tab: 0, 1, 2 and 3 for the first four tabs, but 5 rather than 4 for
     * the fifth, to match the case labels in setViewByIndex. It starts at 0 to agree with the
     * setViewByIndex(0) call in initView.
     */
    private int checkIndex = 0;
    private ImageView img1,img2,img3,img4,img5;
    private TextView tx1,tx2,tx3,tx4,tx5;
    private TextView msg;
    private View tab3;
    private View tab1RedView;

    public GroupTabView(Context context) {
        super(context);
        initView();
    }

    public GroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below search that inflated tree.
        inflater.inflate(R.layout.view_group_tab_bottom, this);

        findViewById(R.id.tab1).setOnClickListener(this);
        findViewById(R.id.tab2).setOnClickListener(this);
        tab3 = findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        findViewById(R.id.tab4).setOnClickListener(this);
        findViewById(R.id.tab5).setOnClickListener(this);

        tx1 = (TextView) findViewById(R.id.tab_tx1);
        tx2 = (TextView) findViewById(R.id.tab_tx2);
        tx3 = (TextView) findViewById(R.id.tab_tx3);
        tx4 = (TextView) findViewById(R.id.tab_tx4);
        tx5 = (TextView) findViewById(R.id.tab_tx5);

        img1 = (ImageView) findViewById(R.id.tab_img1);
        img2 = (ImageView) findViewById(R.id.tab_img2);
        img3 = (ImageView) findViewById(R.id.tab_img3);
        img4 = (ImageView) findViewById(R.id.tab_img4);
        img5 = (ImageView) findViewById(R.id.tab_img5);

        msg = (TextView) findViewById(R.id.tab_msg);
        tab1RedView = findViewById(R.id.tab1_red_img);

        boolean isDemo = SettingPreferences.getInstance().isDemo();
        // GONE also frees the third tab's space in the layout, where INVISIBLE would keep it.
        tab3.setVisibility(isDemo? VISIBLE: GONE);
        // Highlights the first tab at start; checkIndex already holds 0, so the view and the index
        // agree and no listener call is made.
        setViewByIndex(0);
    }

    /**
     *
     * @param v 底部导航按钮
     */
    @Override
    public void onClick(View v) {
        // The first three tabs restyle and notify only when the click changes the selection, so
        // tapping the tab that is already selected does nothing.
        switch (v.getId()) {
            case R.id.tab1:
                if (checkIndex != 0) {
                    setViewByIndex(0);
                    checkIndex = 0;
                    if (onTabCheckedListener != null) {
                        onTabCheckedListener.onChecked(R.id.tab1);
                    }
                }
                break;
            case R.id.tab2:
                if (checkIndex != 1) {
                    setViewByIndex(1);
                    checkIndex = 1;
                    if (onTabCheckedListener != null) {
                        onTabCheckedListener.onChecked(R.id.tab2);
                    }
                }
                break;
            case R.id.tab3:
                if (checkIndex != 2) {
                    setViewByIndex(2);
                    checkIndex = 2;
                    if (onTabCheckedListener != null) {
                        onTabCheckedListener.onChecked(R.id.tab3);
                    }
                }
                break;
            case R.id.tab4:
                // Unlike the first three tabs, the fourth notifies the listener on every click,
                // even when it is already selected; checkTab skips only the restyling in that
                // case.
                checkTab(3);
                if (onTabCheckedListener != null) {
                    onTabCheckedListener.onChecked(R.id.tab4);
                }
                break;
            case R.id.tab5:
                // The cast needs this view to live in an Activity context. When isNotLogin returns
                // true the click ends here, so neither the highlight nor the listener changes.
                if (AppFunctionUtil.isNotLogin((Activity) getContext(),AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                // The fifth tab uses index 5, the value setViewByIndex handles; like the fourth
                // tab, it notifies the listener on every click that gets past the login check.
                checkTab(5);
                if (onTabCheckedListener != null) {
                    onTabCheckedListener.onChecked(R.id.tab5);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Lets callers switch tabs from code without a listener call. An index that has no case in
     * setViewByIndex, such as 4, still updates checkIndex but leaves the styling as it was.
     */
    public void checkTab(int index){
        if (checkIndex != index) {
            setViewByIndex(index);
            checkIndex = index;
        }
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    /**
     * Gives the chosen tab's label the theme_01 colour and its icon the selected state, and sets
     * the other four to black3 and unselected. Each case rewrites all ten views, so nothing from
     * the previous selection carries over.
     */
    private void setViewByIndex(int index){
        switch (index) {
            case 0:
                tx1.setTextColor(getResources().getColor(R.color.theme_01));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(true);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 1:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.theme_01));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(true);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 2:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.theme_01));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(true);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 3:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.theme_01));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(true);
                img5.setSelected(false);
                break;
            case 5:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.theme_01));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(true);
                break;
            default:
                break;
        }
    }

    public void setMessageText(String message){
        // Looks the label up again and then makes it visible; hideMessageText only reverses the
        // visibility and keeps the text.
        msg = (TextView) findViewById(R.id.tab_msg);
        msg.setText(message);
        msg.setVisibility(View.VISIBLE);
    }
    public void hideMessageText(){
        // INVISIBLE rather than GONE keeps the label's space, so the layout around it does not
        // shift.
        msg.setVisibility(View.INVISIBLE);
    }

    public void setRed1Visible(boolean visible) {
    }

    //底部导航按钮监听
    public interface OnTabCheckedListener{
        /**
         * Receives the clicked tab's view id, such as R.id.tab1, and not the index held in
         * checkIndex.
         */
        void onChecked(int tabId);
    }
}
