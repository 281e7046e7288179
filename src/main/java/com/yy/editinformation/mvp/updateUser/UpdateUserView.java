package com.yy.editinformation.mvp.updateUser;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Receives the server's reply to a profile update, or the failure's message.
 */
public interface UpdateUserView extends BaseView {

    void updateSuccess(NetWordResult result);

    void updateFailed(String msg);
}
