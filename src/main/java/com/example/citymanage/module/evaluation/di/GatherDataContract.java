package com.example.citymanage.module.evaluation.di;

import com.example.citymanage.app.data.entity.GatherListEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * 采集功能
 */
public interface GatherDataContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息

    interface View extends IView {
        void showRightMenu(boolean isShow);
        /**
         * position is the position of the tapped sub-item in the right list.
         */
        void takePic(String path,int position);
        /**
         * code tells which dialog button started the pick: PictureConfig.CHOOSE_REQUEST for "符合",
         * 909 for "不符合".
         */
        void localMediaSelected(ArrayList<LocalMedia> result,int code);
        String getRootPath();
    }

    interface Model extends IModel {
        /**
         * pointTypeId is a long; the presenter passes an int, which widens.
         */
        Observable<GatherListEntity> getItemAll(String token, long pointTypeId);
        Observable<Boolean> updateStatus(Map<String,Object> option);
    }
}
