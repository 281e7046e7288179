/*
 * Sends the profile module's requests. Each public method fills the map from
 * CommonParams.commonParam() with its own fields as text, request turns that map into the one that
 * is sent, and addObservable runs the API's Observable and hands the result to the caller's
 * NetWorkCallBack. The class keeps no state, and every call builds fresh maps.
 */
package com.yy.editinformation.network;

import com.miriria.base_self_innovate.base_network.CommonParams;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.RxUtils;
import com.miriria.base_self_innovate.base_network.request.NetWork;
import com.miriria.base_self_innovate.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The profile module's requests. As in the base NetWorkRequest, the parameters' JSON is sent
 * encoded as "req" beside the signed-in user's id and token; replies come on the main thread.
 */
public class NetWorkRequest {

    /**
     * The parameters are turned to JSON, passed through NetWorkStringUtil.requestString and stored
     * under "req", and the userInfo entries are added after it. The parameters themselves are
     * never top-level keys.
     */
    private static Map<String, String> request(Map<String, String> param) {
        Map<String, String> map = new HashMap<>();
        map.put("req", NetWorkStringUtil.requestString(GsonUtil.GsonToString(param)));
        map.putAll(CommonParams.userInfo());
        return map;
    }

    /**
     * Nothing is sent until subscribe runs it on an io thread. The Subscription goes to the
     * RxUtils singleton and is not returned, so the caller gets no handle to it from here.
     */
    private static void addObservable(Observable<NetWordResult> observable, NetWorkCallBack netWorkCallBack) {
        RxUtils.getInstance().addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(netWorkCallBack.getNetWorkSubscriber()));
    }

    /**
     * Both values travel as text inside "req"; a null userId becomes the string "null" through the
     * concatenation.
     */
    public static void getHobbyList(Long userId, int type, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", userId + "");
        param.put("type", type + "");
        addObservable(NetWork.getApi().getHobbyList(request(param)), netWorkCallBack);
    }

    /**
     * Null texts are left out, so the server keeps what it has for them.
     */
    public static void updateUser(Long userId, String nick, String face, byte sex, long birth, int proCode, int cityCode,
                                  String occupation, int height, int weight, String sign, NetWorkCallBack netWorkCallBack) {
        // Numbers are sent as their decimal text: height 170 becomes "170" and sex 1 becomes "1".
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", userId + "");
        param.put("nick", nick);
        param.put("face", face);
        param.put("sex", sex + "");
        param.put("birth", birth + "");
        param.put("proCode", proCode + "");
        param.put("cityCode", cityCode + "");
        param.put("occupation", occupation);
        param.put("height", height + "");
        param.put("weight", weight + "");
        param.put("sign", sign);
        addObservable(NetWork.getApi().updateUser(request(param)), netWorkCallBack);
    }

    public static void addPhoto(Long userId, String photoList, NetWorkCallBack netWorkCallBack) {
        Map<String, String> param = CommonParams.commonParam();
        param.put("userId", userId + "");
        param.put("photoList", photoList);
        addObservable(NetWork.getApi().addPhoto(request(param)), netWorkCallBack);
    }
}
