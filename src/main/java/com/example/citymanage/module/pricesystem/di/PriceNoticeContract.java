/*
 * Contract between the notice screen and its data layer. The model fetches a page of notices, the
 * unsigned count, and signs a batch of ids, each returned as an Observable. Beyond the base view
 * calls, the view only adds a count update.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.app.data.entity.PriceNoticeEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 检查点通知列表: 未签收/已签收, 搜索, 日期范围, 整页签收
 */
public interface PriceNoticeContract {
    interface View extends IView {
        /**
         * 更新未签收数量
         */
        void updateNumber(int number);
    }

    interface Model extends IModel {
        Observable<List<PriceNoticeEntity>> priceNoticeList(Map<String, Object> params);

        Observable<Integer> priceNoticeNumber(Map<String, Object> params);

        Observable<Boolean> priceNoticeSignAll(Map<String, Object> params);
    }
}
