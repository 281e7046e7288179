// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the conversation with one peer, read from
// and sent to the server stand-in.
package com.tencent.imsdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    TIMMessage lastMsg;
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public TIMMessage getLastMsg() {
        return lastMsg;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Up to count messages older than last (all the newest when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager m = TIMManager.getInstance();
        m.call(cb, "im/messages", data -> {
            List<TIMMessage> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(data).getAsJsonArray()) {
                list.add(TIMManager.message(e.getAsJsonObject()));
            }
            return list;
        }, "user", m.getLoginUser(), "peer", peer, "count", count + "", "before", (last == null ? 0 : last.seq) + "");
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager m = TIMManager.getInstance();
        // Only a message whose first element is a TIMCustomElem can be sent here, while the SDK
        // also sends text, image and other element types.
        String json = new String(((TIMCustomElem) msg.getElement(0)).getData());
        m.call(cb, "im/send", data -> {
            TIMMessage sent = TIMManager.message(JsonParser.parseString(data).getAsJsonObject());
            msg.seq = sent.seq;
            msg.sender = sent.sender;
            msg.time = sent.time;
            lastMsg = msg;
            return msg;
        }, "from", m.getLoginUser(), "to", peer, "data", json);
    }

    /**
     * msg is ignored and the whole conversation is marked read, where the SDK marks messages read
     * up to msg.
     */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        m.call(new TIMValueCallBack<Object>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }

            @Override
            public void onSuccess(Object o) {
                unread = 0;
                if (cb != null) cb.onSuccess();
            }
        }, "im/read", data -> data, "user", m.getLoginUser(), "peer", peer);
    }
}
