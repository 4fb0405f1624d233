package com.example.citymanage.module.main.di;

import com.example.citymanage.app.data.entity.AliGatherOss;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;

public interface MyInfoContract {
    interface View extends IView {
        /**
         * The new portrait is saved on the server; the screen shows the picked image.
         */
        void updateAvatar();
    }

    interface Model extends IModel {
        Observable<AliGatherOss> getAvatarToken(String token);

        Observable<Boolean> saveAvatar(String token, Map<String, Object> params);
    }
}
