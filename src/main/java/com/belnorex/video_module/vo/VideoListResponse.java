/*
 * Pairs a user with a video as one entry of the video list; each part is a plain field behind a
 * getter and a setter.
 */
package com.belnorex.video_module.vo;

import com.miriria.base_self_innovate.model.vo.UserVo;

public class VideoListResponse {
    private UserVo userVo;
    private VideoVo videoVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public VideoVo getVideoVo() {
        return videoVo;
    }

    public void setVideoVo(VideoVo videoVo) {
        this.videoVo = videoVo;
    }
}
