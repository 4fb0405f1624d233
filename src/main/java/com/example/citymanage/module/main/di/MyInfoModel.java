/*
 * Network calls for changing the profile portrait: one fetches the OSS upload credentials and one
 * saves the new portrait. Both take the stored token, run on an io thread and deliver on the main
 * thread.
 */
package com.example.citymanage.module.main.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class MyInfoModel extends BaseModel implements MyInfoContract.Model {
    @Inject
    public MyInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AliGatherOss> getAvatarToken(String token) {
        // HttpResultFunc unwraps the reply into the AliGatherOss that the presenter uses to build
        // its OSS client.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getAvatarToken(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> saveAvatar(String token, Map<String, Object> params) {
        // RequestBodyFactory turns params into the request body. HttpResultVoidFunc reduces the
        // data-less reply to a Boolean, so callers learn of success only through onNext.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .saveAvatar(token, RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
