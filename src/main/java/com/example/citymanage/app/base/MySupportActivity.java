/*
 * Base activity that screens can extend. It fills the fields ARouter injects, stays on the event
 * bus for its whole life, binds ButterKnife views whenever a layout is set, and passes permission
 * results on to EasyPermissions.
 */
package com.example.citymanage.app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有界面的基类: receives its ARouter extras, binds its views through the committed
 * *_ViewBinding classes, is registered on the event bus while it lives, and hands permission
 * results to EasyPermissions.
 */
public abstract class MySupportActivity<P extends IPresenter> extends BaseActivity<P> {
    protected Activity activity;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        // Injection and registration happen before super.onCreate, so the fields and the
        // subscription already exist when the base class's creation code runs.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after super.setContentView, because the views exist only once the
        // layout is inflated.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override onBackPressedSupport, which calls super.onBackPressed, so the chain
        // ends without looping back here.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in onCreate; the unbinder is set to null so the views can
        // be released.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
