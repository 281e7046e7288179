/*
 * Robolectric tests for phone login. A good number signs the user in to both the app server and
 * IM, then starts the main screen and finishes. A blank number is refused before anything is
 * stored.
 */
package com.miriria.module_login_register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.module_login_register.R;
import com.tencent.imsdk.TIMManager;
import com.vd.video.ServerTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestCase {

    /**
     * Builds a resumed LoginActivity, types the number and taps login; each test then reads the
     * result.
     */
    private static LoginActivity loginWith(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void signsInByPhoneAndIntoIm() {
        LoginActivity activity = loginWith(PHONE);
        // Login completes asynchronously, so the test waits for the activity to finish before
        // reading stored state.
        waitFor(activity::isFinishing);
        assertEquals(10001L, (long) AppUtil.getLoginResponse().getUserVo().getUserId());
        assertFalse(AppUtil.getLoginResponse().getUserTokenVo().getToken().isEmpty());
        // User 10001 is logged in to IM as im10001.
        assertEquals("im10001", TIMManager.getInstance().getLoginUser());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vd.video.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void emptyNumberIsRefused() {
        LoginActivity activity = loginWith(" ");
        // A lone space counts as empty, and no user is saved.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppUtil.getLoginResponse().getUserVo());
        assertFalse(activity.isFinishing());
    }
}
