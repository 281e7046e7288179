package com.miriria.base_self_innovate.model.vo;

/**
 * Rich text of a system message, with jump markers in content.
 */
public class ChatUserRichText {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
