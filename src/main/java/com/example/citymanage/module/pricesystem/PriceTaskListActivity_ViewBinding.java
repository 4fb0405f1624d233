/*
 * Wires PriceTaskListActivity's views: the constructor looks up each id in the given root view,
 * casts it to the field's type and assigns it into the activity. It also attaches click listeners
 * that forward to the activity's doClick. Views that got a listener are also kept in this object's
 * own fields, so unbind can detach them later. unbind must follow construction and works only
 * once; a second call throws, because target is cleared first.
 */
package com.example.citymanage.module.pricesystem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.example.citymanage.weight.sidebar.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceTaskListActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private PriceTaskListActivity target;
    /**
     * Each of these five fields holds a view that was given a click listener, kept only so unbind
     * can remove that listener; the title views are also stored in the activity.
     */
    private View toolbarLeftClickView;
    private View title1ClickView;
    private View title3ClickView;
    private View title4ClickView;
    private View timeLayoutClickView;
    /**
     * Binds against the window's decor view, so the activity's content must already be set when
     * this runs or the required lookups fail.
     */
    public PriceTaskListActivity_ViewBinding(PriceTaskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PriceTaskListActivity_ViewBinding(PriceTaskListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or has another type; the quoted text
        // only names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluation_recycler, "field 'recyclerView'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once, then cast, stored and
        // given its listener from the same reference.
        View view = Utils.findRequiredView(source, R.id.title1_tv, "field 'mTitle1TV' and method 'doClick'");
        target.mTitle1TV = Utils.castView(view, R.id.title1_tv, "field 'mTitle1TV'", TextView.class);
        title1ClickView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a double
        // tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title3_tv, "field 'mTitle3TV' and method 'doClick'");
        target.mTitle3TV = Utils.castView(view, R.id.title3_tv, "field 'mTitle3TV'", TextView.class);
        title3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title4_tv, "field 'mTitle4TV' and method 'doClick'");
        target.mTitle4TV = Utils.castView(view, R.id.title4_tv, "field 'mTitle4TV'", TextView.class);
        title4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        // The underline views stay plain View, with no cast.
        target.mLine1V = Utils.findRequiredView(source, R.id.title1_line_v, "field 'mLine1V'");
        target.mLine3V = Utils.findRequiredView(source, R.id.title3_line_v, "field 'mLine3V'");
        target.mLine4V = Utils.findRequiredView(source, R.id.title4_line_v, "field 'mLine4V'");
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.standard_search, "field 'searchEditText'", SearchEditText.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'tvEnd'", TextView.class);
        // toolbar_left and time_layout get listeners but no activity field; the local fields here
        // are the only references kept for unbind.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        toolbarLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.time_layout, "method 'doClick'");
        timeLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }
    @Override
    public void unbind() {
        // Copying into a local and clearing this.target first makes a second unbind fail at once
        // instead of clearing twice.
        PriceTaskListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mTitle1TV = null;
        target.mTitle3TV = null;
        target.mTitle4TV = null;
        target.mLine1V = null;
        target.mLine3V = null;
        target.mLine4V = null;
        target.searchEditText = null;
        target.tvStart = null;
        target.tvEnd = null;
        // Listeners are removed before the references are dropped, so these views stop routing
        // clicks into the released activity.
        title1ClickView.setOnClickListener(null);
        title1ClickView = null;
        title3ClickView.setOnClickListener(null);
        title3ClickView = null;
        title4ClickView.setOnClickListener(null);
        title4ClickView = null;
        toolbarLeftClickView.setOnClickListener(null);
        toolbarLeftClickView = null;
        timeLayoutClickView.setOnClickListener(null);
        timeLayoutClickView = null;
    }
}
