/*
 * Holds one process-wide RetrofitAppClient, created lazily by its holder class, that turns a
 * supplied Retrofit into the ApiService implementation; init must run before getInstance, which
 * otherwise returns null.
 */
package com.mibedex.shoper.http;

import retrofit2.Retrofit;

/**
 * 描述：网络请求入口类
 */
public class RetrofitAppClient {
    private Retrofit mRetrofit;
    private ApiService mApiService;

    private RetrofitAppClient() {
    }

    public void init(Retrofit retrofit) {
        mRetrofit = retrofit;
        mApiService = mRetrofit.create(ApiService.class);
    }

    public RetrofitAppClient getRetrofitClient() {
        return SingleRetrofit.instance;
    }

    public static ApiService getInstance() {
        return SingleRetrofit.instance.mApiService;
    }

    public static RetrofitAppClient getRetrofit() {
        return SingleRetrofit.instance;
    }

    private static class SingleRetrofit {
        private static final RetrofitAppClient instance = new RetrofitAppClient();
    }
}
