package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 新建/编辑督办: the screen builds the request in send once its media are uploaded.
 */
public interface SuperviseNewContract {
    interface View extends IView {
        /**
         * 上传完成后提交, with the uploaded files (null when there was nothing to upload)
         */
        void send(List<PostFileBean> files);
    }

    interface Model extends IModel {
        /**
         * OSS上传凭证; id is the supervision the files belong to, null for a new one
         */
        Observable<AliGatherOss> getToken(String token, Long id);

        Observable<Boolean> submitSend(Map<String, Object> params);

        Observable<Boolean> submitSpotSend(Map<String, Object> params);
    }
}
