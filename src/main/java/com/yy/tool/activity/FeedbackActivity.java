/*
 * Shows a feedback form through data binding, checks the content and contact fields, and passes
 * them to a presenter that answers through the FeedbackView callbacks. onCreate builds the binding
 * before anything else, because the click handler and both callbacks read and change views through
 * it. The commit button's clickable flag is the one piece of shared state: the handler clears it
 * after sending, and onMessageShow sets it again.
 */
package com.yy.tool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.mvp.feedback.FeedbackPresenter;
import com.miriria.base_self_innovate.mvp.feedback.FeedbackView;
import com.miriria.base_self_innovate.util.StringUtil;
import com.yy.tool.R;
import com.yy.tool.databinding.ActivityFeedbackBinding;

/**
 * Feedback form screen. The presenter calls onFeedBack once a submission succeeds.
 */
@Route(path = "/app/feed_back")
public class FeedbackActivity extends BaseActivity implements FeedbackView {

    private ActivityFeedbackBinding feedbackBinding;

    private FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        feedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        feedbackBinding.setFeedbackHandler(new FeedbackHandler());
        // The presenter gets this activity as its view, so its results come back through
        // onMessageShow and onFeedBack below.
        presenter = new FeedbackPresenter(this);
    }

    public class FeedbackHandler {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_commit:
                    // Content is checked before contact, so when both are empty only the content
                    // toast appears; each early return keeps the presenter from being called.
                    if (StringUtil.isBlank(feedbackBinding.edtContent.getText().toString())) {
                        showCustomToast("请填写内容");
                        return;
                    }
                    // Contact is only checked for being non-empty, so any text at all passes,
                    // including spaces.
                    if (TextUtils.isEmpty(feedbackBinding.edtContact.getText().toString())) {
                        showCustomToast("请填写正确的联系方式");
                        return;
                    }
                    // The presenter takes contact first and content second.
                    presenter.feedBack(feedbackBinding.edtContact.getText().toString(),
                            feedbackBinding.edtContent.getText().toString());
                    // Commit is made unclickable right after sending so repeated taps do not
                    // submit twice. A failed submission makes it clickable again.
                    feedbackBinding.tvCommit.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
        // Any message from the presenter turns the commit button back on, so the user can change
        // the fields and send again.
        feedbackBinding.tvCommit.setClickable(true);
    }

    @Override
    public void onFeedBack() {
        // finish() only asks for the activity to close, so the toast on the next line still shows.
        finish();
        showCustomToast("反馈成功，我们将跟进处理");
    }
}
