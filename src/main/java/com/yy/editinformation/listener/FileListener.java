package com.yy.editinformation.listener;

/**
 * Told, on the main thread, where a downloaded file was stored, or that the download failed.
 */
public interface FileListener {

    void onSuccess(String path);

    void onFail();
}
