/*
 * The tabs work through two parallel arrays of ids: tab i shows page i. Two in-place lists feed
 * the adapters. hearts is reread from AppUtil's stored heart data in onResume and whenever
 * MatchFragment calls onHeart. conversations is reread from TIM in onResume, after IM login and
 * after the config arrives, and the system conversation is left out by the id in the config.
 * onCreate also starts the config and protocol loads and saves their results through AppUtil for
 * other screens.
 */
package com.vd.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnorex.video_module.fragment.VideoFragment;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.im.MyTIMManager;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.ProtocolVo;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.yy.chat.model.MyMessage;
import com.yy.tool.activity.HeartActivity;
import com.yy.tool.activity.MM_SysMsgActivity;
import com.yy.tool.activity.SettingActivity;
import com.yy.tool.adapter.HeartAdapter;
import com.yy.tool.adapter.MessageAdapter;
import com.yy.tool.fragment.CommunityFragment;
import com.yy.tool.fragment.MatchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start: sends a signed-out user to login, else shows the five tabs (match, community, video,
 * messages, mine).
 */
@Route(path = Constant.AROUTER_MAIN)
public class MainActivity extends BaseActivity implements MatchFragment.OnHeartListener {

    /**
     * TABS and PAGES pair up by index, so both must keep the same length and order. showPage walks
     * PAGES and uses the same i to index TABS.
     */
    private static final int[] TABS = {R.id.tab_match, R.id.tab_community, R.id.tab_video, R.id.tab_msg, R.id.tab_mine};
    private static final int[] PAGES = {R.id.page_match, R.id.page_community, R.id.page_video, R.id.page_msg, R.id.page_mine};
    /**
     * HeartAdapter holds this same list. refreshHearts refills it in place, so the adapter sees
     * the change without being given a new list.
     */
    private final ArrayList<UserEntity> hearts = new ArrayList<>();
    /**
     * MessageAdapter displays this list, and the click handler indexes it by position. Both depend
     * on it being refilled in place.
     */
    private final List<TIMConversation> conversations = new ArrayList<>();
    private HeartAdapter heartAdapter;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null UserVo means nobody is signed in. The check comes before setContentView, so the
        // layout is never inflated in that case.
        UserVo user = AppUtil.getLoginResponse().getUserVo();
        if (user == null) {
            ARouter.getInstance().build(Constant.AROUTER_LOGIN).navigation();
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Started early. Its success saves the config and refreshes the conversations, so the
        // system conversation is then left out.
        loadConfig();
        // When the system re-creates this screen, it restores the fragments itself.
        if (savedInstanceState == null) {
            // Only the first three pages hold fragments. The message and mine pages are built from
            // views in this activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.page_match, new MatchFragment(this))
                    .add(R.id.page_community, new CommunityFragment())
                    .add(R.id.page_video, new VideoFragment())
                    .commit();
        }
        for (int i = 0; i < TABS.length; i++) {
            // A copy of i is needed because the lambda can only capture an effectively final
            // variable. With it, tab 3 always shows page 3.
            int page = i;
            findViewById(TABS[i]).setOnClickListener(v -> showPage(page));
        }
        // The screen opens on the match tab.
        showPage(0);

        RecyclerView rcvMsg = findViewById(R.id.rcv_msg);
        rcvMsg.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(R.layout.rcv_message_item, conversations, this);
        // position indexes the conversations list, which is the list the adapter is showing.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> openChat(conversations.get(position)));
        rcvMsg.setAdapter(messageAdapter);
        // The system conversation id is read from the stored config at tap time, not when the
        // listener is set up.
        findViewById(R.id.sys_msg).setOnClickListener(v -> startActivity(new Intent(this, MM_SysMsgActivity.class)
                .putExtra(Constant.SYS_CONVERSATION_ID, AppUtil.config().getConfigVo().getSysConversationId())));

        // circleCrop draws the user's face as a circle.
        Glide.with(this).load(user.getFace()).circleCrop().into((ImageView) findViewById(R.id.mine_face));
        ((TextView) findViewById(R.id.mine_nick)).setText(user.getNick());
        RecyclerView rcvHeart = findViewById(R.id.rcv_heart);
        rcvHeart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The position passed in is not used: tapping any heart opens HeartActivity.
        heartAdapter = new HeartAdapter(this, hearts, position -> startActivity(new Intent(this, HeartActivity.class)));
        rcvHeart.setAdapter(heartAdapter);
        findViewById(R.id.mine_edit).setOnClickListener(v -> ARouter.getInstance().build(Constant.AROUTER_EDIT_PERSON_INFO).navigation());
        findViewById(R.id.mine_heart).setOnClickListener(v -> startActivity(new Intent(this, HeartActivity.class)));
        findViewById(R.id.mine_teenager).setOnClickListener(v -> ARouter.getInstance().build(Constant.AROUTER_TEENAGER).navigation());
        findViewById(R.id.mine_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));

        // Conversations can only be listed after IM login, so the first refresh waits for its
        // success. An error only shows its text.
        MyTIMManager.getInstance().IMLogin(user.getImId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                showCustomToast(desc);
            }

            @Override
            public void onSuccess() {
                refreshConversations();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // heartAdapter is set only when onCreate got past the signed-out check. The test makes
        // both refreshes run only when the views and adapters exist.
        if (heartAdapter != null) {
            refreshHearts();
            refreshConversations();
        }
    }

    /**
     * Shows only PAGES[index] and marks only TABS[index] as selected. An index outside 0 to 4
     * hides every page.
     */
    private void showPage(int index) {
        for (int i = 0; i < PAGES.length; i++) {
            findViewById(PAGES[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            findViewById(TABS[i]).setSelected(i == index);
        }
    }

    @Override
    public void onHeart() {
        refreshHearts();
    }

    private void refreshHearts() {
        // Cleared and refilled, not replaced, so the adapter keeps the same list. Blank stored
        // heart data gives an empty row, because GsonToList returns an empty list.
        hearts.clear();
        hearts.addAll(GsonUtil.GsonToList(AppUtil.getHeartData(), UserEntity.class));
        heartAdapter.notifyDataSetChanged();
    }

    /** The user's conversations but the system one, which has its own entry. */
    private void refreshConversations() {
        // Before IM login the login user is empty and there is nothing to list. This guards the
        // calls from onResume and loadConfig, which can come before login completes.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        // Before the config is saved, getConfigVo is null and sysId falls back to the empty
        // string. loadConfig refreshes again once the config has been saved.
        String sysId = AppUtil.config().getConfigVo() == null ? "" : AppUtil.config().getConfigVo().getSysConversationId();
        conversations.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // A conversation is left out only when its peer equals the system id exactly.
            if (!conversation.getPeer().equals(sysId)) {
                conversations.add(conversation);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    private void openChat(TIMConversation conversation) {
        // The other user is read from the last message's first element, whose bytes are parsed as
        // MyMessage JSON. GsonToBean gives null if they do not parse.
        MyMessage last = GsonUtil.GsonToBean(new String(((TIMCustomElem) conversation.getLastMsg().getElement(0)).getData()), MyMessage.class);
        // If this user sent the last message, the other side is its toUser; otherwise it is its
        // chatUser. For example, after this user replies, the reply's toUser is the person to
        // open.
        UserVo other = last == null ? null : conversation.getLastMsg().isSelf() ? last.getToUser() : last.getChatUser();
        if (other == null) {
            // A row whose message names no user is left unfilled, and there is no one to open.
            return;
        }
        // The chat screen gets the user id and nick from the message, and the IM id from the
        // conversation's peer.
        ARouter.getInstance().build(Constant.AROUTER_CHAT)
                .withLong("toUserId", other.getUserId())
                .withString("toUserName", other.getNick())
                .withString("toUserImId", conversation.getPeer())
                .navigation();
    }

    /**
     * These are two independent requests. Each saves only its own result, so the order in which
     * they finish does not matter.
     */
    private void loadConfig() {
        NetWorkRequest.loadConfigData(new HashMap<>(), new NetWorkCallBack(new SuccessCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // Saved before refreshConversations runs, so the refresh can read the system
                // conversation id.
                AppUtil.saveConfigResponse(GsonUtil.GsonToBean(result.getData(), ConfigResponse.class));
                refreshConversations();
            }
        }));
        NetWorkRequest.getProtocol(new NetWorkCallBack(new SuccessCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // Saved so that TermsActivity can show the stored ProtocolVo without asking the
                // server.
                AppUtil.saveProtocolVo(GsonUtil.GsonToBean(result.getData(), ProtocolVo.class));
            }
        }));
    }

    /** A callback that only cares for success. */
    private abstract static class SuccessCallBack implements NetWorkCallBack.BaseCallBack {
        /**
         * Begin, fail and end do nothing. A failed config or protocol load leaves whatever AppUtil
         * held before.
         */
        @Override
        public void onBegin() {
        }

        @Override
        public void onFail(NetWordResult result, String message) {
        }

        @Override
        public void onEnd() {
        }
    }
}
