/*
 * Drives the notice screen. On create it reads the saved token, then loads the first page of
 * unsigned notices and the unsigned count. The search keyword and an optional date range are kept
 * as state, and params() merges them into every list and count request. mStatus remembers the
 * current tab so that refreshes reload the same one. Results replace the contents of the list
 * shared with the adapter. Signing collects the unsigned ids on the loaded page, sends them in one
 * request, then refreshes both the list and the count.
 */
package com.example.citymanage.module.pricesystem.di;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.app.data.entity.PriceNoticeEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.module.pricesystem.adapter.PriceNoticeAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class PriceNoticePresenter extends BasePresenter<PriceNoticeContract.Model, PriceNoticeContract.View> implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    PriceNoticeAdapter mAdapter;
    @Inject
    List<PriceNoticeEntity> mList;
    /**
     * Read in onCreate. Every request sends it, so a request made before onCreate would carry
     * null.
     */
    private String token;
    private Date startDate;
    private Date endDate;
    /**
     * 0-未签收，1-已签收
     */
    private int mStatus = 0;
    private String mKeyWord = "";

    @Inject
    public PriceNoticePresenter(PriceNoticeContract.Model model, PriceNoticeContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        token = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        getNoticeList(0);
        getNumber();
    }

    /**
     * Only stores the range. It takes effect on the next list or count request, and only when both
     * dates are non-null.
     */
    public void setDate(Date StartDate, Date EndDate) {
        this.startDate = StartDate;
        this.endDate = EndDate;
    }

    /**
     * Replaces the keyword, then reloads the current tab and the count. onRefresh ignores its
     * layout argument, which is why null is passed.
     */
    public void search(String keyword) {
        mKeyWord = keyword;
        onRefresh(null);
    }

    /**
     * 搜索和日期条件, 列表和数量共用
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("pointName", mKeyWord);
        // A half-set range is dropped entirely. Both ends are formatted as day strings, so picking
        // the same day for start and end sends equal startTime and endTime.
        if (null != startDate && null != endDate) {
            params.put("startTime", TimeUtils.date2String(startDate, "yyyy-MM-dd"));
            params.put("endTime", TimeUtils.date2String(endDate, "yyyy-MM-dd"));
        }
        return params;
    }

    /**
     * Always asks for page 1 with size 10. mList therefore only ever holds that first page, and
     * signAll works from it.
     */
    public void getNoticeList(int status) {
        // Stored so that onRefresh and search reload the same tab.
        mStatus = status;
        Map<String, Object> params = params();
        params.put("pageSize", 10);
        params.put("current", 1);
        params.put("status", mStatus);
        mModel.priceNoticeList(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ProgressSubscriber<List<PriceNoticeEntity>>(mAppManager.getTopActivity(), mErrorHandler) {
            @Override
            public void onNext(List<PriceNoticeEntity> entities) {
                super.onNext(entities);
                // Clearing first replaces the old page instead of appending to it. The adapter
                // reads this same list, so notifyDataSetChanged is enough to redraw.
                mList.clear();
                mRootView.hideLoading();
                mList.addAll(entities);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.hideLoading();
            }
        });
    }

    /**
     * Uses the same keyword and date filters as the list but sends no status or paging. Switching
     * tabs therefore does not change this request.
     */
    public void getNumber() {
        mModel.priceNoticeNumber(params()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
            @Override
            public void onNext(Integer number) {
                mRootView.updateNumber(number);
            }
        });
    }

    /**
     * 签收当前页的全部未签收通知
     */
    public void signAll() {
        // Collects ids of status 0 items only. For example, loaded notices 5 (status 0), 7 (status
        // 1) and 9 (status 0) send ids "5,9".
        List<String> ids = new ArrayList<>();
        for (PriceNoticeEntity entity : mList) {
            if (entity.getStatus() == 0) {
                ids.add(String.valueOf(entity.getId()));
            }
        }
        // Skips the request and tells the user when the loaded page has nothing unsigned.
        if (ids.isEmpty()) {
            mRootView.showMessage("暂无未签收的通知");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", TextUtils.join(",", ids));
        mModel.priceNoticeSignAll(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ProgressSubscriber<Boolean>(mAppManager.getTopActivity(), mErrorHandler) {
            @Override
            public void onNext(Boolean ok) {
                super.onNext(ok);
                mRootView.showMessage("签收成功");
                // Reloads the list and the count so the screen reflects the server state after
                // signing.
                onRefresh(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected handler and manager after the base teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the stored tab rather than resetting to status 0.
        getNoticeList(mStatus);
        getNumber();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hands the clicked notice object itself to the detail page under KEY_OBJECT.
        ARouter.getInstance()
                .build("/PAGE/pricesystem/notice/detail")
                .withObject("KEY_OBJECT", adapter.getItem(position))
                .navigation();
    }
}
