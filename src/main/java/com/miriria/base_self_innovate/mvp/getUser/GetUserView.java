/*
 * Callback contract for GetUserPresenter's outcome: either a non-empty user list together with the
 * caller's type, or an error message.
 */
package com.miriria.base_self_innovate.mvp.getUser;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.entity.UserEntity;

import java.util.List;

public interface GetUserView extends BaseView {

    void GetUserSuccess(List<UserEntity> userList,int type);

    void GetUserFailed(String error);

}
