/*
 * The results of GetUserInfoPresenter: the parsed details, which may be null, or the failure
 * message.
 */
package com.miriria.base_self_innovate.mvp.getUserInfo;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;

public interface GetUserInfoView extends BaseView {

    void getUserInfoSuccess(UserDetailResponse userDetailResponse);

    void getUserInfoFailed(String msg);
}
