/*
 * Static helpers that store each value in its own private SharedPreferences file, named by one
 * constant, under a key from its paired *_KEY constant. Every call looks the file up again through
 * BaseApplication's base context, so the application instance must exist first. Writes use apply,
 * which updates memory at once and saves to disk in the background. Getters return fixed defaults
 * when a key is absent: 0, an empty string or false, except the watermark variants.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miriria.base_self_innovate.base_.BaseApplication;

public class SharedPreferencesUtil {


    /**
     * File name and key are separate constants; both must match between save and get, or the read
     * falls back to the default.
     */
    public static final String ISLOGIN_NAME = "IsLogin";
    public static final String ISLOGIN_KEY = "isLogin";
    public static final String LOADDATA_NAME = "LoadData";
    public static final String LOADDATA_KEY = "loadData";
    public static final String UNIQUED_ID_NAME = "UniquedId";
    public static final String UNIQUED_ID_KEY = "uuid";
    public static final String USER_ID_NAME = "UserId";
    public static final String USER_FACE_NAME = "UserFace";
    public static final String USER_FACE_KEY = "userFace";
    public static final String USER_NAME_NAME = "UserName";
    public static final String USER_NAME_KEY = "userName";
    public static final String USER_ID_KEY = "userId";
    public static final String USER_SIGN = "UserSign";
    public static final String USER_SIGN_KEY = "userSign";
    public static final String WATERMARK_NAME = "Watermark";
    public static final String WATERMARK_KEY = "watermark";
    public static final String WATERMARK_TIME_NAME = "WatermarkTime";
    public static final String WATERMARK_TIME_KEY = "watermarkTime";

    /**
     * A null value throws NullPointerException when it is unboxed for putLong.
     */
    public static void saveSPLong(String name, String key, Long value) {
        SharedPreferences.Editor sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sp.putLong(key, value);
        sp.apply();
    }

    /**
     * Returns 0 when absent, boxed as a Long, so callers never get null from here.
     */
    public static Long getSPLong(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public static void saveSPInt(String name, String key, int value) {
        SharedPreferences.Editor sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        sp.apply();
    }

    public static int getSpInt(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void saveSPString(String name, String key, String value) {
        SharedPreferences.Editor sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.apply();
    }

    public static String getSPString(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // An absent key gives an empty string rather than null.
        return sp.getString(key, "");
    }

    public static void saveSPBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.apply();
    }

    public static boolean getSPBoolean(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static String getSPWatermarkString(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Same lookup as getSPString, but an absent key yields the fixed fallback text below
        // instead of an empty string.
        return sp.getString(key, "水印相机");
    }

    public static boolean getSPWatermarkBoolean(String name, String key) {
        SharedPreferences sp = BaseApplication.getINSTANCE().getBaseContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Defaults to true, the opposite of getSPBoolean, so an absent flag reads as on until
        // false is saved.
        return sp.getBoolean(key, true);
    }

    /**
     * Shared with PropertiesUtil and AppUtil; changing these values orphans data already saved
     * under the old file or key.
     */
    public static final String HEART_LIST = "HeartList";
    public static final String HEART_LIST_KEY = "heartList";


    public static final String CONVERSATION_LIST = "ConversationList";
    public static final String CONVERSATION_LIST_KEY = "conversationList";



    public static final String CONVERSATION = "Conversation";
    public static final String CONVERSATION_KEY = "conversation";

    public static final String FABULOUS = "Fabulous";
    public static final String FABULOUS_KEY = "fabulous";

    public static final String CONSTELLATION = "Constellation";
    public static final String CONSTELLATION_KEY = "constellation";


    /**
     * Holds an int; it is written with saveSPInt and read with getSpInt, which returns 0 when
     * absent.
     */
    public static final String USER_SEX = "UserSex";
    public static final String USER_SEX_KEY = "userSex";

}
