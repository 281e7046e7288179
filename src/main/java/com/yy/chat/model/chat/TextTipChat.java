package com.yy.chat.model.chat;

/**
 * The content of a text tip (Constant.CHAT_CONTENT_TYPE_SYS_TEXT_TIP).
 */
public class TextTipChat {
    private String content;

    public String getContent() {
        return content;
    }
}
