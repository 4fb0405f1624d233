/*
 * Exercises the point-map screen: the area overview with its pass/fail totals and rankings, the
 * points near the device with their markers, filter and bottom sheet, and a single point handed in
 * from another screen. Each test routes to the screen with a City at 30.25, 120.17 under
 * KEY_ATTACH and, if one is given, a PointMapEntity under KEY_OBJECT. The assertions read view
 * text, the bottom sheet state, the presenter's private marker list and the requests in the server
 * log. Map taps are made as a down/up pair at the centre of the map view.
 */
package com.example.citymanage.pointmap;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.City;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.example.citymanage.app.utils.popup.BasePopupFromTop;
import com.example.citymanage.module.pointmap.PointMapActivity;
import com.example.citymanage.standin.StandInServer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Point map: the overview, the points near the device, a point's sheet. */
public class PointMapTest extends AppTest {
    private static final Gson GSON = new Gson();
    /**
     * A point at 30.27, 120.08 with score 92. The tests expect it to read 基本合格 and to lie 7.22km
     * from the device.
     */
    private static final String FAR = "{\"id\":105,\"pointName\":\"西溪湿地入口\",\"addr\":\"西湖区天目山路\",\"pointType\":\"景区\",\"pointScore\":92,\"addrLat\":30.27,\"addrLon\":120.08}";

    /** As the home tile "map" opens it, with the city, and a point when given. */
    private PointMapActivity openMap(String point) throws Exception {
        Postcard card = ARouter.getInstance().build("/PAGE/point/map/main")
                .withSerializable("KEY_ATTACH", GSON.fromJson("{\"lat\":30.25,\"lng\":120.17}", City.class));
        if (point != null) {
            card.withSerializable("KEY_OBJECT", GSON.fromJson(point, PointMapEntity.class));
        }
        return open(card);
    }

    private static int sheet(PointMapActivity a) {
        // BottomSheetBehavior.from requires the view's layout params to carry a bottom sheet
        // behaviour and throws otherwise.
        return BottomSheetBehavior.from(a.findViewById(R.id.point_map_bottom)).getState();
    }

    private static void tapCentre(PointMapActivity a) {
        MapView map = a.findViewById(R.id.point_map_view);
        // Both events use t as their down time and event time, so the pair reads as an instant tap
        // with meta state 0.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
        idle();
    }

    private static void clickRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Chooses the label view by list: popup rows use popup_item_name and every other list
            // uses rank_name. The first match is clicked and the search stops there.
            if (((TextView) list.getChildAt(i).findViewById(list.getId() == R.id.popup_list ? R.id.popup_item_name : R.id.rank_name)).getText().toString().equals(name)) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Fails when no visible row carries the name.
        throw new AssertionError("no row " + name);
    }

    /** The requests of this path that the server has had. */
    private List<StandInServer.Req> calls(String path) {
        // Logged paths carry an "api/api/" prefix, so path is given without it, e.g.
        // "map/panoramic-info".
        return server.log().stream().filter(r -> r.path.equals("api/api/" + path)).collect(Collectors.toList());
    }

    /** The markers of the points near the device, as the presenter keeps them. */
    private static List<?> markers(PointMapActivity a) {
        // Reaches the presenter's private mMarkers list through reflection.
        return (List<?>) field(field(a, "mPresenter"), "mMarkers");
    }

    @Test
    public void overviewShowsTotalsAreasAndRanksAndReloadsTheChosenArea() throws Exception {
        PointMapActivity a = openMap(null);
        waitUntil("the totals", () -> text(a, R.id.total_tv).equals("5"));
        // The total of 5 splits into 1 pass, 2 basic pass, 1 fail and 1 not done, in the order of
        // the four views.
        assertEquals("1 2 1 1", text(a, R.id.pass_tv) + " " + text(a, R.id.jbpass_tv) + " " + text(a, R.id.nopass_tv) + " " + text(a, R.id.notdo_tv));
        RecyclerView ranks = a.findViewById(R.id.map_zone_rv);
        assertEquals("西湖区", ((TextView) ranks.getChildAt(0).findViewById(R.id.rank_name)).getText().toString());

        // The title opens the area popup; picking 下城区 reloads the totals to 3 and sets the title.
        click(a, R.id.toolbar_center);
        clickRow(((BasePopupFromTop) field(a, "mPopup")).findViewById(R.id.popup_list), "下城区");
        waitUntil("下城区's totals", () -> text(a, R.id.total_tv).equals("3"));
        assertEquals("下城区", text(a, R.id.toolbar_title));

        // Clicking a rank row reloads that area's totals and hides the zone list; the rank button
        // shows the list again.
        clickRow(ranks, "上城区");
        waitUntil("上城区's totals", () -> text(a, R.id.total_tv).equals("1"));
        assertEquals(View.GONE, a.findViewById(R.id.map_zone_list).getVisibility());
        click(a, R.id.map_zone_rank);
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_zone_list).getVisibility());

        // rank_cv switches the ranking to point types, which here is the single row 农贸市场.
        click(a, R.id.rank_cv);
        waitUntil("the type ranking", () -> ranks.getChildCount() == 1 && ((TextView) ranks.getChildAt(0).findViewById(R.id.rank_name)).getText().toString().equals("农贸市场"));
        clickRow(ranks, "农贸市场");
        waitUntil("the area of the type", () -> calls("map/panoramic-info").size() == 3);
        // The third panoramic-info request carries areaId 1.
        assertEquals("1", calls("map/panoramic-info").get(2).param("areaId"));
    }

    @Test
    public void pointsNearTheDeviceShowFilterHideAndLocate() throws Exception {
        PointMapActivity a = openMap(null);
        click(a, R.id.point_map_switch_layout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.point_map_filter).getVisibility());
        waitUntil("the points near the device", () -> !markers(a).isEmpty());
        // The nearby search is centred on the device fix, latitude 30.274085, not on the city's
        // 30.25.
        assertEquals("30.274085", calls("circle/find-points").get(0).param("lat"));
        // Before locating, the centre tap hits no marker and the sheet stays hidden.
        tapCentre(a);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet(a));
        // After the locate button recentres the map on the device, the centre tap lands on 武林广场 at
        // 0m and opens the sheet collapsed.
        click(a, R.id.point_map_location);
        tapCentre(a);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(a));
        assertEquals("武林广场", text(a, R.id.point_name));
        assertEquals("0m", text(a, R.id.point_distance));

        // The first tap loads the filter options into options1Items. The second opens the picker,
        // where value 4 is chosen and confirmed.
        click(a, R.id.point_map_filter);
        waitUntil("the filter options", () -> !((List<?>) field(a, "options1Items")).isEmpty());
        click(a, R.id.point_map_filter);
        inDialog(NumberPicker.class).setValue(4);
        clickInDialog("确定");
        // Confirming hides the sheet and leaves a single marker, and the centre tap then hits
        // nothing.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet(a));
        waitUntil("the one failing point near the device", () -> markers(a).size() == 1);
        tapCentre(a);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet(a));

        click(a, R.id.point_map_refresh);
        waitUntil("the refresh", () -> calls("circle/find-points").size() == 3);
        // The refresh sends a third find-points request whose state is 3, so the chosen filter
        // carries over.
        assertEquals("3", calls("circle/find-points").get(2).param("state"));
        click(a, R.id.point_map_switch_layout);
        assertEquals(View.GONE, a.findViewById(R.id.point_map_filter).getVisibility());
    }

    @Test
    public void aPointFromElsewhereShowsItsSheetAndNavigateNeedsAMapApp() throws Exception {
        PointMapActivity a = openMap(FAR);
        idle();
        // A point passed in opens its sheet collapsed as soon as the screen settles.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(a));
        assertEquals("西溪湿地入口 西湖区天目山路 点位类型： 景区 基本合格 92.0 7.22km", text(a, R.id.point_name) + " " + text(a, R.id.point_address) + " "
                + text(a, R.id.point_type) + " " + text(a, R.id.point_state) + " " + text(a, R.id.point_score) + " " + text(a, R.id.point_distance));
        click(a, R.id.point_map_navigate);
        // With no map app installed, navigate only shows a toast.
        assertEquals("尚未安装高德或百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreGivesLabelAndColourAndDistanceItsUnit() throws Exception {
        PointMapActivity a = openMap(null);
        idle();
        // Each row holds a score, its label and its ARGB colour. 0 reads 未进行, 100 reads 合格, 90 is
        // the lowest score for 基本合格, and 89.9 falls to 不合格.
        Object[][] bands = {{0, "未进行", 0xFF353535}, {100, "合格", 0xFF4ACA7E}, {90, "基本合格", 0xFFFFB03E}, {89.9, "不合格", 0xFFFF6565}};
        for (Object[] band : bands) {
            // Every band's point sits at 30.272, 120.158, which is 364m from the device fix.
            a.showPoint(GSON.fromJson("{\"pointName\":\"p\",\"pointScore\":" + band[0] + ",\"addrLat\":30.272,\"addrLon\":120.158}", PointMapEntity.class));
            assertEquals(band[1], text(a, R.id.point_state));
            assertEquals((int) band[2], ((GradientDrawable) a.findViewById(R.id.point_state).getBackground()).getColor().getDefaultColor());
            assertEquals("364m", text(a, R.id.point_distance));
        }
        a.showPoint(GSON.fromJson(FAR, PointMapEntity.class));
        assertEquals("7.22km", text(a, R.id.point_distance));
        // A point with no coordinates hides the whole distance row.
        a.showPoint(GSON.fromJson("{\"pointName\":\"p\",\"pointScore\":1}", PointMapEntity.class));
        assertEquals(View.GONE, a.findViewById(R.id.point_distance_layout).getVisibility());
    }
}
