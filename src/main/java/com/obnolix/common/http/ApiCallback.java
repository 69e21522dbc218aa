/*
 * Receives parsed data, or a failure as a code and message, plus a completion signal.
 */
package com.obnolix.common.http;

/**
 * desc: 接口 -> 回调
 */

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);

    void onCompleted();
}
