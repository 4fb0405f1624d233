package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 回复督办: the screen builds the reply in send once its pictures are uploaded.
 */
public interface SuperviseReplyContract {
    interface View extends IView {
        void send(List<PostFileBean> files);
    }

    interface Model extends IModel {
        Observable<AliGatherOss> getToken(String token, long supId);

        Observable<Boolean> replay(Map<String, Object> params);
    }
}
