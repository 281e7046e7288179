/*
 * Fetches the details of one user as another user sees them, through NetWorkRequest.getUserInfo.
 * The data is parsed into a UserDetailResponse and handed to a GetUserInfoView. On failure only
 * the message is passed on. The begin and end stages do nothing, so any progress display is the
 * view's own job. The start and stop hooks are also empty.
 */
package com.miriria.base_self_innovate.mvp.getUserInfo;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.util.GsonUtil;

public class GetUserInfoPresenter implements BasePresenter {

    private GetUserInfoView getUserInfoView;

    public GetUserInfoPresenter(GetUserInfoView getUserInfoView) {
        this.getUserInfoView = getUserInfoView;
    }

    @Override
    public void start() {

    }

    /**
     * userId comes first and toUserId second. ChatActivity passes the signed-in user first and the
     * chat partner second.
     */
    public void getUserInfo(Long userId, Long toUserId) {
        NetWorkRequest.getUserInfo(userId, toUserId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // The String overload of GsonToBean returns null for text that does not parse, and
                // Gson gives null for empty text too. So the view can get null here.
                getUserInfoView.getUserInfoSuccess(GsonUtil.GsonToBean(result.getData(), UserDetailResponse.class));
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {
                getUserInfoView.getUserInfoFailed(errorMessage);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    @Override
    public void stop() {

    }
}
