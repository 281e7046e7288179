/*
 * Exercises MatchFragment inside a bare FragmentActivity after sign-in. It covers the
 * constellation tab's random layout of two users, whose dialog hearts or messages a user, and the
 * quick-match tab's three cards plus a list. It also covers the topic dialog. The fragment's
 * callback lambda counts new hearts in hearts. chatOpened and assertChatWith are static so
 * ToolScreensTest can reuse them to check chat Intents. Server replies arrive asynchronously, so
 * the tests poll with waitFor and waitForToast.
 */
package com.yy.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.vd.video.ServerTestCase;
import com.yy.tool.adapter.QuickNewMatchAdapter;
import com.yy.tool.fragment.MatchFragment;
import com.yy.tool.randomlayout.AnimatedRandomLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest extends ServerTestCase {
    /**
     * Nicks that the quick card's sex icon is checked against: these get the male label, and any
     * other name gets the female one.
     */
    private static final List<String> MEN = Arrays.asList("阿杰", "大伟", "浩然", "子轩", "明哲", "志强");
    /**
     * Bumped by the fragment's callback; the test shows it rises once per newly hearted user and
     * not on a repeat.
     */
    private int hearts;
    private View root;
    private MatchFragment match;

    @Before
    public void showMatch() {
        signIn(PHONE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, match = new MatchFragment(() -> hearts++)).commitNow();
        root = activity.findViewById(R.id.ll_parent);
    }

    /** Opens the dialog of the random layout's item i and returns the name it shows. */
    private String openUser(int i) {
        AnimatedRandomLayout layout = root.findViewById(R.id.random_layout);
        // The layout holds exactly two users once the match request returns; clicking earlier
        // would hit a missing child.
        waitFor(() -> layout.getChildCount() == 2);
        layout.getChildAt(i).performClick();
        // The click opens a user dialog, and its tv_name is the name later compared with stored
        // hearts and chat extras.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static Intent chatOpened() {
        // A chat can start after a server round trip, so poll with peek (which leaves the Intent
        // queued) and then pop it with get.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yy.chat.activity.ChatActivity", chat.getComponent().getClassName());
        return chat;
    }

    static void assertChatWith(Intent chat, String nick) {
        assertEquals(nick, chat.getStringExtra("toUserName"));
        // The IM id must be "im" plus the numeric id; toUserId 10003 must come with toUserImId
        // "im10003".
        assertEquals("im" + chat.getLongExtra("toUserId", 0), chat.getStringExtra("toUserImId"));
    }

    @Test
    public void heartAddsNewestFirstOnceAndMessageOpensChat() {
        String first = openUser(0);
        click(ShadowDialog.getLatestDialog(), R.id.ll_heart);
        // Waiting for the toast ensures the first heart is stored before the second user is
        // opened.
        waitForToast("已加入心动列表");
        String second = openUser(1);
        click(ShadowDialog.getLatestDialog(), R.id.ll_heart);
        assertEquals(2, hearts);
        openUser(0);
        click(ShadowDialog.getLatestDialog(), R.id.ll_heart);
        // Hearting user 0 again gives the already-listed toast and leaves hearts at 2.
        waitForToast("对方已在心动列表中");
        assertEquals(2, hearts);
        List<UserEntity> stored = GsonUtil.GsonToList(AppUtil.getHeartData(), UserEntity.class);
        // The stored list is newest first: second was hearted last, so it sits at index 0.
        assertEquals(Arrays.asList(second, first), Arrays.asList(stored.get(0).getNick(), stored.get(1).getNick()));

        openUser(1);
        click(ShadowDialog.getLatestDialog(), R.id.ll_msg);
        // The message button in user 1's dialog opens a chat with that same user.
        assertChatWith(chatOpened(), second);
    }

    @Test
    public void constellationTapHighlightsItAloneAndReloads() {
        AnimatedRandomLayout layout = root.findViewById(R.id.random_layout);
        // Keep the current first child so a reload can be detected by identity.
        waitFor(() -> layout.getChildCount() == 2);
        View before = layout.getChildAt(0);
        // Tapping 3 and then 5 must leave only 5 selected.
        root.findViewById(R.id.ll_constellation3).performClick();
        root.findViewById(R.id.ll_constellation5).performClick();
        for (int i = 1; i <= 12; i++) {
            ImageView star = root.findViewById(getId("img_constellation" + i));
            TextView name = root.findViewById(getId("tv_constellation" + i));
            int res = shadowOf(star.getDrawable()).getCreatedFromResId();
            // Only the selected sign uses the "p" mipmap variant: img_constellation5p for i == 5,
            // img_constellation3 for i == 3.
            assertEquals(getId("img_constellation" + i + (i == 5 ? "p" : ""), "mipmap"), res);
            // The selected name is opaque white 0xFFFFFFFF; every other name keeps alpha 0x99.
            assertEquals(i == 5 ? 0xFFFFFFFF : 0x99FFFFFF, name.getCurrentTextColor());
        }
        // A different view instance at index 0 proves the tap triggered a fresh request that
        // repopulated the layout.
        waitFor(() -> layout.getChildAt(0) != before);
    }

    private int getId(String name) {
        return getId(name, "id");
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 for an unknown name, so a missing resource fails the assert
        // instead of throwing.
        return root.getResources().getIdentifier(name, type, root.getContext().getPackageName());
    }

    @Test
    public void quickTabShowsCardsAndTheRestAndOpensChats() {
        RecyclerView list = root.findViewById(R.id.rlv_quick);
        // Before the quick result arrives, a card opens no one.
        root.findViewById(R.id.rl_user1).performClick();
        // The stand-in has 12 users: three cards, nine rows.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // Switching to the quick tab shows ll_quick and hides ll_match.
        root.findViewById(R.id.ll_quick_match).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_quick).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_match).getVisibility());
        String name = ((TextView) root.findViewById(R.id.tv_name1)).getText().toString();
        ImageView sex = root.findViewById(R.id.img_sex1);
        // A name in MEN must show label_sex_male; any other name must show label_female.
        assertEquals(MEN.contains(name) ? R.mipmap.label_sex_male : R.mipmap.label_female, shadowOf(sex.getDrawable()).getCreatedFromResId());
        // The time text is one or two digits followed by the seconds-ago suffix, for example
        // "7秒前".
        assertTrue(((TextView) root.findViewById(R.id.tv_time1)).getText().toString().matches("\\d{1,2}秒前"));
        assertFalse(((TextView) root.findViewById(R.id.tv_city1)).getText().toString().isEmpty());

        root.findViewById(R.id.rl_user1).performClick();
        assertChatWith(chatOpened(), name);
        // Rows may not be laid out yet even though the adapter already holds nine items.
        waitFor(() -> list.getChildCount() > 0);
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.mNameTv)).getText().toString();
        list.getChildAt(0).performClick();
        assertChatWith(chatOpened(), row);

        // Keep the list object itself; a refresh replaces it, so an identity change shows new data
        // arrived.
        Object data = ((QuickNewMatchAdapter) list.getAdapter()).getData();
        root.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> ((QuickNewMatchAdapter) list.getAdapter()).getData() != data);
        root.findViewById(R.id.ll_constellation_match).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_match).getVisibility());
        // The refresh icon is only for the quick tab; it turns invisible on the constellation tab
        // but keeps its space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_refresh).getVisibility());

        // Exactly three users fill the cards; fewer leave them. Either way a card opens whom it shows.
        List<UserEntity> rows = ((QuickNewMatchAdapter) list.getAdapter()).getData();
        // Calling GetUserSuccess directly with three users refills the cards, so card 3 shows
        // rows.get(2).
        match.GetUserSuccess(new ArrayList<>(rows.subList(0, 3)), 1);
        String third = ((TextView) root.findViewById(R.id.tv_name3)).getText().toString();
        assertEquals(rows.get(2).getNick(), third);
        // With one user the cards are not refilled, so card 3 still shows third and opens a chat
        // with it.
        match.GetUserSuccess(new ArrayList<>(rows.subList(0, 1)), 1);
        root.findViewById(R.id.rl_user3).performClick();
        assertChatWith(chatOpened(), third);
    }

    @Test
    public void topicDialogRefusesBlankCapsAndSends() {
        root.findViewById(R.id.tv_release_topic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, R.id.sendTv);
        // An empty topic gives the blank-content toast and the dialog stays open.
        waitForToast("不能发送空白");
        assertTrue(dialog.isShowing());
        // The edit area reveals the EditText only after it is tapped.
        click(dialog, R.id.topicEditRl);
        EditText topic = dialog.findViewById(R.id.topicEt);
        assertEquals(View.VISIBLE, topic.getVisibility());
        topic.setText("一二三四五六七八九十一二三四五六七八九十多出");
        // The text is 22 characters, but the field keeps only 20.
        assertEquals(20, topic.length());
        click(dialog, R.id.sendTv);
        waitForToast("话题正在审核，1小时内会完成审核，请稍后");
        // A valid topic gives the review toast and closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
