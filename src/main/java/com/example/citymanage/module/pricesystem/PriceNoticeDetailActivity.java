/*
 * Shows one checkpoint notice passed in through the router under KEY_OBJECT and lets the user sign
 * it. There is no presenter: the activity takes the error handler and the repository manager from
 * the app component and sends the sign request itself. When the server accepts, the notice held in
 * memory is marked with status 1, and the button is redrawn as signed and disabled.
 */
package com.example.citymanage.module.pricesystem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.PriceNoticeEntity;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * @Description: 检查点通知详情, 可签收
 */
@Route(path = "/PAGE/pricesystem/notice/detail")
public class PriceNoticeDetailActivity extends MySupportActivity {
    View mLeft;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvBtn;

    /**
     * The router fills this from the launch extras, and initData reads it without a null check, so
     * it must be supplied.
     */
    @Autowired(name = "KEY_OBJECT")
    PriceNoticeEntity mNotice;

    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Both are taken straight from the app component because this screen has no Dagger graph
        // of its own.
        this.errorHandler = appComponent.rxErrorHandler();
        this.repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_price_notice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLeft.setOnClickListener(v -> finish());
        mTvTitle.setText(mNotice.getTitle());
        mTvContent.setText(mNotice.getContent());
        showStatus();
        mTvBtn.setOnClickListener(v -> sign());
    }

    private void showStatus() {
        // Status 1 means signed. The button then shows the signed label and is disabled, so a
        // signed notice cannot be sent for signing again from here.
        mTvBtn.setText(mNotice.getStatus() == 1 ? "已签收" : "签收");
        mTvBtn.setEnabled(mNotice.getStatus() != 1);
    }

    private void sign() {
        // The token and the notice id are sent together as one request body built from this map.
        Map<String, Object> map = new HashMap<>();
        map.put("token", DataHelper.getStringSF(this, "SP_Token"));
        map.put("id", mNotice.getId());
        repositoryManager.obtainRetrofitService(CommonService.class)
                .priceNoticeSign(RequestBodyFactory.getInstance().build(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<Boolean>(activity, errorHandler) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Only the local copy changes. The list screen picks up the new status
                        // through the refresh in its onResume.
                        mNotice.setStatus(1);
                        showStatus();
                        ArmsUtils.makeText(activity, "签收成功");
                    }
                });
    }
}
