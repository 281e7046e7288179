package com.vd.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.im.MyTIMManager;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.vd.video.stub.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the server stand-in for a test class and points the app at it. */
public abstract class ServerTestCase {
    public static final String PHONE = "13800000001";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        // AppUtil's caches are static and outlive Robolectric's fresh storage of each test.
        for (String name : new String[]{"configResponse", "loginResponse"}) {
            Field field = AppUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ARouter keeps the first test's application: navigations must start from this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // ButterKnife ignores clicks until its re-enabling post runs; a test may end before it does.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Constant.PROXY_SERVER_URL = server.url();
        Constant.RESET_URL = true;
        MyTIMManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Signs in as the seed user with this phone, through the request the login screen sends. */
    protected static LoginResponse signIn(String phone) {
        NetWordResult[] reply = {null};
        NetWorkRequest.login(phone, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(NetWordResult result) {
                reply[0] = result;
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                fail(message);
            }

            @Override
            public void onEnd() {
            }
        }));
        waitFor(() -> reply[0] != null);
        LoginResponse login = GsonUtil.GsonToBean(reply[0].getData(), LoginResponse.class);
        AppUtil.saveLoginResponse(login);
        MyTIMManager.getInstance().IMLogin(login.getUserVo().getImId(), null);
        return login;
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
