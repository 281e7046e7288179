/*
 * Each message is a TIMMessage with one custom element. That element holds the JSON of a
 * MyMessage: the content type, the content, and snapshots of the sender and receiver. The
 * adapter's list runs oldest to newest, and older pages are added at index 0. The partner starts
 * as a UserVo built from the extras and is replaced when GetUserInfoPresenter returns. The
 * openProfile flag decides whether that answer also opens the profile. Voice is uploaded first and
 * then sent as a message. A single MediaPlayer is kept and released when it is replaced and in
 * onDestroy.
 */
package com.yy.chat.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoPresenter;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.R2;
import com.yy.chat.adapter.ChatAdapter;
import com.yy.chat.model.MyMessage;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.view.RSoftInputLayout;
import com.yy.chat.view.SuperSwipeRefreshLayout;
import com.yy.chat.view.record.RecordButton;
import com.yy.editinformation.network.FileUploadNetWordResult;
import com.yy.editinformation.network.OkhttpUploadMultipleFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Chat with one user (extras toUserId, toUserName, toUserImId): the newest messages of the
 * conversation, older ones on pull-down, and sending text and voice.
 */
@Route(path = "/chat/chat")
public class ChatActivity extends BaseActivity implements GetUserInfoView {

    @BindView(R2.id.parent_layout)
    RSoftInputLayout parentLayout;
    @BindView(R2.id.nick)
    TextView nick;
    @BindView(R2.id.refreshLayout)
    SuperSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.topLoadMoreRCV)
    RecyclerView topLoadMoreRCV;
    @BindView(R2.id.img_voice)
    ImageView imgVoice;
    @BindView(R2.id.btn_voice)
    RecordButton btnVoice;
    @BindView(R2.id.edt_content)
    EditText edtContent;
    @BindView(R2.id.img_send)
    ImageView img_send;
    @BindView(R2.id.make_friend_tip_ll)
    LinearLayout make_friend_tip_ll;

    /**
     * Number of messages fetched per request, both on the first load and on each pull-down.
     */
    private static final int PAGE_SIZE = 20;
    private Unbinder unbinder;
    /**
     * Built from the intent extras, then replaced by the server's UserVo in getUserInfoSuccess.
     * send snapshots whichever value is current at that moment.
     */
    private UserVo toUser;
    /**
     * A one-to-one conversation, looked up by the partner's IM id.
     */
    private TIMConversation conversation;
    private ChatAdapter adapter;
    private GetUserInfoPresenter presenter;
    /** Set by more: the next user info that arrives opens the profile. */
    private boolean openProfile;
    /**
     * At most one player exists at a time: play releases the old one before making a new one.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binds the @BindView fields. They are null until this line runs.
        unbinder = ButterKnife.bind(this);
        toUser = new UserVo();
        // The id is 0 if the extra is missing.
        toUser.setUserId(getIntent().getLongExtra("toUserId", 0));
        toUser.setNick(getIntent().getStringExtra("toUserName"));
        toUser.setImId(getIntent().getStringExtra("toUserImId"));
        nick.setText(toUser.getNick());
        make_friend_tip_ll.setVisibility(AppUtil.makeFriendTipIsShow() ? View.VISIBLE : View.GONE);

        adapter = new ChatAdapter();
        // A child click on any row tries to play that message. play ignores messages that are not
        // voice.
        adapter.setOnItemChildClickListener((a, v, position) -> play(adapter.getItem(position)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The newest stay in view at the bottom when the emoji set or the keyboard opens.
        layoutManager.setStackFromEnd(true);
        topLoadMoreRCV.setLayoutManager(layoutManager);
        topLoadMoreRCV.setAdapter(adapter);
        // Pull-down asks for the page before item 0. Since the list runs oldest to newest, item 0
        // is the oldest message shown.
        refreshLayout.setOnRefreshListener(() -> loadMessages(adapter.getItem(0)));
        // The record button passes the file path and the length in seconds.
        btnVoice.setOnFinishedRecordListener(this::sendVoice);
        GridView emojiGrid = findViewById(R.id.emoji_grid);
        emojiGrid.setAdapter(new ArrayAdapter<>(this, R.layout.item_emoji, getResources().getStringArray(R.array.chat_emoji)));
        emojiGrid.setOnItemClickListener((parent, view, position, id) ->
                edtContent.getText().insert(Math.max(0, edtContent.getSelectionStart()), (String) parent.getItemAtPosition(position)));

        presenter = new GetUserInfoPresenter(this);
        // Fetched at once so that toUser gets the full server details before the first send.
        presenter.getUserInfo(me().getUserId(), toUser.getUserId());
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUser.getImId());
        // null asks for the newest page.
        loadMessages(null);
    }

    private static UserVo me() {
        return AppUtil.getLoginResponse().getUserVo();
    }

    /** The PAGE_SIZE messages before last (the newest when null), put above those shown. */
    private void loadMessages(TIMMessage last) {
        conversation.getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                refreshLayout.setRefreshing(false);
                showCustomToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                refreshLayout.setRefreshing(false);
                // TIM returns the page newest first. Reversing it, for example [m20..m1] to
                // [m1..m20], lets the insert at index 0 keep the whole list in time order.
                Collections.reverse(messages);
                adapter.addData(0, messages);
                // On the first page, scroll to the last item, which is the newest, and mark the
                // conversation as read.
                if (last == null) {
                    topLoadMoreRCV.scrollToPosition(adapter.getItemCount() - 1);
                    conversation.setReadMessage(null, null);
                } else {
                    // On an older page, scroll so that the last added message is in view, just
                    // above what was shown before. For example, 20 added messages put position 19
                    // in view.
                    topLoadMoreRCV.scrollToPosition(Math.max(0, messages.size() - 1));
                }
            }
        });
    }

    /**
     * The whole message travels as UTF-8 JSON of a MyMessage inside one custom element.
     * MainActivity.openChat parses it back the same way.
     */
    private void send(int contentType, Object content) {
        TIMCustomElem elem = new TIMCustomElem();
        // Sender and receiver travel as trimmed copies made by chatUser.
        elem.setData(GsonUtil.GsonToString(new MyMessage(contentType, content, chatUser(me()), chatUser(toUser)))
                .getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showCustomToast("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The message is added to the list only after TIM accepts it. On failure only a
                // toast appears.
                adapter.addData(sent);
                topLoadMoreRCV.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /** Uploads the recording, then sends the stored file's address, from which both sides play it. */
    private void sendVoice(String path, int seconds) {
        new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {
            }

            @Override
            public void onProgress(long totalSize, long bytesWritten, boolean isDone) {
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult result) {
                // Only code 1000 leads to sending. Any other code shows a retry toast, and nothing
                // is sent.
                if (result.getCode() == 1000) {
                    send(Constant.CHAT_CONTENT_TYPE_VOICE, new VoiceChat(result.getData(), seconds));
                } else {
                    showCustomToast("上传失败，请重试");
                }
            }

            @Override
            public void onUploadFail(String msg) {
                showCustomToast(msg);
            }

            @Override
            public void onAfterUpload() {
            }
        }).upload(Constant.PROXY_SERVER_URL + "/api/file/upload", new File(path), NetWorkRequest.TYPE_VOICE);
    }

    /** Who a message is from or to, as it travels: ids, nick and face. */
    private static UserVo chatUser(UserVo user) {
        // Copies only these four fields, so the message carries no other UserVo data.
        UserVo chatUser = new UserVo();
        chatUser.setUserId(user.getUserId());
        chatUser.setImId(user.getImId());
        chatUser.setNick(user.getNick());
        chatUser.setFace(user.getFace());
        return chatUser;
    }

    private void play(TIMMessage message) {
        MyMessage myMessage = ChatAdapter.read(message);
        // Only voice messages are played; taps on other rows are ignored.
        if (myMessage.getContentType() != Constant.CHAT_CONTENT_TYPE_VOICE) return;
        // The previous player is released so that two recordings never play at once.
        if (player != null) player.release();
        player = new MediaPlayer();
        try {
            // The voice content is itself the JSON of a VoiceChat, and its path is the data
            // source.
            player.setDataSource(GsonUtil.GsonToBean(myMessage.getContent(), VoiceChat.class).getPath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            showCustomToast("语音播放失败");
        }
    }

    @OnClick({R2.id.back, R2.id.more, R2.id.img_voice, R2.id.img_emoji, R2.id.img_send, R2.id.make_friend_tip_ll, R2.id.make_friend_tip_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.more) {
            // The flag makes the next user info that arrives open the profile. The info is then
            // fetched again, so the profile shows fresh data.
            openProfile = true;
            presenter.getUserInfo(me().getUserId(), toUser.getUserId());
        } else if (id == R.id.img_voice) {
            // Switches between the record button and the text field. Permission is requested only
            // when switching to voice without it already granted, and the switch happens whatever
            // the answer.
            boolean toVoice = btnVoice.getVisibility() != View.VISIBLE;
            if (toVoice && !checkPersmissionAvaiable(Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            btnVoice.setVisibility(toVoice ? View.VISIBLE : View.GONE);
            edtContent.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        } else if (id == R.id.img_emoji) {
            parentLayout.togglePanel(findViewById(R.id.emoji_grid), edtContent);
        } else if (id == R.id.img_send) {
            String text = edtContent.getText().toString();
            // isBlank trims only for this check. The text is sent as typed, spaces included.
            if (StringUtil.isBlank(text)) {
                showCustomToast("不能发送空白消息");
                return;
            }
            // The field is cleared before sending.
            edtContent.setText("");
            send(Constant.CHAT_CONTENT_TYPE_TEXT, text);
        } else if (id == R.id.make_friend_tip_close) {
            make_friend_tip_ll.setVisibility(View.GONE);
            // Stored so that the tip stays hidden in later chats: onCreate reads it back through
            // makeFriendTipIsShow.
            AppUtil.setShowMakeFriendTipState(false);
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailResponse userDetailResponse) {
        // The server's UserVo replaces the one built from the extras, so later messages carry its
        // face and nick.
        toUser = userDetailResponse.getUserVo();
        // Only a tap on "more" sets the flag. The fetch made in onCreate only updates toUser.
        if (openProfile) {
            openProfile = false;
            ARouter.getInstance().build(Constant.AROUTER_OTHER_PERSON_INFO)
                    .withSerializable("userVo", toUser)
                    .withBoolean("isChat", true)
                    .navigation();
        }
    }

    @Override
    public void getUserInfoFailed(String msg) {
        // Cleared so that a later fetch does not open the profile unasked.
        openProfile = false;
        showCustomToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the last player before the views are unbound.
        if (player != null) player.release();
        unbinder.unbind();
        super.onDestroy();
    }
}
