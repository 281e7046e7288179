// Stand-in for the Tencent IM SDK (com.tencent.imsdk): conversations live on the server stand-in.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
