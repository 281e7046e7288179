/*
 * Checks what MessageAdapter binds for each IM conversation. Messages of several content types are
 * sent from im10001 to different users, along with one payload naming no user and one that is not
 * JSON. The phone's user then signs in, and an adapter is built over TIMManager's conversation
 * list. Each row is bound into a fresh holder, and its nick, content and unread count are compared
 * as one "nick|content|unread" string.
 */
package com.vd.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.base_.Constant;
import com.tencent.imsdk.TIMManager;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.utils.GG_TimeUtil;
import com.yy.tool.R;
import com.yy.tool.adapter.MessageAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest extends ServerTestCase {

    /**
     * A hidden view reads as "", so a row with all three fields hidden joins to "||".
     */
    private static String text(BaseViewHolder holder, int id) {
        TextView view = holder.getView(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void rowsShowTheOtherSideAndTheLastMessageOfEachKind() {
        // Image, voice and system-tip payloads each get their own summary text; content type 99
        // matches none of them, and its row shows a fixed text in place of its payload.
        ChatActivityTest.send("im10001", "im10003", Constant.CHAT_CONTENT_TYPE_IMG, "files/photo_2_1.jpg");
        ChatActivityTest.send("im10001", "im10004", Constant.CHAT_CONTENT_TYPE_VOICE, new VoiceChat("/voice/1.amr", 3));
        ChatActivityTest.send("im10001", "im10005", Constant.CHAT_CONTENT_TYPE_SYS_TEXT_TIP, Collections.singletonMap("content", "你们已互相关注"));
        ChatActivityTest.send("im10001", "im10006", 99, "新的消息");
        // A payload naming no user, and one that is not JSON, leave their rows unfilled.
        ChatActivityTest.send("im10001", "im10007", "{\"contentType\":0,\"content\":\"你好\"}");
        // A plain, non-JSON string as the whole payload.
        ChatActivityTest.send("im10001", "im10008", "你好");
        signIn(PHONE);
        Context context = RuntimeEnvironment.getApplication();
        // The list comes from TIMManager after signIn, so it includes the seeded system
        // conversation as well as the six sent above.
        MessageAdapter adapter = new MessageAdapter(R.layout.rcv_message_item, TIMManager.getInstance().getConversationList(), context);
        // Newest first; one's own messages show the receiver, the seeded text from admin its sender.
        String[] rows = {"||", "||", "im10006|请升级新版本查看|", "im10005|你们已互相关注|", "im10004|[语音]|", "im10003|[图片]|",
                "系统消息|欢迎来到这里，祝你早日遇见心动的人|2"};
        // 6 sent conversations plus 1 seeded one gives the 7 expected rows.
        assertEquals(rows.length, adapter.getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // The FrameLayout only serves as the inflation parent; view type 0 is used for every
            // row.
            BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(rows[i], text(holder, R.id.nick) + "|" + text(holder, R.id.content) + "|" + text(holder, R.id.new_msg_num));
            if (i == rows.length - 1) {
                // Only the seeded last row has a known time: 1700003600 seconds times 1000L is
                // 1,700,003,600,000 ms. The long factor keeps the product from overflowing int.
                assertEquals(GG_TimeUtil.getChatListTime(1700003600 * 1000L), text(holder, R.id.time));
            }
        }
    }
}
