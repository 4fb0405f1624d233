/*
 * Fetches two kinds of upload token and submits a notice through the Retrofit CommonService. Each
 * call runs its request on the io scheduler and delivers on the Android main thread. It then maps
 * the response with HttpResultFunc or HttpResultVoidFunc, so that mapping also runs on the main
 * thread.
 */
package com.example.citymanage.module.notice.di;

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
public class CreateNoticeModel extends BaseModel implements CreateNoticeContract.Model {
    @Inject
    public CreateNoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AliGatherOss> getOtherToken(String token) {
        // The service is obtained from the repository manager on every call rather than held in a
        // field.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getOtherToken(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<AliGatherOss> getLiveToken(String token) {
        // Follows the same path as getOtherToken except for the token call, which takes a second
        // argument passed here as null.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getLiveToken(token, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> submitNotice(Map<String, Object> map) {
        // The map is handed whole to RequestBodyFactory to build the body; nothing is added to it
        // here.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .submitNotice(RequestBodyFactory.getInstance().build(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
