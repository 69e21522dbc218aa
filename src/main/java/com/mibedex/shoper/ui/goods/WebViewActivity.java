/*
 * Shows a web page inside the app under a toolbar title, both given as intent extras. initView
 * injects the extras and prepares the WebView, and initData loads webUrl into it. initData
 * therefore depends on initView having run first, since it uses both wvWeb and the injected
 * address.
 */
package com.mibedex.shoper.ui.goods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.ToolBarHelper;

/**
 * A web page under a title; the title may be empty.
 */
@Route(path = IARouterConst.PATH_WEB_PAGE)
public class WebViewActivity extends BaseActivity {

    @Autowired
    public String webUrl;
    @Autowired
    public String webTitle;

    private WebView wvWeb;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(webTitle)
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        wvWeb = findViewById(R.id.wv_web);
        // Setting a WebViewClient keeps pages opened by links inside this WebView instead of
        // handing them to a browser.
        wvWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Loads the injected address; in this class the field is set only by injection in
        // initView.
        wvWeb.loadUrl(webUrl);
    }
}
