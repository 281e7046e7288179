/*
 * Drives MainActivity under Robolectric against the server started by ServerTestCase. A launch
 * with no sign-in must finish at once and hand over to the login activity. A signed-in launch must
 * fill the match, message and mine tabs and route clicks to the chat, system-message and setting
 * screens. A heart added from the match page must reach mine's list, both before and after a
 * recreate. The helpers started() and count() read the application's queue of started activities
 * and a RecyclerView adapter's size, and each wait or assertion depends on the order of the steps
 * before it.
 */
package com.vd.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.tool.fragment.MatchFragment;
import com.yy.tool.randomlayout.AnimatedRandomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestCase {

    /**
     * Polls through waitFor, which idles the main looper for up to 10 seconds, until some activity
     * start is recorded. It then takes that start off the queue: peek leaves it in place, while
     * getNextStartedActivity removes it, so successive calls return successive starts in order.
     */
    private static Intent started() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the adapter's item count, which can differ from how many rows are laid out. The id
     * must name a RecyclerView whose adapter is already set, or the cast or getAdapter() call
     * throws.
     */
    private static int count(MainActivity main, int recyclerId) {
        return ((RecyclerView) main.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void signedOutGoesToLogin() {
        // No signIn has run in this test, so setup() (create, start, resume) leaves an activity
        // that has already begun finishing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        // Takes the first recorded start, which must target the login activity by its fully
        // qualified class name.
        assertEquals("com.miriria.module_login_register.activity.LoginActivity", started().getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheTabsWithTheirContent() {
        // im10002 writes to the seed user first, so that a conversation is listed.
        TIMManager.getInstance().login("im10002", "", null);
        // Builds a custom element whose JSON payload names user 10002 as the sender and 10001 as
        // the receiver, sent while IM is logged in as im10002 into the C2C conversation with
        // im10001.
        TIMMessage hello = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("{\"contentType\":0,\"content\":\"你好\",\"chatUser\":{\"userId\":10002,\"nick\":\"二号\"},\"toUser\":{\"userId\":10001}}".getBytes());
        hello.addElement(elem);
        // One-element array so the anonymous callback can set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        boolean[] sent = {false};
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "im10001").sendMessage(hello, new TIMValueCallBack<TIMMessage>() {
            // onError does nothing, so a failed send only surfaces as waitFor's "timed out"
            // failure.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
                sent[0] = true;
            }
        });
        // The message must be delivered before signIn, because signIn logs IM in again as the
        // phone's user and so replaces the im10002 session.
        waitFor(() -> sent[0]);
        signIn(PHONE);

        // The controller is kept so the same activity can be recreated at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Config and protocol are filled into AppUtil by requests made during startup; the checks
        // below depend on them.
        waitFor(() -> AppUtil.config().getConfigVo() != null && AppUtil.getProtocolVo() != null);
        AnimatedRandomLayout match = main.findViewById(com.yy.tool.R.id.random_layout);
        // Waits for all three tabs' content: match cards, the two lists and exactly one message
        // row, which is the conversation opened by the message sent above.
        waitFor(() -> match.getChildCount() > 0 && count(main, com.yy.tool.R.id.rlv) > 0
                && count(main, com.belnorex.video_module.R.id.videoRCV) > 0 && count(main, R.id.rcv_msg) == 1);
        // The match page is the one visible right after launch.
        assertEquals(View.VISIBLE, main.findViewById(R.id.page_match).getVisibility());

        // A tab click shows its own page and hides the match page in the same call, so no wait is
        // needed.
        main.findViewById(R.id.tab_msg).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.page_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.page_match).getVisibility());
        RecyclerView messages = main.findViewById(R.id.rcv_msg);
        // Counts laid-out rows, not adapter items, because the click below needs a real row view.
        waitFor(() -> messages.getChildCount() == 1);
        messages.getChildAt(0).performClick();
        // The chat intent carries the other side's IM id and its numeric id, 10002, the userId
        // given as chatUser in the payload.
        Intent chat = started();
        assertEquals("im10002", chat.getStringExtra("toUserImId"));
        assertEquals(10002, chat.getLongExtra("toUserId", 0));
        // The system-message entry opens the conversation whose id is "admin".
        main.findViewById(R.id.sys_msg).performClick();
        assertEquals("admin", started().getStringExtra(Constant.SYS_CONVERSATION_ID));

        // A heart added in match shows among mine's avatars.
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals("阿杰", ((TextView) main.findViewById(R.id.mine_nick)).getText().toString());
        // No hearts are stored before the click below.
        assertEquals(0, count(main, R.id.rcv_heart));
        // Tapping the first match card opens a dialog; its heart control adds the card to the
        // hearts list with no wait, since the count is checked straight after.
        match.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.yy.tool.R.id.ll_heart).performClick();
        assertEquals(1, count(main, R.id.rcv_heart));
        // The setting entry on the mine tab opens SettingActivity.
        main.findViewById(R.id.mine_setting).performClick();
        assertEquals("com.yy.tool.activity.SettingActivity", started().getComponent().getClassName());

        // Re-created as after a rotation: one match page again, and its hearts still reach mine.
        AppUtil.saveHeartData("[]");
        // Clearing the stored hearts first means the count of 1 below can only come from the heart
        // added after recreate(), which destroys and rebuilds the activity as a rotation does.
        MainActivity again = controller.recreate().get();
        // The fragment manager must hold exactly one MatchFragment, the restored one, not a
        // restored one plus a new one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MatchFragment).count());
        AnimatedRandomLayout restored = again.findViewById(com.yy.tool.R.id.random_layout);
        // Cards in the rebuilt layout load again and must exist before one can be tapped.
        waitFor(() -> restored.getChildCount() > 0);
        restored.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.yy.tool.R.id.ll_heart).performClick();
        // The new heart reaches the rebuilt mine list, so the rebuilt match page is wired to the
        // new activity.
        assertEquals(1, count(again, R.id.rcv_heart));
    }
}
