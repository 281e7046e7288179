// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the signed-in IM user and its
// conversations, kept by the server stand-in and reached over HTTP; callbacks on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String serverUrl = "";
    private String loginUser = "";

    interface Parser<T> {
        T parse(String data) throws Exception;
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int init(Context context, TIMSdkConfig config) {
        serverUrl = config.serverUrl;
        return 0;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        // userSig is ignored and login always succeeds here, whereas the SDK checks the signature
        // with its servers and can fail.
        loginUser = identifier;
        if (cb != null) main.post(cb::onSuccess);
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        if (cb != null) main.post(cb::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with peer, its last message read from the server at once. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = new TIMConversation(type, peer);
        try {
            // This stub makes a blocking HTTP request on the calling thread. On the main thread
            // Android throws NetworkOnMainThreadException, which is caught here and leaves lastMsg
            // null. The SDK reads its local store instead.
            for (JsonElement e : JsonParser.parseString(post("im/messages", "user", loginUser, "peer", peer, "count", "1", "before", "0")).getAsJsonArray()) {
                c.lastMsg = message(e.getAsJsonObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /** The signed-in user's conversations, the newest first; read from the server at once. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        try {
            // This is the same blocking read as in getConversation. A failure gives an empty or
            // partial list here rather than the SDK's local list.
            for (JsonElement e : JsonParser.parseString(post("im/conversations", "user", loginUser)).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                TIMConversation c = new TIMConversation(TIMConversationType.C2C, o.get("peer").getAsString());
                c.unread = o.get("unread").getAsLong();
                c.lastMsg = message(o.getAsJsonObject("last"));
                list.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    static TIMMessage message(JsonObject o) {
        TIMMessage msg = new TIMMessage();
        msg.seq = o.get("seq").getAsLong();
        msg.sender = o.get("from").getAsString();
        msg.time = o.get("time").getAsLong();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(o.get("data").getAsString().getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        return msg;
    }

    <T> void call(TIMValueCallBack<T> cb, String path, Parser<T> parser, String... form) {
        worker.execute(() -> {
            try {
                T result = parser.parse(post(path, form));
                main.post(() -> cb.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }

    /** Posts the form; gives the reply's data, or throws with its message when it failed. */
    private String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        JsonObject reply = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new Exception(reply.get("message").getAsString());
        }
        return reply.get("data").getAsString();
    }
}
