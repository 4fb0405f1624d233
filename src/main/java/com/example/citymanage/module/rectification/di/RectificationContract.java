package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 整改列表: one tab per point to rectify, each with the point's indicators. Both model streams
 * deliver on the main thread.
 */
public interface RectificationContract {
    interface View extends IView {
        /**
         * 点位（标签）已更新
         */
        void showTabs();

        /**
         * 点位的整改指标
         */
        void showList(PointType1 point, List<RectificationQuotaDetail.CriTwo> list);
    }

    interface Model extends IModel {
        Observable<List<PointType1>> pointList(String token, String pointName);

        Observable<List<RectificationQuotaDetail.CriTwo>> criList(String token, long typeId, long pointId);
    }
}
