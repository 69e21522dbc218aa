/*
 * Robolectric tests of the about page and of session handling across the app. A server answer of
 * 9999 logs the user out and opens login, while 501 and 502 finish every open activity. A scheme
 * link resolves to the scheme filter activity, which finishes after reading it. The error-code
 * tests feed a prepared response through BasePresenter.addApiCallback, so the presenter's own code
 * handling has to react.
 */
package com.mibedex.shoper.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.goods.WebViewActivity;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.ui.login.LoginByPasswordActivity;
import com.obnolix.common.base.BaseResponse;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.filter.SchemeFilterActivity;
import com.obnolix.common.http.ApiCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTestCase {

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreementAndPrivacy() {
        AboutActivity about = open("/app/my/about");
        // The version line and the up-to-date toast come from the about screen's version check.
        assertEquals("当前版本：1.0.0", text(about, R.id.tv_about_current_version));
        click(about, R.id.rl_about_check_version);
        assertEquals("当前已是最新版本", toast());

        // The service agreement row opens the web screen with its title and loads the agreement
        // page, and the privacy row opens another with its own title.
        click(about, R.id.rl_about_service);
        WebViewActivity web = next();
        assertEquals(about.getString(R.string.about_service_agreement), text(web, R.id.toolbar_tittle));
        assertEquals("http://m.shop.example/agreement.html", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        click(about, R.id.rl_about_privacy);
        assertEquals(about.getString(R.string.about_privacy), text(next(), R.id.toolbar_tittle));
    }

    @Test
    public void anAnswerOf9999LogsTheUserOutAndOpensLogin() {
        // Stores a user with only an id and a mobile and marks them logged in. The my tab's
        // request for this user is expected to get 9999, which clears the login and opens password
        // login.
        UserInfoBean gone = new Gson().fromJson("{\"id\":4242,\"mobile\":\"13900000001\"}", UserInfoBean.class);
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), gone);
        UserInfoHelper.setUserIsLogin(RuntimeEnvironment.getApplication(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_my);
        assertFalse(UserInfoHelper.isLogin(home));
        assertEquals(LoginByPasswordActivity.class.getName(), nextStarted());
    }

    @Test
    public void answersOf501And502CloseEveryOpenScreen() {
        // A fresh pair of activities is built for each code because the previous pair has already
        // finished.
        for (int code : new int[]{501, 502}) {
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // Parsed through the raw BaseResponse class, which makes this assignment unchecked.
            BaseResponse<Object> answer = new Gson().fromJson("{\"code\":" + code + ",\"desc\":\"\"}", BaseResponse.class);
            // The callback's methods are all empty, so only the presenter's handling of the code
            // can close the screens.
            new BasePresenter<Object>(about, about).addApiCallback(Observable.just(answer), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onCompleted() {
                }
            });
            idle();
            // Both activities must finish, the one that made the request and the other one.
            assertTrue(home.isFinishing());
            assertTrue(about.isFinishing());
        }
    }

    @Test
    public void theSchemeLinkOpensTheFilterWhichReadsItAndCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shoper://shop/goods/P1A?name=tea"));
        // The package manager must resolve this link to the filter activity, which shows a
        // declared intent filter matches its scheme and host.
        assertEquals(SchemeFilterActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        // The filter has finished once setup has run with the link intent.
        assertTrue(filter.isFinishing());
    }
}
