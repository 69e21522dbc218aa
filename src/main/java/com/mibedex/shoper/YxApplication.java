/*
 * Sets up app-wide services once per process: the static block installs default header and footer
 * factories for every SmartRefreshLayout, and onCreate records the singleton, starts ARouter and
 * hands a configured Retrofit to RetrofitAppClient. Code that calls getInstance, navigates with
 * ARouter or makes API calls depends on onCreate having run first.
 */
package com.mibedex.shoper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.http.ApiService;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.obnolix.common.base.BaseApplication;
import com.obnolix.common.config.HttpConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app: routes, the shop API client (its server from the system property shop.api.url, else
 * ApiService.BASE_URL) and the refresh header and footer.
 */
public class YxApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static YxApplication instance;

    static {
        // Runs when the class loads, which comes before any activity can build a refresh layout,
        // so the classic header and footer are already the defaults by then.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    public static YxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // The base class runs its own setup first, before the singleton, router and network client
        // exist.
        super.onCreate();
        instance = this;
        // Must come before any ARouter navigation or inject call, such as those in the activities'
        // initView.
        ARouter.init(this);
        // Both timeouts use HttpConfig.DEFAULT_TIMEOUT, counted in seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converters in the order they are added, so String bodies go through the
        // scalars converter and all other types through Gson; the base URL must end with a slash
        // or build() throws.
        RetrofitAppClient.getRetrofit().init(new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.api.url", ApiService.BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
    }
}
