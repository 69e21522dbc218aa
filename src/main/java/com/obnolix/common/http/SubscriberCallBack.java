/*
 * Adapts an RxJava observer of BaseResponse into ApiCallback calls. onNext passes the data of a
 * successful response to onSuccess. A failed response becomes an ApiException and goes through
 * this object's own onError, so server failures and transport errors share one mapping. onError
 * turns each throwable into an onFailure code and message, a finish-all broadcast or a login
 * event, then normally calls onCompleted. The Disposable kept from onSubscribe lets the caller
 * cancel the request.
 */
package com.obnolix.common.http;

import android.content.Context;
import android.content.Intent;

import com.obnolix.common.base.BaseApplication;
import com.obnolix.common.base.BaseResponse;
import com.obnolix.common.events.LoginEvents;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class SubscriberCallBack<T> implements Observer<BaseResponse<T>> {


    /**
     * Null until onSubscribe runs; getDisposable hands it out so the caller can cancel the
     * request.
     */
    private Disposable mDisposable;
    private ApiCallback<T> apiCallback;
    /**
     * Used only to send the ACTION_FINISH_ALL broadcast for codes 501 and 502, so it must be
     * non-null whenever such a code can arrive.
     */
    private Context mContext;
    public static final int SUCCESS = 0;
    /**
     * Server codes that onError handles specially; an ApiException with any other code goes to
     * onFailure.
     */
    public static final int TOKENERROR_501 = 501;
    public static final int TOKENERROR_502 = 502;
    public static final int TOKENERROR_9999 = 9999;


    public SubscriberCallBack(Context content, ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
        mContext = content;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    public Disposable getDisposable() {
        return mDisposable;
    }


    @Override
    public void onNext(BaseResponse<T> value) {

        // A failed response never reaches onSuccess. Its code and desc are wrapped in an
        // ApiException and fed into onError below.
        if (value.isSuccess()) {
            apiCallback.onSuccess(value.getData());
            apiCallback.onCompleted();
        } else {
            onError(new ApiException(value.getCode(), value.getDesc()));
        }

    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            // Example: 503 keeps the exception's own message, while 505 through 599 get the fixed
            // message. The real code is passed either way.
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
                // 501 broadcasts ACTION_FINISH_ALL and skips onFailure, but still falls through to
                // the final onCompleted.
                case TOKENERROR_501:
                    Intent intent = new Intent(BaseApplication.ACTION_FINISH_ALL);
                    mContext.sendBroadcast(intent);
                    break;
                case TOKENERROR_502:
                    Intent intent1 = new Intent(BaseApplication.ACTION_FINISH_ALL);
                    mContext.sendBroadcast(intent1);

                    // Unlike 501, this return also skips the final onCompleted, so for code 502
                    // the callback receives neither onFailure nor onCompleted.
                    return;
                case  TOKENERROR_9999:

                    // 9999 posts a login request event in place of onFailure; onCompleted still
                    // follows after the switch.
                    EventBus.getDefault().post(new LoginEvents(LoginEvents.EVENT_TYPE_LOGIN));

                    break;
                default:

                    // Any other server code, for example 400, reaches the caller as onFailure with
                    // that code and the exception's info.
                    apiCallback.onFailure(exception.getCode(),exception.getInfo());
                    break;
            }

        } else {
            // Any throwable not matched above reports code 0 with the network message.
            apiCallback.onFailure(0, "请检查网络");
        }
        // Reached on every path except the 502 case.
        apiCallback.onCompleted();

    }

    @Override
    public void onComplete() {

        // Reached only after onNext, which has already called onCompleted, directly or through
        // onError.
    }

}
