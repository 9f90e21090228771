package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.mine.presenter.FeedbackDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;

/**
 * 反馈详情: 反馈内容、状态和回复
 */
public class FeedbackDetailsActivity extends BasisActivity<FeedbackDetailsPresenter> implements FeedbackDetailsContract.IViewSub {
    TextView txTime;
    TextView txStatus;
    TextView txContent;
    TextView txReplyTime;
    TextView txReply;

    private String id;

    public static void to(Context context, String id) {
        Intent intent = new Intent(context, FeedbackDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackDetailsPresenter(this, this, new FeedbackDetailsModel());
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("反馈详情", this, null);
        txTime = (TextView) findViewById(R.id.tx_feedback_time);
        txStatus = (TextView) findViewById(R.id.tx_feedback_status);
        txContent = (TextView) findViewById(R.id.tx_feedback_content);
        txReplyTime = (TextView) findViewById(R.id.tx_feedback_reply_time);
        txReply = (TextView) findViewById(R.id.tx_feedback_reply);
    }

    @Override
    public void initReq() {
        if (!TextUtils.isEmpty(id))
            mPresenter.reqFeedbackInfo(id);
    }

    @Override
    public void showFeedbackInfo(ResFeedbackInfo info) {
        txTime.setText(TextUtils.isEmpty(info.addcomplainttime) ? "" : DateDeserializer.longDateToStr3(info.addcomplainttime));
        txStatus.setText(info.complaintstatename != null ? info.complaintstatename : "");
        txContent.setText(info.content != null ? info.content : "");
        if (info.isReplied()) {
            txReplyTime.setText(TextUtils.isEmpty(info.replytime) ? "" : DateDeserializer.longDateToStr3(info.replytime));
            txReply.setText(info.replycontent != null ? info.replycontent : "");
        } else {
            txReply.setText("暂无回复");
        }
    }
}
