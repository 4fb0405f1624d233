/*
 * Turns the four detail-screen requests into Observables. Each one gets CommonService from the
 * repository manager, runs the call on the io scheduler, delivers on the main thread and maps the
 * reply through HttpResultFunc, or through HttpResultVoidFunc for submit. fileList and token pass
 * their ids as separate arguments. fileChange and submit put their fields into a map, which
 * RequestBodyFactory turns into a request body.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class RectificationDetailModel extends BaseModel implements RectificationDetailContract.Model {
    @Inject
    public RectificationDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is fetched on every call instead of being kept in a field, so reusing the
     * Retrofit instance is left to the repository manager.
     */
    private CommonService service() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public Observable<List<RectificationDetailEntity>> fileList(String token, long typeId, long pointId, long criId) {
        // The map comes after observeOn, so HttpResultFunc's conversion, and any error it raises,
        // run on the main thread.
        return service().bizfilesFileList(token, typeId, pointId, criId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<AliGatherOss> token(String token, long typeId, long pointId, long criId) {
        return service().bizfilesToken(token, typeId, pointId, criId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<String> fileChange(String token, long bizFileId, String fileKey) {
        // The body keys must match the server's field names: the photo row goes as "id" and the
        // new OSS object key as "fileKey".
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("id", bizFileId);
        params.put("fileKey", fileKey);
        return service().bizfilesFileChange(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> submit(String token, long typeId, long pointId, long criId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("typeId", typeId);
        params.put("pointId", pointId);
        params.put("criId", criId);
        // Only this request maps through HttpResultVoidFunc, which yields the Boolean that the
        // presenter's onNext receives.
        return service().bizfilesSubmit(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
