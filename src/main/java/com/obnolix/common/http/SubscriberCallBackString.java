/*
 * Adapts an RxJava observer of raw JSON strings into ApiCallback calls. Each string is parsed into
 * a BaseResponse only to read its success flag, code and desc. On success the caller receives the
 * original JSON text and parses it itself. A failure is wrapped in an ApiException and routed
 * through onError. onError maps throwables to onFailure codes and messages the same way
 * SubscriberCallBack does, and its 501 and 502 cases send a finish-all broadcast.
 */
package com.obnolix.common.http;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.obnolix.common.base.BaseApplication;
import com.obnolix.common.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

public class SubscriberCallBackString implements Observer<String> {


    /**
     * Null until onSubscribe; getDisposable exposes it so the caller can cancel the request.
     */
    private Disposable mDisposable;
    private ApiCallback<String> apiCallback;

    /**
     * Used only to send the finish-all broadcast, so it must be non-null whenever code 501 or 502
     * can arrive.
     */
    private Context mContext;
    public static final int SUCCESS = 200;
    /**
     * The two server codes that trigger the ACTION_FINISH_ALL broadcast in onError.
     */
    public static final int TOKENERROR_501 = 501;
    public static final int TOKENERROR_502 = 502;


    public SubscriberCallBackString(Context content, ApiCallback<String> apiCallback) {
        this.apiCallback = apiCallback;
        mContext = content;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }


    @Override
    public void onNext(String value) {

        // A new Gson is built for each response. Parsing here only checks success and never
        // extracts the data field.
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, in which case the isSuccess call on the
        // next line throws inside onNext.
        BaseResponse baseResponse = gson.fromJson(value, BaseResponse.class);
        if (baseResponse.isSuccess()) {
            // The whole unmodified JSON text is passed on, not the data field, so the caller must
            // parse it again.
            apiCallback.onSuccess(value);
            apiCallback.onCompleted();
        } else {

            // The parsed code and desc travel in the ApiException into this object's own onError.
            onError(new ApiException(baseResponse.getCode(), baseResponse.getDesc()));
        }

    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * As in SubscriberCallBack, every path ends with onCompleted. Unlike there, code 9999 falls to
     * default and reaches onFailure.
     */
    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            // Same range rule as SubscriberCallBack: 500 and 504 keep their own message, while 505
            // through 599 get the fixed one.
            if (code > 504 && code < 600) {
                msg = "网络不给力";
            }
            apiCallback.onFailure(code, msg);
        } else if (e instanceof UnknownHostException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof SocketException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof HttpRetryException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof MalformedURLException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof UnknownServiceException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof EOFException) {
            apiCallback.onFailure(0, "请检查网络");
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            switch (exception.getCode()) {
                // Code 501 broadcasts ACTION_FINISH_ALL through mContext and does not call
                // onFailure.
                case TOKENERROR_501:
                    Intent intent = new Intent(BaseApplication.ACTION_FINISH_ALL);
                    mContext.sendBroadcast(intent);
                    break;
                case TOKENERROR_502:
                    Intent intent1 = new Intent(BaseApplication.ACTION_FINISH_ALL);
                    mContext.sendBroadcast(intent1);

                    // 501 and 502 both end without calling onFailure, only onCompleted.
                    break;
                default:
                    // Any other code, for example 400, reaches the caller as onFailure with that
                    // code and the exception's info.
                    apiCallback.onFailure(exception.getCode(), exception.getInfo());
                    break;
            }

        } else {
            // A throwable not matched above reports code 0 with the network message.
            apiCallback.onFailure(0, "请检查网络");
        }
        apiCallback.onCompleted();
    }

    @Override
    public void onComplete() {

        // Reached only after onNext, which has already called onCompleted, directly or through
        // onError.
    }

}
