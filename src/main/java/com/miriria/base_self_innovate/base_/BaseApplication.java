package com.miriria.base_self_innovate.base_;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.R;
import com.miriria.base_self_innovate.im.MyTIMManager;
import com.miriria.base_self_innovate.util.PropertiesUtil;

/**
 * The application: sets up storage, the router, IM and the server's address from the setting
 * server_url.
 */
public class BaseApplication extends Application {

    private static BaseApplication INSTANCE;

    public static BaseApplication getINSTANCE() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        PropertiesUtil.getInstance().init(this);
        Constant.PROXY_SERVER_URL = getString(R.string.server_url);
        ARouter.init(this);
        MyTIMManager.getInstance().init(this);
    }
}
