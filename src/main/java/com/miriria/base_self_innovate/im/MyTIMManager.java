/*
 * Keeps one lazily created instance that stores the Context given to init. init passes that
 * Context, with a TIMSdkConfig built from Constant.PROXY_SERVER_URL, to TIMManager. IMLogin
 * repeats init with the stored context before logging in, so init must have run at least once
 * first.
 */
package com.miriria.base_self_innovate.im;

import android.content.Context;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * Signs the user in and out of IM, on the server at Constant.PROXY_SERVER_URL.
 */
public class MyTIMManager {

    private static MyTIMManager INSTANCE;
    private Context context;

    public static MyTIMManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MyTIMManager();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        TIMManager.getInstance().init(context, new TIMSdkConfig(Constant.PROXY_SERVER_URL));
    }

    public void IMLogin(String imId, TIMCallBack callBack) {
        init(context);
        // The login outcome reaches only the caller's callBack.
        TIMManager.getInstance().login(imId, "", callBack);
    }

    public void IMLogout() {
        // Logout results go only to the log, and callers are not told.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.d("IMLogout failed:" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.d("IMLogout success");
            }
        });
    }
}
