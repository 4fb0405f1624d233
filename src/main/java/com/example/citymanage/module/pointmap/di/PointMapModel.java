/*
 * Implements the point map model by forwarding each call to the Retrofit CommonService taken from
 * the repository manager. Every method chains the same steps: run the request on the IO scheduler,
 * deliver on the Android main thread, then map the response through HttpResultFunc before it
 * reaches the subscriber. Every method returns a cold Observable, so nothing is sent until the
 * presenter subscribes.
 */
package com.example.citymanage.module.pointmap.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class PointMapModel extends BaseModel implements PointMapContract.Model {
    @Inject
    public PointMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * No service is kept in a field; each method asks the repository manager for it again.
     */
    private CommonService service() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public Observable<PanoramicInfo> mapPanoramic(String token) {
        // Because map comes after observeOn, HttpResultFunc runs on the main thread, while the
        // network request itself runs on IO because of subscribeOn.
        return service().mapPanoramic(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<PanoramicInfo> mapPanoramicInfo(String token, String areaId) {
        return service().mapPanoramicInfo(token, areaId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<List<PanoramicInfo.Ranking>> mapPanoramicType(String token, String areaId) {
        return service().mapPanoramicType(token, areaId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<List<PointMapEntity>> mapPanoramic500(String token, double lat, double lng, String areaName, int state) {
        // The coordinates are sent exactly as passed in by the presenter, which takes them from
        // its last location fix.
        return service().mapPanoramic500(token, lat, lng, areaName, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }

    @Override
    public Observable<List<MapFilter>> mapStatus(String token) {
        return service().mapStatus(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFunc<>());
    }
}
