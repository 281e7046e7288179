/*
 * Callbacks for GetVideoPresenter's video list request.
 */
package com.belnorex.video_module.mvp.video;

import com.belnorex.video_module.vo.VideoListResponse;
import com.miriria.base_self_innovate.base_.BaseView;

import java.util.List;

public interface GetVideoView extends BaseView {

    void getVideoSuccess(List<VideoListResponse> list);

    void getVideoFailed(String msg);

    /**
     * It is redeclared without a body, so every implementer must define it despite BaseView's
     * default.
     */
    void onMessageShow(String msg);
}
