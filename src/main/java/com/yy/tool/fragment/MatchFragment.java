/*
 * Runs a two-tab matching screen. The constellation tab shows users in an animated random layout,
 * and the quick tab shows three cards and a list below them. GetUserPresenter fetches users and
 * returns them to GetUserSuccess, whose type argument picks which tab's views are filled. Every
 * way of opening a user calls GetUserInfoPresenter, and its success callback navigates to the chat
 * route: card taps, list taps and the info dialog's message button. onCreateView must run first,
 * because it creates the binding, adapter, Random, presenters and topic dialog that every later
 * callback and click uses.
 */
package com.yy.tool.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.mvp.getUser.GetUserPresenter;
import com.miriria.base_self_innovate.mvp.getUser.GetUserView;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoPresenter;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.yy.tool.R;
import com.yy.tool.adapter.QuickNewMatchAdapter;
import com.yy.tool.databinding.FragmentMatchBinding;
import com.yy.tool.dialog.UserInfoDlg;
import com.yy.tool.randomlayout.AnimatedRandomLayout;
import com.yy.tool.utils.MaxTextLengthFilter;
import com.yy.tool.utils.QuickDataUtil;
import com.yy.tool.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MatchFragment extends Fragment implements GetUserView, GetUserInfoView {
    private FragmentMatchBinding matchBinding;
    private int index = 1;
    private Activity activity;
    /**
     * Built once in initReleaseTopicDialog. It and the two views below are shared by that method's
     * click and dismiss listeners.
     */
    private AlertDialog releaseTopicDialog;
    private TextView hintTv;
    private EditText topicEt;
    private QuickDataUtil quickDataUtil = new QuickDataUtil();
    private GetUserPresenter presenter;
    private QuickNewMatchAdapter quickAdapter;
    private GetUserInfoPresenter mGetUserInfoPresenter;
    /**
     * Starts empty, so the card clicks do nothing until a quick-match result arrives.
     * GetUserSuccess then replaces it with the response list itself.
     */
    private List<UserEntity> quickUser = new ArrayList<>();
    /**
     * Created in initView and used only to make the random "seconds ago" labels on the quick-match
     * cards.
     */
    Random random;

    /**
     * Comes from the first constructor or, failing that, from the host activity in onCreateView.
     * onHeart calls it after a user is newly saved to the heart list.
     */
    private OnHeartListener listener;

    public interface OnHeartListener {
        void onHeart();
    }

    public MatchFragment(OnHeartListener onHeartListener) {
        this.listener = onHeartListener;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then the listener.
     */
    public MatchFragment() {
    }

    @Override
    public void getUserInfoSuccess(UserDetailResponse userDetailResponse) {
        // Common end point of every user tap on both tabs. It reads id, nick and IM id from the
        // response's user object and passes them as extras to the "/chat/chat" route.
        ARouter.getInstance().build("/chat/chat")
                .withLong("toUserId", userDetailResponse.getUserVo().getUserId())
                .withString("toUserName", userDetailResponse.getUserVo().getNick())
                .withString("toUserImId", userDetailResponse.getUserVo().getImId())
                .navigation();
    }

    @Override
    public void getUserInfoFailed(String msg) {
        showToast(msg);
    }

    /**
     * Set on the binding as the layout's click handler. One onClick serves every clickable view
     * and dispatches on the view id.
     */
    public class MatchHandler {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_constellation_match:
                    // The two tab cases mirror each other: the active tab's label grows to 22
                    // while the other drops to 18, the indicators swap, and the refresh button
                    // shows only on the quick tab.
                    matchBinding.llMatch.setVisibility(View.VISIBLE);
                    matchBinding.llQuick.setVisibility(View.GONE);
                    matchBinding.tvConstellation.setTextSize(22);
                    matchBinding.tvQuickMatch.setTextSize(18);
                    matchBinding.indicatorConstellation.setVisibility(View.VISIBLE);
                    matchBinding.indicatorQuick.setVisibility(View.INVISIBLE);
                    matchBinding.llParent.setBackgroundResource(R.mipmap.bg_constellation);
                    matchBinding.imgRefresh.setVisibility(View.INVISIBLE);
                    break;
                case R.id.ll_quick_match:
                    matchBinding.llMatch.setVisibility(View.GONE);
                    matchBinding.llQuick.setVisibility(View.VISIBLE);
                    matchBinding.tvConstellation.setTextSize(18);
                    matchBinding.tvQuickMatch.setTextSize(22);
                    matchBinding.indicatorConstellation.setVisibility(View.INVISIBLE);
                    matchBinding.indicatorQuick.setVisibility(View.VISIBLE);
                    matchBinding.llParent.setBackgroundColor(0xFF020202);
                    matchBinding.imgRefresh.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_constellation1:
                    // Each constellation case resets all twelve to their plain icon and 0x99FFFFFF
                    // text first, then highlights the chosen one with its "p" icon and opaque
                    // white. Reversing the order would erase the highlight. resetConstellation
                    // also fetches a new type-0 batch.
                    resetConstellation();
                    matchBinding.imgConstellation1.setImageResource(R.mipmap.img_constellation1p);
                    matchBinding.tvConstellation1.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation2:
                    resetConstellation();
                    matchBinding.imgConstellation2.setImageResource(R.mipmap.img_constellation2p);
                    matchBinding.tvConstellation2.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation3:
                    resetConstellation();
                    matchBinding.imgConstellation3.setImageResource(R.mipmap.img_constellation3p);
                    matchBinding.tvConstellation3.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation4:
                    resetConstellation();
                    matchBinding.imgConstellation4.setImageResource(R.mipmap.img_constellation4p);
                    matchBinding.tvConstellation4.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation5:
                    resetConstellation();
                    matchBinding.imgConstellation5.setImageResource(R.mipmap.img_constellation5p);
                    matchBinding.tvConstellation5.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation6:
                    resetConstellation();
                    matchBinding.imgConstellation6.setImageResource(R.mipmap.img_constellation6p);
                    matchBinding.tvConstellation6.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation7:
                    resetConstellation();
                    matchBinding.imgConstellation7.setImageResource(R.mipmap.img_constellation7p);
                    matchBinding.tvConstellation7.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation8:
                    resetConstellation();
                    matchBinding.imgConstellation8.setImageResource(R.mipmap.img_constellation8p);
                    matchBinding.tvConstellation8.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation9:
                    resetConstellation();
                    matchBinding.imgConstellation9.setImageResource(R.mipmap.img_constellation9p);
                    matchBinding.tvConstellation9.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation10:
                    resetConstellation();
                    matchBinding.imgConstellation10.setImageResource(R.mipmap.img_constellation10p);
                    matchBinding.tvConstellation10.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation11:
                    resetConstellation();
                    matchBinding.imgConstellation11.setImageResource(R.mipmap.img_constellation11p);
                    matchBinding.tvConstellation11.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.ll_constellation12:
                    resetConstellation();
                    matchBinding.imgConstellation12.setImageResource(R.mipmap.img_constellation12p);
                    matchBinding.tvConstellation12.setTextColor(0xFFFFFFFF);
                    break;
                case R.id.rl_user1:
                    // Indices 0 to 2 match cards 1 to 3, which GetUserSuccess fills from
                    // quickUser. Before the first result fills them there is no one to open.
                    if (!quickUser.isEmpty()) {
                        mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), quickUser.get(0).getUserId());
                    }
                    break;
                case R.id.rl_user2:
                    if (!quickUser.isEmpty()) {
                        mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), quickUser.get(1).getUserId());
                    }
                    break;
                case R.id.rl_user3:
                    if (!quickUser.isEmpty()) {
                        mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), quickUser.get(2).getUserId());
                    }
                    break;
                case R.id.img_refresh:
                    // Re-runs the startup quick-match request, so the cards and list are refilled
                    // through the type-1 branch of GetUserSuccess.
                    presenter.GetUser(15, 0, 1);
                    break;
                case R.id.tv_release_topic:
                    // The dialog already exists because initReleaseTopicDialog runs in
                    // onCreateView. Only its visibility changes here.
                    releaseTopicDialog.show();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        matchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_match, container, false);
        MatchHandler matchHandler = new MatchHandler();
        matchBinding.setMatchHandler(matchHandler);
        activity = getActivity();
        // The no-arg constructor leaves listener null. Here the host activity is used instead, but
        // only if it implements OnHeartListener; otherwise listener stays null.
        if (listener == null && activity instanceof OnHeartListener) {
            listener = (OnHeartListener) activity;
        }
        // Must come before the requests below: the type-1 branch of GetUserSuccess uses the
        // adapter and Random created here.
        initView();
        quickDataUtil.initData();
        presenter = new GetUserPresenter(this);
        mGetUserInfoPresenter = new GetUserInfoPresenter(this);
        // Needs activity, which is set above, for the dialog builder and the length filter.
        initReleaseTopicDialog();
        // The first request ends with 0 and the second with 1, the two values GetUserSuccess
        // branches on. So one call fills the constellation tab and the other the quick tab.
        presenter.GetUser(10, 0, 0);
        presenter.GetUser(15, 0, 1);
        return matchBinding.getRoot();
    }

    private void initView() {
        random = new Random();
        quickAdapter = new QuickNewMatchAdapter();
        matchBinding.rlvQuick.setLayoutManager(new LinearLayoutManager(getContext()));
        matchBinding.rlvQuick.setAdapter(quickAdapter);
        // The adapter holds users from index 3 of the quick-match response onward. Position 0 here
        // is therefore the fourth user, not one of the three cards.
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), quickAdapter.getItem(position).getUserId());
        });
    }


    private void initReleaseTopicDialog() {
        // The root is passed only so the layout params are resolved. attachToRoot is false, so the
        // view goes into the dialog, not the fragment.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_releasr_topic, (ViewGroup) matchBinding.getRoot(), false);
        RelativeLayout topicEditRl = dialogView.findViewById(R.id.topicEditRl);
        hintTv = dialogView.findViewById(R.id.hintTv);
        topicEt = dialogView.findViewById(R.id.topicEt);
        TextView sendTv = dialogView.findViewById(R.id.sendTv);
        releaseTopicDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        releaseTopicDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        // Input is capped by MaxTextLengthFilter built with a limit of 20.
        topicEt.setFilters(new InputFilter[]{new MaxTextLengthFilter(activity, 20)});
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as blank and gets the "cannot
                // send blank" toast.
                String content = topicEt.getText().toString().trim();
                if (StringUtil.isBlank(content)) {
                    ToastCommon.showMyToast(activity, "不能发送空白");
                } else {
                    // On non-blank text the code only shows the review notice, clears the field
                    // and dismisses. The text is not passed anywhere here.
                    ToastCommon.showMyToast(activity, "话题正在审核，1小时内会完成审核，请稍后");
                    topicEt.setText("");
                    releaseTopicDialog.dismiss();
                }
            }
        });
        topicEditRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the hint showing and the editor hidden. A tap on the area
                // swaps them and raises the keyboard.
                hintTv.setVisibility(View.GONE);
                topicEt.setVisibility(View.VISIBLE);
                showSoftInput(topicEt);
            }
        });
        // Runs on every dismiss, whether after sending or by closing the dialog another way, so
        // the next show starts empty with the hint visible.
        releaseTopicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                topicEt.setText("");
                hintTv.setVisibility(View.VISIBLE);
                topicEt.setVisibility(View.GONE);
            }
        });
    }

    // type 0 fills the constellation random layout, any other type fills the quick match list
    @Override
    public void GetUserSuccess(List<UserEntity> user, int type) {
        if (type == 0) {
            matchBinding.randomLayout.setRegularity(15, 15);
            matchBinding.randomLayout.setItemShowCount(2);
            // Each call to createItemView inflates a new item and ignores the view it is passed.
            // The count is the size of this response.
            matchBinding.randomLayout.setOnCreateItemViewListener(
                    new AnimatedRandomLayout.OnCreateItemViewListener() {
                        @Override
                        public int getCount() {
                            return user.size();
                        }

                        @Override
                        public View createItemView(int index, View view) {
                            return LayoutInflater.from(getContext()).inflate(R.layout.inflater_constellation, matchBinding.randomLayout, false);
                        }
                    });
            // The setData call casts the response to ArrayList. The click callback gets the
            // UserEntity behind the tapped item and opens UserInfoDlg for it.
            matchBinding.randomLayout.setData((ArrayList<UserEntity>) user,
                    new AnimatedRandomLayout.OnItemClickListener() {
                        @Override
                        public void onClick(UserEntity entity) {
                            LogUtil.d("name:" + entity.getNick());
                            new UserInfoDlg(getContext(), entity, new UserInfoDlg.OnClickListener() {
                                @Override
                                public void onMsg(UserEntity entity) {
                                    // Same path as the quick-tab taps: fetch details, then
                                    // navigate to chat in getUserInfoSuccess.
                                    mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), entity.getUserId());
                                }

                                @Override
                                public void onHeart(UserEntity entity) {
                                    // The heart list is read again from stored JSON on every tap,
                                    // so it includes users added by earlier taps.
                                    ArrayList<UserEntity> heartList = (ArrayList<UserEntity>) GsonUtil.GsonToList(AppUtil.getHeartData(), UserEntity.class);
                                    boolean haveFlag = false;
                                    for (UserEntity heart : heartList) {
                                        // Users are matched by equals on their ids. A match shows
                                        // the "already in the heart list" toast and stops without
                                        // saving or notifying.
                                        if (heart.getUserId().equals(entity.getUserId())) {
                                            showToast("对方已在心动列表中");
                                            haveFlag = true;
                                            break;
                                        }
                                    }
                                    if (!haveFlag) {
                                        // A new user goes to index 0, so the most recent heart
                                        // comes first. Example: stored [A, B] plus C gives [C, A,
                                        // B], which is written back as JSON.
                                        heartList.add(0, entity);
                                        AppUtil.saveHeartData(GsonUtil.GsonToString(heartList));
                                        showToast("已加入心动列表");
                                        listener.onHeart();
                                    }
                                }
                            }).show();
                        }
                    });
            // Called after the count listener and data are set, so the layout starts with this
            // batch.
            matchBinding.randomLayout.start();
        } else {
            // The three cards are filled only when at least three users arrive. With fewer, the
            // cards keep whatever they showed before.
            if (user != null && user.size() >= 3) {
                // The field takes the list the cards show, so the rl_user clicks open the users
                // on the cards.
                quickUser = user;
                UserEntity mUser1 = user.get(0);
                // Glide.with(this) binds the image load to this fragment's lifecycle; circleCrop
                // makes the avatar round.
                Glide.with(this).load(mUser1.getFace()).circleCrop().into(matchBinding.imgHead1);
                matchBinding.tvName1.setText(mUser1.getNick());
                // A sex value of 1 shows the male label; any other value, including 0, shows the
                // female label.
                matchBinding.imgSex1.setImageResource(mUser1.getSex() == 1 ? R.mipmap.label_sex_male : R.mipmap.label_female);
                matchBinding.tvCity1.setText(mUser1.getCity());
                // nextInt(60) gives 0 to 59, so the label reads from "0秒前" to "59秒前". It is random
                // and not taken from the user's data.
                matchBinding.tvTime1.setText(random.nextInt(60) + "秒前");
                UserEntity mUser2 = user.get(1);
                Glide.with(this).load(mUser2.getFace()).circleCrop().into(matchBinding.imgHead2);
                matchBinding.tvName2.setText(mUser2.getNick());
                matchBinding.imgSex2.setImageResource(mUser2.getSex() == 1 ? R.mipmap.label_sex_male : R.mipmap.label_female);
                matchBinding.tvCity2.setText(mUser2.getCity());
                matchBinding.tvTime2.setText(random.nextInt(60) + "秒前");
                UserEntity mUser3 = user.get(2);
                Glide.with(this).load(mUser3.getFace()).circleCrop().into(matchBinding.imgHead3);
                matchBinding.tvName3.setText(mUser3.getNick());
                matchBinding.imgSex3.setImageResource(mUser3.getSex() == 1 ? R.mipmap.label_sex_male : R.mipmap.label_female);
                matchBinding.tvCity3.setText(mUser3.getCity());
                matchBinding.tvTime3.setText(random.nextInt(60) + "秒前");
            }

            // With more than three users the list gets the rest of them: for 10 users, subList(3,
            // 10) holds indices 3 to 9, as the end index is exclusive. With three or fewer, or
            // null, the adapter is given null.
            quickAdapter.setNewData(user != null && user.size() > 3 ? user.subList(3, user.size()) : null);
        }
    }

    /**
     * Shared by the user-info failure callback and the heart-list messages, with the short toast
     * duration.
     */
    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void GetUserFailed(String msg) {

    }


    /**
     * Both the constellation taps and this reset fetch users: the icons go back to the plain
     * state, and the last line asks for a new type-0 batch with the startup arguments.
     */
    private void resetConstellation() {
        matchBinding.imgConstellation1.setImageResource(R.mipmap.img_constellation1);
        matchBinding.imgConstellation2.setImageResource(R.mipmap.img_constellation2);
        matchBinding.imgConstellation3.setImageResource(R.mipmap.img_constellation3);
        matchBinding.imgConstellation4.setImageResource(R.mipmap.img_constellation4);
        matchBinding.imgConstellation5.setImageResource(R.mipmap.img_constellation5);
        matchBinding.imgConstellation6.setImageResource(R.mipmap.img_constellation6);
        matchBinding.imgConstellation7.setImageResource(R.mipmap.img_constellation7);
        matchBinding.imgConstellation8.setImageResource(R.mipmap.img_constellation8);
        matchBinding.imgConstellation9.setImageResource(R.mipmap.img_constellation9);
        matchBinding.imgConstellation10.setImageResource(R.mipmap.img_constellation10);
        matchBinding.imgConstellation11.setImageResource(R.mipmap.img_constellation11);
        matchBinding.imgConstellation12.setImageResource(R.mipmap.img_constellation12);
        matchBinding.tvConstellation1.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation2.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation3.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation4.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation5.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation6.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation7.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation8.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation9.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation10.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation11.setTextColor(0x99FFFFFF);
        matchBinding.tvConstellation12.setTextColor(0x99FFFFFF);

        presenter.GetUser(10, 0, 0);
    }

    /**
     * Focus is requested before the show call because the input method attaches to the focused
     * view. When the service is null, the keyboard is skipped and focus is not requested.
     */
    private void showSoftInput(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onMessageShow(String msg) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

}
