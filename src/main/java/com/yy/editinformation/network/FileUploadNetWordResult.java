package com.yy.editinformation.network;

/**
 * The file server's reply to an upload: code 1000 means stored, and data is the stored file's
 * address.
 */
public class FileUploadNetWordResult {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
