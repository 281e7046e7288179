/*
 * Robolectric tests for the base module's networking and storage, run against the test server. A
 * Recorder callback logs begin, success or fail, and end in order, so tests wait for end and then
 * compare the log. Other tests cover GetUserPresenter's success and empty-list failure, and
 * AppUtil's caching and persistence of login, config and heart data.
 */
package com.miriria.base_self_innovate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.mvp.getUser.GetUserPresenter;
import com.miriria.base_self_innovate.mvp.getUser.GetUserView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.PropertiesUtil;
import com.vd.video.ServerTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModuleTest extends ServerTestCase {

    /** Records what a request's callback is told, in order. */
    private static class Recorder implements NetWorkCallBack.BaseCallBack {
        /**
         * Each entry is begin, success, fail plus its message, or end; the list's toString is
         * compared as a whole.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last result passed to onSuccess or onFail, null until then.
         */
        NetWordResult result;

        @Override
        public void onBegin() {
            calls.add("begin");
        }

        @Override
        public void onSuccess(NetWordResult result) {
            this.result = result;
            calls.add("success");
        }

        @Override
        public void onFail(NetWordResult result, String message) {
            this.result = result;
            calls.add("fail:" + message);
        }

        @Override
        public void onEnd() {
            calls.add("end");
        }
    }

    @Test
    public void requestReachesTheServerAndComesBack() {
        signIn(PHONE);
        Recorder ok = new Recorder();
        // The behaviour is about user 10005; the signed-in caller's id and token go beside it.
        NetWorkRequest.addBehavior(10005, 1, new NetWorkCallBack(ok));
        // Waiting on end and then checking the whole sequence shows that onBegin and onEnd wrap a
        // single success.
        waitFor(() -> ok.calls.contains("end"));
        assertEquals("[begin, success, end]", ok.calls.toString());
        assertEquals("10005", server.behaviors().get(0).get("req.userId"));

        // A token the server did not issue gives a failing code.
        AppUtil.getLoginResponse().getUserTokenVo().setToken("forged");
        Recorder refused = new Recorder();
        NetWorkRequest.addBehavior(10005, 1, new NetWorkCallBack(refused));
        waitFor(() -> refused.calls.contains("end"));
        assertTrue(refused.calls.get(1).startsWith("fail:"));
        // Still one behaviour, because the server did not record the refused request.
        assertEquals(1, server.behaviors().size());

        // The sport list's limit and page are sent: page 2 of 5 holds the last three of eight.
        Recorder sport = new Recorder();
        NetWorkRequest.getSportVideoList(10001L, 5, 2, new NetWorkCallBack(sport));
        waitFor(() -> sport.calls.contains("end"));
        // The regex checks that the array starts at videoId 6 and that videoId 8 is in the last
        // object, with no object after it.
        assertTrue(sport.result.getData().matches("\\[\\{\"videoId\":6,.*\"videoId\":8,[^{]*\\}]"));

        // No server: the error's message reaches onFail, in the result too.
        Constant.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        Constant.RESET_URL = true;
        Recorder down = new Recorder();
        // getVideo goes to the unreachable port, so it ends in onFail.
        NetWorkRequest.getVideo(10, 1, new NetWorkCallBack(down));
        waitFor(() -> down.calls.contains("end"));
        assertTrue(down.calls.get(1).startsWith("fail:"));
        assertNotNull(down.result.getMessage());
    }

    @Test
    public void getUserPresenterGivesAListOrFails() {
        // Each callback adds one entry, so the list's size counts finished calls.
        List<String> seen = new ArrayList<>();
        GetUserView view = new GetUserView() {
            @Override
            public void GetUserSuccess(List<UserEntity> userList, int type) {
                seen.add(type + ":" + userList.size());
            }

            @Override
            public void GetUserFailed(String error) {
                seen.add(error);
            }
        };
        new GetUserPresenter(view).GetUser(10, 0, 1);
        waitFor(() -> seen.size() == 1);
        // Success reports type 1 with a non-empty list; the regex alone would also accept a zero
        // count, which is excluded here.
        assertTrue(seen.get(0).matches("1:\\d+") && !seen.get(0).equals("1:0"));
        // A sex that no user has gives an empty list, which is reported as a failure.
        new GetUserPresenter(view).GetUser(10, 7, 1);
        waitFor(() -> seen.size() == 2);
        assertEquals("获取失败", seen.get(1));
    }

    @Test
    public void appUtilStorageRules() {
        // Before sign-in, each getLoginResponse call yields a distinct object; after it, the same
        // cached one comes back.
        assertFalse(AppUtil.getLoginResponse() == AppUtil.getLoginResponse());
        LoginResponse login = signIn(PHONE);
        assertSame(AppUtil.getLoginResponse(), AppUtil.getLoginResponse());
        // Saving null keeps the previous login rather than clearing it, and config behaves the
        // same way below.
        AppUtil.saveLoginResponse(null);
        assertSame(login, AppUtil.getLoginResponse());

        ConfigResponse config = new ConfigResponse();
        AppUtil.saveConfigResponse(config);
        AppUtil.saveConfigResponse(null);
        assertSame(config, AppUtil.config());
        // The config is also persisted as JSON in the properties store under configResponse.
        assertTrue(PropertiesUtil.getInstance().getString("configResponse", "").startsWith("{"));

        // Heart data lives in its own file: clearing the properties keeps it.
        AppUtil.saveHeartData("[{\"userId\":2}]");
        PropertiesUtil.getInstance().clear();
        assertEquals("[{\"userId\":2}]", AppUtil.getHeartData());
        // Nothing has saved protocol data, so it reads null.
        assertNull(AppUtil.getProtocolVo());
    }
}
