/*
 * Robolectric tests for turning teenager mode on, where a password is typed twice into hidden
 * fields that are mirrored in four boxes each. The activity is reached through its ARouter path
 * from a bare host, and the test then walks the explanation panel, the first-password panel and
 * the second-password panel. One test checks that a matching password is saved with a time and
 * closes the screen. The other checks that a mismatch clears the second entry and stores nothing.
 */
package com.lj.module_teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lj.module_teenager.activity.TeenagerActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtil;
import com.vd.video.ServerTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeenagerActivityTest extends ServerTestCase {

    private TeenagerActivity activity;

    private void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from a bare activity and reading the started intent checks that the route
        // maps to TeenagerActivity; that same intent then launches the real activity.
        ARouter.getInstance().build(Constant.AROUTER_TEENAGER).navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TeenagerActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(TeenagerActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Concatenates the texts of the given boxes in order; empty boxes add nothing, so a cleared
     * row reads as an empty string.
     */
    private String boxes(int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(((TextView) activity.findViewById(id)).getText());
        return shown.toString();
    }

    private void enterFirstPassword() {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_explain).getVisibility());
        click(R.id.tv_confirm);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_explain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass1).getVisibility());
        EditText pass1 = activity.findViewById(R.id.edt_pass1);
        // Two digits are not enough, so next leaves the second panel hidden.
        pass1.setText("12");
        click(R.id.tv_next);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pass2).getVisibility());
        // Appending brings the entry to four digits, each mirrored into its own box.
        pass1.append("34");
        assertEquals("1234", boxes(R.id.tv_pass1_1, R.id.tv_pass1_2, R.id.tv_pass1_3, R.id.tv_pass1_4));
        click(R.id.tv_next);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pass1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass2).getVisibility());
    }

    @Test
    public void turningTeenagerModeOnStoresThePassword() {
        enterFirstPassword();
        // A tap on a box brings the keyboard back up on the hidden field.
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The keyboard is hidden first so that the later visibility check proves the box tap
        // reopened it.
        imm.hideSoftInputFromWindow(activity.findViewById(R.id.edt_pass2).getWindowToken(), 0);
        click(R.id.tv_pass2_3);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(activity.findViewById(R.id.edt_pass2).isFocused());
        ((EditText) activity.findViewById(R.id.edt_pass2)).setText("1234");
        assertEquals("1234", boxes(R.id.tv_pass2_1, R.id.tv_pass2_2, R.id.tv_pass2_3, R.id.tv_pass2_4));
        click(R.id.tv_done);
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", AppUtil.getTeenagePassword());
        // Any non-empty stored time passes; its value is not checked.
        assertFalse(AppUtil.getTeenageTime().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void differentSecondPasswordIsClearedAndNothingStored() {
        enterFirstPassword();
        ((EditText) activity.findViewById(R.id.edt_pass2)).setText("4321");
        click(R.id.tv_done);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch empties the second field and its boxes but leaves the activity open, so only
        // back closes it.
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_pass2)).getText().toString());
        assertEquals("", boxes(R.id.tv_pass2_1, R.id.tv_pass2_2, R.id.tv_pass2_3, R.id.tv_pass2_4));
        // With no password stored, the getter returns the empty string here rather than null.
        assertEquals("", AppUtil.getTeenagePassword());
        assertFalse(activity.isFinishing());
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }
}
