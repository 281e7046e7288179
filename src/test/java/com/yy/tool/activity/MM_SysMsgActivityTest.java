/*
 * Opens the system-message screen for conversation "admin" and checks its list: the two seeded
 * messages, a clickable profile link inside the first, and loading older messages on pull-down.
 * The second test posts 25 custom messages to the server's im/send before signing in as their
 * receiver. It then expects the newest 20 first, and all 25 in order after one refresh.
 */
package com.yy.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.base_.Constant;
import com.tencent.imsdk.TIMCustomElem;
import com.vd.video.ServerTestCase;
import com.yy.tool.R;
import com.yy.tool.adapter.SysMsgAdapter;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MM_SysMsgActivityTest extends ServerTestCase {

    private static MM_SysMsgActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_SysMsgActivity.class)
                .putExtra(Constant.SYS_CONVERSATION_ID, "admin");
        return Robolectric.buildActivity(MM_SysMsgActivity.class, intent).setup().get();
    }

    private static String textAt(RecyclerView rcv, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers wait for
        // children first.
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sys_msg_text)).getText().toString();
    }

    @Test
    public void showsSystemMessagesWithProfileLink() {
        signIn(PHONE);
        MM_SysMsgActivity activity = open();
        RecyclerView rcv = activity.findViewById(R.id.rcv_sys);
        waitFor(() -> rcv.getChildCount() == 2);
        assertEquals("完善个人资料可以获得更多关注", textAt(rcv, 0));
        assertEquals("请升级新版本查看", textAt(rcv, 1));

        TextView rich = rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sys_msg_text);
        Spanned text = (Spanned) rich.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span covers characters 2 to 6 (end exclusive) of "完善个人资料可以获得更多关注", which is the four
        // characters 个人资料.
        assertEquals(2, text.getSpanStart(links[0]));
        assertEquals(6, text.getSpanEnd(links[0]));
        // Clicking the span starts GG_EditInformationActivity through the application.
        links[0].onClick(rich);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yy.editinformation.activity.GG_EditInformationActivity", opened.getComponent().getClassName());

        activity.findViewById(R.id.backTv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownLoadsTheTwentyBefore() throws IOException {
        for (int i = 1; i <= 25; i++) {
            // Each message goes from admin to im10003, the receiver whose account signs in below.
            FormBody body = new FormBody.Builder().add("from", "admin").add("to", "im10003")
                    .add("data", "{\"contentType\":4,\"content\":\"消息" + i + "\"}").build();
            // Each call runs synchronously so all 25 messages exist before sign-in; close releases
            // the response.
            new OkHttpClient().newCall(new Request.Builder().url(server.url() + "im/send").post(body).build()).execute().close();
        }
        signIn("13800000003");
        MM_SysMsgActivity activity = open();
        RecyclerView rcv = activity.findViewById(R.id.rcv_sys);
        SysMsgAdapter adapter = (SysMsgAdapter) rcv.getAdapter();
        // The first page holds the newest 20, messages 6 to 25.
        waitFor(() -> adapter.getItemCount() == 20 && rcv.getChildCount() > 0);
        // The list is scrolled to its end, so the last visible position is 19, which shows 消息25.
        assertEquals(19, ((LinearLayoutManager) rcv.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals("消息25", textAt(rcv, 19));

        // Calls the refresh callback directly; it loads the five older messages in front, bringing
        // the count to 25.
        activity.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> adapter.getItemCount() == 25);
        for (int i = 0; i < 25; i++) {
            String data = new String(((TIMCustomElem) adapter.getData().get(i).getItem().getElement(0)).getData());
            // The closing quote in the check keeps 消息1 from matching 消息10 through 消息19.
            assertTrue(data, data.contains("消息" + (i + 1) + "\""));
        }
    }
}
