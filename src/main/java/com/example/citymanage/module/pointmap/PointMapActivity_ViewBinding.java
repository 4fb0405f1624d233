/*
 * Wires PointMapActivity to its layout. The constructor assigns twenty-five required views to the
 * activity's fields and attaches a debouncing click listener to eleven views, each forwarding to
 * the activity's onClick. Three views, the filter, refresh and toolbar-centre ones, are both
 * fields and click targets. unbind clears every field and listener and may run only once.
 */
package com.example.citymanage.module.pointmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.example.citymanage.weight.MaxHeightRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

/**
 * Binds PointMapActivity: the map, the overview panel, the point's bottom sheet, and every button to onClick.
 */
public class PointMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PointMapActivity target;

  /**
   * Each click view is held here so unbind can detach its listener even after the matching
   * activity field is cleared.
   */
  private View viewToolbarLeft;

  private View viewRankCv;

  private View viewToolbarCenter;

  private View viewMapZoneRank;

  private View viewPointMapAll;

  private View viewPointMapRefresh;

  private View viewPointMapSwitchLayout;

  private View viewPointMapNavigate;

  private View viewPointMapDetail;

  private View viewPointMapFilter;

  private View viewPointMapLocation;

  /**
   * Binds against the decor view, so the ids are searched across the whole window content.
   */
  public PointMapActivity_ViewBinding(PointMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener below can capture it.
   */
  public PointMapActivity_ViewBinding(final PointMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong class throws here, and fields bound before the failing one stay
    // assigned.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.point_map_view, "field 'mMapView'", MapView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.point_map_container, "field 'container'", ViewGroup.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.point_map_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.pointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'pointName'", TextView.class);
    target.pointAddress = Utils.findRequiredViewAsType(source, R.id.point_address, "field 'pointAddress'", TextView.class);
    target.pointType = Utils.findRequiredViewAsType(source, R.id.point_type, "field 'pointType'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.point_state, "field 'mType'", TextView.class);
    target.pointDistanceLayout = Utils.findRequiredViewAsType(source, R.id.point_distance_layout, "field 'pointDistanceLayout'", LinearLayout.class);
    target.pointDistance = Utils.findRequiredViewAsType(source, R.id.point_distance, "field 'pointDistance'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.point_score, "field 'tv_score'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.point_map_switch, "field 'ivSwitch'", ImageView.class);
    // Looked up once and used twice: castView assigns the view to the field, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.point_map_filter, "field 'layoutFilter' and method 'onClick'");
    // Casting to View always succeeds; the call's check only matters for narrower types such as
    // the LinearLayout below.
    target.layoutFilter = Utils.castView(view, R.id.point_map_filter, "field 'layoutFilter'", View.class);
    viewPointMapFilter = view;
    // Clicks pass through the debouncing listener, which ignores further clicks from any such
    // listener until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_map_refresh, "field 'layoutRefresh' and method 'onClick'");
    target.layoutRefresh = Utils.castView(view, R.id.point_map_refresh, "field 'layoutRefresh'", View.class);
    viewPointMapRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields are bound without a listener, so clicks on them do not reach onClick through
    // this binding.
    target.showIv = Utils.findRequiredViewAsType(source, R.id.map_zone_show, "field 'showIv'", ImageView.class);
    target.lvCv = Utils.findRequiredViewAsType(source, R.id.map_zone_list, "field 'lvCv'", LinearLayout.class);
    target.toolbarArrow = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow, "field 'toolbarArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter' and method 'onClick'");
    // Unlike the filter and refresh views, toolbarCenter is cast to LinearLayout, so the layout
    // must declare that type or binding throws.
    target.toolbarCenter = Utils.castView(view, R.id.toolbar_center, "field 'toolbarCenter'", LinearLayout.class);
    viewToolbarCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.passTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTv'", TextView.class);
    target.jbpassTv = Utils.findRequiredViewAsType(source, R.id.jbpass_tv, "field 'jbpassTv'", TextView.class);
    target.nopassTv = Utils.findRequiredViewAsType(source, R.id.nopass_tv, "field 'nopassTv'", TextView.class);
    target.notdoTv = Utils.findRequiredViewAsType(source, R.id.notdo_tv, "field 'notdoTv'", TextView.class);
    // The zone list is checked against MaxHeightRecyclerView, so a plain RecyclerView in the
    // layout would fail the type check.
    target.strRv = Utils.findRequiredViewAsType(source, R.id.map_zone_rv, "field 'strRv'", MaxHeightRecyclerView.class);
    target.lvBtn = Utils.findRequiredViewAsType(source, R.id.map_zone_btn, "field 'lvBtn'", View.class);
    // The remaining eight click targets have no activity field; the stored view field is the
    // binding's only handle on their listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_cv, "method 'onClick'");
    viewRankCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_zone_rank, "method 'onClick'");
    viewMapZoneRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every other click target here, point_map_all reaches the one onClick method, which has
    // to branch on the view id.
    view = Utils.findRequiredView(source, R.id.point_map_all, "method 'onClick'");
    viewPointMapAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_map_switch_layout, "method 'onClick'");
    viewPointMapSwitchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Navigate and detail are plain click targets; what they do lives entirely in onClick.
    view = Utils.findRequiredView(source, R.id.point_map_navigate, "method 'onClick'");
    viewPointMapNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_map_detail, "method 'onClick'");
    viewPointMapDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding; a new button needs its stored field, this block, and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.point_map_location, "method 'onClick'");
    viewPointMapLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointMapActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.mMapView = null;
    target.container = null;
    target.bottomLayout = null;
    target.pointName = null;
    target.pointAddress = null;
    target.pointType = null;
    target.mType = null;
    target.pointDistanceLayout = null;
    target.pointDistance = null;
    target.tv_score = null;
    target.ivSwitch = null;
    // layoutFilter is cleared here, yet its listener is still removed below through
    // viewPointMapFilter.
    target.layoutFilter = null;
    target.layoutRefresh = null;
    target.showIv = null;
    target.lvCv = null;
    target.toolbarArrow = null;
    target.toolbarCenter = null;
    target.toolbarTitle = null;
    target.totalTv = null;
    target.passTv = null;
    target.jbpassTv = null;
    target.nopassTv = null;
    target.notdoTv = null;
    target.strRv = null;
    target.lvBtn = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewRankCv.setOnClickListener(null);
    viewRankCv = null;
    viewToolbarCenter.setOnClickListener(null);
    viewToolbarCenter = null;
    viewMapZoneRank.setOnClickListener(null);
    viewMapZoneRank = null;
    viewPointMapAll.setOnClickListener(null);
    viewPointMapAll = null;
    viewPointMapRefresh.setOnClickListener(null);
    viewPointMapRefresh = null;
    viewPointMapSwitchLayout.setOnClickListener(null);
    viewPointMapSwitchLayout = null;
    viewPointMapNavigate.setOnClickListener(null);
    viewPointMapNavigate = null;
    viewPointMapDetail.setOnClickListener(null);
    viewPointMapDetail = null;
    viewPointMapFilter.setOnClickListener(null);
    viewPointMapFilter = null;
    // After this, the binding holds no views and no activity.
    viewPointMapLocation.setOnClickListener(null);
    viewPointMapLocation = null;
  }
}
