package com.miriria.base_self_innovate.base_;

/**
 * Told when a presenter's request begins and when it has finished.
 */
public interface BaseView {

    default void onBegin() {
    }

    default void onFinish() {
    }

    default void onMessageShow(String msg) {
    }
}
