/*
 * Holds constants shared across the app: path-style strings of the form /group/name, broadcast
 * action strings, request codes for photo picking, chat content-type codes and paging request
 * kinds. Several fields are not final (STATIC_URL, RESET_URL, DEBUG, the PROXY_SERVER_* strings
 * and the CREATE_TYPE_* ints). They act as process-wide state that any code can reassign, with no
 * synchronization. The single method, getAppVersion, reads the installed version name through the
 * PackageManager and also stores it in a private static cache.
 */
package com.miriria.base_self_innovate.base_;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class Constant {
    public static final String AROUTER_EDIT_PERSON_INFO = "/editinformation/editPersonInfo";
    public static final String AROUTER_OTHER_PERSON_INFO = "/editinformation/otherPersonInfo";
    public static final String IMAGE_URL = "image_url";
    public static final String IS_DOWNLOAD = "download";
    public static final String SYS_CONVERSATION_ID = "sys_conversation_id";
    public static final int TERMS_AGREEMENT = 0;
    public static final int TERMS_PRIVACY = 1;
    /**
     * Computed once, when the class is first loaded, by joining the external storage root (a File
     * turned into text) with a fixed relative folder. The trailing slash lets callers append a
     * file name directly. Because it is final and computed at load time, it will not follow any
     * later change to the storage root.
     */
    public static final String USER_VOICE_LOCAL = Environment.getExternalStorageDirectory() + "/nnxx/Downloader/voice/";
    public static final int VERSION = 2;
    public static final String WEPAY_DISSMISS = "com.tongda.tcrl.WXPAY_DISSMISS";
    public static final String WEPAY_LOGIN_SUCCESS = "com.tongda.tcrl.WEPAY_LOGIN_SUCCESS";
    public static final String WEPAY_PAY_FAIL = "com.tongda.tcrl.WEPAY_PAY_FAIL";
    /**
     * Cache written by getAppVersion. It starts empty and keeps the last version that was read
     * successfully. A failed lookup therefore returns the previous value, or "" if no lookup has
     * ever succeeded.
     */
    private static String appVersion = "";
    public static final String ARC_FEEDBACK = "/app/ARC_FEEDBACK";
    public static final String EDIT_USER_ACTIVITY = "/app/edit_user_activity";
    public static final String EDITOR_IMAGE_ACTIVITY = "/yy_image_editor/editor_image_activity";
    public static final String INPUT_URL_ACTIVITY = "/yy_web_screenshot/input_url_activity";
    public static final String JIGSAW_ACTIVITY = "/layout_module/jigsaw_activity";
    public static final String LAYOUT_EDIT_ACTIVITY = "/layout_module/edit_activity";
    public static final String LAYOUT_LINES_ACTIVITY = "/layout_module/lines_activity";
    public static final String MAIN_ACTIVITY = "/app/main_activity";
    public static final String PACKAGE = "com.tongda.tcrl";
    public static final int PACKAGE_ID = 0;
    public static final String PICTURE_MOSAIC_ACTIVITY = "/yy_picture_mosaic/picture_mosaic_activity";
    public static final String RELEASE_PHOTO_ACTIVITY = "/app/release_photo_activity";
    public static final String SPLICING_VIDEO_ACTIVITY = "/video_splicing/splicing_activity";
    /**
     * Non-final and empty by default, so it holds nothing useful until some code assigns it at
     * runtime.
     */
    public static String STATIC_URL = "";
    public static final String TRIM_VIDEO_ACTIVITY = "/yy_edit_video/trim_video_activity";
    public static final String VIDEO_PLAY_VIDEO_ACTIVITY = "/video/play_video_activity";
    public static final String WEB_ACTIVITY = "/yy_web_screenshot/web_activity";
    public static final String WORK_DETAIL_ACTIVITY = "/layout_module/work_detail_activity";
    public static final String LOGIN_ACTIVITY = "/app/login_activity";
    public static final String AROUT_PROTOCOL = "/module_login_register/protocol";
    public static final String AROUTER_SEX = "/module_login_register/sex";
    public static final String AROUTER_GUIDE_VIP = "/module_login_register/guide_vip";
    public static final String AROUTER_NOTE_LOGIN = "/module_login_register/note_login";
    public static final String AROUTER_SYS_MSG_ACTIVITY = "/app/sys_msg_activity";
    public static final String AROUTER_CONFIRM = "/shop/confirm";
    public static final String AROUTER_ADDRESS = "/shop/address";
    public static final String AROUTER_COMMODITY = "/shop/commodity";
    public static final String AROUTER_ORDER_LIST = "/shop/orderlist";
    public static final String CAMERA_ACTIVITY = "/yy_watermark_camera/camera_activity";
    public static final String FILTER_ACTIVITY = "/layout_module/filter_activity";
    public static final String MY_WORK_ACTIVITY = "/layout_module/my_work_activity";
    public static final String SETTING_ACTIVITY = "/app/setting_activity";
    public static final String AROUTER_TOPIC = "/topic/topicActivity";
    public static final String AROUTER_CHAT = "/chat/chat";
    public static final String AROUTER_COIN = "/photo_album/coin";
    public static final String AROUTER_BILL = "/photo_album/bill";
    public static final String AROUTER_VIDEO = "/video/video_detail";
    public static final String AROUTER_VIP = "/vip/vip";
    public static final String AROUTER_ALBUM_DETAIL = "/photo_album/album_detail";
    public static final String AROUTER_ALBUM_LIST = "/photo_album/album_list";
    public static final String AROUTER_LOGIN = "/module_login_register/login";
    public static final String AROUTER_MAIN = "/app/main";
    public static final String AROUTER_MESSAGE = "/app/msg";
    public static final String ABOUT_ACTIVITY = "/app/about_activity";
    public static final String AROUTER_SETTING = "/app/setting";
    public static final String FABULOUS_ACTIVITY = "/app/fabulous_activity";
    public static final String HEART_ACTIVITY = "/app/heart_activity";
    public static final String IMPROVE_ACTIVITY = "/app/improve_activity";
    public static final String ECHO_VIEW = "/app/ECHO_VIEW";
    public static final String FEED_BACK_ACTIVITY = "/app/feed_back";
    public static final String TERMS_ACTIVITY = "/app/terms_activity";
    public static final String AROUTER_TEENAGER = "/teenager/teenager";
    public static final String AROUTER_CLOSE_TEENAGER = "/teenager/closeteenager";
    public static final String AROUTER_QUIT_TEENAGER = "/teenager/quitteenager";
    public static final String ACTIVITY_DETAIL = "/b/detail";
    public static final String AROUTER_DOWNLOAD = "/app/download";
    /**
     * The three CREATE_TYPE_* codes (1, 2, 3) are plain static ints, not constants. Reassigning
     * one anywhere changes it for every reader, and the compiler does not inline them.
     */
    public static int CREATE_TYPE_DYNAMIC = 2;
    public static int CREATE_TYPE_EDIT = 3;
    public static int CREATE_TYPE_HEAD = 1;
    public static final String DOWNLOAD_URL = "download_url";
    /**
     * Mutable flag that defaults to false; any code can flip it for the whole process.
     */
    public static boolean RESET_URL = false;
    public static final String SHOW_MESSAGE_RED = "com.tongda.tcrl.SHOW_MESSAGE_RED";
    public static final String RECHARGE_SUCCESS = "com.tongda.tcrl.RECHARGE_SUCCESS";
    public static final String ACTIVITY_ARTICLE = "/b/article";
    /**
     * The PROXY_SERVER_* strings are non-final. PROXY_SERVER_URL starts empty, while the others
     * start with preset image addresses that can be replaced at runtime.
     */
    public static String PROXY_SERVER_PROTOCOL = "https://static1.example/icon/p/16227779796617969.jpg";
    public static String PROXY_SERVER_URL = "";
    public static String PROXY_SERVER_URL1 = "https://static2.example/icon/1613738383440-200-95-1.png";
    public static String PROXY_SERVER_URL2 = "https://static3.example/icon/1613738383601-200-95-1.png";
    /**
     * The photo-chooser request codes are distinct values, so a result handler can tell which
     * request a returned result answers.
     */
    public static final int CHOOSE_PHOTO_REQUEST_CODE = 666;
    public static final int CHOOSE_PHOTO_REQUEST_CODE_1 = 6661;
    public static final int CHOOSE_PHOTO_REQUEST_CODE_3 = 6663;
    public static final int CHOOSE_PHOTO_REQUEST_CODE_4 = 6664;
    public static final int CHOOSE_PHOTO_REQUEST_CODE_5 = 6665;
    public static final int CHOOSE_PHOTO_REQUEST_CODE_6 = 6666;
    /**
     * This value sits far outside the 0..6 range used by the real content types below, so it
     * cannot collide with any of them.
     */
    public static final int CHAT_CONTENT_TYPE_ERR = 112233;
    public static final int CHAT_CONTENT_TYPE_TEXT = 0;
    public static final int CHAT_CONTENT_TYPE_VIDEO = 1;
    public static final int CHAT_CONTENT_TYPE_IMG = 2;
    public static final int CHAT_CONTENT_TYPE_VOICE = 3;
    public static final int CHAT_CONTENT_TYPE_RICH_TEXT = 4;
    public static final int CHAT_CONTENT_TYPE_SYS_TIP = 5;
    public static final int CHAT_CONTENT_TYPE_SYS_TEXT_TIP = 6;
    /**
     * Two distinct codes, 1 and 2, for the two kinds of paging request.
     */
    public static final int REQUEST_REFRESH = 1;
    public static final int REQUEST_MORE = 2;
    /**
     * Mutable and false by default, so debug behaviour stays off unless some code sets it at
     * runtime.
     */
    public static boolean DEBUG = false;

    /**
     * Queries the application context's PackageManager for this package's own info (flags 0),
     * stores versionName in appVersion and returns it. Every call queries again; the cache only
     * matters when the lookup fails. In that case the stack trace is printed and the earlier
     * cached value is returned unchanged, which is "" if no call has succeeded yet.
     */
    public static String getAppVersion(Context context) {
        try {
            appVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
}
