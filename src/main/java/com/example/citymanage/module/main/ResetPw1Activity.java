/*
 * Password change screen: it checks the old, new and repeated passwords locally, then posts the
 * old and new ones with the stored token and closes on success. setupActivityComponent must run
 * before any commit, because commit uses the error handler and repository manager it stores.
 */
package com.example.citymanage.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/*修改密码-------------------------------------------------------------------------------- */
@Route(path = "/PAGE/base/reset_pw1")
public class ResetPw1Activity extends MySupportActivity {
    /**
     * commit reads these inputs, so they must be bound before the commit button can be pressed.
     */
    EditText passwordOld;
    EditText password;
    EditText passwordDouble;
    TextView commitText;
    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        errorHandler = appComponent.rxErrorHandler();
        repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reset_pw1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Back closes the screen, the commit id starts validation, and other ids do nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.reset_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Each value is trimmed first, so input made only of spaces counts as empty. The checks run in
     * order and stop at the first failure with a toast: an empty old password, then an empty new
     * or confirm field, then a mismatch. For example, old "a", new "b" and confirm "c" pass the
     * first two checks and stop at the third.
     */
    private void commit() {
        String old = passwordOld.getText().toString().trim();
        String pw = password.getText().toString().trim();
        String pw2 = passwordDouble.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            ArmsUtils.makeText(activity, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(pw) || TextUtils.isEmpty(pw2)) {
            ArmsUtils.makeText(activity, "请输入新密码并确认");
            return;
        }
        if (!pw.equals(pw2)) {
            ArmsUtils.makeText(activity, "两次输入的新密码不一致");
            return;
        }
        // Only the old and new passwords are sent; the confirmation stays on the device.
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", old);
        params.put("newPassword", pw);
        // The request runs on an io thread and its result comes back on the main thread.
        // HttpResultVoidFunc turns the reply into a Boolean, and the subscription is tied to this
        // activity's lifecycle.
        repositoryManager.obtainRetrofitService(CommonService.class)
                .resetPassword(DataHelper.getStringSF(activity, "SP_Token"), RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<Boolean>(activity, errorHandler) {
                    // Any emitted value, true or false, is treated as success: a toast is shown
                    // and the screen closes. Failures are left to ProgressSubscriber with the
                    // error handler.
                    @Override
                    public void onNext(Boolean ok) {
                        ArmsUtils.makeText(activity, "密码修改成功");
                        finish();
                    }
                });
    }
}
