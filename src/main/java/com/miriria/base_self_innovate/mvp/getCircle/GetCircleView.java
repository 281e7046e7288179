/*
 * The two outcomes that GetCirclePresenter reports.
 */
package com.miriria.base_self_innovate.mvp.getCircle;

import com.miriria.base_self_innovate.base_.BaseView;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.entity.TotalCircleEntity;

import java.util.List;

public interface GetCircleView extends BaseView {

    /**
     * Empty, never null, when the server's data is blank.
     */
    void getCircleSuccess(List<TotalCircleEntity> list);

    /**
     * Gets the raw result along with the error text.
     */
    void getCircleFailed(NetWordResult netWordResult, String msg);
}
