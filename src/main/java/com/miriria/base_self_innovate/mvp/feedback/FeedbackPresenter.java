/*
 * Sends the user's feedback through NetWorkRequest.feedback and reports its stages to the
 * FeedbackView given in the constructor. The view gets onBegin at the start and onFeedBack on
 * success. On failure it gets the server's message through onMessageShow, and it gets onFinish at
 * the end. The start and stop hooks of BasePresenter do no work here.
 */
package com.miriria.base_self_innovate.mvp.feedback;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

public class FeedbackPresenter implements BasePresenter {

    private FeedbackView feedbackView;

    public FeedbackPresenter(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public void start() {

    }

    /**
     * Both strings go to the request unchanged, in the order contact, then content. Each call
     * makes its own callback.
     */
    public void feedBack(String contact, String content) {
        NetWorkRequest.feedback(contact, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                feedbackView.onBegin();
            }

            @Override
            public void onSuccess(NetWordResult result) {
                feedbackView.onFeedBack();
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {
                // The view shows the error text exactly as the callback gives it.
                feedbackView.onMessageShow(errorMessage);
            }

            @Override
            public void onEnd() {
                feedbackView.onFinish();
            }
        }));
    }

    @Override
    public void stop() {

    }
}
