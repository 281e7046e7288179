/*
 * Reads the phone field, trims it and refuses a blank number with a toast before any request is
 * sent. The login request shows a progress dialog on begin and dismisses it on end. On success the
 * parsed LoginResponse is saved first, and then IM sign-in runs with the user's imId. The main
 * screen opens, and this one closes, only when IM sign-in succeeds. A server failure or an IM
 * error shows its text and leaves the user on this screen.
 */
package com.miriria.module_login_register.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.im.MyTIMManager;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.miriria.module_login_register.R;
import com.tencent.imsdk.TIMCallBack;

/**
 * Signs in by phone number: keeps the LoginResponse through AppUtil, signs into IM and opens the
 * main screen.
 */
@Route(path = "/module_login_register/login")
public class LoginActivity extends BaseActivity {

    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        // Every tap on the login button runs login again and sends a new request.
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Trimmed so that spaces around the typed number are not sent.
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            showCustomToast("请输入手机号");
            return;
        }
        NetWorkRequest.login(phone, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
                showProgressDlg();
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // GsonToBean gives null when the data does not parse as JSON.
                LoginResponse login = GsonUtil.GsonToBean(result.getData(), LoginResponse.class);
                // Saved before IM sign-in, because MainActivity reads the saved LoginResponse's
                // UserVo to decide whether the user is signed in. If IM sign-in then fails, the
                // response stays saved.
                AppUtil.saveLoginResponse(login);
                // The IM account is the imId taken from the UserVo just parsed.
                MyTIMManager.getInstance().IMLogin(login.getUserVo().getImId(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        showCustomToast(desc);
                    }

                    @Override
                    public void onSuccess() {
                        ARouter.getInstance().build(Constant.AROUTER_MAIN).navigation();
                        // Finishing takes login off the back stack, so pressing back on the main
                        // screen does not come back here.
                        finish();
                    }
                });
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                showCustomToast(message);
            }

            @Override
            public void onEnd() {
                dissmissProgressDlg();
            }
        }));
    }
}
