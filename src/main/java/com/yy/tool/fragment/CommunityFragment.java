/*
 * Shows circle posts as a swipeable card stack that reloads in pages of 10 as it empties. One list
 * is shared with the adapter. Loaded pages go to its front, and its last element is the card on
 * top. A swipe removes a card and can request the next page. The like button stores the top card
 * in a saved list and swipes it away. The message button looks up the top card's author and, on
 * success, opens the chat route.
 */
package com.yy.tool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.entity.TotalCircleEntity;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.mvp.getCircle.GetCirclePresenter;
import com.miriria.base_self_innovate.mvp.getCircle.GetCircleView;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoPresenter;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.yy.tool.R;
import com.yy.tool.activity.ReleasePhotoActivity;
import com.yy.tool.adapter.CommunityAdapter;
import com.yy.tool.databinding.FragmentCommunityBinding;
import com.yy.tool.view.SwipCardCallback;
import com.yy.tool.view.SwipCardLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends Fragment implements
        GetCircleView, GetUserInfoView {
    private FragmentCommunityBinding communityBinding;
    private CommunityAdapter adapter;
    private GetCirclePresenter presenter;
    private GetUserInfoPresenter mGetUserInfoPresenter;
    /**
     * The adapter holds this same list, so every add or remove made here shows up after
     * notifyDataSetChanged. The last element is the top card: the like and message handlers both
     * read data.size() - 1.
     */
    private ArrayList<TotalCircleEntity> data = new ArrayList<>();
    private final int PAGE_SIZE = 10;
    /**
     * The page number sent with each request. It starts at 1 and only grows, by one for each swipe
     * that leaves 5 or fewer cards.
     */
    private int page = 1;
    private SwipCardCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        communityBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        communityBinding.setCommunityHandler(new CommunityHandler());
        // init must run before getList, because getList calls the presenter that init creates.
        init();
        getList();
        return communityBinding.getRoot();
    }

    private void init() {
        mGetUserInfoPresenter = new GetUserInfoPresenter(this);
        presenter = new GetCirclePresenter(this);
        adapter = new CommunityAdapter(getContext(), data);
        // The callback is kept in a field because the like button drives it directly through
        // toLeft.
        callback = new SwipCardCallback();
        communityBinding.rlv.setLayoutManager(new SwipCardLayoutManager(getContext()));
        callback.setSwipeListener(new SwipCardCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int adapterPosition, int direction, RecyclerView.ViewHolder viewHolder) {
                // adapterPosition is an index, so remove(int) drops that card. Example: with 6
                // cards, one swipe leaves 5, so page goes from 1 to 2 and the next 10 are
                // requested. Every further swipe at or under 5 requests yet another page, even
                // before the earlier one arrives.
                data.remove(adapterPosition);
                adapter.notifyDataSetChanged();
                if (data.size() <= 5) {
                    page++;
                    getList();
                }
            }

            @Override
            public void onSwipReject(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float progress) {

            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //绑定卡片滑动操作
        helper.attachToRecyclerView(communityBinding.rlv);
        communityBinding.rlv.setAdapter(adapter);

    }


    private void getList() {
        // Asks for PAGE_SIZE items of the current page. The answer comes back through
        // getCircleSuccess or getCircleFailed.
        presenter.getCircle(0, PAGE_SIZE, 1, page);
    }

    @Override
    public void getCircleSuccess(List<TotalCircleEntity> list) {
        // New cards go to the front of the list, below the current top card at the end. Example:
        // [a, b, c] plus a loaded [d, e] becomes [d, e, a, b, c], and c stays on top.
        data.addAll(0, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCircleFailed(NetWordResult netWordResult, String msg) {
        showCustomToast(msg);
    }

    private void showCustomToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUserInfoSuccess(UserDetailResponse userDetailResponse) {

        // Opens the chat route with the looked-up user's id, nickname and IM id. This runs only
        // after a lookup started by the message button succeeds.
        ARouter.getInstance()
                .build("/chat/chat")
                .withLong("toUserId", userDetailResponse.getUserVo().getUserId())
                .withString("toUserName", userDetailResponse.getUserVo().getNick())
                .withString("toUserImId", userDetailResponse.getUserVo().getImId())
                .navigation();
    }

    @Override
    public void getUserInfoFailed(String msg) {
        showCustomToast(msg);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }

    /**
     * Bound to the layout as its click handler. Ids other than the three cases below do nothing.
     */
    public class CommunityHandler {
        public void onClick(View v) {
            switch (v.getId()) {
                //发表图片
                case R.id.img_add:
                    startActivity(new Intent(getContext(), ReleasePhotoActivity.class));
                    break;
                //点赞
                case R.id.img_like:
                    // Appends the top card to the stored liked list and writes it back. With no
                    // card on the stack there is nothing to like.
                    if (data.isEmpty()) {
                        break;
                    }
                    ArrayList<TotalCircleEntity> userlist = (ArrayList<TotalCircleEntity>) GsonUtil.GsonToList(AppUtil.getFabulousData(), TotalCircleEntity.class);
                    userlist.add(data.get(data.size() - 1));
                    AppUtil.saveFabulousData(GsonUtil.GsonToString(userlist));
                    // Once the like is stored, toLeft moves the top card off the stack, and then
                    // the toast is shown.
                    callback.toLeft(communityBinding.rlv);
                    showCustomToast("点赞成功");


                    break;
                case R.id.img_send_msg:
                    // Looks up the top card's author for the logged-in user. The chat opens only
                    // in getUserInfoSuccess, and with no card there is no one to write to.
                    if (data.isEmpty()) {
                        break;
                    }
                    mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), data.get(data.size() - 1).getUserVo().getUserId());

                    break;
            }
        }
    }


}
