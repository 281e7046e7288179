/*
 * Opens TermsActivity with a "type" extra and checks its title and content. The first open has
 * nothing stored, so it waits for the protocol to arrive from the server. The stored protocol is
 * then edited, and the second open must show the edited agreement right after setup, without
 * waiting. That shows the second open reads storage instead of fetching again.
 */
package com.vd.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.ProtocolVo;
import com.miriria.base_self_innovate.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest extends ServerTestCase {

    /**
     * Both tests go through this helper, which builds the activity with only the type extra and
     * runs it through setup.
     */
    private static TermsActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
    }

    private static String text(TermsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachTextFetchingTheProtocolOnce() {
        TermsActivity privacy = open(Constant.TERMS_PRIVACY);
        // The content starts with the title and a newline once the fetched text is shown.
        waitFor(() -> text(privacy, R.id.tv_content).startsWith("隐私政策\n"));
        assertEquals("隐私政策", text(privacy, R.id.tv_title));

        // Kept now: the agreement comes from storage, at once.
        ProtocolVo kept = AppUtil.getProtocolVo();
        // Changing the agreement in the stored copy lets the next screen's text show where it was
        // read from.
        kept.setUserAgreement("本地协议");
        AppUtil.saveProtocolVo(kept);
        TermsActivity agreement = open(Constant.TERMS_AGREEMENT);
        // Checked right after setup with no waitFor, so the text must be set synchronously from
        // storage.
        assertEquals("本地协议", text(agreement, R.id.tv_content));
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        // The back control finishes the screen.
        agreement.findViewById(R.id.back).performClick();
        assertTrue(agreement.isFinishing());
    }
}
