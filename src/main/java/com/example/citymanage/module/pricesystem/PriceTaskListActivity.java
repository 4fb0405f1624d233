/*
 * Shows a refreshable list of price tasks with three filter tabs, a search box and a start-to-end
 * date range, and stores the device's current address. Dagger injects the presenter and adapter.
 * The presenter then handles item clicks and pull-to-refresh, receives search text, tab filters
 * and dates, and is matched by the hideLoading and updateNumber view callbacks. Choosing a date
 * range takes two steps: confirming the start picker opens the end picker, and confirming the end
 * picker applies both dates and refreshes. If location permission is already granted, one location
 * fix is reverse-geocoded and the resulting road is saved to preferences.
 */
package com.example.citymanage.module.pricesystem;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.PriceTaskNumberEntity;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.example.citymanage.module.pricesystem.di.DaggerEvaluationComponent;
import com.example.citymanage.module.pricesystem.di.EvaluationContract;
import com.example.citymanage.module.pricesystem.di.EvaluationModule;
import com.example.citymanage.module.pricesystem.di.EvaluationPresenter;
import com.example.citymanage.weight.sidebar.SearchEditText;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 价格测评列表
 */
@Route(path = "/PAGE/pricesystem/task/list")
public class PriceTaskListActivity extends MySupportActivity<EvaluationPresenter> implements EvaluationContract.View, GeocodeSearch.OnGeocodeSearchListener {

    private String mToken;

    /**
     * Set by the injector that setupActivityComponent runs, and used in initData to drive the
     * list.
     */
    @Inject
    GJEvaluationAdapter mAdapter;

    @BindView(R.id.evaluation_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.evaluation_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title1_tv)
    TextView mTitle1TV;
    @BindView(R.id.title3_tv)
    TextView mTitle3TV;
    @BindView(R.id.title4_tv)
    TextView mTitle4TV;
    @BindView(R.id.title1_line_v)
    View mLine1V;
    @BindView(R.id.title3_line_v)
    View mLine3V;
    @BindView(R.id.title4_line_v)
    View mLine4V;

    @BindView(R.id.standard_search)
    SearchEditText searchEditText;

    @BindView(R.id.time_start)
    TextView tvStart;
    @BindView(R.id.time_end)
    TextView tvEnd;

    /**
     * The end picker is shown only from the start picker's confirm callback, so a range is always
     * picked start first.
     */
    private TimePicker mStartTimePicker, mEndTimePicker;

    /**
     * Null except while a range is being chosen or applied. time_layout clears both, the start
     * picker sets startDate, the end picker sets endDate, and cancelling the end picker clears
     * both again.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Skips the list reload on the first resume, so the reload happens only when the user comes
     * back to this screen.
     */
    private boolean isFirst = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module gets this activity as the contract view, and inject then fills mPresenter and
        // mAdapter.
        DaggerEvaluationComponent
                .builder()
                .appComponent(appComponent)
                .evaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_price_task_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToken = DataHelper.getStringSF(this, "SP_Token");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is bound to the list before setEmptyView is called on it below. The
        // presenter then serves as both the item-click listener and the pull-to-refresh listener.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(mPresenter);
        refreshLayout.setOnRefreshListener(mPresenter);
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        mAdapter.setEmptyView(R.layout.view_null, recyclerView);

        //监听输入框内容是否是空
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a search here, with an empty query, so clearing the
                // text resets the list at once. Any other edit waits for the keyboard's search
                // action.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    mPresenter.search("");
                }
            }
        });
            /*
            根据输入法中的按钮ActionId来判断点击的是搜索按钮
          */
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.search(searchEditText.getText().toString());
            }
            return false;
        });

        // No permission is requested here. Without fine-location permission, or with location
        // services off, no address is fetched on this screen.
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (CommonUtils.isLocServiceEnable(activity)) {
                getLocation();
            }
        }

        // Both pickers share a window from 20 years before now to 20 years after. The end of the
        // window is moved to 23:59:59.999 so that the whole final day falls inside it.
        Calendar beginCalendar = Calendar.getInstance();
        //当前时间往前推20年
        beginCalendar.set(Calendar.YEAR, beginCalendar.get(Calendar.YEAR) - 20);
        Calendar endCalendar = Calendar.getInstance();
        //当前时间往后推20年
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 20);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 999);

        // Confirming a start date stores it and immediately opens the end picker.
        mStartTimePicker = new TimePicker.Builder(activity, 7, (picker, date) -> {
            startDate = date;
            mEndTimePicker.show();
        })
                .setRangDate(beginCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()).create();
        // Both pickers open on the current date.
        mStartTimePicker.setSelectedDate(System.currentTimeMillis());
        mStartTimePicker.getTopBar().getTitleView().setText("开始日期");

        // The labels change and the range reaches the presenter only here, followed by a list
        // refresh. startDate has already been set at this point, because this picker is opened
        // only from the start picker's callback.
        mEndTimePicker = new TimePicker.Builder(activity, 7, (picker, date) -> {
            endDate = date;
            tvStart.setText(TimeUtils.date2String(startDate, "yyyy年MM月dd日"));
            tvEnd.setText(TimeUtils.date2String(endDate, "yyyy年MM月dd日"));
            mPresenter.setDate(startDate, endDate);
            mPresenter.onRefresh(refreshLayout);
        })
                .setRangDate(beginCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()).create();
        mEndTimePicker.setOnPickerChooseListener(new BasePicker.OnPickerChooseListener() {
            @Override
            public boolean onConfirm() {
                return true;
            }

            @Override
            public void onCancel() {
                // Cancelling at the second step discards the start date as well, while the labels
                // keep showing the last range that was applied.
                startDate = null;
                endDate = null;
            }
        });
        mEndTimePicker.setSelectedDate(System.currentTimeMillis());
        mEndTimePicker.getTopBar().getTitleView().setText("结束日期");
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(activity, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Reloads the list each time the user returns to this screen.
            mPresenter.getMissionList(false);
        }
    }

    @Override
    public void hideLoading() {
        // Finishes both the refresh and the load-more states, so the indicator stops whichever of
        // them was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.toolbar_left, R.id.title1_tv, R.id.title3_tv, R.id.title4_tv,
            R.id.time_layout})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.title1_tv:
                // Each tab asks the presenter for the list with its own status value (-1, 0 or 2),
                // then highlights only itself through setTitleStatus.
                mPresenter.getMissionList(false, -1);
                setTitleStatus(true, false, false);
                break;
            case R.id.title3_tv:
                mPresenter.getMissionList(false, 0);
                setTitleStatus(false, true, false);
                break;
            case R.id.title4_tv:
                mPresenter.getMissionList(false, 2);
                setTitleStatus(false, false, true);

                break;
            case R.id.time_layout:
                // Clearing the dates first means that a cancelled start picker leaves no
                // half-chosen range behind.
                startDate = null;
                endDate = null;
                mStartTimePicker.show();
                break;
        }
    }

    /**
     * Exactly one flag is true at each call site. The selected tab gets the darker text and a
     * visible underline; the others get the lighter text and an INVISIBLE line, which keeps its
     * layout space so the tabs don't shift.
     */
    private void setTitleStatus(boolean status1, boolean status3, boolean status4) {
        if (status1) {
            mTitle1TV.setTextColor(Color.parseColor("#272727"));
            mLine1V.setVisibility(View.VISIBLE);
        } else {
            mTitle1TV.setTextColor(Color.parseColor("#656565"));
            mLine1V.setVisibility(View.INVISIBLE);
        }
        if (status3) {
            mTitle3TV.setTextColor(Color.parseColor("#272727"));
            mLine3V.setVisibility(View.VISIBLE);
        } else {
            mTitle3TV.setTextColor(Color.parseColor("#656565"));
            mLine3V.setVisibility(View.INVISIBLE);
        }
        if (status4) {
            mTitle4TV.setTextColor(Color.parseColor("#272727"));
            mLine4V.setVisibility(View.VISIBLE);
        } else {
            mTitle4TV.setTextColor(Color.parseColor("#656565"));
            mLine4V.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateNumber(PriceTaskNumberEntity result) {
        // Rewrites all three tab labels with the counts from the result; for example, an all count
        // of 12 gives 全部(12).
        mTitle1TV.setText("全部(" + result.getAll() + ")");
        mTitle3TV.setText("未完成(" + result.getUnfinished() + ")");
        mTitle4TV.setText("已完成(" + result.getFinished() + ")");
    }


    /**
     * Only fine location is checked before initData calls getLocation.
     */
    private String[] mPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Every callback, including a null location or an error code, ends by stopping the client. So
     * each getLocation start yields at most one reverse-geocode lookup, despite the 1000 ms
     * interval.
     */
    AMapLocationListener mLocationListener = location -> {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                double lat = location.getLatitude();//获取纬度
                double lng = location.getLongitude();//获取经度
                // Only fixes with both coordinates above zero are reverse-geocoded; any other fix
                // is dropped without a lookup.
                if (lat > 0 && lng > 0) {
                    //根据经纬度得到地址
                    getAddressByLatlng(lat, lng);
                }
            }
        }
        this.mLocationClient.stopLocation();

    };

    private AMapLocation location = null;
    private AMapLocationClient mLocationClient = null;

    public void getLocation() {
        // The geocoder is created once and then reused. Its listener is this activity, which
        // receives results in onRegeocodeSearched.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // A new client is created on each call and stored in mLocationClient, and onDestroy
        // releases that client.
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = null;
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // Simulated locations are refused, and the network request times out after 10000 ms.
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The listener only stops the client; it is released here, with its listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private GeocodeSearch geocodeSearch;

    /**
     * Records the point for onRegeocodeSearched, then starts an asynchronous reverse lookup with a
     * radius of 500 and the AMAP coordinate type.
     */
    private void getAddressByLatlng(double lat, double lng) {
        latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Written just before each lookup starts and read when its result arrives, so that the queried
     * point can be attached to the saved road.
     */
    LatLonPoint latLonPoint;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Saves the first road as JSON under SP_Address. Its id is replaced by the formatted
        // address and the queried point is attached. The save time goes under SP_Address_Time. A
        // failed lookup or one with no roads is ignored, so the previous address and time stay.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null
                || result.getRegeocodeAddress().getRoads() == null
                || result.getRegeocodeAddress().getRoads().isEmpty()) {
            return;
        }
        RegeocodeRoad road = result.getRegeocodeAddress().getRoads().get(0);
        road.setId(result.getRegeocodeAddress().getFormatAddress());
        if (latLonPoint != null) {
            road.setLatLngPoint(latLonPoint);
        }
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }


}
