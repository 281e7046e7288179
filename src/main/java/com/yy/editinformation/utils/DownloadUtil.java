package com.yy.editinformation.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yy.editinformation.listener.FileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a data file into the app's files folder under the address's last name. It blocks, so
 * it runs off the main thread; the listener hears on the main thread.
 */
public class DownloadUtil {

    public static void download(Context context, String url, FileListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File file = new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            out.write(response.body().bytes());
            mainHandler.post(() -> listener.onSuccess(file.getAbsolutePath()));
        } catch (IOException e) {
            mainHandler.post(listener::onFail);
        }
    }
}
