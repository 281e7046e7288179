/*
 * Checks ContentParse's marker detection, shown text and marker list, and how
 * SysMsgAdapter.getClickRichText swaps each marker for its text as a clickable span. The cases are
 * a valid marker, brackets that are not markers, and an unknown type.
 */
package com.miriria.module_login_register.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.yy.tool.adapter.SysMsgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jump markers as SysMsgAdapter turns them into links. */
@RunWith(RobolectricTestRunner.class)
public class ContentParseTest {

    /**
     * Returns every clickable span over the whole text, in whatever order getSpans gives them.
     */
    private static ClickableSpan[] links(SpannableStringBuilder text) {
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void markersBecomeLinksOfTheirWords() {
        String content = "去[jump type=1 text=个人资料]看看";
        assertTrue(ContentParse.hasMatchJump(content));
        assertEquals("去个人资料看看", ContentParse.getShownText(content));
        // getWholeJump's element at index 1 is the full marker text.
        assertEquals("[jump type=1 text=个人资料]", ContentParse.getWholeJump(content).get(1));

        SpannableStringBuilder text = SysMsgAdapter.getClickRichText(content, "#7870CC");
        assertEquals("去个人资料看看", text.toString());
        // The link covers only the marker's words: characters 1 to 5 of the shown string, after
        // the one leading character.
        assertEquals(1, text.getSpanStart(links(text)[0]));
        assertEquals(5, text.getSpanEnd(links(text)[0]));
        assertEquals(ContentParse.JumpEnum.INFO, ContentParse.JumpEnum.getType(1));
    }

    @Test
    public void textWithoutMarkersStaysPlain() {
        // Plain brackets and a loose type= fragment without the jump form must not match.
        String content = "欢迎[来到]这里 type=1";
        assertFalse(ContentParse.hasMatchJump(content));
        assertTrue(ContentParse.getWholeJump(content).isEmpty());
        SpannableStringBuilder text = SysMsgAdapter.getClickRichText(content, "#7870CC");
        assertEquals(content, text.toString());
        assertEquals(0, links(text).length);
    }

    @Test
    public void unknownJumpTypeShowsItsWordsAndOpensNothing() {
        SpannableStringBuilder text = SysMsgAdapter.getClickRichText("参加[jump type=9 text=活动]", "#7870CC");
        assertEquals("参加活动", text.toString());
        // Type 9 maps to no JumpEnum, yet its words still get a span, and clicking that span
        // starts no activity.
        assertNull(ContentParse.JumpEnum.getType(9));
        links(text)[0].onClick(new TextView(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
