/*
 * Read-only preview of a task's criterion groups and their indicators before gathering starts.
 * initData reads the task, loads the groups of its point type from the server, and fills the left
 * list. A tap on a group calls showSubs, which marks that group and fills the right list with its
 * indicators. The two lists are filled in place, so both adapters only need notifying. The
 * reference button carries the task on to the reference screen.
 */
package com.example.citymanage.module.evaluation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.GatherListEntity;
import com.example.citymanage.app.data.entity.ReferenceEntity;
import com.example.citymanage.app.data.entity.TaskEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.module.evaluation.adapter.GatherDataLeftAdapter;
import com.example.citymanage.module.evaluation.adapter.GatherDataRightAdapter;
import com.example.citymanage.module.evaluation.di.GatherDataModel;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 采集预览: the task's criterion groups and indicators, read only, before gathering.
 */
@Route(path = "/PAGE/evaluation/gather_data_pre")
public class GatherDataPreActivity extends MySupportActivity {
    RecyclerView mLeftRV;
    RecyclerView mRightRV;

    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;
    private TaskEntity mEntity;
    /**
     * Backing lists of the two adapters, filled in place so that the adapters see the changes
     * after notifyDataSetChanged.
     */
    private List<ReferenceEntity> mLeftList = new ArrayList<>();
    private List<ReferenceEntity.SubsBean> mRightList = new ArrayList<>();
    private GatherDataLeftAdapter mLeftAdapter;
    private GatherDataRightAdapter mRightAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.errorHandler = appComponent.rxErrorHandler();
        this.repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gather_data_pre;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The task comes from the caller's "taskEntity" extra; when it is null the screen closes
        // below.
        mEntity = (TaskEntity) getIntent().getSerializableExtra("taskEntity");
        mLeftAdapter = new GatherDataLeftAdapter(mLeftList);
        mLeftRV.setLayoutManager(new LinearLayoutManager(activity));
        mLeftAdapter.bindToRecyclerView(mLeftRV);
        // false shows the indicators without the preview and select buttons.
        mRightAdapter = new GatherDataRightAdapter(mRightList, false);
        mRightRV.setLayoutManager(new LinearLayoutManager(activity));
        mRightAdapter.bindToRecyclerView(mRightRV);
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> showSubs(position));
        // Without a task there is no point type to load, so a toast is shown and the screen closes
        // before any request is made.
        if (mEntity == null) {
            ArmsUtils.makeText(activity, "尚未传入相关内容");
            finish();
            return;
        }
        // The model is built here rather than injected. The request sends the saved token and the
        // task's point type, is disposed with the activity's lifecycle, and shows a progress
        // dialog while it runs.
        new GatherDataModel(repositoryManager).getItemAll(DataHelper.getStringSF(activity, "SP_Token"), mEntity.getPointTypeId())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<GatherListEntity>(activity, errorHandler) {
                    @Override
                    public void onNext(GatherListEntity entity) {
                        mLeftList.clear();
                        // A null refItem list would throw in addAll; an empty one leaves both
                        // lists empty after showSubs(0).
                        mLeftList.addAll(entity.getRefItem());
                        showSubs(0);
                    }
                });
    }

    /**
     * Marks only the group at position as selected and loads its indicators into the right list.
     * For example, position 2 of 4 groups selects the third group; if its subs are null, the right
     * list stays empty. Both adapters are then redrawn.
     */
    private void showSubs(int position) {
        mRightList.clear();
        for (int i = 0; i < mLeftList.size(); i++) {
            mLeftList.get(i).setSelected(i == position);
            if (i == position && mLeftList.get(i).getSubs() != null) {
                mRightList.addAll(mLeftList.get(i).getSubs());
            }
        }
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.reference_tv://参照物, then on to gathering
                // Passes the same task on and hides that screen's toolbar through the "toolbar"
                // flag set to false.
                ARouter.getInstance()
                        .build("/PAGE/evaluation/reference")
                        .withSerializable("taskEntity", mEntity)
                        .withBoolean("toolbar", false)
                        .navigation();
                break;
        }
    }
}
