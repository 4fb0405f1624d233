/*
 * Drives the new-supervision screen in its two modes. openNew signs in with a send-camera flag and
 * a save flag, then opens the route. Each helper fills one input along the path the screen itself
 * takes: contacts and indicators arrive as activity results with codes 100 and 103, and the time
 * comes from the time-pick dialog fragment. The point is posted on EventBus under
 * TAG_point_pick_tag, the place answers the started picker, and photos go through the add dialog.
 * Tests send a point plan and a spot plan and read them from the server state, walk the send
 * checks in order, and cover media watermarking and caps, camera-only mode and location cleanup.
 */
package com.example.citymanage.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.CriterionSubBean;
import com.example.citymanage.app.data.entity.PointEntity;
import com.example.citymanage.module.notice.AddresseeListActivity;
import com.example.citymanage.module.supervise.SuperviseNewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** New supervision: both modes, recipients, time, point, indicators, place, media, the checks. */
public class SuperviseNewTest extends SuperviseTest {
    /**
     * Set by openNew, which each test calls first.
     */
    private SuperviseNewActivity a;

    private void openNew(int sendCamera, int save) throws Exception {
        signIn(sendCamera, save);
        a = open(ARouter.getInstance().build("/PAGE/supervise/new"));
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void contacts() {
        ArrayList<Object> list = GSON.fromJson("[{id:11,name:'张伟'},{id:13,name:'李娜'}]",
                new TypeToken<ArrayList<com.example.citymanage.app.data.entity.ContactPerson>>() { }.getType());
        // The list is typed ArrayList<Object>, so the cast selects the Serializable overload of
        // putExtra. Request code 100 is the one this screen reads contacts from.
        shadowOf(a).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("selectList", (Serializable) list));
    }

    private void time() {
        click(a, R.id.supervise_layout_time);
        // The picker is found by its tag. tv_sure accepts whatever time it shows, so no date is
        // chosen.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time-pick");
        click(dialog.getView().findViewById(R.id.tv_sure));
    }

    private void point() {
        // The point has no phone field, which is why the phone row later reads 暂无.
        EventBus.getDefault().post(GSON.fromJson("{pointId:11,pointName:'农贸市场',pointAddr:'解放路1号',dutyPerson:'王五'}",
                PointEntity.PointBean.class), "TAG_point_pick_tag");
    }

    private void criteria() {
        ArrayList<CriterionSubBean> sec = GSON.fromJson("[{id:21,name:'占道经营'},{id:22,name:'乱堆放'}]",
                new TypeToken<ArrayList<CriterionSubBean>>() { }.getType());
        // Two sub-criteria under request code 103. Only their ids reach the sent subList.
        shadowOf(a).callOnActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("sec", sec));
    }

    private void place() {
        click(a, R.id.rl_fsd);
        // The place row starts an activity for result. The test answers that same intent with a
        // PoiItem titled 农贸市场东门.
        Intent toPlace = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(toPlace, Activity.RESULT_OK,
                new Intent().putExtra("poiItem", new PoiItem("", new LatLonPoint(30.27, 120.15), "农贸市场东门", "解放路1号")));
    }

    private void pickPhoto(int choice, String path) throws Exception {
        // nextPicker runs before the click that opens the picker. choice is either R.id.pick_album
        // or R.id.pick_camera.
        nextPicker();
        click(a, R.id.add_tp_ll);
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        picked(path);
    }

    @Test
    public void aPlanAtAPointIsSentWithItsPhotoAndTheServerHoldsIt() throws Exception {
        openNew(1, 0);
        click(a, R.id.contact_ll);
        pickRows(a, 0, 2);
        // The addressee list then holds two contacts, shown as 共2人.
        assertEquals("共2人", text(a, R.id.tv_num));
        // and edited in the addressee list: the first one goes
        click(a, R.id.contact_ll);
        Intent toList = shadowOf(a).getNextStartedActivityForResult().intent;
        // a device hands the extras over parcelled, not as the screen's own list
        Parcel parcel = Parcel.obtain();
        toList.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Builds the addressee list from the unparcelled copy of the intent, so it edits its own
        // list and not the one the screen holds.
        Activity edit = Robolectric.buildActivity(AddresseeListActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        tap(edit, R.id.recycler, 0, R.id.del_iv);
        // Going back hands the shortened list over as the result, which the screen then receives
        // for the intent it started.
        edit.onBackPressed();
        shadowOf(a).receiveResult(toList, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("共1人", text(a, R.id.tv_num));
        time();
        ((EditText) a.findViewById(R.id.et_content)).setText("东门占道经营");
        point();
        assertEquals("暂无", text(a, R.id.point_phone));
        criteria();
        assertEquals("2个", text(a, R.id.tv_zb));
        place();
        assertEquals("农贸市场东门", text(a, R.id.tv_fsd));
        pickPhoto(R.id.pick_album, photo("album.png"));

        click(a, R.id.supervise_send);
        waitUntil("the plan is sent", a::isFinishing);
        JsonObject plan = plan(0);
        // Point mode is the default and is sent as supType 0.
        assertEquals(0, plan.get("supType").getAsInt());
        assertEquals("东门占道经营", plan.get("content").getAsString());
        StringBuilder receivers = new StringBuilder();
        for (JsonElement r : plan.getAsJsonArray("receivers")) {
            receivers.append(r.getAsJsonObject().get("receiverName").getAsString()).append(' ');
        }
        // Each receiver name is followed by a space. Only 李娜 is left after the first addressee was
        // deleted.
        assertEquals("李娜 ", receivers.toString());
        assertEquals(11, plan.get("pointId").getAsLong());
        assertEquals("[{\"subId\":21},{\"subId\":22}]", plan.getAsJsonArray("subList").toString());
        assertEquals("农贸市场东门", plan.get("occurredName").getAsString());
        String key = plan.getAsJsonObject("files").getAsJsonArray("pictures").get(0).getAsJsonObject().get("fileKey").getAsString();
        // The file store keeps the photo under the uploads.example host plus the key named in the
        // plan.
        assertNotNull("the photo reached the file store", server.file("uploads.example/" + key));
    }

    @Test
    public void switchingModeAndBackShowsTheFirstModesRowsAgainAndASpotPlanIsSent() throws Exception {
        openNew(1, 0);
        // tv_dtjg hides the five point-mode rows and shows the free-text name row rl_dwmc. tv_dwjg
        // reverses both.
        click(a, R.id.tv_dtjg);
        for (int row : new int[]{R.id.rl_dwdz, R.id.rl_zrr, R.id.rl_zrrdh, R.id.rl_zb, R.id.rl_dwmc_1}) {
            assertEquals(View.GONE, shown(row));
        }
        assertEquals(View.VISIBLE, shown(R.id.rl_dwmc));
        click(a, R.id.tv_dwjg);
        for (int row : new int[]{R.id.rl_dwdz, R.id.rl_zrr, R.id.rl_zrrdh, R.id.rl_zb, R.id.rl_dwmc_1}) {
            assertEquals(View.VISIBLE, shown(row));
        }
        assertEquals(View.GONE, shown(R.id.rl_dwmc));

        click(a, R.id.tv_dtjg);
        contacts();
        time();
        ((EditText) a.findViewById(R.id.et_content)).setText("步行街积水");
        ((EditText) a.findViewById(R.id.et_dwmc)).setText("湖滨步行街南口");
        // The spot plan needs no point or indicators: contacts, time, content, a typed name and
        // the place are enough.
        place();
        click(a, R.id.supervise_send);
        waitUntil("the plan is sent", a::isFinishing);
        JsonObject plan = plan(0);
        // Sent as supType 1 with the typed text as pointName and an empty pictures array.
        assertEquals(1, plan.get("supType").getAsInt());
        assertEquals("湖滨步行街南口", plan.get("pointName").getAsString());
        assertEquals(0, plan.getAsJsonObject("files").getAsJsonArray("pictures").size());
    }

    @Test
    public void sendingStopsAtTheFirstMissingField() throws Exception {
        openNew(1, 0);
        click(a, R.id.rl_zb);
        // The indicator row refuses to open before a point is chosen.
        assertEquals("请先选择点位", toast());
        String[] expected = {"请选择联系人", "请选择发生时间", "内容必填", "请选择点位", "请选择指标", "请选择发生地"};
        Runnable[] fill = {this::contacts, this::time, () -> ((EditText) a.findViewById(R.id.et_content)).setText("内容"),
                this::point, this::criteria};
        // Six messages but only five fillers. Each send must stop at the next missing field, and
        // that field is then filled. At i = 5 the place is missing and nothing more is filled.
        for (int i = 0; i < expected.length; i++) {
            click(a, R.id.supervise_send);
            assertEquals(expected[i], toast());
            if (i < fill.length) {
                fill[i].run();
            }
        }
        click(a, R.id.tv_dtjg);
        click(a, R.id.supervise_send);
        // In spot mode the typed point name is checked before anything is sent.
        assertEquals("请输入点位名称", toast());
        // nextId still at 1000 shows that none of the refused sends created a plan.
        assertEquals(1000, server.state().getAsJsonObject("supervise").get("nextId").getAsInt());
    }

    @SuppressWarnings("unchecked")
    private LocalMedia item(int recycler, int position) {
        // The unchecked cast reads the adapter's LocalMedia at that position.
        return (LocalMedia) ((BaseQuickAdapter<LocalMedia, ?>) ((RecyclerView) a.findViewById(recycler)).getAdapter()).getItem(position);
    }

    @Test
    public void cameraPhotosAreWatermarkedEditedAndMediaAreCapped() throws Exception {
        openNew(1, 1);
        String shot = photo("camera.png");
        pickPhoto(R.id.pick_camera, shot);
        // decoded at half size, watermarked and written back over the shot
        assertEquals(200, BitmapFactory.decodeFile(shot).getWidth());

        click(cell(a.findViewById(R.id.tp_rv), 0, R.id.tp_iv));
        // Opening the first photo and pressing 完成 in the edit dialog swaps its path for a .jpg.
        clickInDialog("完成");
        assertTrue(item(R.id.tp_rv, 0).getAvailablePath().endsWith(".jpg"));

        String[] eight = new String[8];
        Arrays.fill(eight, shot);
        nextPicker();
        click(a, R.id.add_tp_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pick_album));
        // One photo is already there, so the album offers 9 - 1 = 8.
        assertEquals(8, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        picked(eight);
        click(a, R.id.add_tp_ll);
        // With nine photos the add button no longer opens a picker and shows the nine-photo limit
        // instead.
        assertEquals("最多只能选择9张图片", toast());

        // videos from the album once the permissions come: at most 3 - those already there
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        click(a, R.id.add_sp_ll);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        nextPicker();
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // new int[n] is all zeros, and zero is PERMISSION_GRANTED, so every requested permission
        // is reported granted under request code 2.
        a.onRequestPermissionsResult(2, perms, new int[perms.length]);
        idle();
        // No video yet, so the cap is the full three.
        assertEquals(3, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        picked(shot.replace(".png", "1.mp4"), shot.replace(".png", "2.mp4"));
        nextPicker();
        click(a, R.id.add_sp_ll);
        // Two videos are already added, so only 3 - 2 = 1 more is allowed.
        assertEquals(1, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        picked(shot.replace(".png", "3.mp4"));
        click(a, R.id.add_sp_ll);
        assertEquals("最多只能选择3个视频", toast());
    }

    @Test
    public void withoutTheSendCameraFlagPhotosAndVideosComeFromTheCameraOnly() throws Exception {
        openNew(0, 0);
        click(a, R.id.add_tp_ll);
        // Without the send-camera flag the add dialog hides the album choice.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.pick_album).getVisibility());
        nextPicker();
        click(a, R.id.add_sp_ll);
        // Videos then go to a selector that is set to camera only.
        assertTrue(SelectorProviders.getInstance().getSelectorConfig().isOnlyCamera);
    }

    @Test
    public void aSecondPhotoTapBeforeTheFirstFixLeavesNoLocationRunning() throws Exception {
        openNew(1, 0);
        View add = a.findViewById(R.id.add_tp_ll);
        add.performClick();
        // only the button's re-enabling runs before the second tap, not the first fix
        shadowOf(Looper.getMainLooper()).runOneTask();
        add.performClick();
        idle();
        DataHelper.removeSF(app, "SP_Address");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the queue is drained and the address cleared, five seconds pass with no address
        // written again. That means no location request outlived the two taps.
        assertNull(DataHelper.getStringSF(app, "SP_Address"));
    }

    @Test
    public void aCameraPhotoWithoutStoredPowerFlagsIsAdded() throws Exception {
        openNew(1, 1);
        // Removes the stored power flags after the screen has opened. A camera photo must still
        // end up as one row.
        noPower();
        pickPhoto(R.id.pick_camera, photo("camera.png"));
        assertEquals(1, rows(a, R.id.tp_rv));
    }
}
