/*
 * Requests one page of videos and reports the outcome to the GetVideoView given at construction.
 * getVideo hands NetWorkRequest.getVideo a NetWorkCallBack whose four callbacks forward to the
 * view: begin, then success or failure, then finish.
 */
package com.belnorex.video_module.mvp.video;

import com.belnorex.video_module.vo.VideoListResponse;
import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.util.GsonUtil;

public class GetVideoPresenter implements BasePresenter {

    private GetVideoView getVideoView;

    public GetVideoPresenter(GetVideoView getVideoView) {
        this.getVideoView = getVideoView;
    }

    @Override
    public void start() {

    }

    /**
     * size and page are passed through unchanged, and each call starts a separate request with its
     * own callback.
     */
    public void getVideo(int size, int page) {
        NetWorkRequest.getVideo(size, page, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                getVideoView.onBegin();
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // GsonUtil.GsonToList turns the reply's data text into a list of VideoListResponse
                // before the view sees it.
                getVideoView.getVideoSuccess(GsonUtil.GsonToList(result.getData(), VideoListResponse.class));
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {
                getVideoView.getVideoFailed(errorMessage);
            }

            @Override
            public void onEnd() {
                getVideoView.onFinish();
            }
        }));
    }

    @Override
    public void stop() {

    }
}
