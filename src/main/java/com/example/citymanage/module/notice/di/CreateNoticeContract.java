/*
 * Declares the contract between the create-notice screen and its data layer: the view is told when
 * attachments finish uploading and when a notice is ready to send, and the model fetches upload
 * tokens and submits the notice.
 */
package com.example.citymanage.module.notice.di;

import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface CreateNoticeContract {
    interface View extends IView {
        /**
         * 附件上传完成
         */
        void upFjFinish();

        /**
         * 发送通知, with the files uploaded so far
         */
        void send(List<PostFileBean> fileBeanList);
    }

    interface Model extends IModel {
        Observable<AliGatherOss> getOtherToken(String token);

        Observable<AliGatherOss> getLiveToken(String token);

        Observable<Boolean> submitNotice(Map<String, Object> map);
    }
}
