/*
 * Static facade over the app's local storage. Login and config responses are stored as Gson JSON
 * strings in the PropertiesUtil store, and cached in static fields after the first non-blank read
 * or any save. The remaining getters and setters go straight to PropertiesUtil or to per-file
 * SharedPreferencesUtil stores, with no caching. Every PropertiesUtil call needs
 * PropertiesUtil.init to have run first. The heart and fabulous methods use the same file and key
 * as the matching PropertiesUtil methods, so both read and write the same data.
 */
package com.miriria.base_self_innovate.util;

import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.model.ProtocolVo;

public class AppUtil {


    /**
     * Null until loaded from storage by config() or set by saveConfigResponse; after that, calls
     * return this instance without re-reading storage.
     */
    private static ConfigResponse configResponse;
    private static final String CONFIG_RESPONSE = "configResponse"; // app配置数据
    private static LoginResponse loginResponse;
    private static final String LOGIN_RESPONSE = "loginResponse"; // 登录成功返回的用户信息
    public static final String PROTOCOL_RESPONSE = "protocolResponse"; // 注册协议


    /**
     * 配置信息
     */
    public static ConfigResponse config() {
        if (configResponse == null) {
            String configResponseJson = PropertiesUtil.getInstance().getString(CONFIG_RESPONSE,"");
            if (StringUtil.isBlank(configResponseJson)) {
                // When nothing is stored, a new empty ConfigResponse is returned on each call and
                // is not cached, so a config saved later is still read on the next call.
                return new ConfigResponse();
            } else {
                configResponse = GsonUtil.GsonToBean(configResponseJson, ConfigResponse.class);
            }
        }
        return configResponse;
    }

    /**
     * 配置信息
     */
    public static void saveConfigResponse(ConfigResponse response) {
        // A null response is ignored, leaving both the cache and the stored JSON as they were;
        // otherwise the cache is updated before the write, so readers see the new value at once.
        if (response != null) {
            configResponse = response;
            PropertiesUtil.getInstance().setString(CONFIG_RESPONSE, GsonUtil.GsonToString(response));
        }
    }


    /**
     * 登录信息,包含用户Id Session 等用户本地化数据
     */
    public static LoginResponse getLoginResponse() {
        // Same lazy load as config(): blank storage yields a fresh, uncached LoginResponse;
        // otherwise the parsed object is kept for later calls.
        if (loginResponse == null) {
            String loginResponseJson = PropertiesUtil.getInstance().getString(LOGIN_RESPONSE,"");
            if (StringUtil.isBlank(loginResponseJson)) {
                return new LoginResponse();
            } else {
                loginResponse = GsonUtil.GsonToBean(loginResponseJson, LoginResponse.class);
            }
        }
        return loginResponse;
    }

    /**
     * 登录信息,包含用户Id Session 等用户本地化数据
     */
    public static void saveLoginResponse(LoginResponse response) {
        if (response != null) {
            loginResponse = response;
            PropertiesUtil.getInstance().setString(LOGIN_RESPONSE, GsonUtil.GsonToString(response));
        }
    }



    /*********************  以下是其他文件的使用存储相关方法 *********************/



    /**
     * 得到青少年模式密码
     */
    public static String getTeenagePassword() {

        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.TEENAGER_PASSWORD,"");
    }

    /**
     * 缓存青少年密码
     */
    public static void setTeenagerPassword(String pwd) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.TEENAGER_PASSWORD,pwd);
    }


    public static void setShowMakeFriendTipState(boolean state) {
        PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.SHOW_MAKE_FRIEND_TIP, state);
    }

    public static boolean makeFriendTipIsShow() {
        // Returns true until setShowMakeFriendTipState stores a value.
        return PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.SHOW_MAKE_FRIEND_TIP, true);
    }


    /**
     * 缓存心动数据
     */
    public static void saveHeartData(String heartListJson) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.HEART_LIST, SharedPreferencesUtil.HEART_LIST_KEY, heartListJson);
    }

    /**
     * 获取心动数据
     */
    public static String getHeartData() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.HEART_LIST, SharedPreferencesUtil.HEART_LIST_KEY);
    }



    /**
     * 获取聊天列表数据
     */
    public static String getMessageData() {
        // Reads the ConversationList file, which PropertiesUtil.saveMessageData writes under the
        // same key.
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.CONVERSATION_LIST, SharedPreferencesUtil.CONVERSATION_LIST_KEY);
    }


    /**
     * 缓存擦亮数据
     */
    public static void saveFabulousData(String heartListJson) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.FABULOUS, SharedPreferencesUtil.FABULOUS_KEY, heartListJson);
    }

    /**
     * 获取擦亮数据
     */
    public static String getFabulousData() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.FABULOUS, SharedPreferencesUtil.FABULOUS_KEY);
    }



    /**
     * 第一次进入app 弹框
     */
    public static boolean isFirst() {
        // Returns true until setFirst stores a value.
        return PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.isFirst, true);
    }

    /**
     * 设置第一次进入app
     */
    public static void setFirst(boolean isFirst) {
        PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.isFirst, isFirst);
    }



    /**
     * 获取青少年时间
     */
    public static String getTeenageTime() {
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.TEENAGER_TIME,"");
    }

    /**
     * 设置青少年时间
     */
    public static void setTeenagerTime(String type) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.TEENAGER_TIME,type);
    }

    /**
     * 缓存交友提示
     */
    public static void saveFriendTips(String data) {
       PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.FRIEND_TIPS,data);
    }
    /**
     * 获取交友提示
     */
    public static String getFriendTips() {
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.FRIEND_TIPS, "");
    }

    /**
     * 缓存注册协议
     */
    public static void saveProtocolVo(ProtocolVo response) {
        // A null protocol leaves any stored one in place.
        if (response == null) {
            return;
        }
        String responseString = GsonUtil.GsonToString(response);
        PropertiesUtil.getInstance().setString(PROTOCOL_RESPONSE, responseString);
    }

    /**
     * Unlike config(), returns null when nothing is stored, and parses the stored JSON again on
     * every call because nothing is cached.
     */
    public static ProtocolVo getProtocolVo() {
        String json = PropertiesUtil.getInstance().getString(PROTOCOL_RESPONSE,"");
        if (StringUtil.isBlank(json)) {
            return null;
        }
        return GsonUtil.GsonToBean(json, ProtocolVo.class);
    }

}
