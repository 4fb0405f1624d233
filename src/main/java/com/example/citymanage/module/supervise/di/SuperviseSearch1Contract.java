/*
 * Contract for the supervision search screen: the model turns a token and a keyword into an
 * observable result, and the view receives that result to display it.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.entity.SuperviseSearchEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 督办搜索
 */
public interface SuperviseSearch1Contract {
    interface View extends IView {
        void showResult(SuperviseSearchEntity result);
    }

    interface Model extends IModel {
        Observable<SuperviseSearchEntity> search(String token, String keyword);
    }
}
