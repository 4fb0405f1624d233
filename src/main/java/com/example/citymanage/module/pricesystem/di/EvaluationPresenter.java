/*
 * Drives the evaluation task list: it builds request parameters from the current page, status
 * filter, keyword and date range, asks the Model for tasks and counts, and writes the results into
 * the list it shares with the adapter. Filters are kept in fields, so later refreshes and
 * load-mores reuse the last status, keyword and dates. onCreate must run first because it reads
 * the token that every request sends. Clicking a task row opens its detail page through ARouter.
 */
package com.example.citymanage.module.pricesystem.di;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.app.data.entity.PriceTaskNumberEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class EvaluationPresenter extends BasePresenter<EvaluationContract.Model, EvaluationContract.View> implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    GJEvaluationAdapter mAdapter;
    @Inject
    List<MultiItemEntity> mList;
    private String token;
    /**
     * Pages start at 1. Each load-more adds one, a failed load-more takes it back, and each fresh
     * load resets it to 1.
     */
    private int currentPage = 1;
    /**
     * The date range is sent only when both startDate and endDate are set; a single date on its
     * own is ignored.
     */
    private Date startDate;
    private Date endDate;
    /**
     * -1 means no status filter, and the status parameter is then left out.
     */
    private int mStatus = -1;
    /**
     * An empty keyword leaves pointName out of the list request, but getNumber still sends it.
     */
    private String mKeyWord = "";

    @Inject
    public EvaluationPresenter(EvaluationContract.Model model, EvaluationContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The token is read from shared preferences once, at ON_CREATE; any request made before
        // this would send a null token.
        token = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        // The first load uses status -1, which fetches all statuses.
        getMissionList(false, -1);
        getNumber();
    }

    /**
     * set date
     * @param StartDate
     * @param EndDate
     * */
    public void setDate(Date StartDate, Date EndDate){
        // New dates take effect only on the next load, refresh or search; setting them does not
        // reload anything.
        this.startDate = StartDate;
        this.endDate = EndDate;
    }

    /**
     * start search by key word
     * */
    public void search(String keyword){
        // A search always starts again from page 1 and refreshes the counts with the same keyword.
        mKeyWord = keyword;
        getMissionList(false, mStatus);
        getNumber();
    }

    public void getMissionList(boolean isLoadMore){
        // Keeps whatever status filter was used last.
        getMissionList(isLoadMore, mStatus);
    }

    /**
     * @param isLoadMore
     * @param status
     * */
    public void getMissionList(boolean isLoadMore, int status) {
        // For example, a load-more while on page 2 asks for page 3, and if it fails onError sets
        // the page back to 2.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        // The status is remembered so that refresh and load-more reuse it.
        mStatus = status;
        Map<String, Object> params = new HashMap<>();
        // Pages hold 10 headers each.
        params.put("pageSize", 10);
        params.put("current", currentPage);
        params.put("token", token);
        if(mStatus != -1){
            params.put("status", mStatus);
        }
        if(!TextUtils.isEmpty(mKeyWord)){
                params.put("pointName", mKeyWord);
        }
        // Dates are formatted as yyyy-MM-dd, for example startTime "2024-01-05"-style strings from
        // TimeUtils.
        if(startDate != null && endDate != null){
            params.put("startTime",TimeUtils.date2String(startDate, "yyyy-MM-dd"));
            params.put("endTime", TimeUtils.date2String(endDate, "yyyy-MM-dd"));
        }
        // The request is bound to the view's lifecycle, and ProgressSubscriber uses the top
        // activity along with the error handler.
        mModel.priceTaskList(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ProgressSubscriber<List<MultiItemEntity>>(mAppManager.getTopActivity(), mErrorHandler) {
            @Override
            public void onNext(List<MultiItemEntity> entities) {
                super.onNext(entities);
                // A fresh load clears the shared list first, and a load-more appends to it, so
                // page 1 replaces the data and later pages extend it.
                if (!isLoadMore) {
                    mList.clear();
                }
                mRootView.hideLoading();
                // Only the header items are added here; their tasks come in as sub-items when a
                // header is expanded.
                mList.addAll(entities);
                //刷新数据
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The failed page is asked for again by the next load-more.
                if (isLoadMore) {
                    // Undoes the increment from the start of getMissionList.
                    currentPage--;
                }
            }
        });
    }

    /**
     * get number
     * */
    public void getNumber() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // pointName is sent even when the keyword is empty, unlike in the list request.
        params.put("pointName", mKeyWord);
        if(null != startDate && null != endDate){
            params.put("startTime", TimeUtils.date2String(startDate, "yyyy-MM-dd"));
            params.put("endTime", TimeUtils.date2String(endDate, "yyyy-MM-dd"));
        }
        mModel.priceTaskNumber(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<PriceTaskNumberEntity>(mErrorHandler) {
            @Override
            public void onNext(PriceTaskNumberEntity entity) {
                mRootView.updateNumber(entity);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after super.onDestroy, so nothing may use them once the
        // presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }

    /**
     * when refresh
     * */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads page 1 with the current filters and reloads the counts.
        getMissionList(false, mStatus);
        getNumber();
    }

    /**
     * when item click
     * */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only task rows open the detail page, and the task itself is passed under KEY_OBJECT;
        // header rows are ignored here.
        if(adapter.getItem(position) instanceof PriceTaskEntity.PriceTask){
            ARouter.getInstance()
                    .build("/PAGE/pricesystem/task/detail")
                    .withObject("KEY_OBJECT", adapter.getItem(position))
                    .navigation();
        }
    }
}
