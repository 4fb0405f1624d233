/*
 * Declares the MVP contract for the evaluation task screen: the View receives the summary counts,
 * and the Model supplies the paged task list as list items and the count totals, both as
 * Observables built from a map of request parameters.
 */
package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.app.data.entity.PriceTaskNumberEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Presenters depend on these two interfaces, so a Model or View can be swapped without touching
 * the presenter.
 */
public interface EvaluationContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * 更新汇总记录数
         * */
        void updateNumber(PriceTaskNumberEntity entity);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节
    interface Model extends IModel {
        /**
         * get task List
         * */
        Observable<List<MultiItemEntity>> priceTaskList(Map<String, Object> params);

        /**
         * get Number
         * */
        Observable<PriceTaskNumberEntity> priceTaskNumber(Map<String, Object> params);
    }
}
