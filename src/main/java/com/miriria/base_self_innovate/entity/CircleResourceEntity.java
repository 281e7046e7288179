package com.miriria.base_self_innovate.entity;

/**
 * One image or video of a circle post.
 */
public class CircleResourceEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
