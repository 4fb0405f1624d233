package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 整改详情: the indicator's photo rows, the upload of a rectified photo and the submission for
 * review. Model streams deliver on the main thread.
 */
public interface RectificationDetailContract {
    interface View extends IView {
        /**
         * 新照片已保存（地址）
         */
        void setReCamera(String url);

        /**
         * 上传进度 0-100, called from the upload's thread
         */
        void updatePro(int progress);

        /**
         * 照片行已更新
         */
        void updateRight(List<RectificationDetailEntity> result);
    }

    interface Model extends IModel {
        Observable<List<RectificationDetailEntity>> fileList(String token, long typeId, long pointId, long criId);

        Observable<AliGatherOss> token(String token, long typeId, long pointId, long criId);

        Observable<String> fileChange(String token, long bizFileId, String fileKey);

        Observable<Boolean> submit(String token, long typeId, long pointId, long criId);
    }
}
