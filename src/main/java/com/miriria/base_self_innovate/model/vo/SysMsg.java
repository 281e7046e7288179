package com.miriria.base_self_innovate.model.vo;

/**
 * The content type of a system message.
 */
public class SysMsg {
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
