/*
 * Collects two signatures for one evaluation. The pad draws, keep() saves the pad as a JPEG into
 * the selected slot, and submit first checks that both slots hold a file. Upload then fetches OSS
 * credentials, sends both files to OSS and, only when none fail, posts their addresses with the
 * evaluation id. mSigns and mCurrent are the state that every click reads and changes.
 */
package com.example.citymanage.module.gjevaluation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.OssService;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.example.citymanage.weight.SignView;
import com.example.citymanage.weight.camera.FileUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 签名: two signatures written on the pad, each kept in its slot, uploaded and submitted.
 */
@Route(path = "/PAGE/gjevaluation/sign")
public class GJSignActivity extends MySupportActivity {
    ImageView sign1;
    ImageView sign2;
    View sign1Stroke;
    View sign2Stroke;
    SignView signView;

    /**
     * Route extra "evalId"; it names the folder of the signature files and is sent on submit.
     */
    @Autowired(name = "evalId")
    long mEvalId;
    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;
    private final String[] mSigns = new String[2];//各签名位的签名文件
    private int mCurrent;//正在书写的签名位

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.errorHandler = appComponent.rxErrorHandler();
        this.repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gj_sign;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with the first slot highlighted and nothing saved.
        select(0);
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // Switching slots first saves what is on the pad into the slot being left, so no
            // strokes are lost.
            case R.id.gj_sign_1:
                keep();
                select(0);
                break;
            case R.id.gj_sign_2:
                keep();
                select(1);
                break;
            // Clears only the current slot: the pad, its saved file and its preview image.
            case R.id.gj_sign_clear:
                signView.clear();
                FileUtil.delete(mSigns[mCurrent]);
                mSigns[mCurrent] = null;
                slot(mCurrent).setImageDrawable(null);
                break;
            case R.id.gj_sign_submit:
                // Saves unsaved strokes first, so a signature still on the pad counts toward the
                // two required.
                keep();
                if (mSigns[0] == null || mSigns[1] == null) {
                    ArmsUtils.makeText(activity, "请完成两处签名");
                    return;
                }
                upload();
                break;
        }
    }

    /**
     * Index 0 gives the first image; any other index gives the second.
     */
    private ImageView slot(int index) {
        return index == 0 ? sign1 : sign2;
    }

    /**
     * Moves the highlight frame; mCurrent alone decides where keep() and clear act.
     */
    private void select(int index) {
        mCurrent = index;
        sign1Stroke.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        sign2Stroke.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Puts what the pad holds into the current slot and wipes the pad. */
    private void keep() {
        // An empty pad leaves the slot as it is, so switching slots does not erase a signature
        // already kept.
        if (!signView.isSigned()) {
            return;
        }
        // One fixed file per slot per evaluation: for example, slot index 0 of evaluation 7 goes
        // to the folder's 7/sign1.jpg, so signing the same slot again overwrites that file.
        String path = CommonUtils.getGJFolderFile() + File.separator + mEvalId + File.separator + "sign" + (mCurrent + 1) + ".jpg";
        Bitmap bitmap = signView.getBitmap();
        FileUtil.saveBitmap(bitmap, path);
        mSigns[mCurrent] = path;
        slot(mCurrent).setImageBitmap(bitmap);
        // The pad is wiped after saving, so the next slot starts blank.
        signView.clear();
    }

    private void upload() {
        String token = DataHelper.getStringSF(activity, "SP_Token");
        // The first request fetches OSS credentials and the target file path for the upload.
        repositoryManager.obtainRetrofitService(CommonService.class)
                .getEvaluationToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<AliGatherOss>(activity, errorHandler) {
                    @Override
                    public void onNext(AliGatherOss oss) {
                        AliGatherOss.OssTokenBean ossToken = oss.getOssToken();
                        new OssService(activity, new OSSStsTokenCredentialProvider(ossToken.getKeyId(), ossToken.getKeySecret(), ossToken.getToken()))
                                .uploadData(Arrays.asList(mSigns), ossToken.getBucket(), oss.getFilePath(), (uploaded, failed) -> {
                                    // Any failed file stops the submit; the user is asked to
                                    // retry, and the kept files stay in place.
                                    if (failed.isEmpty()) {
                                        submit(token, new ArrayList<>(uploaded.keySet()));
                                    } else {
                                        ArmsUtils.makeText(activity, "出现上传错误，请重试");
                                    }
                                });
                    }
                });
    }

    /**
     * Uses the first two uploaded keys as sign1 and sign2, each prefixed with the OSS endpoint;
     * fewer than two keys would throw in get.
     */
    private void submit(String token, List<String> keys) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("evalId", mEvalId);
        map.put("sign1", OssService.ENDPOINT + "/" + keys.get(0));
        map.put("sign2", OssService.ENDPOINT + "/" + keys.get(1));
        repositoryManager.obtainRetrofitService(CommonService.class)
                .signSubmit(RequestBodyFactory.getInstance().build(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<Boolean>(activity, errorHandler) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ArmsUtils.makeText(activity, "签名提交成功");
                        // The screen closes only after the server accepts; errors go to the error
                        // handler and the screen stays open.
                        finish();
                    }
                });
    }
}
