/*
 * Connects a MainActivity to the views in its layout. The constructor looks up eight views into
 * the activity's fields and attaches a click listener to ten more. Each listener forwards to the
 * activity's single doClick method, which receives the clicked view. The ten clickable views are
 * also kept in this object's own fields, because unbind needs them to remove the listeners.
 * Construct it only after the layout is set, and call unbind once; a second call throws.
 */
package com.example.citymanage.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * Holds the toolbar_left view so unbind can remove its listener; the nine fields below do the
     * same for the other clickable views.
     */
    private View view7f09053d;

    private View view7f09053e;

    private View view7f090265;

    private View view7f090291;

    private View view7f090377;

    private View view7f090019;

    private View view7f090179;

    private View view7f090330;

    private View view7f0905fe;

    private View view7f090601;

    /**
     * Searches from the window's decor view, so every bound id must be under it; call only after
     * the content view is set, or the required lookups throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing or the view has another type, so a layout that drops one of these ids fails here
        // instead of leaving a null field.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatar'", RoundedImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.aboutUsTv = Utils.findRequiredViewAsType(source, R.id.about_us_tv, "field 'aboutUsTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The view local is reused for each clickable view, so each one is copied into its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        view7f09053d = view;
        // The debouncing listener ignores rapid repeat clicks until it is re-enabled on the main
        // thread. The anonymous listener captures the final target, which is why unbind must
        // detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'doClick'");
        view7f09053e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_tv, "method 'doClick'");
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_info_ll, "method 'doClick'");
        view7f090291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_pw_ll, "method 'doClick'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_ll, "method 'doClick'");
        view7f090019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'doClick'");
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_ll, "method 'doClick'");
        view7f090330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // zhengjian and zhuxiao are bound the same way as the views above; only the id and the
        // holding field differ.
        view = Utils.findRequiredView(source, R.id.zhengjian, "method 'doClick'");
        view7f0905fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuxiao, "method 'doClick'");
        view7f090601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the activity's fields are still
        // nulled through it.
        MainActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to the views, so the view tree is not kept
        // alive through the activity.
        target.mBanner = null;
        target.mDrawerLayout = null;
        target.userAvatar = null;
        target.userNameTv = null;
        target.aboutUsTv = null;
        target.mNumTv = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener, and nulling the field releases the view from this binding.
        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
        view7f09053e.setOnClickListener(null);
        view7f09053e = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f090019.setOnClickListener(null);
        view7f090019 = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f090601.setOnClickListener(null);
        view7f090601 = null;
    }
}
