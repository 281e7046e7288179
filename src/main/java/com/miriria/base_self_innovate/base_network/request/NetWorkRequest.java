/*
 * Provides static entry points for backend requests. All methods except loadConfigData start from
 * CommonParams.commonParam(), add their arguments as strings, serialize the map to JSON with
 * GsonUtil and encode it with NetWorkStringUtil.requestString. The encoded payload is sent in one
 * of three shapes: a map holding only "req"; a map holding "req" plus user identity fields (userId
 * and token, or the CommonParams.userInfo() entries); or the bare string. Every call ends in
 * addObservable with the subscriber from the caller's NetWorkCallBack. Nothing is returned;
 * results reach the caller only through that subscriber.
 */
package com.miriria.base_self_innovate.base_network.request;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {
    /**
     * getCircle sends its int type argument as resourceType without checking it against these
     * values.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_VOICE = 2;

    /**
     * Runs the request on the io scheduler so it stays off the main thread. Callbacks are
     * delivered on the Android main thread, so the subscriber can touch views. The Subscription
     * goes to the RxUtils singleton instead of being returned, so callers of this class get no
     * handle of their own to unsubscribe.
     */
    private static <M> void addObservable(Observable<M> observable, Subscriber<M> subscriber) {
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * Only the phone number goes into the encoded payload. The outer map holds just "req", with no
     * userId or token.
     */
    public static void login(String phone, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("phone", phone);
        Map<String, String> map = new HashMap<>();
        map.put("req", NetWorkStringUtil.requestString(GsonUtil.GsonToString(param)));
        addObservable(NetWork.getApi().login(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The outer map starts from CommonParams.userInfo(). The two puts use the same "req" key, so
     * the second one replaces the raw JSON and only the encoded form is sent.
     */
    public static void addBehavior(long userId, int behaviorType, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", userId + "");
        param.put("behaviorType", behaviorType + "");
        String req = GsonUtil.GsonToString(param);
        Map<String, String> map = CommonParams.userInfo();
        map.put("req", req);
        map.put("req", NetWorkStringUtil.requestString(req));
        addObservable(NetWork.getApi().addBehavior(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Each Long is turned into text by concatenation, so a null userId or toUserId is sent as the
     * text "null" instead of throwing. The token is read from the stored login response at call
     * time. The outer userId, however, comes from the argument.
     */
    public static void getUserInfo(Long userId, Long toUserId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", userId + "");
        param.put("toUserId", toUserId + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.put("userId", userId + "");
        map.put("token", AppUtil.getLoginResponse().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().getUser(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * userId is sent twice: as relationId inside the payload and as userId in the outer map; limit
     * is sent as size. For example, getUserList(7L, 1, 20, 2, cb) sends relationId "7", size "20",
     * sex "1" and page "2", with outer userId "7".
     */
    public static void getUserList(Long userId, int sex, int limit, int page, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("relationId", userId + "");
        param.put("size", limit + "");
        param.put("sex", sex + "");
        param.put("page", page + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.put("userId", userId + "");
        map.put("token", AppUtil.getLoginResponse().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().getUserList(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The payload carries only the common params. Both userId and token come from the stored login
     * response, not from arguments.
     */
    public static void cancellation(NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.put("userId", AppUtil.getLoginResponse().getUserVo().getUserId() + "");
        map.put("token", AppUtil.getLoginResponse().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().cancellation(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Like cancellation, it reads both userId and token from the stored login response at call
     * time.
     */
    public static void feedback(String contact, String content, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("content", content);
        param.put("contact", contact);
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.put("userId", AppUtil.getLoginResponse().getUserVo().getUserId() + "");
        map.put("token", AppUtil.getLoginResponse().getUserTokenVo().getToken());
        addObservable(NetWork.getApi().feedBack(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Uses the caller's map as-is, without commonParam. The map is logged through toString before
     * anything else, so a null map throws NullPointerException before any request is built.
     */
    public static void loadConfigData(Map<String, String> param, NetWorkCallBack netWorkCallBack) {
        LogUtil.d("configParam:" + param.toString());
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        addObservable(NetWork.getApi().loadConfigData(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The user fields from CommonParams.userInfo() are merged into the outer map after "req" is
     * set.
     */
    public static void sayHello(NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.putAll(CommonParams.userInfo());
        addObservable(NetWork.getApi().sayHello(map), netWorkCallBack.getNetWorkSubscriber());
    }

    public static void getProtocol(NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        map.putAll(CommonParams.userInfo());
        addObservable(NetWork.getApi().getProtocol(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Carries only paging values and no user fields, so it does not depend on login state.
     */
    public static void getVideo(int size, int page, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("size", size + "");
        param.put("page", page + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        Map<String, String> map = new HashMap<>();
        map.put("req", req);
        addObservable(NetWork.getApi().getVideo(map), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Passes the encoded string straight to the API as a single argument instead of wrapping it in
     * a map.
     */
    public static void getCircle(int sex, int size, int type, int page, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("sex", sex + "");
        param.put("size", size + "");
        param.put("page", page + "");
        param.put("resourceType", type + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getCircle(req), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Calls the String overload of the API's getUser, unlike getUserInfo, which passes a map; the
     * argument type decides which one is used.
     */
    public static void getUser(int size, int sex, int page, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("size", size + "");
        param.put("sex", sex + "");
        param.put("page", page + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getUser(req), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Builds a new Random on each call, so repeated calls can land on different pages.
     */
    public static void getUser(int size, int sex, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("size", size + "");
        param.put("sex", sex + "");
        // random page between 1 and 20
        param.put("page", new Random().nextInt(20) + 1 + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getUser(req), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The id goes in as relationId; a null id is sent as the text "null".
     */
    public static void getComment(int page, Long id, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("page", page + "");
        param.put("relationId", id + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getComment(req), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The type is fixed at "1", and userId is sent as relationId together with limit as size.
     */
    public static void getSportVideoList(Long userId, int limit, int page, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("type", "1");
        param.put("relationId", userId + "");
        param.put("size", limit + "");
        param.put("page", page + "");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getSportVideoList(req), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends type "1" and relationId "0" with no paging fields, only the common params.
     */
    public static void getSportVideoTypeList(NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("type", "1");
        param.put("relationId", "0");
        String param_ = GsonUtil.GsonToString(param);
        String req = NetWorkStringUtil.requestString(param_);
        addObservable(NetWork.getApi().getSportVideoType(req), netWorkCallBack.getNetWorkSubscriber());
    }
}
