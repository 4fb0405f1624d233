/*
 * Lists the evaluation standards of one price task, which is passed in through the router under
 * KEY_OBJECT, with search, pull-to-refresh and an upload-all action. The presenter handles item
 * clicks, refresh, search and upload, and it reads the task back through getTask; the activity
 * only wires up the views and forwards input. The toolbar's right button opens the reference page
 * for this task, passing the task id as a string.
 */
package com.example.citymanage.module.pricesystem;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.module.pricesystem.adapter.PriceTaskDetailAdapter;
import com.example.citymanage.module.pricesystem.di.DaggerPriceTaskDetailComponent;
import com.example.citymanage.module.pricesystem.di.PriceTaskDetailContract;
import com.example.citymanage.module.pricesystem.di.PriceTaskDetailModule;
import com.example.citymanage.module.pricesystem.di.PriceTaskDetailPresenter;
import com.example.citymanage.weight.sidebar.SearchEditText;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * @Description: 价格测评任务详情(测评标准列表)
 */
@Route(path = "/PAGE/pricesystem/task/detail")
public class PriceTaskDetailActivity extends MySupportActivity<PriceTaskDetailPresenter> implements PriceTaskDetailContract.View {

    /**
     * The router fills this field. initData and getTask use it without a null check, so it must be
     * supplied.
     */
    @Autowired(name = "KEY_OBJECT")
    PriceTaskEntity.PriceTask mTask;

    @Inject
    PriceTaskDetailAdapter mAdapter;

    TextView mTitle;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SearchEditText searchEditText;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger graph with the activity as its view and injects the fields
        // marked @Inject.
        DaggerPriceTaskDetailComponent
                .builder()
                .appComponent(appComponent)
                .priceTaskDetailModule(new PriceTaskDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_price_task_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title shows the task's point name rather than a fixed label.
        mTitle.setText(mTask.getPointName());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter.bindToRecyclerView(recyclerView);
        // The presenter itself listens for item clicks and pull-to-refresh.
        mAdapter.setOnItemClickListener(mPresenter);
        refreshLayout.setOnRefreshListener(mPresenter);
        mAdapter.setEmptyView(R.layout.view_null, recyclerView);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box resets the search at once; non-empty text is searched only when
                // the search key is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    mPresenter.search("");
                }
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.search(searchEditText.getText().toString());
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's own handling
            // still runs.
            return false;
        });
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_right:
                // The id is passed as a string under "evalId", so a task id of 42 arrives as "42".
                ARouter.getInstance().build("/PAGE/pricesystem/task/reference")
                        .withString("evalId", String.valueOf(mTask.getId()))
                        .navigation();
                break;
            case R.id.evaluation_upload_all:
                // The presenter uploads everything for the task it gets through getTask.
                mPresenter.uploadAll();
                break;
        }
    }

    @Override
    public PriceTaskEntity.PriceTask getTask() {
        return mTask;
    }

    @Override
    public void hideLoading() {
        // Loading is shown by the pull-to-refresh spinner, so ending it means finishing the
        // refresh.
        refreshLayout.finishRefresh();
    }
}
