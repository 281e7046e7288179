/*
 * Renders system messages as list rows keyed by view type. For rich-text rows, convert decodes the
 * JSON in the custom element and getClickRichTextTip extracts its content. getClickRichText then
 * swaps each jump marker for a colored clickable word, whose span, built by jumpClick, routes a
 * tap according to the marker's key.
 */
package com.yy.tool.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.vo.ChatUserRichText;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.miriria.module_login_register.tools.ContentParse;
import com.tencent.imsdk.TIMCustomElem;
import com.yy.chat.utils.GG_TimeUtil;
import com.yy.tool.R;

import java.util.Iterator;
import java.util.Map;

/**
 * System-message list. The rich-text view type renders clickable rich text, and every other type
 * renders placeholder text.
 */
public class SysMsgAdapter extends BaseMultiItemQuickAdapter<SysTIMMessage, BaseViewHolder> {

    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000, the gap that decides whether a row
     * shows its time.
     */
    private long fiveMinute = 1000 * 60 * 5;

    public SysMsgAdapter() {
        // The adapter starts with no data, and both view types share one text layout, so they
        // differ only in how convert fills it.
        super(null);
        addItemType(Constant.CHAT_CONTENT_TYPE_RICH_TEXT, R.layout.rcv_sys_msg_text);
        addItemType(Constant.CHAT_CONTENT_TYPE_ERR, R.layout.rcv_sys_msg_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysTIMMessage item) {
        switch (helper.getItemViewType()) {
            case Constant.CHAT_CONTENT_TYPE_RICH_TEXT:
                TIMCustomElem customElem = (TIMCustomElem) item.getItem().getElement(0);
                String msgContent = new String(customElem.getData());
                SpannableStringBuilder spannableString = getClickRichTextTip(msgContent);
                TextView content = helper.getView(R.id.sys_msg_text);
                content.setText(spannableString);
                // The text view needs a link movement method to pass taps to its clickable spans.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                helper.setText(R.id.sys_msg_time, GG_TimeUtil.getChatListTime(item.getItem().timestamp() * 1000L));
                break;
            default:
                // The time shows on the first row and after a gap of more than five minutes.
                helper.setGone(R.id.sys_msg_time, helper.getAdapterPosition() == 0 || (item.getItem().timestamp() - getItem(helper.getAdapterPosition() - 1).getItem().timestamp()) * 1000L > fiveMinute);
                helper.setText(R.id.sys_msg_text, "请升级新版本查看");
                helper.setText(R.id.sys_msg_time, GG_TimeUtil.getChatListTime(item.getItem().timestamp() * 1000L));
                break;
        }
    }

    private SpannableStringBuilder getClickRichTextTip(String content) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        ChatUserRichText chatUserRichText = GsonUtil.GsonToBean(content, ChatUserRichText.class);
        // A payload that does not parse, or that has blank content, yields an empty builder, so
        // the row shows no text.
        if (chatUserRichText != null && !StringUtil.isBlank(chatUserRichText.getContent())) {
            spannableString = getClickRichText(chatUserRichText.getContent(), "#7870CC");
        }
        return spannableString;
    }


    /***
     * 获取带跳转点击文本
     */
    public static SpannableStringBuilder getClickRichText(String content, final String color) {
        if (StringUtil.isBlank(content)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        if (ContentParse.hasMatchJump(content)) {
            ContentParse.getShownText(content);
            // The loop takes its keys from replaceMap and looks each one up in clickMap: clickMap
            // gives the full marker text to find, and replaceMap gives the word to show in its
            // place.
            Map<Integer, String> clickMap = ContentParse.getWholeJump(content);
            Map<Integer, String> replaceMap = ContentParse.getJumpWords(content);
            Iterator<Integer> iterator = replaceMap.keySet().iterator();

            while (iterator.hasNext()) {
                Integer key = iterator.next();
                SpannableStringBuilder replaceSpannableStr = new SpannableStringBuilder(replaceMap.get(key));
                replaceSpannableStr.setSpan(jumpClick(key, color, content), 0, replaceSpannableStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each pass searches the text as already rewritten, so only the first remaining
                // occurrence of that marker is replaced. The span on the new word survives because
                // the builder keeps spans from a spanned replacement.
                spannableString = spannableString.replace(spannableString.toString().indexOf(clickMap.get(key)),
                        spannableString.toString().indexOf(clickMap.get(key)) + clickMap.get(key).length(),
                        replaceSpannableStr);
            }
        }

        return spannableString;
    }


    private static ClickableSpan jumpClick(final int key, final String color, final String content) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The key is turned back into a jump type. Only the INFO type opens the
                // edit-person-info route; unknown keys and other types do nothing.
                ContentParse.JumpEnum type = ContentParse.JumpEnum.getType(key);
                if (type != null) {
                    switch (type) {
                        case INFO:
                            ARouter.getInstance().build("/editinformation/editPersonInfo").navigation();
                            break;
                    }
                }


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn in the given hex color with no underline; the rich-text path
                // passes #7870CC.
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        };
    }

}
