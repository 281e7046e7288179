/*
 * Loads a user's hobby list for a HobbyListView. getHobbyList sends the request through
 * NetWorkRequest, and its callback forwards begin, success, failure and end to the view. On
 * success the result data is parsed as a list of strings with GsonUtil; on failure the result's
 * message is passed on. start and stop only signal the view's begin and finish without issuing a
 * request.
 */
package com.yy.editinformation.mvp.hobby;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.yy.editinformation.network.NetWorkRequest;

public class HobbyListPresenter implements BasePresenter {

    private HobbyListView hobbyListView;

    public HobbyListPresenter(HobbyListView hobbyListView) {
        this.hobbyListView = hobbyListView;
    }

    public void getHobbyList(Long userId) {
        NetWorkRequest.getHobbyList(userId, 1, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                LogUtil.d("updateUser  success:" + GsonUtil.GsonToString(result));
                // Parses the result data as a JSON list of strings before handing it to the view.
                hobbyListView.onGetHobbyListSuccess(GsonUtil.GsonToList(result.getData(),String.class));

            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                LogUtil.d("updateUser  fail:" + GsonUtil.GsonToString(result));
                // The view receives the result's own message, not the msg argument.
                hobbyListView.onGetHobbyListFailed(result.getMessage());

            }

            @Override
            public void onBegin() {
                hobbyListView.onBegin();
            }

            @Override
            public void onEnd() {
                // The end of the request maps to the view's onFinish, after either success or
                // failure.
                hobbyListView.onFinish();
            }
        }));

    }


    @Override
    public void start() {
        hobbyListView.onBegin();
    }

    @Override
    public void stop() {
        hobbyListView.onFinish();
    }


}
