package com.obnolix.common.http;

/**
 * A server answer whose code is not success.
 */
public class ApiException extends Exception {
    private int code;
    private String info;

    public ApiException(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
