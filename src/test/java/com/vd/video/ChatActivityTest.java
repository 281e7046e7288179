/*
 * Robolectric tests for the one-to-one chat screen, driven through the IM SDK and the test server.
 * Messages are seeded by logging in as the peer and sending MyMessage JSON as custom elements. The
 * user then signs in, and ChatActivity opens with the peer's id, name and IM id as extras. The
 * first test covers history paging, sending text, blank rejection, the friend tip and the profile
 * button; the second covers voice upload and the address the receiver gets.
 */
package com.vd.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.activity.ChatActivity;
import com.yy.chat.adapter.ChatAdapter;
import com.yy.chat.model.MyMessage;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.view.record.RecordButton;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ServerTestCase {

    /** Sends a MyMessage from one IM user to another through the IM stand-in; nicks are the IM ids. */
    static void send(String from, String to, int contentType, Object content) {
        UserVo chatUser = new UserVo();
        chatUser.setNick(from);
        UserVo toUser = new UserVo();
        toUser.setNick(to);
        // The message is serialized to JSON with GsonUtil and sent as the payload.
        send(from, to, GsonUtil.GsonToString(new MyMessage(contentType, content, chatUser, toUser)));
    }

    /** Sends payload as from's custom message to to. */
    static void send(String from, String to, String payload) {
        // Switches the IM user to the sender, so later code that reads as another user has to log
        // in again.
        TIMManager.getInstance().login(from, "", null);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(payload.getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // A one-element array lets the callback flag completion from inside the anonymous class.
        boolean[] sent = {false};
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // A send error fails the test at once.
                fail(desc);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                sent[0] = true;
            }
        });
        // Blocks until the send callback succeeds, so each send completes before the next one
        // starts.
        waitFor(() -> sent[0]);
    }

    /** The side and text of the row at position, scrolled into view. */
    private static String row(RecyclerView list, int position) {
        // Scrolls first so the row has a bound view, since findViewByPosition can return null for
        // rows that are off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        TextView left = row.findViewById(R.id.left_content);
        TextView right = row.findViewById(R.id.right_content);
        // A visible left layout marks the peer's message; otherwise the row shows the user's own
        // text on the right.
        return row.findViewById(R.id.left_ll).getVisibility() == View.VISIBLE ? "左 " + left.getText() : "右 " + right.getText();
    }

    @Test
    public void chatShowsHistorySendsTextAndLoadsOlderOnPullDown() throws Exception {
        // Twenty-two messages from the peer exist before the chat opens, more than the first page
        // of twenty.
        for (int i = 1; i <= 22; i++) send("im10002", "im10001", Constant.CHAT_CONTENT_TYPE_TEXT, "第" + i + "条");
        signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toUserId", 10002L).putExtra("toUserName", "小雨").putExtra("toUserImId", "im10002");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("小雨", ((TextView) activity.findViewById(R.id.nick)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.topLoadMoreRCV);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The newest 20, the oldest at the top; the peer's on the left.
        waitFor(() -> adapter.getItemCount() == 20);
        // Twenty-two minus twenty leaves messages 1 and 2 unloaded, so row 0 holds message 3.
        assertEquals("左 第3条", row(list, 0));
        assertEquals("左 第22条", row(list, 19));

        EditText edit = activity.findViewById(R.id.edt_content);
        edit.setText("你好");
        activity.findViewById(R.id.img_send).performClick();
        // Sending clears the box immediately, before the send completes.
        assertEquals("", edit.getText().toString());
        waitFor(() -> adapter.getItemCount() == 21);
        assertEquals("右 你好", row(list, 20));
        // The last IM message to the peer decodes through ChatAdapter.read to the sent text and
        // the peer's nick.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im10002").getLastMsg();
        assertEquals("你好", ChatAdapter.read(last).getContent());
        assertEquals("小雨", ChatAdapter.read(last).getToUser().getNick());

        edit.setText("  ");
        activity.findViewById(R.id.img_send).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        // Idling after the refused send confirms that no row was added later.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, adapter.getItemCount());

        // Pulling down puts the two older messages on top; a further pull finds none.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The refresh listener is private, so it is read by reflection and called directly to
        // simulate a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set to true first, as a real pull would do, so the later wait can see it
        // turn false.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> adapter.getItemCount() == 23);
        assertEquals("左 第1条", row(list, 0));
        assertEquals("左 第3条", row(list, 2));
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The second pull finds nothing older; the wait ends when refreshing stops, and the count
        // stays at 23.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(23, adapter.getItemCount());

        View tip = activity.findViewById(R.id.make_friend_tip_ll);
        assertEquals(View.VISIBLE, tip.getVisibility());
        activity.findViewById(R.id.make_friend_tip_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        // Closing the tip also stores that it should not show again.
        assertFalse(AppUtil.makeFriendTipIsShow());
        shadowOf(Looper.getMainLooper()).idle();

        // more opens the other person's profile with that user, as seen from the chat.
        activity.findViewById(R.id.more).performClick();
        // The profile opens asynchronously, so the test waits for a started activity before
        // reading it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yy.editinformation.activity.GG_OtherPersonInformationActivity", profile.getComponent().getClassName());
        assertEquals("小雨", ((UserVo) profile.getSerializableExtra("userVo")).getNick());
        assertTrue(profile.getBooleanExtra("isChat", false));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceIsUploadedAndTheOtherSideGetsItsAddress() throws Exception {
        signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toUserId", 10004L).putExtra("toUserName", "晓晓").putExtra("toUserImId", "im10004");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Takes the record button's private finish listener by reflection to simulate a recording
        // ending.
        RecordButton.OnFinishedRecordListener recorded = ReflectionHelpers.getField(activity.findViewById(R.id.btn_voice), "listener");
        File recording = File.createTempFile("voice", ".amr");
        // A tiny file with an AMR header is enough to upload, and its bytes are later compared
        // with what the server serves.
        Files.write(recording.toPath(), "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        recorded.onFinishedRecord(recording.getPath(), 3);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.topLoadMoreRCV)).getAdapter();
        // Once sent, the voice message appears as the only row.
        waitFor(() -> adapter.getItemCount() == 1);

        TIMMessage[] received = {null};
        // Logs in as the receiver and fetches one message from the conversation with im10001.
        TIMManager.getInstance().login("im10004", "", null);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im10001").getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                fail(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                received[0] = messages.get(0);
            }
        });
        waitFor(() -> received[0] != null);
        // The content is VoiceChat JSON whose path is the uploaded file's address on the server.
        String address = GsonUtil.GsonToBean(ChatAdapter.read(received[0]).getContent(), VoiceChat.class).getPath();
        assertTrue(address.startsWith(server.url() + "files/upload/"));
        // Downloading that address must return the same bytes that were recorded.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(recording.toPath()), in.readAllBytes());
        }

        // A recording that can't be uploaded shows why and sends nothing.
        recorded.onFinishedRecord(recording.getPath() + ".gone", 2);
        // The failure toast contains the missing path, which is how the test knows the attempt has
        // ended.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(".gone"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
    }
}
