/*
 * Drives the other-person profile screen with Robolectric against the server that ServerTestCase
 * provides. The first test routes to it through ARouter with a user and the isChat flag, then
 * builds the activity from the Intent that ARouter started. It checks the header fields, the
 * picture indicator, the hidden chat button, and the toolbar after the app bar collapses. The
 * second test builds the screen with no extras and checks that the chat button refuses to act.
 */
package com.yy.editinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.vd.video.ServerTestCase;
import com.yy.editinformation.activity.GG_OtherPersonInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherPersonInformationActivityTest extends ServerTestCase {

    @Test
    public void chatsMoreOpensTheProfile() {
        signIn(PHONE);
        // serverUser(10002) comes from EditInformationActivityTest, so the expected nick, age and
        // height match the record the activity renders.
        UserVo other = EditInformationActivityTest.serverUser(10002);
        ARouter.getInstance().build("/editinformation/otherPersonInfo").withSerializable("userVo", other)
                .withBoolean("isChat", true).navigation(RuntimeEnvironment.getApplication());
        // navigation only queues a start on the shadowed application; getNextStartedActivity pops
        // that Intent so buildActivity can run the real lifecycle with its userVo and isChat
        // extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(GG_OtherPersonInformationActivity.class, intent).setup().get();
        assertEquals(other.getNick(), ((TextView) a.findViewById(R.id.nick)).getText().toString());
        assertEquals(other.getAge() + "", ((TextView) a.findViewById(R.id.age)).getText().toString());
        assertEquals("身高：" + other.getHeight() + "cm", ((TextView) a.findViewById(R.id.height)).getText().toString());
        // Two children means the indicator drew one dot per picture for this user.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.circleIndicator)).getChildCount());
        // With isChat true the chat button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.chat_btn).getVisibility());
        ((AppBarLayout) a.findViewById(R.id.appbar)).setExpanded(false, false);
        // Collapsing without animation still reports offset changes through the main looper, so
        // idling it lets the toolbar colour and back icon update before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Once collapsed, the toolbar background is plain white and the back icon switches to
        // gg_back.
        assertEquals(Color.WHITE, ((ColorDrawable) ((Toolbar) a.findViewById(R.id.toolbar)).getBackground()).getColor());
        assertEquals(R.drawable.gg_back, shadowOf(((ImageView) a.findViewById(R.id.back_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chatWithoutAUserIsRefused() {
        // No Intent is given, so there is no userVo extra and a chat click must only show the
        // no-user toast.
        Activity a = Robolectric.buildActivity(GG_OtherPersonInformationActivity.class).setup().get();
        a.findViewById(R.id.chat_btn).performClick();
        assertEquals("无用户信息无法跳转聊天", ShadowToast.getTextOfLatestToast());
    }
}
