package com.yy.editinformation.mvp.addPhoto;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Receives the server's reply to a new album list, or the failure's message.
 */
public interface AddPhotoView extends BaseView {

    void addPhotoSuccess(NetWordResult result);

    void addPhotoFailed(String msg);
}
