/*
 * Fills conversation-list rows from each conversation's last message, which must hold a custom
 * element whose bytes are JSON for a message model. Convert parses that payload and picks whose
 * avatar and nickname to show. It then sets the unread badge, the time and a one-line preview
 * chosen by content type, with setNickAndHead as the shared helper for the avatar and name.
 */
package com.yy.tool.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.yy.chat.model.MyMessage;
import com.yy.chat.model.chat.TextTipChat;
import com.yy.chat.utils.GG_RoundIMGTool;
import com.yy.chat.utils.GG_TimeUtil;
import com.yy.tool.R;

import java.util.List;

/**
 * 消息Adapter
 *
 */
public class MessageAdapter extends BaseQuickAdapter<TIMConversation, BaseViewHolder> {

    private List<TIMConversation> messageList;
    private Context context;
    /**
     * These are the content type codes that the preview switch turns into text; codes not listed
     * fall through to an upgrade prompt.
     */
    private static final int CONTENT_TEXT_TYPE = 0;
    private static final int CONTENT_IMG_TYPE = 2;
    private static final int CONTENT_VOICE_TYPE = 3;
    private static final int CONTENT_TIP_TYPE = 5;
    private static final int CONTENT_TEXT_TIP_TYPE = 6;

    public MessageAdapter(int layoutResId, List<TIMConversation> list, Context context) {
        super(layoutResId, list);
        this.messageList = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMConversation item) {
        TIMMessage lastMessage = item.getLastMsg();
        // Only element 0 is read, and it is cast to a custom element, so a conversation whose last
        // message starts with another element type does not fit this adapter.
        TIMCustomElem customElem = (TIMCustomElem) lastMessage.getElement(0);
        // The bytes are decoded with the platform default charset before JSON parsing.
        String msgContent = new String(customElem.getData());
        MyMessage myMessage = GsonUtil.GsonToBean(msgContent, MyMessage.class);
        // Rows for messages this user sent show the recipient, and all other rows show the chat
        // user. A payload that does not parse or lacks either user leaves the row unfilled.
        if (myMessage == null || myMessage.getChatUser() == null || myMessage.getToUser() == null)
            return;
        if (item.getLastMsg().isSelf()) {
            setNickAndHead(helper, myMessage.getToUser().getFace(), myMessage.getToUser().getNick());
        } else {
            setNickAndHead(helper, myMessage.getChatUser().getFace(), myMessage.getChatUser().getNick());
        }

        // The badge is visible only when the unread count is non-zero; with 3 unread it shows "3".
        helper.setGone(R.id.new_msg_num, item.getUnreadMessageNum() != 0);
        helper.setText(R.id.new_msg_num, String.valueOf(item.getUnreadMessageNum()));
        // The message timestamp is multiplied by 1000 to give milliseconds for the time formatter.
        helper.setText(R.id.time, GG_TimeUtil.getChatListTime(lastMessage.timestamp() * 1000L));

        switch (myMessage.getContentType()) {
            case CONTENT_TEXT_TYPE:
            case CONTENT_TIP_TYPE:
                helper.setText(R.id.content, (String) myMessage.getContent());
                break;
            case CONTENT_IMG_TYPE:
                helper.setText(R.id.content, "[图片]");
                break;
            case CONTENT_VOICE_TYPE:
                helper.setText(R.id.content, "[语音]");
                break;
            case CONTENT_TEXT_TIP_TYPE:
                // For text-tip messages the content is itself JSON, so it is parsed a second time
                // to get the text to show.
                helper.setText(R.id.content, GsonUtil.GsonToBean(myMessage.getContent(), TextTipChat.class).getContent());
                break;
            default:
                helper.setText(R.id.content, "请升级新版本查看");
                break;
        }

    }

    private void setNickAndHead(BaseViewHolder helper, String face, String nick) {
        // The face URL is drawn into the head photo with rounded corners, and the memory cache
        // stays in use.
        Glide.with(context).load(face).skipMemoryCache(false).
                apply(RequestOptions.bitmapTransform(new GG_RoundIMGTool(context, 10)))
                .into((ImageView) helper.getView(R.id.head_photo));
        helper.setText(R.id.nick, nick);
    }
}
