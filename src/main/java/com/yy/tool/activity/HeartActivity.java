/*
 * Lists the users kept in the locally stored heart list and lets the user open a profile dialog or
 * start a chat with one. The list is parsed once from AppUtil's stored JSON into data when the
 * screen is created. A row tap opens UserInfoDlg, whose onHeart adds that user to the stored list
 * and whose onMsg asks for user details. The child-click path makes the same request through
 * GetUserInfoPresenter, and its success callback opens the chat route with the returned user's id,
 * nick and IM id.
 */
package com.yy.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoPresenter;
import com.miriria.base_self_innovate.mvp.getUserInfo.GetUserInfoView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.yy.tool.R;
import com.yy.tool.adapter.ActivityNewHeartAdapter;
import com.yy.tool.databinding.ActivityHeartBinding;
import com.yy.tool.dialog.UserInfoDlg;

import java.util.ArrayList;

public class HeartActivity extends BaseActivity implements GetUserInfoView {

    private ActivityHeartBinding heartBinding;

    private ActivityNewHeartAdapter adapter;

    /**
     * Backing list for the adapter, filled once in initView; onHeart edits a freshly parsed list,
     * not this one, so the rows shown stay as loaded.
     */
    private ArrayList<UserEntity> data = new ArrayList<>();

    GetUserInfoPresenter mGetUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        heartBinding = DataBindingUtil.setContentView(this, R.layout.activity_heart);
        heartBinding.setHeartHandler(new HeartHandler());
        initView();
    }

    private void initView(){
        // The presenter is created before the listeners that call it are set.
        mGetUserInfoPresenter = new GetUserInfoPresenter(this);
        data.addAll(GsonUtil.GsonToList(AppUtil.getHeartData(), UserEntity.class));
        adapter = new ActivityNewHeartAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter names the field, since the lambda parameter called adapter hides it.
            new UserInfoDlg(this, this.adapter.getItem(position), new UserInfoDlg.OnClickListener() {
                @Override
                public void onHeart(UserEntity entity) {
                    // The stored data is parsed again on each call, so the check also sees users
                    // saved earlier from this dialog.
                    ArrayList<UserEntity> entities = (ArrayList<UserEntity>) GsonUtil.GsonToList(AppUtil.getHeartData(), UserEntity.class);
                    for (UserEntity user : entities) {
                        // Matching is by userId: with stored ids [5, 9], adding 9 only shows a
                        // toast, while adding 7 saves [7, 5, 9].
                        if (user.getUserId().equals(entity.getUserId())) {
                            showCustomToast("对方已在心动列表中");
                            return;
                        }
                    }
                    entities.add(0, entity);
                    AppUtil.saveHeartData(GsonUtil.GsonToString(entities));
                    showCustomToast("已加入心动列表");
                }

                @Override
                public void onMsg(UserEntity entity) {
                    // Asks for details using the logged-in user's id and the chosen user's id; the
                    // reply arrives in getUserInfoSuccess or getUserInfoFailed.
                    mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(), entity.getUserId());

                }
            }).show();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This indexes data directly, which lines up with the rows only while the adapter
            // shows data in its loaded order.
            mGetUserInfoPresenter.getUserInfo(AppUtil.getLoginResponse().getUserVo().getUserId(),data.get(position).getUserId());

        });
        heartBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
        heartBinding.rlv.setAdapter(adapter);
        adapter.setNewData(data);
    }

    public class HeartHandler {
        public void onClick(View view) {
            if (view.getId() == R.id.back) {
                finish();
            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailResponse data) {
        // The parameter named data hides the list field; these values come from the server reply,
        // not from the stored list.
        ARouter.getInstance().build("/chat/chat")
                .withLong("toUserId", data.getUserVo().getUserId())
                .withString("toUserName", data.getUserVo().getNick())
                .withString("toUserImId", data.getUserVo().getImId())
                .navigation();
    }

    @Override
    public void getUserInfoFailed(String s) {

        // On failure only the message is shown, and the screen stays open.
        showCustomToast(s);
    }

}
