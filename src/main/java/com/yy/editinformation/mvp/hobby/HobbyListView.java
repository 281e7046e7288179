/*
 * Callbacks for the parsed hobby strings or a failure message; BaseView supplies onBegin and
 * onFinish, which the presenter also calls.
 */
package com.yy.editinformation.mvp.hobby;

import com.miriria.base_self_innovate.base_.BaseView;

import java.util.List;

public interface HobbyListView extends BaseView {

    void onGetHobbyListSuccess(List<String> data);

    void onGetHobbyListFailed(String msg);
}
