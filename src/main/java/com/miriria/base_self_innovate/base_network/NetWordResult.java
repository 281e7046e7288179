package com.miriria.base_self_innovate.base_network;

/**
 * A reply of the server: code 0 or 1000 is success; data is JSON text for the caller to parse.
 */
public class NetWordResult {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
