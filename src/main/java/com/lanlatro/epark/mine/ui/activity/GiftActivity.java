package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.interfaces.GiftContract;
import com.lanlatro.epark.mine.model.GiftModel;
import com.lanlatro.epark.mine.presenter.GiftPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;

/**
 * 转赠停车卡: 输入对方手机号, 把卡(id)转给对方
 */
public class GiftActivity extends BasisActivity<GiftPresenter> implements GiftContract.IPresenter, View.OnClickListener {
    EditText etPhone;

    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initPresenter() {
        mPresenter = new GiftPresenter(this, this, new GiftModel());
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("转赠停车卡", this, null);
        etPhone = (EditText) findViewById(R.id.et_gift_phone);
        findViewById(R.id.btn_gift_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_gift_commit) {
            String phone = StringsUtil.deleterTrim(etPhone.getText().toString());
            if (!StringsUtil.isPhone(phone)) {
                showMsg("请输入正确的手机号码");
                return;
            }
            mPresenter.setGift(id, phone);
        }
    }
}
