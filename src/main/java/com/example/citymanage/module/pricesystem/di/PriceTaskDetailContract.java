/*
 * Contract for one price task's criteria screen. The model loads the task's criteria and saves a
 * batch of drafts, each returned as an Observable. The view must supply the task being shown,
 * whose id the presenter sends with every request and uses to build draft keys.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The criteria of one price task, with the upload of the kept drafts.
 */
public interface PriceTaskDetailContract {
    interface View extends IView {
        /**
         * 当前任务
         */
        PriceTaskEntity.PriceTask getTask();
    }

    interface Model extends IModel {
        Observable<List<PriceTaskDetailEntity.PriceTaskDetail>> priceTaskDetailList(Map<String, Object> params);

        Observable<Boolean> priceTaskSaveList(Map<String, Object> params);
    }
}
