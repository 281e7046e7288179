/*
 * Builds one Retrofit proxy of Api on first use and returns that proxy to every caller afterwards.
 * Gson turns each reply body into a NetWordResult, and the RxJava adapter wraps it in an
 * Observable. Most endpoints post a form built from a map of fields, and five post a single form
 * field named req.
 */
package com.miriria.base_self_innovate.base_network.request;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's interface, built on Constant.PROXY_SERVER_URL; setting Constant.RESET_URL makes
 * the next call build it again.
 */
public class NetWork {

    private static Api api;

    public static synchronized Api getApi() {
        // The check, the clearing of the flag and the rebuild all run under the class lock, so
        // concurrent callers see one new proxy. Clearing the flag first means one reset causes
        // exactly one rebuild.
        if (api == null || Constant.RESET_URL) {
            Constant.RESET_URL = false;
            // The endpoint paths below are relative, so they are appended to the base URL's path.
            // Retrofit refuses a base URL whose path does not end in a slash.
            api = new Retrofit.Builder()
                    .baseUrl(Constant.PROXY_SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Each method returns a cold Observable: nothing is sent until something subscribes, for
     * example the Subscriber from NetWorkCallBack. Each new subscription sends the request again.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("api/user/login")
        Observable<NetWordResult> login(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/behavior/add")
        Observable<NetWordResult> addBehavior(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/info")
        Observable<NetWordResult> getUser(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/list")
        Observable<NetWordResult> getUserList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/cancellation")
        Observable<NetWordResult> cancellation(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/feedback")
        Observable<NetWordResult> feedBack(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/config")
        Observable<NetWordResult> loadConfigData(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/sayHello")
        Observable<NetWordResult> sayHello(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/protocol")
        Observable<NetWordResult> getProtocol(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/video/list")
        Observable<NetWordResult> getVideo(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/circle/list")
        Observable<NetWordResult> getCircle(@Field("req") String req);

        /**
         * This overloads getUser(Map) by parameter type: a String argument posts to
         * api/user/random, and a Map posts to api/user/info.
         */
        @FormUrlEncoded
        @POST("api/user/random")
        Observable<NetWordResult> getUser(@Field("req") String req);

        @FormUrlEncoded
        @POST("api/comment/list")
        Observable<NetWordResult> getComment(@Field("req") String req);

        @FormUrlEncoded
        @POST("api/sport/video/list")
        Observable<NetWordResult> getSportVideoList(@Field("req") String req);

        @FormUrlEncoded
        @POST("api/sport/video/type")
        Observable<NetWordResult> getSportVideoType(@Field("req") String req);

        @FormUrlEncoded
        @POST("api/user/hobby")
        Observable<NetWordResult> getHobbyList(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/update")
        Observable<NetWordResult> updateUser(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("api/user/photo")
        Observable<NetWordResult> addPhoto(@FieldMap Map<String, String> map);
    }
}
