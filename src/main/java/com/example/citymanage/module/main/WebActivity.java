/*
 * Shows the page whose address arrives under "KEY_URL" in a WebView, with a back button that
 * closes the screen.
 */
package com.example.citymanage.module.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.jess.arms.di.component.AppComponent;

/*网页: shows the page at "KEY_URL"-------------------------------------------------------- */
@Route(path = "/PAGE/web")
public class WebActivity extends MySupportActivity {
    /**
     * Bound by name to the "KEY_URL" extra through ARouter's Autowired annotation. initData loads
     * it as given, so callers must pass a full URL.
     */
    @Autowired(name = "KEY_URL")
    String url;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
