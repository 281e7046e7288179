/*
 * Posts one file to a url as a multipart form and reports back through an OnUploadListener.
 * onBeforeUpload runs at once on the calling thread, and the call then runs on OkHttp's own
 * thread. Every later callback is posted through mainHandler to the main thread, and each upload
 * ends with onAfterUpload after either onUploadSuccess or onUploadFail.
 */
package com.yy.editinformation.network;

import android.os.Handler;
import android.os.Looper;

import com.miriria.base_self_innovate.util.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file as multipart/form-data (the part "file", with "type" beside it) and tells the
 * listener on the main thread.
 */
public class OkhttpUploadMultipleFileUtil {

    /**
     * Each upload calls onBeforeUpload first, then either onProgress, onUploadSuccess and
     * onAfterUpload, or onUploadFail and onAfterUpload. onProgress comes only once, at the end,
     * with both sizes equal.
     */
    public interface OnUploadListener {
        void onBeforeUpload();

        void onProgress(long totalSize, long bytesWritten, boolean isDone);

        void onUploadSuccess(FileUploadNetWordResult result);

        void onUploadFail(String msg);

        void onAfterUpload();
    }

    private final OnUploadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OkhttpUploadMultipleFileUtil(OnUploadListener listener) {
        this.listener = listener;
    }

    public void upload(String url, File file, int type) {
        listener.onBeforeUpload();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type + "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // Each upload builds its own OkHttpClient, and enqueue returns at once; the outcome is
        // decided in the callback.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every HTTP status reaches this point, so an error reply whose body is JSON still
                // reaches onUploadSuccess; callers check getCode() against 1000.
                try (Response r = response) {
                    // A reply that is not JSON gives null, and fails as an unreadable reply does.
                    FileUploadNetWordResult result = Objects.requireNonNull(GsonUtil.GsonToBean(r.body().string(), FileUploadNetWordResult.class));
                    mainHandler.post(() -> {
                        listener.onProgress(file.length(), file.length(), true);
                        listener.onUploadSuccess(result);
                        listener.onAfterUpload();
                    });
                } catch (Exception e) {
                    // Any exception, such as a missing body or one that is not JSON, is reported
                    // with this fixed message rather than its own.
                    fail("上传失败，请重试");
                }
            }
        });
    }

    private void fail(String msg) {
        mainHandler.post(() -> {
            listener.onUploadFail(msg);
            listener.onAfterUpload();
        });
    }
}
