/*
 * Loads the criteria of the task the view is showing and uploads the drafts kept on the device for
 * them. Criteria come from the server, filtered by an optional name keyword, and replace the list
 * shared with the adapter. Drafts sit in shared preferences under a key built from the task id and
 * criterion id, with suffixes +1, +2 and +3 for two photos and a price. uploadAll gathers the
 * non-empty drafts of the loaded criteria, sends them in one request, and on success deletes
 * exactly the keys it sent before reloading.
 */
package com.example.citymanage.module.pricesystem.di;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.module.pricesystem.adapter.PriceTaskDetailAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class PriceTaskDetailPresenter extends BasePresenter<PriceTaskDetailContract.Model, PriceTaskDetailContract.View> implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    PriceTaskDetailAdapter mAdapter;
    @Inject
    List<PriceTaskDetailEntity.PriceTaskDetail> mList;
    private String token;
    /**
     * An empty keyword means no name filter. search sets it.
     */
    private String mKeyWord = "";

    @Inject
    public PriceTaskDetailPresenter(PriceTaskDetailContract.Model model, PriceTaskDetailContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        token = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        getCriterionList();
    }

    /**
     * Stores the keyword and reloads at once. An empty string clears the filter.
     */
    public void search(String keyword) {
        mKeyWord = keyword;
        getCriterionList();
    }

    /**
     * String form of the task id. It is the prefix of every draft key and the evalId passed to the
     * upload page.
     */
    private String evalId() {
        return String.valueOf(mRootView.getTask().getId());
    }

    public void getCriterionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The list request sends the id as it is, while draft keys use its string form.
        params.put("evalId", mRootView.getTask().getId());
        // An empty keyword leaves criterionName out of the request instead of sending an empty
        // filter.
        if (!TextUtils.isEmpty(mKeyWord)) {
            params.put("criterionName", mKeyWord);
        }
        mModel.priceTaskDetailList(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ProgressSubscriber<List<PriceTaskDetailEntity.PriceTaskDetail>>(mAppManager.getTopActivity(), mErrorHandler) {
            @Override
            public void onNext(List<PriceTaskDetailEntity.PriceTaskDetail> details) {
                super.onNext(details);
                // Clearing first replaces the old rows. The adapter reads this same list, so
                // notifyDataSetChanged redraws it.
                mList.clear();
                mRootView.hideLoading();
                mList.addAll(details);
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
     * 上传本地暂存的照片和价格(每项测评标准的草稿: evalId + criterionId + "+1"/"+2"/"+3")
     */
    public void uploadAll() {
        // Captured once so the success handler deletes drafts through the same context that read
        // them.
        Activity activity = mAppManager.getTopActivity();
        List<Map<String, Object>> files = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (PriceTaskDetailEntity.PriceTaskDetail detail : mList) {
            // The two ids are concatenated without a separator. For example, task 12 and criterion
            // 3 give "123", whose photo drafts are "123+1" and "123+2" and whose price draft is
            // "123+3".
            String key = evalId() + detail.getCriterionId();
            String pic1 = DataHelper.getStringSF(activity, key + "+1");
            String pic2 = DataHelper.getStringSF(activity, key + "+2");
            String price = DataHelper.getStringSF(activity, key + "+3");
            // A criterion is skipped only when all three drafts are empty; any single stored value
            // is enough to send it.
            if (TextUtils.isEmpty(pic1) && TextUtils.isEmpty(pic2) && TextUtils.isEmpty(price)) {
                continue;
            }
            Map<String, Object> file = new HashMap<>();
            file.put("criterionId", detail.getCriterionId());
            // Missing parts are sent as null rather than empty strings. For example, a price-only
            // draft sends both fileUrl fields as null.
            file.put("fileUrl1", TextUtils.isEmpty(pic1) ? null : pic1);
            file.put("fileUrl2", TextUtils.isEmpty(pic2) ? null : pic2);
            file.put("criterionPrice", TextUtils.isEmpty(price) ? null : price);
            files.add(file);
            // Records the keys that were sent so that only those drafts are cleared on success.
            keys.add(key);
        }
        // No request is made when none of the loaded criteria has a draft.
        if (files.isEmpty()) {
            mRootView.showMessage("暂无需要上传的内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("evalId", mRootView.getTask().getId());
        params.put("list", files);
        mModel.priceTaskSaveList(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ProgressSubscriber<Boolean>(activity, mErrorHandler) {
            @Override
            public void onNext(Boolean ok) {
                super.onNext(ok);
                // Drafts are deleted only in onNext, after the server's result arrives. If the
                // request errors, they stay for another attempt.
                for (String key : keys) {
                    DataHelper.removeSF(activity, key + "+1");
                    DataHelper.removeSF(activity, key + "+2");
                    DataHelper.removeSF(activity, key + "+3");
                }
                mRootView.showMessage("上传成功");
                // Reloads so the upload badges show the server's updated status.
                getCriterionList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getCriterionList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the upload page for the clicked criterion with the task id as a string, the task's
        // point name, and the criterion object under KEY_OBJECT.
        PriceTaskEntity.PriceTask task = mRootView.getTask();
        ARouter.getInstance()
                .build("/PAGE/pricesystem/task/upload")
                .withString("evalId", evalId())
                .withString("taskName", task.getPointName())
                .withObject("KEY_OBJECT", adapter.getItem(position))
                .navigation();
    }
}
