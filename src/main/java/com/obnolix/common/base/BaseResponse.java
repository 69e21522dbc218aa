package com.obnolix.common.base;

/**
 * The server's envelope: code 0 is success, desc the message, data the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String desc;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
