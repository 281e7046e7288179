/*
 * Fetches one page of circle entries from NetWorkRequest.getCircle and gives the parsed result to
 * a GetCircleView. On success the data is parsed as a JSON array of TotalCircleEntity. On failure
 * the view gets the raw result together with the message. The begin and end stages do nothing, so
 * the view gets no progress signals from this presenter. The start and stop hooks are also empty.
 */
package com.miriria.base_self_innovate.mvp.getCircle;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.entity.TotalCircleEntity;
import com.miriria.base_self_innovate.util.GsonUtil;

public class GetCirclePresenter implements BasePresenter {

    private GetCircleView getCircleView;

    public GetCirclePresenter(GetCircleView getCircleView) {
        this.getCircleView = getCircleView;
    }

    @Override
    public void start() {

    }

    /**
     * The four ints are passed on in this order: sex, size, type, page.
     */
    public void getCircle(int sex, int size, int type, int page) {
        NetWorkRequest.getCircle(sex, size, type, page, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // GsonToList returns an empty list, not null, when the data is null or blank. JSON
                // that is not an array makes Gson's getAsJsonArray throw.
                getCircleView.getCircleSuccess(GsonUtil.GsonToList(result.getData(), TotalCircleEntity.class));
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {
                // The whole result goes to the view, not just the message, so the view can look at
                // its fields.
                getCircleView.getCircleFailed(result, errorMessage);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    @Override
    public void stop() {

    }
}
