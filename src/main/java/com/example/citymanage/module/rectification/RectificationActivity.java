/*
 * Shows points to rectify as tabs over a pager, each page a list of that point's indicators. Both
 * the title adapter and the pager adapter read the injected mTabs list directly, so after it
 * changes showTabs must be called to redraw both. Each page creates its adapter when instantiated,
 * records it in mPages by position, and asks the presenter for that point's indicators. showList
 * routes each result back by looking up the point's position in mTabs. Returning to the screen
 * reloads the current page, and the search action asks the presenter for a new point list.
 */
package com.example.citymanage.module.rectification;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.example.citymanage.module.rectification.adapter.RectificationAdapter;
import com.example.citymanage.module.rectification.di.DaggerRectificationComponent;
import com.example.citymanage.module.rectification.di.RectificationContract;
import com.example.citymanage.module.rectification.di.RectificationModule;
import com.example.citymanage.module.rectification.di.RectificationPresenter;
import com.jess.arms.di.component.AppComponent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 整改: one tab per point to rectify, each page the point's indicators; an indicator opens its
 * rectification detail. The search field narrows the points by name.
 */
@Route(path = "/PAGE/rectification/main")
public class RectificationActivity extends MySupportActivity<RectificationPresenter> implements RectificationContract.View {

    /**
     * Used by initData, onRestart and the title click listeners, so both views must be bound
     * before initData runs.
     */
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * The points shown as tabs. Both adapters take their count and items from this list each time
     * they are asked.
     */
    @Inject
    List<PointType1> mTabs;

    /**
     * Adapters of the pages currently instantiated, keyed by pager position. Entries are removed
     * when a page is destroyed, so later results for that position find nothing.
     */
    private final SparseArray<RectificationAdapter> mPages = new SparseArray<>();
    private CommonNavigatorAdapter mTitleAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRectificationComponent
                .builder()
                .appComponent(appComponent)
                .rectificationModule(new RectificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rectification;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Title count follows mTabs, matching the pager count below.
                return mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // The tab title is the point's sub name.
                titleView.setText(mTabs.get(index).getSubName());
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#2B83FA"));
                // Clicking a title moves the pager to that index. The binding below keeps the
                // indicator in step when the user swipes instead.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#2B83FA"));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(mTitleAdapter);
        magicIndicator.setNavigator(navigator);
        // Links the indicator's selection and line to pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager destroy and recreate every page on
                // notifyDataSetChanged. After showTabs, each live page is rebuilt and fetches its
                // point's indicators again.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
                // Each page starts with an empty list that showList fills once the presenter
                // answers.
                RectificationAdapter adapter = new RectificationAdapter(new ArrayList<>());
                adapter.bindToRecyclerView(recyclerView);
                // The clicked indicator object is passed to the detail screen under KEY_DATA.
                adapter.setOnItemClickListener((adapter1, view, i) -> ARouter.getInstance()
                        .build("/module/RectificationDetailActivity")
                        .withObject("KEY_DATA", adapter1.getItem(i))
                        .navigation());
                container.addView(recyclerView);
                // The adapter is registered before the request is made, so showList can find it by
                // position when the result arrives.
                mPages.put(position, adapter);
                // Requests the indicators of the point at this position. The answer arrives later
                // through showList.
                mPresenter.getCriList(mTabs.get(position));
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object returned by instantiateItem is the RecyclerView itself, so it is
                // removed directly. Its mPages entry is dropped with it.
                container.removeView((View) object);
                mPages.remove(position);
            }
        });
    }

    @Override
    public void showTabs() {
        // Redraws the titles, and through POSITION_NONE rebuilds every live page for the current
        // mTabs.
        mTitleAdapter.notifyDataSetChanged();
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showList(PointType1 point, List<RectificationQuotaDetail.CriTwo> list) {
        // Finds the page through the point's index in mTabs, which relies on the point's equals. A
        // point no longer in mTabs gives index -1, get(-1) returns null, and the result is
        // dropped; the same happens for a page that is not instantiated.
        RectificationAdapter adapter = mPages.get(mTabs.indexOf(point));
        if (adapter != null) {
            // Filled in place so the adapter keeps the list instance it was built with.
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a detail: its submission changes the indicator's state
        if (!mTabs.isEmpty()) {
            // Only the current page is reloaded. Other live pages keep their lists until they are
            // rebuilt.
            mPresenter.getCriList(mTabs.get(viewPager.getCurrentItem()));
        }
    }

    /**
     * Handles the back button and the search action. Any other view id does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.standard_search:
                // The clicked view itself is read as a TextView, so the search id must belong to a
                // text view holding the query. Its trimmed text is sent to the presenter's point
                // search.
                mPresenter.getPointList(((TextView) view).getText().toString().trim());
                break;
        }
    }
}
