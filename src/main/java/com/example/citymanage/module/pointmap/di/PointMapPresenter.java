/*
 * Drives the point map screen. It sets up the AMap view and a location client that keeps the
 * latest device fix, loads overview, area and ranking data for the view, and fetches points near
 * the device position. The area and state choices are kept in fields and sent with each later
 * nearby query. The resulting points become markers that are visible only while the switch is
 * open, and tapping one swaps its icon and hands its entity to the view. initMap must run first,
 * because the marker, camera and stop methods use the map and the location client it creates.
 */
package com.example.citymanage.module.pointmap.di;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.City;
import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 点位地图: the overview from the panoramic routes, the device position, and the markers of the
 * points near it (area and state filters).
 */
@ActivityScope
public class PointMapPresenter extends BasePresenter<PointMapContract.Model, PointMapContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    /**
     * This is the last successful location fix. It stays null until a fix with error code 0
     * arrives, and the nearby query and the camera move refuse to run while it is null.
     */
    private LatLng mMobilePosition;
    /**
     * Holds the markers from the latest nearby result. It is cleared together with the map on each
     * new result, so it never mixes markers from two queries.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    /**
     * Holds the marker currently showing the selected icon, or null when nothing is selected.
     */
    private Marker mLastMarker;
    /**
     * Records whether the user has switched point markers on; new markers take this as their
     * visibility.
     */
    private boolean mSwitchOpen;
    /**
     * The area name sent with the nearby query; it stays null until onAreSelected is called.
     */
    private String mAreaName;
    //-1: 全部状态
    private int mState = -1;

    @Inject
    public PointMapPresenter(PointMapContract.Model model, PointMapContract.View rootView) {
        super(model, rootView);
    }

    public void initMap(MapView mapView, City city) {
        aMap = mapView.getMap();
        if (city != null) {
            // The camera centres on the city at zoom 12 only when a city is given; otherwise the
            // map keeps its default view.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(city.getLat(), city.getLng()), 12));
        }
        // Returning true marks the tap as handled. The previous selection gets its score icon back
        // before this marker takes the selected icon.
        aMap.setOnMarkerClickListener(marker -> {
            resetLastMarker();
            mLastMarker = marker;
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.select_list_mp));
            // The cast holds because every marker on the map is created in mapPanoramic500 with
            // its PointMapEntity attached.
            mRootView.showPoint((PointMapEntity) marker.getObject());
            return true;
        });
        mLocationClient = new AMapLocationClient(mApplication);
        mLocationClient.setLocationOption(new AMapLocationClientOption().setInterval(5000));
        AMapLocationListener listener = location -> {
            // Error code 0 marks a successful fix; a failed fix leaves the previous position in
            // place.
            if (location != null && location.getErrorCode() == 0) {
                mMobilePosition = new LatLng(location.getLatitude(), location.getLongitude());
            }
        };
        // The last known location is fed through the listener once before updates start. This lets
        // a cached fix be used before the first 5000 ms update arrives.
        listener.onLocationChanged(mLocationClient.getLastKnownLocation());
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    private String token() {
        // Reads the login token kept in shared preferences under "SP_Token", for calls whose
        // caller does not pass a token.
        return DataHelper.getStringSF(mApplication, "SP_Token");
    }

    public void mapPanoramic(String token) {
        mModel.mapPanoramic(token).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PanoramicInfo>(mErrorHandler) {
                    @Override
                    public void onNext(PanoramicInfo info) {
                        // One response fills the overview numbers, the area list and the ranking
                        // together.
                        mRootView.setAllInfo(info.getAllInfo());
                        mRootView.setArea(info.getSelectAre());
                        mRootView.setRanks(info.getRanking());
                    }
                });
    }

    public void mapPanoramicInfo(String token, String areaId) {
        mModel.mapPanoramicInfo(token, areaId).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PanoramicInfo>(mErrorHandler) {
                    @Override
                    public void onNext(PanoramicInfo info) {
                        // Only the overview numbers are refreshed for the area; the area list and
                        // the ranking stay as they are.
                        mRootView.setAllInfo(info.getAllInfo());
                    }
                });
    }

    /**
     * 按点位类型排名
     */
    public void mapPanoramicType(String token, String areaId) {
        mModel.mapPanoramicType(token, areaId).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<PanoramicInfo.Ranking>>(mErrorHandler) {
                    @Override
                    public void onNext(List<PanoramicInfo.Ranking> ranks) {
                        mRootView.setRanks(ranks);
                    }
                });
    }

    /**
     * 选中区域: the points shown from now on are those of this area
     */
    public void onAreSelected(String areaName) {
        mAreaName = areaName;
        // With the switch closed only the name is stored, and the next nearby query sends it.
        if (mSwitchOpen) {
            mapPanoramic500();
        }
    }

    /**
     * 当前位置500米内的点位
     */
    public void mapPanoramic500() {
        // Without a fix there is nothing to centre the 500 m query on, so the user gets a message
        // and no request is sent.
        if (mMobilePosition == null) {
            mRootView.showMessage("尚未获取到当前位置");
            return;
        }
        mModel.mapPanoramic500(token(), mMobilePosition.latitude, mMobilePosition.longitude, mAreaName, mState)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<PointMapEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<PointMapEntity> points) {
                        // The whole map is cleared, not only the point markers. The selection is
                        // dropped because its marker no longer exists.
                        aMap.clear();
                        mMarkers.clear();
                        mLastMarker = null;
                        for (PointMapEntity point : points) {
                            // Points that lack either coordinate are skipped, so the marker count
                            // can be lower than the number of points returned.
                            if (point.getAddrLat() == null || point.getAddrLon() == null) {
                                continue;
                            }
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(point.getAddrLat(), point.getAddrLon()))
                                    .icon(BitmapDescriptorFactory.fromResource(markerIcon(point.getPointScore()))));
                            marker.setObject(point);
                            // A result that arrives after the switch was closed still builds its
                            // markers, but keeps them hidden.
                            marker.setVisible(mSwitchOpen);
                            mMarkers.add(marker);
                        }
                    }
                });
    }

    public void switchChange(boolean open) {
        mSwitchOpen = open;
        // Opening with no markers starts a query; opening with markers already there only shows
        // them again. On a first open the loop below finds an empty list, so the new markers get
        // their visibility from mSwitchOpen when the result arrives.
        if (open && mMarkers.isEmpty()) {
            mapPanoramic500();
        }
        for (Marker marker : mMarkers) {
            marker.setVisible(open);
        }
    }

    public void getStatus() {
        mModel.mapStatus(token()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MapFilter>>(mErrorHandler) {
                    @Override
                    public void onNext(List<MapFilter> list) {
                        mRootView.updateStatus(list);
                    }
                });
    }

    public void filterState(int state) {
        // This re-queries even while the switch is closed; the new markers then follow the
        // switch's visibility.
        mState = state;
        mapPanoramic500();
    }

    public void updateLocation() {
        if (mMobilePosition == null) {
            mRootView.showMessage("尚未获取到当前位置");
            return;
        }
        // The camera moves to the last fix at zoom 16, closer than the city view's zoom 12.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMobilePosition, 16));
    }

    public LatLng getMobilePosition() {
        return mMobilePosition;
    }

    /**
     * 上次点中的点位恢复原来的图标
     */
    public void resetLastMarker() {
        if (mLastMarker != null) {
            // Restores the icon that matches the point's score, the same one the marker had when
            // created.
            mLastMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon(((PointMapEntity) mLastMarker.getObject()).getPointScore())));
            mLastMarker = null;
        }
    }

    /**
     * Maps a score to a marker icon. Exactly 0 gives black and exactly 100 gives green. A score
     * from 90 up to but not including 100, such as 95.5, gives yellow. Everything else, such as
     * 89.9 or a negative score, gives red.
     */
    private static int markerIcon(double score) {
        if (score == 0) {
            return R.drawable.black_list_mp;
        } else if (score == 100) {
            return R.drawable.green_list_mp;
        } else if (score >= 90) {
            return R.drawable.yellow_list_mp;
        }
        return R.drawable.red_list_mp;
    }

    @Override
    public void onDestroy() {
        // This stops the periodic updates started in initMap; mLocationClient is only created
        // there.
        mLocationClient.stopLocation();
        super.onDestroy();
    }
}
