/*
 * Fetches users over the network and reports the outcome to a GetUserView. GetUser issues the
 * request, and the callback turns the returned data into UserEntity objects. Each success or
 * failure callback then calls exactly one of GetUserSuccess or GetUserFailed. start and stop hold
 * no logic, and the presenter keeps no state besides the view it was built with.
 */
package com.miriria.base_self_innovate.mvp.getUser;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.util.GsonUtil;

import java.util.List;

public class GetUserPresenter implements BasePresenter {

    private GetUserView getUserView;

    public GetUserPresenter(GetUserView getUserView) {
        this.getUserView = getUserView;
    }

    @Override
    public void start() {

    }

    /**
     * size and sex go into the request; type is not sent and is only passed back unchanged with
     * the list to GetUserSuccess.
     */
    public void GetUser(int size,int sex,int type){
        NetWorkRequest.getUser(size, sex, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // The response data is converted with GsonUtil into a list of UserEntity before
                // the size check below.
                List<UserEntity> dataList = GsonUtil.GsonToList(result.getData(), UserEntity.class);
                // An empty list goes to GetUserFailed like a network failure, so GetUserSuccess
                // never receives an empty list.
                if(dataList.size()>0){
                    getUserView.GetUserSuccess(dataList, type);
                }else{
                    getUserView.GetUserFailed("获取失败");
                }
            }

            @Override
            public void onFail(NetWordResult result, String errorMessage) {
                getUserView.GetUserFailed(errorMessage);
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
