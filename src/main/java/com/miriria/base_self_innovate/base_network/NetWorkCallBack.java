/*
 * Adapts a BaseCallBack to an RxJava 1 Subscriber for a request's Observable. onStart gives
 * onBegin when the subscription begins, each reply goes to onSuccess or onFail by its code, and
 * the end of the stream gives onEnd.
 */
package com.miriria.base_self_innovate.base_network;

import rx.Subscriber;

/**
 * Turns a reply into the calls of a BaseCallBack: onBegin, then onSuccess or onFail, then onEnd.
 */
public class NetWorkCallBack {

    public interface BaseCallBack {
        void onBegin();

        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String message);

        void onEnd();
    }

    private final BaseCallBack callBack;

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns a new Subscriber on each call, because a Subscriber is meant for a single
     * subscription.
     */
    public Subscriber<NetWordResult> getNetWorkSubscriber() {
        return new Subscriber<NetWordResult>() {
            @Override
            public void onStart() {
                callBack.onBegin();
            }

            @Override
            public void onNext(NetWordResult result) {
                // Codes 0 and 1000 count as success. Any other code, such as 1, reaches onFail
                // with the server's own message.
                if (result.getCode() == 0 || result.getCode() == 1000) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFail(result, result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error carries its message in a result, since callers read either.
                NetWordResult result = new NetWordResult();
                result.setCode(-1);
                result.setMessage(e.getMessage());
                callBack.onFail(result, e.getMessage());
                // RxJava calls onCompleted or onError but not both, so onEnd runs once either way.
                callBack.onEnd();
            }

            @Override
            public void onCompleted() {
                callBack.onEnd();
            }
        };
    }
}
