package com.obnolix.common.base;

import android.content.Context;

import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.http.SubscriberCallBack;
import com.obnolix.common.http.SubscriberCallBackString;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs requests on an io thread and hands their answers to the view on the main thread; after
 * detachView the view is gone and what is still running is disposed.
 */
public class BasePresenter<V> implements Presenter {

    protected V mView;
    protected Context mContext;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    /**
     * The callback is raw: some callers type it differently from the call.
     */
    public void addApiCallback(Observable observable, ApiCallback callback) {
        SubscriberCallBack subscriber = new SubscriberCallBack(mContext, callback);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        mDisposables.add(subscriber.getDisposable());
    }

    public void addApiCallbackString(Observable<String> observable, ApiCallback<String> callback) {
        SubscriberCallBackString subscriber = new SubscriberCallBackString(mContext, callback);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        mDisposables.add(subscriber.getDisposable());
    }

    @Override
    public void register() {
    }

    @Override
    public void unRegister() {
    }

    @Override
    public void detachView() {
        mView = null;
        mDisposables.clear();
    }
}
