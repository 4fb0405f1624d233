/*
 * Shows the list of checkpoint notices, with search, two status tabs, a date range filter and a
 * sign-all action. The presenter handles item clicks and pull-to-refresh, and it receives the
 * search text, tab and date choices; the activity only forwards user input and shows the unsigned
 * count. The date range is picked with two pickers in a row: confirming the start date opens the
 * end picker, and confirming the end date sends both dates to the presenter and refreshes. The
 * list reloads on each return to this screen after the first.
 */
package com.example.citymanage.module.pricesystem;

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
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.module.pricesystem.adapter.PriceNoticeAdapter;
import com.example.citymanage.module.pricesystem.di.DaggerPriceNoticeComponent;
import com.example.citymanage.module.pricesystem.di.PriceNoticeContract;
import com.example.citymanage.module.pricesystem.di.PriceNoticeModule;
import com.example.citymanage.module.pricesystem.di.PriceNoticePresenter;
import com.example.citymanage.weight.sidebar.SearchEditText;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * @Description: 检查点通知列表
 */
@Route(path = "/PAGE/pricesystem/notice")
public class PriceNoticeActivity extends MySupportActivity<PriceNoticePresenter> implements PriceNoticeContract.View {

    @Inject
    PriceNoticeAdapter mAdapter;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView mTvTitle;
    TextView mTitle1TV;
    TextView mTitle4TV;
    View mLine1V;
    View mLine4V;
    SearchEditText searchEditText;
    TextView tvStart;
    TextView tvEnd;

    /**
     * The two pickers are chained: the start picker's confirm opens the end picker.
     */
    private TimePicker mStartTimePicker, mEndTimePicker;
    /**
     * Holds the chosen range. Both dates are reset to null when the range picker is opened again
     * or the end picker is cancelled.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Lets the first onResume pass without a refresh, so only later resumes, such as coming back
     * from a notice detail, reload the list.
     */
    private boolean isFirst = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger graph with the activity as its view and injects the fields
        // marked @Inject.
        DaggerPriceNoticeComponent
                .builder()
                .appComponent(appComponent)
                .priceNoticeModule(new PriceNoticeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_price_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("检查点通知");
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

        // Both pickers accept dates from 20 years before to 20 years after the current year, for
        // example year Y-20 to Y+20.
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.set(Calendar.YEAR, beginCalendar.get(Calendar.YEAR) - 20);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 20);
        mStartTimePicker = new TimePicker.Builder(activity, 7, (picker, date) -> {
            // Only the start date is kept here; nothing is sent until the end date is confirmed as
            // well.
            startDate = date;
            mEndTimePicker.show();
        }).setRangDate(beginCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()).create();
        mStartTimePicker.setSelectedDate(System.currentTimeMillis());
        mStartTimePicker.getTopBar().getTitleView().setText("开始日期");

        mEndTimePicker = new TimePicker.Builder(activity, 7, (picker, date) -> {
            endDate = date;
            // The labels show both dates only once the whole range is chosen.
            tvStart.setText(TimeUtils.date2String(startDate, "yyyy年MM月dd日"));
            tvEnd.setText(TimeUtils.date2String(endDate, "yyyy年MM月dd日"));
            // The dates are handed over before the refresh so that the reload uses the new range.
            mPresenter.setDate(startDate, endDate);
            mPresenter.onRefresh(refreshLayout);
        }).setRangDate(beginCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()).create();
        // Cancelling the end picker drops both dates, so a half-chosen range never reaches the
        // presenter.
        mEndTimePicker.setOnPickerChooseListener(new BasePicker.OnPickerChooseListener() {
            @Override
            public boolean onConfirm() {
                return true;
            }

            @Override
            public void onCancel() {
                startDate = null;
                endDate = null;
            }
        });
        mEndTimePicker.setSelectedDate(System.currentTimeMillis());
        mEndTimePicker.getTopBar().getTitleView().setText("结束日期");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时刷新签收状态
        if (isFirst) {
            isFirst = false;
        } else {
            // The reload on return picks up notices that were signed on the detail screen.
            mPresenter.onRefresh(refreshLayout);
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.title1_tv:
                // Loads list type 0 and highlights the first tab, which shows the unsigned count.
                mPresenter.getNoticeList(0);
                setTitleStatus(true);
                break;
            case R.id.title4_tv:
                // Loads list type 1 and highlights the second tab.
                mPresenter.getNoticeList(1);
                setTitleStatus(false);
                break;
            case R.id.time_layout:
                // The old range is cleared before the start picker opens, so the pickers always
                // produce a fresh pair.
                startDate = null;
                endDate = null;
                mStartTimePicker.show();
                break;
            case R.id.tv_right:
                mPresenter.signAll();
                break;
        }
    }

    private void setTitleStatus(boolean unsigned) {
        // The selected tab gets the darker text and a visible underline, and the other tab gets
        // the lighter text with its underline hidden.
        mTitle1TV.setTextColor(Color.parseColor(unsigned ? "#272727" : "#656565"));
        mLine1V.setVisibility(unsigned ? View.VISIBLE : View.INVISIBLE);
        mTitle4TV.setTextColor(Color.parseColor(unsigned ? "#656565" : "#272727"));
        mLine4V.setVisibility(unsigned ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void updateNumber(int number) {
        // The count goes into the first tab's label, for example 3 shows as "未签收(3)".
        mTitle1TV.setText("未签收(" + number + ")");
    }

    @Override
    public void hideLoading() {
        // Loading is shown by the pull-to-refresh spinner, so ending it means finishing the
        // refresh.
        refreshLayout.finishRefresh();
    }
}
