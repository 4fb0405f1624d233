/*
 * Declares both sides of the main screen's MVP pair. The view receives the user profile and the
 * home data. The model exposes each server call as an Observable, and every call takes the login
 * token.
 */
package com.example.citymanage.module.main.di;

import com.example.citymanage.app.data.entity.EvaluationDecide;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.MainNoticeEntity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * ================================================
 * 展示 {@link IView} 和 {@link IModel} 的契约类, 如果对每个接口都加上注释, 可能会导致接口中的方法越来越多
 * 这里可以列出一些主要的方法, 顺便给方法加上注释, 对于简单的方法, 靠方法名已经能知道方法的作用, 可以不加注释,
 * 如果 {@link IView} 或 {@link IModel} 中的方法太多, 不方便管理, 也可以分别创建一个契约类
 * <p>
 */
public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void updateUserInfo(PersonInfoEntity entity);

        void updateHome(HomeEntity home);

    }

    //封装了Http请求的所有方法
    interface Model extends IModel {
        Observable<PowerEntity> getPower(String token);

        /**
         * In MainPresenter, version is the app's version name.
         */
        Observable<HomeEntity> home(String token, String version);

        Observable<PersonInfoEntity> userInfo(String token);

        /**
         * MainPresenter passes type 2 and the app version name here.
         */
        Observable<MainNoticeEntity> mainNotice(String token, String version, int type);

        Observable<EvaluationDecide> evaluationDecide(String token);

        /**
         * MainPresenter does not read the Boolean: any value that arrives is treated as a
         * completed logout.
         */
        Observable<Boolean> userCancel(String token);

        Observable<JsonObject> userPrompt(String token);
    }
}
