package com.yy.chat.model;

import com.miriria.base_self_innovate.model.vo.UserVo;

/**
 * A chat message as it travels in a TIMCustomElem, as JSON. contentType is one of
 * Constant.CHAT_CONTENT_TYPE_*; content is text for text and tips, a JSON object for the other kinds.
 */
public class MyMessage {
    private int contentType;
    private Object content;
    private UserVo chatUser;
    private UserVo toUser;

    public MyMessage(int contentType, Object content, UserVo chatUser, UserVo toUser) {
        this.contentType = contentType;
        this.content = content;
        this.chatUser = chatUser;
        this.toUser = toUser;
    }

    public int getContentType() {
        return contentType;
    }

    public Object getContent() {
        return content;
    }

    public UserVo getChatUser() {
        return chatUser;
    }

    public UserVo getToUser() {
        return toUser;
    }
}
