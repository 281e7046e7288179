/*
 * Shows a chat's TIMMessages in one row layout by decoding each message's JSON MyMessage with read
 * and then showing one of three views: a centred tip, a left bubble for other people's messages or
 * a right bubble for the user's own. convert sets the visibility of all three views on every bind,
 * and text turns each content type into the string shown. Tips return before the face is loaded,
 * so only bubbles get a picture and a click target.
 */
package com.yy.chat.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.yy.chat.R;
import com.yy.chat.model.MyMessage;
import com.yy.chat.model.chat.TextTipChat;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.utils.GG_RoundIMGTool;

import java.util.ArrayList;

/**
 * The chat's messages, oldest first: tips in the middle, the other side's messages on the left
 * and one's own on the right, each with its sender's face. Taps on a bubble go to the
 * OnItemChildClickListener.
 */
public class ChatAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {

    public ChatAdapter() {
        super(R.layout.rcv_chat_item, new ArrayList<>());
    }

    /** The MyMessage a message carries in its first element. */
    public static MyMessage read(TIMMessage message) {
        // Expects element 0 to be a TIMCustomElem; any other element type throws
        // ClassCastException here. The bytes are decoded with the platform's default charset.
        return GsonUtil.GsonToBean(new String(((TIMCustomElem) message.getElement(0)).getData()), MyMessage.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMMessage item) {
        MyMessage myMessage = read(item);
        int type = myMessage.getContentType();
        boolean tip = type == Constant.CHAT_CONTENT_TYPE_SYS_TIP || type == Constant.CHAT_CONTENT_TYPE_SYS_TEXT_TIP;
        // All three views are set on every bind because holders are reused; a row that last showed
        // a tip would otherwise keep its tip visible beside a bubble.
        helper.setGone(R.id.tip, tip);
        helper.setGone(R.id.left_ll, !tip && !item.isSelf());
        helper.setGone(R.id.right_ll, !tip && item.isSelf());
        if (tip) {
            helper.setText(R.id.tip, text(myMessage));
            // Tips stop here: they get no face and no click listener.
            return;
        }
        int content = item.isSelf() ? R.id.right_content : R.id.left_content;
        helper.setText(content, text(myMessage));
        // Registering the bubble as a child view is what routes its taps to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(content);
        // The sender's face goes into the ImageView on the same side as the bubble, cropped and
        // given 5 dp corners.
        Glide.with(mContext).load(myMessage.getChatUser().getFace())
                .apply(RequestOptions.bitmapTransform(new GG_RoundIMGTool(mContext, 5)))
                .into((ImageView) helper.getView(item.isSelf() ? R.id.right_face : R.id.left_face));
    }

    private static String text(MyMessage myMessage) {
        switch (myMessage.getContentType()) {
            case Constant.CHAT_CONTENT_TYPE_TEXT:
            case Constant.CHAT_CONTENT_TYPE_SYS_TIP:
                // Text messages and plain tips must carry a String here; any other content type
                // throws ClassCastException.
                return (String) myMessage.getContent();
            case Constant.CHAT_CONTENT_TYPE_SYS_TEXT_TIP:
                // A text tip's content is parsed again as a TextTipChat, and only its inner
                // content is shown.
                return GsonUtil.GsonToBean(myMessage.getContent(), TextTipChat.class).getContent();
            case Constant.CHAT_CONTENT_TYPE_VOICE:
                // The duration follows the prefix and is closed by a double quote, so a 7-second
                // clip ends in 7".
                return "[语音] " + GsonUtil.GsonToBean(myMessage.getContent(), VoiceChat.class).getDuration() + "\"";
            default:
                // Any content type not listed above gets a fixed fallback text instead of failing.
                return "请升级新版本查看";
        }
    }
}
