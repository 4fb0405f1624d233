/*
 * Network layer behind the main screen: each method calls one CommonService endpoint with the
 * user's token, runs the request on an io thread and delivers it on the main thread. Replies with
 * data are unwrapped by HttpResultFunc, while userCancel goes through HttpResultVoidFunc and
 * yields a Boolean. Nothing is cached here, so each subscription makes a new request.
 */
package com.example.citymanage.module.main.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.EvaluationDecide;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.MainNoticeEntity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asks the repository manager for the Retrofit service on every call instead of holding it in
     * a field.
     */
    private CommonService service() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    /**
     * The map comes after observeOn, so unwrapping the reply, and any error it raises, happens on
     * the main thread.
     */
    @Override
    public Observable<PowerEntity> getPower(String token) {
        return service().getPower(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    /**
     * Besides the token, home sends an app version string, and mainNotice also sends an int type,
     * which is passed through unchanged.
     */
    @Override
    public Observable<HomeEntity> home(String token, String version) {
        return service().home(token, version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<PersonInfoEntity> userInfo(String token) {
        return service().userInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<MainNoticeEntity> mainNotice(String token, String version, int type) {
        return service().mainNotice(token, version, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<EvaluationDecide> evaluationDecide(String token) {
        return service().evaluationDecide(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    /**
     * Mapped with HttpResultVoidFunc, so subscribers get a Boolean instead of an entity.
     */
    @Override
    public Observable<Boolean> userCancel(String token) {
        return service().userCancel(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultVoidFunc());
    }

    /**
     * Returns the unwrapped JsonObject as is, leaving field parsing to the caller.
     */
    @Override
    public Observable<JsonObject> userPrompt(String token) {
        return service().userPrompt(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }
}
