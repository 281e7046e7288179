package com.miriria.base_self_innovate.base_network;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters sent with requests.
 */
public class CommonParams {

    /**
     * What every request body carries.
     */
    public static Map<String, String> commonParam() {
        Map<String, String> param = new HashMap<>();
        param.put("version", Constant.VERSION + "");
        param.put("os", "android");
        return param;
    }

    /**
     * The signed-in user's id and token, empty when nobody is signed in.
     */
    public static Map<String, String> userInfo() {
        Map<String, String> map = new HashMap<>();
        LoginResponse login = AppUtil.getLoginResponse();
        if (login.getUserVo() != null && login.getUserTokenVo() != null) {
            map.put("userId", login.getUserVo().getUserId() + "");
            map.put("token", login.getUserTokenVo().getToken());
        }
        return map;
    }
}
