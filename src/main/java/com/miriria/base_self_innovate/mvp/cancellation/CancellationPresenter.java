/*
 * Sends the cancellation request through NetWorkRequest.cancellation and passes its stages on to
 * the CancellationViews given in the constructor. The view gets onBegin when the request starts,
 * onCancellation when it succeeds and onFinish when it ends. The start and stop hooks of
 * BasePresenter do no work here. Apart from that one view, the presenter keeps no state.
 */
package com.miriria.base_self_innovate.mvp.cancellation;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;

public class CancellationPresenter implements BasePresenter {

    /**
     * The view that receives every stage of the request. It is set once, in the constructor.
     */
    private CancellationViews cancellationViews;

    public CancellationPresenter(CancellationViews cancellationViews) {
        this.cancellationViews = cancellationViews;
    }

    @Override
    public void start() {

    }

    /**
     * Each call sends a new request with a new callback, so two calls give two full begin-to-end
     * sequences on the same view.
     */
    public void cancellation() {
        NetWorkRequest.cancellation(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                cancellationViews.onBegin();
            }

            @Override
            public void onSuccess(NetWordResult result) {
                cancellationViews.onCancellation();
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {

            }

            @Override
            public void onEnd() {
                cancellationViews.onFinish();
            }
        }));
    }

    @Override
    public void stop() {

    }
}
