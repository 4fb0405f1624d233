/*
 * Exercises the gathering screen for the fixture task. Photos, either named from typed text or
 * picked from the gallery, land in per-indicator folders, and a long press records a video. A
 * commit needs a reference photo, pictures for the indicators and location turned on before the
 * server's task status changes. open sets the PowerEntity flags and location switches, then starts
 * the screen through ARouter. Its controller, activity and right list are kept in fields that the
 * helpers and the later steps of each test read.
 */
package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.module.evaluation.AlbumActivity;
import com.example.citymanage.module.evaluation.GatherDataActivity;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class GatherDataTest extends AppTest {
    private ActivityController<GatherDataActivity> controller;
    private GatherDataActivity gather;
    private RecyclerView right;

    /**
     * updateName and photoAll go into the stored PowerEntity, and location switches both the
     * location service and the GPS provider. All of this happens before the screen is built.
     */
    private GatherDataActivity open(int updateName, int photoAll, boolean location) throws Exception {
        PowerEntity power = new PowerEntity();
        power.setField_update_name(updateName);
        power.setField_photo_all(photoAll);
        SPUtils.putObject(app, power);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(location);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, location);
        ARouter.getInstance().build("/PAGE/evaluation/gather_data").withSerializable("taskEntity", Fixtures.task(12, 120, 3)).navigation();
        // navigation leaves the start recorded on the application; building from that intent keeps
        // the controller at hand for destroy.
        controller = Robolectric.buildActivity(GatherDataActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        gather = controller.get();
        RecyclerView left = gather.findViewById(R.id.left_Rv);
        right = gather.findViewById(R.id.right_Rv);
        waitUntil("the criteria", () -> left.getAdapter().getItemCount() == 3);
        return gather;
    }

    private File folder(String sub) {
        // The district folder is 西湖区_12: the fixture's district " 西湖区 " without its surrounding
        // spaces, joined with eval id 12.
        return new File(gather.getExternalFilesDir("Pictures"), "NewAndroid/GatherFiles/西湖区_12/" + sub);
    }

    private String count(int row) {
        return ((TextView) cell(right, row, R.id.tv_count)).getText().toString();
    }

    private JsonObject task() {
        return server.state().getAsJsonArray("evalTasks").get(0).getAsJsonObject();
    }

    @Test
    public void takesNamedPhotosAndCommitsWithTheLocation() throws Exception {
        open(1, 0, true);
        row(right, 0).performClick();
        assertEquals(View.VISIBLE, gather.findViewById(R.id.take_pic_ll).getVisibility());
        ((EditText) gather.findViewById(R.id.take_pic_edit)).setText("门口 1/.");
        click(gather, R.id.tv_save_y);
        String[] saved = folder("31/3101").list();
        assertEquals(1, saved.length);
        // The typed "门口 1/." appears as "门口1" in the name, with its space, slash and dot dropped.
        // It follows a Y prefix, fourteen digits and the coordinates, and the indicator's count
        // then reads 1/2.
        assertTrue(saved[0], saved[0].matches("Y\\d{14}-30\\.274085,120\\.15507\\+门口1\\.jpg"));
        assertEquals("1/2", count(0));

        // A file in the reference folder lets the commit get past the reference check.
        assertTrue(new File(folder("参照物"), "ref.jpg").createNewFile());
        // a second shot starts a location request of its own right before the commit asks for one
        row(right, 0).performClick();
        gather.findViewById(R.id.commit_tv).performClick();
        Fixtures.answer("确定完成测评任务？", true);
        waitUntil("the status update", () -> gather.isFinishing());
        assertEquals("点位状态更新成功", ShadowToast.getTextOfLatestToast());
        // Status 2 and the stored latitude show the commit sent the location along.
        assertEquals(2, task().get("status").getAsInt());
        assertEquals(30.274085, task().get("evlLat").getAsDouble(), 1e-9);
    }

    @Test
    public void picksGalleryPhotosAsNotMatchingPreviewsThemAndRecordsAVideo() throws Exception {
        open(0, 0, true);
        tapPicker(cell(right, 0, R.id.select_tv));
        // The negative answer of the image-type dialog is taken, and the two copies that follow
        // carry an N prefix.
        Fixtures.answer("选择的图片类型？", false);
        picked(photo("g1.jpg"), photo("g2.jpg"));
        waitUntil("the copies", () -> folder("31/3101").list().length == 2);
        for (String name : folder("31/3101").list()) {
            assertTrue(name, name.matches("N\\d{14}[01]\\.jpg"));
        }

        cell(right, 0, R.id.preview_tv).performClick();
        Intent album = shadowOf(app).getNextStartedActivity();
        // The album gets the indicator's folder with a trailing slash, and its title counts the
        // two copies.
        assertEquals(folder("31/3101") + "/", album.getStringExtra("path"));
        AlbumActivity albumActivity = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        assertEquals("相册（2）", ((TextView) albumActivity.findViewById(R.id.tv_title)).getText().toString());

        row(right, 1).performLongClick();
        assertEquals(View.VISIBLE, gather.findViewById(R.id.iv_stop).getVisibility());
        assertEquals(View.GONE, gather.findViewById(R.id.ll_list).getVisibility());
        TextView time = gather.findViewById(R.id.tv_time);
        // The clock shows elapsed time over a ten-second limit. Stopping resets it to 00:00 and
        // shows the video controls, and saving returns to the list.
        waitUntil("the recording clock", () -> time.getText().toString().equals("00:01 / 00:10"));
        click(gather, R.id.iv_stop);
        assertEquals(View.VISIBLE, gather.findViewById(R.id.video_js).getVisibility());
        assertEquals("00:00 / 00:10", time.getText().toString());
        click(gather, R.id.tv_save_y);
        assertEquals(View.VISIBLE, gather.findViewById(R.id.ll_list).getVisibility());
        assertEquals(View.GONE, gather.findViewById(R.id.video_js).getVisibility());
    }

    @Test
    public void fullIndicatorsEmptyIndicatorsReferencePhotosAndLocationStopTheUser() throws Exception {
        open(0, 1, true);
        // With field_photo_all on, one saved shot fills the second indicator (1/1). Camera, video
        // and picker are then each refused with their own toast.
        row(right, 1).performClick();
        click(gather, R.id.tv_save_n);
        assertEquals("1/1", count(1));
        row(right, 1).performClick();
        assertEquals("指标已满，无法拍照", ShadowToast.getTextOfLatestToast());
        row(right, 1).performLongClick();
        assertEquals("指标已满，无法录制视频", ShadowToast.getTextOfLatestToast());
        cell(right, 1, R.id.select_tv).performClick();
        assertEquals("指标已满，无法选择新照片", ShadowToast.getTextOfLatestToast());

        row(gather.findViewById(R.id.left_Rv), 1).performClick();
        assertEquals("公示牌完好", ((TextView) cell(right, 0, R.id.tv_name)).getText().toString());
        click(gather, R.id.commit_tv);
        Fixtures.answer("存在指标没有图片，请拍照后重试！", true);
        // The refusing dialog moves the right list back to the first group, whose indicator still
        // has no picture.
        assertEquals("地面干净无垃圾", ((TextView) cell(right, 0, R.id.tv_name)).getText().toString());
        click(gather, R.id.toolbar_left);

        // A fresh screen with photo_all off reaches the confirm dialog but stops at the empty
        // reference folder.
        open(0, 0, true);
        click(gather, R.id.commit_tv);
        Fixtures.answer("确定完成测评任务？", true);
        assertEquals("您的参照物文件为空，请先进行拍照!", ShadowToast.getTextOfLatestToast());

        assertTrue(new File(folder("参照物"), "ref.jpg").createNewFile());
        // With a reference photo in place only location is left off, so the commit stops there and
        // the server's status stays 1.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        click(gather, R.id.commit_tv);
        Fixtures.answer("确定完成测评任务？", true);
        assertEquals("请打开手机定位", ShadowToast.getTextOfLatestToast());
        assertEquals(1, task().get("status").getAsInt());
    }

    @Test
    public void aLocationRequestStillOpenWhenTheScreenCloses() throws Exception {
        open(0, 0, true);
        // SP_Address is cleared so that a location result written after destroy would show up as a
        // new value.
        DataHelper.removeSF(app, "SP_Address");
        gather.getLocation(false); // as a photo does, right before the user leaves
        controller.destroy();
        idle();
        assertNull("the screen's location client is released", DataHelper.getStringSF(app, "SP_Address"));
    }
}
