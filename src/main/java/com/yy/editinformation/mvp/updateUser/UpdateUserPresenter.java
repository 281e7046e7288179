/*
 * Passes every profile field, unchanged and in the same order, to NetWorkRequest.updateUser. The
 * request's callback stages are mapped onto the view: onBegin, then updateSuccess or updateFailed,
 * then onFinish. The presenter keeps no state apart from the view it was constructed with.
 */
package com.yy.editinformation.mvp.updateUser;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.yy.editinformation.network.NetWorkRequest;

/**
 * Sends the user's profile fields and passes the reply to the view.
 */
public class UpdateUserPresenter {

    private UpdateUserView updateUserView;

    public UpdateUserPresenter(UpdateUserView updateUserView) {
        this.updateUserView = updateUserView;
    }

    public void UpdateUser(Long userId, String nick, String face, byte sex, long birth, int proCode, int cityCode,
                           String occupation, int height, int weight, String sign) {
        // Each call starts its own request with a new callback; nothing here stops two updates
        // from running at the same time.
        NetWorkRequest.updateUser(userId, nick, face, sex, birth, proCode, cityCode, occupation, height, weight, sign,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onBegin() {
                        updateUserView.onBegin();
                    }

                    @Override
                    public void onSuccess(NetWordResult result) {
                        // The whole result goes to the view unchanged; reading it is left to the
                        // view.
                        updateUserView.updateSuccess(result);
                    }

                    @Override
                    public void onFail(NetWordResult result, String message) {
                        // Only the failure message reaches the view; the result object is dropped.
                        updateUserView.updateFailed(message);
                    }

                    @Override
                    public void onEnd() {
                        // onEnd is mapped to onFinish, so the view's closing step follows success
                        // and failure alike.
                        updateUserView.onFinish();
                    }
                }));
    }
}
