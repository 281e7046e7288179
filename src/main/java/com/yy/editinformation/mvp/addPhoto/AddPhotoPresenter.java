/*
 * Sends the user id and the comma-joined album list through NetWorkRequest.addPhoto. Each stage of
 * the request's callback is mapped onto the view: onBegin, then addPhotoSuccess or addPhotoFailed,
 * then onFinish. The view given to the constructor receives every call.
 */
package com.yy.editinformation.mvp.addPhoto;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.yy.editinformation.network.NetWorkRequest;

/**
 * Sends the user's whole album (comma-joined addresses) and passes the reply to the view.
 */
public class AddPhotoPresenter {

    private AddPhotoView addPhotoView;

    public AddPhotoPresenter(AddPhotoView addPhotoView) {
        this.addPhotoView = addPhotoView;
    }

    public void AddPhoto(Long userId, String photoList) {
        NetWorkRequest.addPhoto(userId, photoList, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                addPhotoView.onBegin();
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // The whole result goes to the view unchanged; reading it is left to the view.
                addPhotoView.addPhotoSuccess(result);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // Only the failure message reaches the view; the result object is dropped.
                addPhotoView.addPhotoFailed(message);
            }

            @Override
            public void onEnd() {
                addPhotoView.onFinish();
            }
        }));
    }
}
