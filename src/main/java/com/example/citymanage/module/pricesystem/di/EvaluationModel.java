/*
 * Fetches price tasks and their summary counts through CommonService for the evaluation screen.
 * Both calls subscribe on the IO scheduler and observe on the main thread, so the unwrapping and
 * mapping steps after observeOn run on the main thread. The task list arrives as date headers, and
 * each header is given its own tasks as sub-items, so the adapter can expand it later.
 */
package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.app.data.entity.PriceTaskNumberEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class EvaluationModel extends BaseModel implements
        EvaluationContract.Model {
    @Inject
    public EvaluationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<MultiItemEntity>> priceTaskList(Map<String, Object> params) {
        // The list call sends the parameters wrapped in a request body built by
        // RequestBodyFactory, while the count call below passes the map unchanged.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskList(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .map(list -> {
                    // Only the headers go into the result; a header's child tasks appear in the
                    // adapter only after it is expanded. An empty response gives an empty list.
                    List<MultiItemEntity> items = new ArrayList<>();
                    for (PriceTaskEntity entity :
                            list) {
                        // Without this step a header has no sub-items, so tapping it would expand
                        // nothing.
                        entity.setSubItems(entity.getData());
                        items.add(entity);
                    }
                    return items;
                });
    }

    @Override
    public Observable<PriceTaskNumberEntity> priceTaskNumber(Map<String, Object> params) {
        // HttpResultFunc unwraps the response into the count entity that the presenter passes to
        // the view.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskNumber(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
