/*
 * Adds to BaseView the callback that FeedbackPresenter calls once feedback is accepted.
 */
package com.miriria.base_self_innovate.mvp.feedback;

import com.miriria.base_self_innovate.base_.BaseView;

public interface FeedbackView extends BaseView {

    void onFeedBack();
}
