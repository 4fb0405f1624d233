/*
 * Shows inspection points on a map and lets the user pick an area, read its score totals and
 * ranking, filter or refresh markers, and open navigation or detail pages for one point. The
 * activity only holds views and UI state, and the injected mPresenter sets up the map, loads data
 * and calls back through showPoint, setAllInfo, setArea, setRanks, updateStatus and gonePoint.
 * mPoint, mAreaId and mToken are shared between click handlers and those callbacks. If the
 * activity is started with a point extra, it shows that point in the bottom sheet; otherwise it
 * asks the presenter for the overview.
 */
package com.example.citymanage.module.pointmap;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.City;
import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.example.citymanage.app.data.entity.SubdistrictBean;
import com.example.citymanage.app.utils.popup.BasePopupFromTop;
import com.example.citymanage.module.pointmap.adapter.RankAdapter;
import com.example.citymanage.module.pointmap.di.DaggerPointMapComponent;
import com.example.citymanage.module.pointmap.di.PointMapContract;
import com.example.citymanage.module.pointmap.di.PointMapPresenter;
import com.example.citymanage.weight.MaxHeightRecyclerView;
import com.example.citymanage.weight.NavigationDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * 高德地图展示点位信息
 */
@Route(path = "/PAGE/point/map/main")
public class PointMapActivity extends MySupportActivity<PointMapPresenter> implements PointMapContract.View, EasyPermissions.PermissionCallbacks, BasePopupFromTop.ItemClickListener {

    /**
     * Receives its lifecycle calls from this activity's own lifecycle overrides.
     */
    MapView mMapView;
    /**
     * Root that the permission banner is added to and removed from; addPermissionDescription
     * builds ConstraintLayout params for it.
     */
    ViewGroup container;
    //bottomSheet
    LinearLayout bottomLayout;
    /**
     * Bottom sheet fields filled by showPoint: mType holds the grade label and tv_score the
     * numeric score with a colour-coded background.
     */
    TextView pointName, pointAddress, pointType, mType;
    LinearLayout pointDistanceLayout;
    TextView pointDistance;
    TextView tv_score;
    /**
     * Drives the bottom sheet; whenever it reaches the hidden state, the callback set in initData
     * runs gonePoint.
     */
    private BottomSheetBehavior behavior;
    /**
     * Read from shared preferences in initData and passed to every presenter request that loads
     * overview data.
     */
    private String mToken;

    //打开关闭点位开关
    ImageView ivSwitch;
    /**
     * Starts false, so the first tap on the switch turns points on and shows the filter and
     * refresh buttons.
     */
    private boolean switchOpen;

    View layoutFilter, layoutRefresh;

    /**
     * True only when the activity was started with a point extra; then showPoint also places its
     * own coloured marker.
     */
    private boolean fromOther;
    /**
     * Point shown in the sheet; the navigate, detail and distance code all read it and check it
     * for null or missing coordinates.
     */
    private PointMapEntity mPoint;

    //点位全览相关
    ImageView showIv;
    /**
     * True means the ranking panel lvCv is shown and the button lvBtn is hidden, with showIv
     * rotated to 270; false means the reverse, with the arrow at 180.
     */
    private boolean isShow = false;
    LinearLayout lvCv;
    private RankAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so setRanks changes it in place instead of
     * replacing it.
     */
    private List<PanoramicInfo.Ranking> mList = new ArrayList<>();
    ImageView toolbarArrow;
    LinearLayout toolbarCenter;
    TextView toolbarTitle;
    TextView totalTv, passTv, jbpassTv, nopassTv, notdoTv;
    MaxHeightRecyclerView strRv;
    View lvBtn;
    /**
     * "-1" is also the id setArea gives to areas with an empty id, so both mean the same selection
     * when sent to the presenter.
     */
    private String mAreaId = "-1";
    /**
     * Both arrow animations are built once in initData and reused on every popup show and dismiss.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Area chooser under the toolbar title; setArea fills it and a tap on an entry calls
     * selectItem.
     */
    private BasePopupFromTop mPopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects mPresenter, which
        // initData and the click handlers rely on.
        DaggerPointMapComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_point_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        buildShowArrowAnima();
        buildDismissArrowAnima();

        // The MapView must get onCreate before the presenter sets up the map. onResume, onPause,
        // onDestroy and onSaveInstanceState below forward the rest of the lifecycle to it.
        mMapView.onCreate(savedInstanceState);
        // Token saved under "SP_Token"; it is sent with the overview, info and type requests.
        mToken = DataHelper.getStringSF(activity, "SP_Token");
        // Optional City extra under "KEY_ATTACH", handed to the presenter with the map view.
        City city = (City) getIntent().getSerializableExtra("KEY_ATTACH");
        mPresenter.initMap(mMapView, city);

        //判断是否有定位权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The explanation banner is shown only while the request is pending;
            // onRequestPermissionsResult removes it whatever the user chose.
            addPermissionDescription(container);
            // Request code 1; the granted and denied callbacks below do nothing, so the result has
            // no effect beyond removing the banner.
            EasyPermissions.requestPermissions(this, "为了更好的体验您需要授予我们定位权限", 1, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        mAdapter = new RankAdapter(mList);
        strRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(strRv);
        // A ranking row tap does the same work as choosing the area in the popup, except that the
        // id has to be found by the area name.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String areaName = mList.get(position).getAreaName();
                toolbarTitle.setText(areaName);
                mPresenter.onAreSelected(areaName);

                // Matches by name against the popup's entries; if no entry matches, mAreaId keeps
                // its previous value. mPopup is assigned further down, but before any row can be
                // tapped.
                for (SubdistrictBean subdistrictBean : mPopup.getData()) {
                    if (subdistrictBean.getSubdistrictName().equals(areaName)) {
                        mAreaId = subdistrictBean.getSubdistrictId();
                        break;
                    }
                }
                mPresenter.mapPanoramicInfo(mToken, String.valueOf(mAreaId));

                // Collapses the ranking panel after a choice, using the same three view updates as
                // the rank toggle.
                isShow = false;
                showIv.setRotation(isShow ? 270 : 180);
                lvCv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                lvBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
        // Passing this as the listener routes popup taps to selectItem.
        mPopup = new BasePopupFromTop(activity, this);
        mPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima();
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {

            }
        });

        // BottomSheetBehavior.from throws if bottomLayout is not a direct child of a
        // CoordinatorLayout.
        behavior = BottomSheetBehavior.from(bottomLayout);
        behavior.setHideable(true);
        // Keeps the collapsed stop, so dragging down from expanded pauses at the peek height
        // before the sheet can be hidden.
        behavior.setSkipCollapsed(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {//newState为5表示隐藏
                // A swipe that hides the sheet also resets the highlighted marker, because it goes
                // through gonePoint.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    gonePoint();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Hidden at start; showPoint just below collapses it again when a point was passed in.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mPoint = (PointMapEntity) getIntent().getSerializableExtra("KEY_OBJECT");
        if (mPoint != null) {//如果是从其他界面跳转过来,就显示底部的点位信息
            fromOther = true;
            showPoint(mPoint);
        } else {//如果是从首页显示地图,就获取点位全览信息
            mPresenter.mapPanoramic(mToken);
        }

        // The ranking panel starts open on both launch paths.
        isShow = true;
        showIv.setRotation(isShow ? 270 : 180);
        lvCv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        lvBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches clicks by view id; several cases reuse the shared state mAreaId, mPoint,
     * switchOpen and options1Items.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rank_cv:
                // Requests the type breakdown for the currently selected area.
                mPresenter.mapPanoramicType(mToken, String.valueOf(mAreaId));
                break;
            case R.id.toolbar_center:
                if (!mPopup.isShowing()) {//弹窗未显示时才播放箭头展开动画
                    startShowArrowAnima();
                }
                mPopup.showPopupWindow(toolbarCenter);
                break;
            case R.id.map_zone_rank://点位排行
                // Flips the ranking panel between open and collapsed; see isShow for the meaning
                // of each state.
                isShow = !isShow;
                showIv.setRotation(isShow ? 270 : 180);
                lvCv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                lvBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
                break;
            case R.id.point_map_all://全部点位
                // Opens the point type page with KEY_TYPE 2.
                ARouter.getInstance()
                        .build("/PAGE/point/type")
                        .withInt("KEY_TYPE", 2)
                        .navigation();
                break;
            case R.id.point_map_refresh: //点位刷新
                mPresenter.mapPanoramic500();
                break;
            case R.id.point_map_switch_layout://打开关闭点位开关
                // Hides any open point sheet and resets its marker before the markers are switched
                // on or off.
                gonePoint();
                switchOpen = !switchOpen;
                ivSwitch.setImageResource(switchOpen ? R.mipmap.icon_open : R.mipmap.icon_close);
                // The filter and refresh buttons are visible only while the switch is on.
                layoutFilter.setVisibility(switchOpen ? View.VISIBLE : View.GONE);
                layoutRefresh.setVisibility(switchOpen ? View.VISIBLE : View.GONE);
                mPresenter.switchChange(switchOpen);
                break;
            case R.id.point_map_navigate: //导航
                // Checks whether either of two map apps' data directories exists; if neither does,
                // a toast is shown and nothing else happens.
                if (!new File("/data/data/com.baidu.BaiduMap").exists() && !new File("/data/data/com.autonavi.minimap").exists()) {
                    ArmsUtils.makeText(activity, "尚未安装高德或百度地图");
                    return;
                }
                // Needs non-null, non-zero coordinates. The dialog gets them as "lng" and "lat"
                // doubles.
                if (mPoint != null && mPoint.getAddrLat() != null && mPoint.getAddrLon() != null && mPoint.getAddrLat() != 0 && mPoint.getAddrLon() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lng", mPoint.getAddrLon());
                    bundle.putDouble("lat", mPoint.getAddrLat());
                    NavigationDialog navigationDialog = new NavigationDialog();
                    navigationDialog.setArguments(bundle);
                    navigationDialog.show(getSupportFragmentManager(), "navigation");
                } else {
                    ArmsUtils.makeText(activity, "没有获取到目的地点位");
                }
                break;
            case R.id.point_map_detail: //点位详情
                // Without a shown point the click is ignored; otherwise the point id goes to the
                // detail page as a long under KEY_ID.
                if (mPoint == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/PAGE/point/detail")
                        .withLong("KEY_ID", mPoint.getId())
                        .navigation();
                break;
            case R.id.point_map_filter:
                // On the first tap the options are still empty, so this only asks the presenter to
                // load them (updateStatus stores them); a second tap is needed to open the picker.
                if (options1Items.size() == 0) {
                    //加载筛选的数据
                    mPresenter.getStatus();
                    return;
                }
                // Only the first picker column is used; picking hides the sheet and filters
                // markers by the chosen item's state.
                OptionsPickerView pickerView = new OptionsPickerBuilder(activity, (options1, option2, options3, v1) -> {
                    gonePoint();
                    mPresenter.filterState(options1Items.get(options1).getState());
                }).build();
                pickerView.setPicker(options1Items);
                pickerView.show();
                break;
            case R.id.point_map_location: //点击定位自己
                mPresenter.updateLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(activity, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void showPoint(PointMapEntity pointMapEntity) {
        // Stores the point as current and collapses the sheet to its peek height, so the point's
        // details are visible.
        mPoint = pointMapEntity;
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//显示

        // The camera moves, at zoom 16, only when both coordinates are positive; a point with zero
        // or negative coordinates keeps the current view and gets no marker. The navigate button
        // only requires non-zero values.
        if (mPoint.getAddrLat() != null && mPoint.getAddrLon() != null && mPoint.getAddrLat() > 0 && mPoint.getAddrLon() > 0) {
            LatLng latLng = new LatLng(mPoint.getAddrLat(), mPoint.getAddrLon());
            AMap aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            // Only a point passed in from another screen gets a marker here.
            if (fromOther) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // Score bands: exactly 0 is black, exactly 100 is green, 90 to 99 is yellow, and
                // any other value is red. For example, 95 gives yellow and 85 gives red.
                if (mPoint.getPointScore() == 0) {//未评分
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.black_list_mp));
                } else if (mPoint.getPointScore() == 100) {//满分
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.green_list_mp));
                } else if (mPoint.getPointScore() >= 90) {//合格
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.yellow_list_mp));
                } else {//不合格
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_list_mp));
                }
                aMap.addMarker(markerOptions);
            }
        }

        // Uses the same bands as the marker for the label and score background: 0 shows "未进行", 100
        // "合格", 90–99 "基本合格", and anything else "不合格".
        if (mPoint.getPointScore() == 0) {//未评分
            mType.setText("未进行");
            mType.setBackground(getResources().getDrawable(R.drawable.shape_353535_corner_17_5));
            tv_score.setBackground(getResources().getDrawable(R.drawable.ic_b));
        } else if (mPoint.getPointScore() == 100) {//满分
            mType.setText("合格");
            mType.setBackground(getResources().getDrawable(R.drawable.shape_4aca7e_corner_17_5));
            tv_score.setBackground(getResources().getDrawable(R.drawable.ic_lv));
        } else if (mPoint.getPointScore() >= 90) {//及格
            mType.setText("基本合格");
            mType.setBackground(getResources().getDrawable(R.drawable.shape_ffb03e_corner_17_5));
            tv_score.setBackground(getResources().getDrawable(R.drawable.ic_y));
        } else {//不及格
            mType.setText("不合格");
            mType.setBackground(getResources().getDrawable(R.drawable.shape_ff6565_corner_17_5));
            tv_score.setBackground(getResources().getDrawable(R.drawable.ic_h));
        }
        pointName.setText(mPoint.getPointName());
        pointAddress.setText(mPoint.getAddr());
        pointType.setText("点位类型： " + mPoint.getPointType());
        tv_score.setText(mPoint.getPointScore()+"");
        // Passing null makes updateDistance fall back to the presenter's current phone position.
        updateDistance(null);
    }

    @Override
    public void setAllInfo(PanoramicInfo.AllInfo allInfo) {
        // A null result leaves the previous counts on screen.
        if (allInfo != null) {
            totalTv.setText(allInfo.getTotal() + "");
            passTv.setText(allInfo.getPass() + "");
            jbpassTv.setText(allInfo.getJbpass() + "");
            nopassTv.setText(allInfo.getNopass() + "");
            notdoTv.setText(allInfo.getNotdo() + "");
        }
    }

    @Override
    public void setArea(List<PanoramicInfo.SelectAre> selectAres) {
        // Area ids that are null or empty become "-1", matching the default mAreaId; the new list
        // then replaces the popup's data.
        List<SubdistrictBean> allAre = new ArrayList<>();
        for (PanoramicInfo.SelectAre are : selectAres) {
            if (TextUtils.isEmpty(are.getAreId())) {
                allAre.add(new SubdistrictBean("-1", are.getAreName(),true));
            } else {
                allAre.add(new SubdistrictBean(are.getAreId(), are.getAreName(),true));
            }
        }
        mPopup.setData(false, allAre);
    }

    @Override
    public void setRanks(List<PanoramicInfo.Ranking> ranks) {
        // Clears and refills the list the adapter already holds, then redraws every row.
        mList.clear();
        mList.addAll(ranks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Empty until updateStatus runs. The filter click uses this emptiness to decide between
     * loading the options and showing the picker.
     */
    private List<MapFilter.SelectBean> options1Items = new ArrayList<>();

    @Override
    public void updateStatus(List<MapFilter> list) {
        if (list.size() > 0) {
            options1Items = list.get(0).getSelect();
        }
    }

    @Override
    public void gonePoint() {
        mPresenter.resetLastMarker();
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);//隐藏
    }

    /**
     * Distance comes from the given location or, if it is null, the presenter's position. The row
     * is hidden when there is no position or the point lacks coordinates. Example: 1534.7 m is
     * over 1000, so it shows "1.53km"; 999.9 m is cast to int and shows "999m"; exactly 1000 shows
     * "1000m".
     */
    private void updateDistance(LatLng location) {
        if (location == null) {
            location = mPresenter.getMobilePosition();
        }
        if (location == null) {
            pointDistanceLayout.setVisibility(View.GONE);
            return;
        }
        if (mPoint == null || mPoint.getAddrLat() == null || mPoint.getAddrLon() == null) {
            pointDistanceLayout.setVisibility(View.GONE);
            return;
        }
        LatLng pointLatLng = new LatLng(mPoint.getAddrLat(), mPoint.getAddrLon());
        float distance = AMapUtils.calculateLineDistance(location, pointLatLng);//单位是米
        if (distance > 1000) {//大于1公里
            distance = distance / 1000;
            pointDistance.setText(String.format(Locale.getDefault(), "%.2fkm", distance));
        } else {
            pointDistance.setText(String.format(Locale.getDefault(), "%dm", (int) distance));
        }
        pointDistanceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Removes the banner after any result, granted or denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        removePermissionDescription(container);
    }

    @Override
    public void selectItem(SubdistrictBean item) {
        toolbarTitle.setText(item.getSubdistrictName());
        mPresenter.onAreSelected(item.getSubdistrictName());

        mAreaId = item.getSubdistrictId();

        mPresenter.mapPanoramicInfo(mToken, mAreaId);
    }

    private void buildShowArrowAnima() {
        // The null check makes repeated calls reuse the first instance.
        if (showArrowAnima != null) return;
        //初始化箭头向上（展开）的动画，属于顺时针旋转，从0度到180度，旋转中心轴为自己的X中心点Y中心点
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Runs for 450 ms; fillAfter keeps the arrow at its final angle after the animation ends,
        // because the view's own rotation is never changed.
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) return;
        //初始化箭头向下（收起）的动画，属于逆时针旋转，从180度到0度，旋转中心轴为自己的X中心点Y中心点
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima() {
        // Skips the animation if the arrow view was never bound.
        if (toolbarArrow == null) return;
        // Stops any rotation still in progress so the new one starts from its own starting angle.
        toolbarArrow.clearAnimation();
        toolbarArrow.startAnimation(showArrowAnima);
    }

    private void startDismissArrowAnima() {
        if (toolbarArrow == null) return;
        toolbarArrow.clearAnimation();
        toolbarArrow.startAnimation(dismissArrowAnima);
    }

    private void addPermissionDescription(ViewGroup rootView) {
        // Builds a banner tagged "TAG_EXPLAIN_VIEW" so removePermissionDescription can find it
        // later.
        Context context = rootView.getContext();
        int leftDistance10 = DensityUtil.dip2px(context, 10);
        int topDistance15 = DensityUtil.dip2px(context, 15);

        MediumBoldTextView explainTv = new MediumBoldTextView(context);
        explainTv.setTag("TAG_EXPLAIN_VIEW");
        explainTv.setTextSize(14);
        explainTv.setTextColor(Color.parseColor("#333333"));
        explainTv.setPadding(leftDistance10, topDistance15, leftDistance10, topDistance15);
        SpannableStringBuilder spannable = new SpannableStringBuilder("定位权限使用说明\n用户app用于显示当前位置");
        String boldStr = "定位权限使用说明";
        // Both spans cover only the heading: it gets a 16dp pixel size and a light grey colour,
        // while the body line keeps the 14 text size and #333333.
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 16)), 0, boldStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccd")), 0, boldStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        explainTv.setText(spannable);
        explainTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_c_ffffff_12));

        // Full width minus the 10dp side margins set below, and only as tall as its text.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The banner sits below the title bar, and leftToLeft = PARENT_ID attaches it to the
        // parent's left edge. This only works because container is a ConstraintLayout.
        params.topToBottom = R.id.title_bar;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = leftDistance10;
        params.rightMargin = leftDistance10;
        rootView.addView(explainTv, params);
    }

    private void removePermissionDescription(ViewGroup rootView) {
        // Looks the banner up by its tag; if it was never added because the permission was already
        // granted, nothing is removed.
        View view = rootView.findViewWithTag("TAG_EXPLAIN_VIEW");
        if (view != null) {
            rootView.removeView(view);
        }
    }
}
