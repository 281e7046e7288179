package com.yy.chat.model.chat;

/**
 * The content of a voice message (Constant.CHAT_CONTENT_TYPE_VOICE): the uploaded recording's
 * address and its length in seconds.
 */
public class VoiceChat {
    private String path;
    private int duration;

    public VoiceChat(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
