/*
 * Searches supervision data by keyword and shows three result sections (plans, points and types),
 * each capped at three rows. The keyboard's search action sends the trimmed text to the presenter.
 * Results come back through showResult, which refills each section's list in place so the adapters
 * bound in initData see the change. The keyword of the last search action is kept so a "more" link
 * can pass it to the full list of one kind. onClick handles the toolbar back button and the three
 * "more" links.
 */
package com.example.citymanage.module.supervise;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.constant.Constants;
import com.example.citymanage.app.data.entity.SuperviseSearchEntity;
import com.example.citymanage.module.supervise.adapter.SuperviseSearchAdapter;
import com.example.citymanage.module.supervise.di.DaggerSuperviseSearch1Component;
import com.example.citymanage.module.supervise.di.SuperviseSearch1Contract;
import com.example.citymanage.module.supervise.di.SuperviseSearch1Module;
import com.example.citymanage.module.supervise.di.SuperviseSearch1Presenter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 督办搜索: plans, points and types matching the text, at most three of each here; "more" opens the
 * full list of that kind.
 */
@Route(path = "/PAGE/supervise/search")
public class SuperviseSearch1Activity extends MySupportActivity<SuperviseSearch1Presenter> implements SuperviseSearch1Contract.View {
    /**
     * Row cap for each section. A section with more hits than this also shows its "more" link.
     */
    private static final int SHOWN = 3;
    EditText searchEditText;
    View nullView;
    RecyclerView supRecycler, pointRecycler, typeRecycler;
    LinearLayout supLayout, pointLayout, typeLayout;
    TextView supMore, pointMore, typeMore;
    /**
     * These lists are the adapters' data from init onward. They are final and only cleared and
     * refilled, never replaced, so each adapter keeps holding the same object.
     */
    private final List<SuperviseSearchEntity.SearchBean> mSup = new ArrayList<>();
    private final List<SuperviseSearchEntity.SearchBean> mPoint = new ArrayList<>();
    private final List<SuperviseSearchEntity.SearchBean> mType = new ArrayList<>();
    /**
     * Trimmed text from the last search action, stored even when it is empty. It is null until the
     * first search action.
     */
    private String mKeyword;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger graph on the app-wide component. The module receives this
        // activity as the contract View.
        DaggerSuperviseSearch1Component.builder().appComponent(appComponent)
                .superviseSearch1Module(new SuperviseSearch1Module(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_supervise_search1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each section's adapter is bound to its list once, here. showResult later changes only
        // the lists' contents.
        init(supRecycler, mSup);
        init(pointRecycler, mPoint);
        init(typeRecycler, mType);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the field handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The keyword is overwritten before the emptiness check. Blank input therefore clears
            // it to "", sends no request, and still consumes the action.
            mKeyword = searchEditText.getText().toString().trim();
            if (!mKeyword.isEmpty()) {
                mPresenter.search(mKeyword);
            }
            return true;
        });
    }

    private void init(RecyclerView recycler, List<SuperviseSearchEntity.SearchBean> list) {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new SuperviseSearchAdapter(list));
    }

    @Override
    public void showResult(SuperviseSearchEntity result) {
        // Sums the full hit counts, not the rows shown. For example, 5 plans, 0 points and 2 types
        // give 7, so the empty view is hidden.
        int found = show(result.getSupList(), mSup, supRecycler, supLayout, supMore)
                + show(result.getPointList(), mPoint, pointRecycler, pointLayout, pointMore)
                + show(result.getTypeList(), mType, typeRecycler, typeLayout, typeMore);
        // The empty view shows only when all three result lists are empty.
        nullView.setVisibility(found == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills one section by copying at most SHOWN hits into its adapter list, then returns the full
     * hit count. For example, 5 hits show rows 0 to 2, make "more" visible and return 5, while 3
     * hits show all three and hide "more". hits must not be null.
     */
    private int show(List<SuperviseSearchEntity.SearchBean> hits, List<SuperviseSearchEntity.SearchBean> shown,
                     RecyclerView recycler, LinearLayout layout, TextView more) {
        shown.clear();
        // Math.min keeps the end index within range when there are fewer than three hits, so 0
        // hits gives an empty range.
        shown.addAll(hits.subList(0, Math.min(SHOWN, hits.size())));
        // The adapter is never null here because init set one on every recycler.
        recycler.getAdapter().notifyDataSetChanged();
        // A section with no hits is hidden completely, including its header and "more" link.
        layout.setVisibility(hits.isEmpty() ? View.GONE : View.VISIBLE);
        more.setVisibility(hits.size() > SHOWN ? View.VISIBLE : View.GONE);
        return hits.size();
    }

    /**
     * Routes clicks by view id. Ids other than these four are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.result_supervice_more:
                more(Constants.PAGE_Supervise_Search_Sup);
                break;
            case R.id.result_point_more:
                more(Constants.PAGE_Supervise_Search_Point);
                break;
            case R.id.result_type_more:
                more(Constants.PAGE_Supervise_Search_Type);
                break;
        }
    }

    /**
     * Opens the full-list page at path with the last keyword under KEY_NAME. That keyword is null
     * if no search action has happened yet.
     */
    private void more(String path) {
        ARouter.getInstance().build(path).withString(Constants.KEY_NAME, mKeyword).navigation();
    }
}
