/*
 * Privacy screen with a back button and two links that open the user agreement and the privacy
 * policy in WebActivity through ARouter.
 */
package com.example.citymanage.module.main;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.BuildConfig;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.jess.arms.di.component.AppComponent;

/*隐私: 用户协议和隐私政策-------------------------------------------------------------------- */
@Route(path = "/PAGE/base/privacy")
public class PrivacyActivity extends MySupportActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Dispatches clicks by view id; ids not listed are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.agreement1:
                // The URL is BuildConfig.APP_DOMAIN with a fixed page path appended, so the domain
                // must end with a slash for the address to be valid. It is passed under "KEY_URL",
                // the key WebActivity reads.
                ARouter.getInstance().build("/PAGE/web").withString("KEY_URL", BuildConfig.APP_DOMAIN + "agreement/user.html").navigation();
                break;
            case R.id.agreement2:
                ARouter.getInstance().build("/PAGE/web").withString("KEY_URL", BuildConfig.APP_DOMAIN + "agreement/privacy.html").navigation();
                break;
            default:
                break;
        }
    }
}
