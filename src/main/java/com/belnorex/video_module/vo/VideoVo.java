/*
 * Holds two address strings, each with a getter and a setter, and has no checks or logic.
 */
package com.belnorex.video_module.vo;

/**
 * A video: its cover image and its file.
 */
public class VideoVo {
    /**
     * Both fields stay null until their setter runs.
     */
    private String imageUrl;
    private String videoUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
