/*
 * Settings screen. It opens the agreement and privacy pages (the same route with different type
 * values), opens feedback, logs out, and cancels the account. Logging out runs right in the click
 * handler. Cancelling shows a confirm dialog that calls CancellationPresenter; the presenter
 * reports success back through onCancellation, which runs the same logout steps.
 */
package com.yy.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.dialog.CancellationDlg;
import com.miriria.base_self_innovate.im.MyTIMManager;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.mvp.cancellation.CancellationPresenter;
import com.miriria.base_self_innovate.mvp.cancellation.CancellationViews;
import com.miriria.base_self_innovate.util.ActivityCollector;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.module_login_register.activity.LoginActivity;
import com.yy.tool.R;
import com.yy.tool.databinding.ActivitySettingBinding;

/**
 * @Description : 设置
 */
public class SettingActivity extends BaseActivity implements CancellationViews{

    private ActivitySettingBinding  settingBinding;
    /**
     * Created in onCreate with this activity as its view, so its results arrive in onCancellation.
     */
    private CancellationPresenter   cancellationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setStatusBarTextBlack();
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        settingBinding.setSettingHandler(new SettingHandler());
        settingBinding.tvConnect.setText("123dfa4");
        cancellationPresenter=new CancellationPresenter(this);
    }

    @Override
    public void onCancellation() {
        ARouter.getInstance().build("/module_login_register/login").navigation();
        AppUtil.saveLoginResponse(new LoginResponse());
        MyTIMManager.getInstance().IMLogout();
        ActivityCollector.clearAllExcept(LoginActivity.class);
        showCustomToast("注销成功");
    }

    public class SettingHandler{

        public void onClick(View view){
            switch (view.getId()) {
                case R.id.icon_close:
                    finish();
                    break;
                //平台协议
                case R.id.ll_user:
                    ARouter.getInstance()
                            .build("/app/terms_activity")
                            .withInt("type", Constant.TERMS_AGREEMENT)
                            .navigation();
                    break;
                //隐私政策
                case R.id.ll_privance:
                    ARouter.getInstance()
                            .build("/app/terms_activity")
                            .withInt("type", Constant.TERMS_PRIVACY)
                            .navigation();
                    break;
                //反馈
                case R.id.ll_feedback:
                    ARouter.getInstance()
                            .build("/app/feed_back")
                            .navigation();
                    break;
                //退出
                case R.id.exit_login:
                    // Same sequence as onCancellation, but it calls clearAll instead of keeping
                    // LoginActivity.
                    ARouter.getInstance().build("/module_login_register/login").navigation();
                    AppUtil.saveLoginResponse(new LoginResponse());
                    MyTIMManager.getInstance().IMLogout();
                    ActivityCollector.clearAll();
                    break;
                case   R.id.exit_logout:
                    // The presenter is called only when the dialog's confirm fires; dismissing it
                    // does nothing.
                    new CancellationDlg(SettingActivity.this, new CancellationDlg.OnClickListener() {
                        @Override
                        public void confirm() {
                            cancellationPresenter.cancellation();
                        }
                    }).show();
                    break;
            }
        }
    }
}
