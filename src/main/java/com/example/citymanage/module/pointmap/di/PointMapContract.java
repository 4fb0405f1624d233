/*
 * Declares the two roles of the point map screen. The view lists what the presenter can ask it to
 * show: overview numbers, the area list, rankings, status filters, a tapped point, or hiding that
 * point. The model lists the server calls, and each returns its result as an Observable.
 */
package com.example.citymanage.module.pointmap.di;

import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

public interface PointMapContract {
    interface View extends IView {
        void showPoint(PointMapEntity pointMapEntity);

        void setAllInfo(PanoramicInfo.AllInfo allInfo);

        void setArea(List<PanoramicInfo.SelectAre> selectAres);

        void setRanks(List<PanoramicInfo.Ranking> ranks);

        void updateStatus(List<MapFilter> list);

        void gonePoint();
    }

    interface Model extends IModel {
        Observable<PanoramicInfo> mapPanoramic(String token);

        Observable<PanoramicInfo> mapPanoramicInfo(String token, String areaId);

        Observable<List<PanoramicInfo.Ranking>> mapPanoramicType(String token, String areaId);

        /**
         * The state is a status filter, and the presenter sends -1 for all states; areaName may be
         * null when no area has been chosen.
         */
        Observable<List<PointMapEntity>> mapPanoramic500(String token, double lat, double lng, String areaName, int state);

        Observable<List<MapFilter>> mapStatus(String token);
    }
}
