/*
 * Lets the user change their nickname. initData fills the edit box with the stored user name, and
 * the title bar's right-hand text becomes a save button. On save, the text is cleaned and
 * checkName validates the box; only a "Success" result hands the name to the presenter's
 * changeName, and any other result is shown as a toast. The fields mChangeName and txTitleRight
 * are assigned by PersonalNameActivity_ViewBinding, and initData and initView read them.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.mine.presenter.PersonalNamePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditText;

/**
 * Feature:个人资料 修改昵称
 */
public class PersonalNameActivity extends BasisActivity<PersonalNamePresenter> implements View.OnClickListener, PersonalNameContract.IViewSub
{

    ClearEditText  mChangeName;

    TextView txTitleRight;


    @Override
    public int getLayoutId()
    {
         return R.layout.activity_name;
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new PersonalNamePresenter(this,this,new PersonalNameModel());
    }

    @Override
    public void initData()
    {
        // TextUtils.isEmpty treats null and "" alike, so a missing stored name leaves the box
        // blank.
        if(TextUtils.isEmpty(SettingPreferences.getInstance().getUserName())){
            mChangeName.setText("");
        }else {
            mChangeName.setText(SettingPreferences.getInstance().getUserName());
        }
    }

    @Override
    public void initView()
    {
        AppUiUtil.initTitleLayout("修改昵称", this, null);
        if (null != txTitleRight) {
            // Turns the right-hand title text into the save button; onClick matches its id,
            // R.id.head_right_text.
            txTitleRight.setText("保存");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }
        // 友盟统计
        UMAnalyzer.onEvent(mContext, "Me_name");
    }

    @Override
    public void onClick(View v)
    {
        // Only the save text's id is handled; clicks from any other view fall through the switch
        // and do nothing.
        switch (v.getId()){
            case R.id.head_right_text:
                SubmitComplaints(mChangeName.getText().toString());
                break;
        }
    }

    private static final  String filterchars = "^[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？\"]*$";

    /**
     * Removes tabs, newlines and carriage returns before the trim, so "Tom\n " is sent as "Tom".
     * Any exception from the check or from the presenter call is caught and only logged; no toast
     * is shown for it.
     */
    private void SubmitComplaints(String comcontent){
// 去掉回车换行
        comcontent=comcontent.replaceAll("[\\t\\n\\r]", "");
        try
        {
            // The name is sent trimmed and without line breaks, matching the trimmed text that
            // checkName validates. On failure checkName runs a second time to get the message for the
            // toast.
            if("Success".equals(checkName())){
                mPresenter.changeName(comcontent.trim());
            }else {
                TagUtil.showToast(checkName());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            TagUtil.showLogError(e.toString());
        }
    }

    /**
     * Returns the first rule that fails, in order: empty, same as the stored name, contains emoji;
     * otherwise "Success". For example, with the stored name "Amy", a box holding " Amy " trims to
     * "Amy" and gets the unchanged-name message.
     */
    private String checkName()
    {
        String name = mChangeName.getText().toString().trim();
        if (TextUtils.isEmpty(name))
        {
            return "请输入要修改的名称";
        }
        if(name.equals(SettingPreferences.getInstance().getUserName())){
            return "修改后的不能和之前的一样";
        }
        if (EmojiTools.containsEmoji(name)){
            return "不支持表情输入";
        }
        return "Success";
    }

}
