/*
 * Tests FeedbackActivity's commit path. Valid content and contact reach the test server and close
 * the screen, while blank content or an empty contact is refused with a toast and commit stays
 * available. fill types both fields and clicks commit.
 */
package com.yy.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.vd.video.ServerTestCase;
import com.yy.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTestCase {

    private static void fill(FeedbackActivity activity, String content, String contact) {
        ((EditText) activity.findViewById(R.id.edt_content)).setText(content);
        ((EditText) activity.findViewById(R.id.edt_contact)).setText(contact);
        activity.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void sendsFeedbackAndCloses() {
        signIn(PHONE);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        fill(activity, "视频加载太慢", "wx_abc");
        // Right after the click, commit is not clickable while the request is pending.
        assertFalse(activity.findViewById(R.id.tv_commit).isClickable());
        waitForToast("反馈成功，我们将跟进处理");
        assertTrue(activity.isFinishing());
        // server.feedbacks() records the posted forms; the first entry holds both fields as sent.
        assertEquals("视频加载太慢", server.feedbacks().get(0).get("content"));
        assertEquals("wx_abc", server.feedbacks().get(0).get("contact"));
    }

    @Test
    public void refusesBlankContentAndEmptyContact() {
        signIn(PHONE);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace-only content counts as blank.
        fill(activity, "   ", "wx_abc");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        fill(activity, "视频加载太慢", "");
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        // After both refusals, commit is still clickable.
        assertTrue(activity.findViewById(R.id.tv_commit).isClickable());
    }
}
