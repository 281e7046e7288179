/*
 * Wraps one SharedPreferences file, txprop, behind a lazily created singleton. init(context) must
 * run before any get, set, remove or clear, because sp and editor stay null until then. Keys come
 * either as SpKey constants, whose text is the stored key, or as raw strings. Every write goes
 * through the single shared editor and is committed at once. The static methods at the bottom
 * never touch this file; they delegate to SharedPreferencesUtil, which keeps each value in its own
 * named file.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PropertiesUtil {
    private static final String fileName = "txprop";
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Each constant's text is the key actually stored, so renaming a constant is harmless.
     * Changing its text, however, loses access to values saved under the old text.
     */
    public enum SpKey {
        /**
         * (Shared Preferences Key)
         */
        configData("configData"), LOCATION_PATH("locationPath"), WORK_PATH("workPath"), SHOW_LOGIN(
                "showLogin"
        ),

        TEENAGER_TIME("teenagerTime"),//青少年时间
        TEENAGER_PASSWORD("teenagerPassword"),//青少年密码
        isFirst("isFirst"),//第一次进入app
        SHOW_MAKE_FRIEND_TIP("showMakeFriendTip"),//是否显示交友页面首次进入的弹框提示
        FRIEND_TIPS("friendTips"),//交友提示
        ;
        public String text;

        SpKey(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Removes every key in txprop, including the config and login JSON that AppUtil stores there;
     * AppUtil's static caches keep their copies.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public void init(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app; one editor is created here and
        // reused by all writes.
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    private static PropertiesUtil INSTANCE;

    /**
     * Creates the instance on first call without a context; it is not usable until init is called.
     */
    public static PropertiesUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PropertiesUtil();
        }
        return INSTANCE;
    }

    private PropertiesUtil() {
    }

    /**
     * commit blocks the calling thread until the write reaches disk, and its boolean result is not
     * returned to the caller.
     */
    public void setString(SpKey key, String value) {
        editor.putString(key.getText(), value);
        editor.commit();
    }

    /**
     * Returns defVal when the key is absent; a non-string value stored under the same text throws
     * ClassCastException.
     */
    public String getString(SpKey key, String defVal) {
        return sp.getString(key.getText(), defVal);
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defVal) {
        return sp.getString(key, defVal);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(SpKey key, int defVal) {
        return sp.getInt(key.getText(), defVal);
    }

    public void setLong(SpKey key, long value) {
        editor.putLong(key.getText(), value);
        editor.commit();
    }

    public long getLong(SpKey key, long defVal) {
        return sp.getLong(key.getText(), defVal);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defVal) {
        return sp.getLong(key, defVal);
    }

    public void setBoolean(SpKey key, boolean value) {
        editor.putBoolean(key.getText(), value);
        editor.commit();
    }

    public boolean getBoolean(SpKey key, boolean defVal) {
        return sp.getBoolean(key.getText(), defVal);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return sp.getBoolean(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return sp.getInt(key, defVal);
    }

    public void remove(SpKey key) {
        editor.remove(key.getText());
        editor.commit();
    }

    //large shared preferences.

    public static final String HEART_LIST = "HeartList";
    /**
     * These equal SharedPreferencesUtil.HEART_LIST and HEART_LIST_KEY, so saveHeartData here and
     * in AppUtil write the same file and key.
     */
    public static final String HEART_LIST_KEY = "heartList";

    /**
     * Writes with apply through SharedPreferencesUtil into the HeartList file, not into txprop, so
     * it relies on BaseApplication rather than on init.
     */
    public static void saveHeartData(String heartList) {
        SharedPreferencesUtil.saveSPString(HEART_LIST, HEART_LIST_KEY, heartList);
    }

    public static String getHeartData() {
        return SharedPreferencesUtil.getSPString(HEART_LIST, HEART_LIST_KEY);
    }

    /**
     * Pairs with getMessageData here or in AppUtil; both use the ConversationList file and key.
     */
    public static void saveMessageData(String heartList) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.CONVERSATION_LIST, SharedPreferencesUtil.CONVERSATION_LIST_KEY, heartList);
    }

    public static String getMessageData() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.CONVERSATION_LIST, SharedPreferencesUtil.CONVERSATION_LIST_KEY);
    }

    public static void saveConversationData(String heartList) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.CONVERSATION, SharedPreferencesUtil.CONVERSATION_KEY, heartList);
    }

    public static String getConversationData() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.CONVERSATION, SharedPreferencesUtil.CONVERSATION_KEY);
    }


    public static void saveFabulousData(String heartList) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.FABULOUS, SharedPreferencesUtil.FABULOUS_KEY, heartList);
    }

    public static String getFabulousData() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.FABULOUS, SharedPreferencesUtil.FABULOUS_KEY);
    }


    public static void saveConstellation(String constellation) {
        SharedPreferencesUtil.saveSPString(SharedPreferencesUtil.CONSTELLATION, SharedPreferencesUtil.CONSTELLATION_KEY, constellation);
    }

    public static String getConstellation() {
        return SharedPreferencesUtil.getSPString(SharedPreferencesUtil.CONSTELLATION, SharedPreferencesUtil.CONSTELLATION_KEY);
    }


    /**
     * Stored as an int in its own UserSex file; getUserSex returns 0 when nothing has been saved.
     */
    public static void saveUserSex(int userSex) {
        SharedPreferencesUtil.saveSPInt(SharedPreferencesUtil.USER_SEX, SharedPreferencesUtil.USER_SEX_KEY, userSex);
    }

    public static int getUserSex() {
        return SharedPreferencesUtil.getSpInt(SharedPreferencesUtil.USER_SEX, SharedPreferencesUtil.USER_SEX_KEY);
    }
}
