/*
 * Adds to BaseView the one callback that CancellationPresenter calls on success.
 */
package com.miriria.base_self_innovate.mvp.cancellation;

import com.miriria.base_self_innovate.base_.BaseView;

public interface CancellationViews extends BaseView {

    void onCancellation();
}
