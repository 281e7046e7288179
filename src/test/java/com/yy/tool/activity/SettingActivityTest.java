/*
 * Tests SettingActivity: the contact text it shows, its links to terms, privacy and feedback,
 * sign-out, the close button, and account cancellation, which must also block a later sign-in.
 * Each Intent a click starts is read off the shadowed application.
 */
package com.yy.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.module_login_register.activity.LoginActivity;
import com.tencent.imsdk.TIMManager;
import com.vd.video.ServerTestCase;
import com.vd.video.TermsActivity;
import com.yy.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTestCase {

    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // get pops the next queued Intent, so each call returns the one its own click started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensTermsAndFeedbackAndSignsOut() {
        signIn(PHONE);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The contact row shows this fixed value.
        assertEquals("123dfa4", ((TextView) activity.findViewById(R.id.tv_connect)).getText().toString());

        Intent terms = clickAndGetStarted(activity, R.id.ll_user);
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // type 0 opens the user terms and 1 the privacy page; the -1 default would expose a
        // missing extra.
        assertEquals(0, terms.getIntExtra("type", -1));
        assertEquals(1, clickAndGetStarted(activity, R.id.ll_privance).getIntExtra("type", -1));
        assertEquals(FeedbackActivity.class.getName(), clickAndGetStarted(activity, R.id.ll_feedback).getComponent().getClassName());

        // Sign-out starts LoginActivity, clears the stored UserVo, leaves no IM login user and
        // finishes the screen.
        Intent login = clickAndGetStarted(activity, R.id.exit_login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(AppUtil.getLoginResponse().getUserVo());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        // Closing needs no sign-in.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.icon_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledAccountCanNoLongerSignIn() {
        String phone = "13800000002";
        signIn(phone);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.exit_logout).performClick();
        // The confirm button's id is taken from the base module's R class.
        ShadowDialog.getLatestDialog().findViewById(com.miriria.base_self_innovate.R.id.tv_confirm).performClick();
        waitForToast("注销成功");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(AppUtil.getLoginResponse().getUserVo());
        assertTrue(activity.isFinishing());

        // The login screen is built from the Intent that cancellation started; signing in again
        // with the cancelled phone gives the cancelled-account toast and stores no user.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(com.miriria.module_login_register.R.id.et_phone)).setText(phone);
        loginActivity.findViewById(com.miriria.module_login_register.R.id.tv_login).performClick();
        waitForToast("账号已注销");
        assertNull(AppUtil.getLoginResponse().getUserVo());
    }
}
