/*
 * Shows the messages of one C2C conversation, whose peer id comes from the Intent, as a list that
 * loads older history in pages of 20 on pull-down. onCreate injects the id and then calls init.
 * init opens the conversation and sets up the refresh layout and adapter, then fetches the first
 * page. Each fetch uses lastMsg as its anchor: null means the first page, otherwise the page older
 * than it. Each result is turned into SysTIMMessage items typed by the JSON content type in the
 * message's custom element.
 */
package com.yy.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.vo.SysMsg;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.belnorex.video_module.utils.SpacesItemDecoration;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.tool.R;
import com.yy.tool.adapter.SysMsgAdapter;
import com.yy.tool.adapter.SysTIMMessage;
import com.yy.tool.databinding.ActivitySysMsgBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MM_SysMsgActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ActivitySysMsgBinding sysMsgBinding;
    private TIMConversation sysConversation;
    private TIMMessage lastMsg;

    /**
     * Peer id of the conversation; it is set by the ARouter injection and is package-visible so
     * the injector can write it.
     */
    String sys_conversation_id;
    private SysMsgAdapter msgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextBlack();
        // Must run before init, because init reads sys_conversation_id to pick the conversation.
        ARouter.getInstance().inject(this);
        sysMsgBinding = DataBindingUtil.setContentView(this, R.layout.activity_sys_msg);
        sysMsgBinding.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        sysConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sys_conversation_id);
        // With no last message nothing is set up, so msgAdapter stays null and the refresh
        // delegate is never registered; getSysMsg is then never reached.
        if (sysConversation.getLastMsg() == null) return;
        initRefreshLayout();
        initRCVAndSysMsgAdapter();
        getSysMsg();
    }

    private void initRCVAndSysMsgAdapter() {
        msgAdapter = new SysMsgAdapter();
        sysMsgBinding.rcvSys.setLayoutManager(new LinearLayoutManager(this));
        sysMsgBinding.rcvSys.addItemDecoration(new SpacesItemDecoration(0, 10));
        sysMsgBinding.rcvSys.setAdapter(msgAdapter);
    }

    private void initRefreshLayout() {
        sysMsgBinding.refreshLayout.setDelegate(this);
        // Load-more is hidden; only the pull-down gesture is used, and it fetches older history
        // rather than newer messages.
        sysMsgBinding.refreshLayout.setIsShowLoadingMoreView(false);
        //初始化下拉刷新视图holder
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setPullDownRefreshText("下拉加载更多消息");
        refreshViewHolder.setRefreshingText("加载中...");
        refreshViewHolder.setReleaseRefreshText("松开加载");
        sysMsgBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getSysMsg() {
        // Asks for up to 20 messages; a null lastMsg starts from the newest end, otherwise the
        // page continues from lastMsg.
        sysConversation.getMessage(20, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {

            @Override
            public void onError(int i, String s) {
                // On failure only the spinner stops; lastMsg is unchanged, so the next pull
                // retries the same page.
                sysMsgBinding.refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                sysMsgBinding.refreshLayout.endRefreshing();
                // An empty page leaves lastMsg and the list untouched.
                if (timMessages.size() <= 0) return;

                ArrayList<TIMMessage> lastMsgs = new ArrayList<>(timMessages);
                // The copy is reversed for display, so the returned list's last element, which
                // becomes the next anchor, ends up at the top of the batch.
                Collections.reverse(lastMsgs);

                List<SysTIMMessage> msgData = new ArrayList<>();
                for (int i = 0; i < lastMsgs.size(); i++) {
                    SysTIMMessage sysTIMMessage = new SysTIMMessage();
                    TIMMessage timMessage = lastMsgs.get(i);
                    sysTIMMessage.setItem(timMessage);
                    // Every message is expected to carry a custom element first; its bytes are
                    // decoded with the platform default charset and parsed as SysMsg JSON.
                    TIMCustomElem ele = (TIMCustomElem) timMessage.getElement(0);
                    String sysStr = new String(ele.getData());
                    int contentType = GsonUtil.GsonToBean(sysStr, SysMsg.class).getContentType();
                    // Rich text keeps its own item type, everything else is shown as a plain system item
                    int type = contentType == Constant.CHAT_CONTENT_TYPE_RICH_TEXT ? Constant.CHAT_CONTENT_TYPE_RICH_TEXT : Constant.CHAT_CONTENT_TYPE_ERR;
                    sysTIMMessage.setType(type);
                    msgData.add(sysTIMMessage);
                }

                // On the first page the data is replaced and the list scrolls to its end. For
                // example, 20 items give positions 0 to 19, and the list scrolls to 19. Later
                // pages are inserted at index 0, above what is already shown.
                if (lastMsg == null) {
                    msgAdapter.setNewData(msgData);
                    sysMsgBinding.rcvSys.scrollToPosition(msgAdapter.getData().size() - 1);
                } else {
                    msgAdapter.addData(0, msgData);
                }
                lastMsg = timMessages.get(timMessages.size() - 1);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getSysMsg();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load at the bottom.
        return false;
    }

}
