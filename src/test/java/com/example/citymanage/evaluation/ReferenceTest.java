/*
 * Covers the reference-photo screen. Photos come from CameraPort2Activity and join the grid ahead
 * of its add slot, and tapping a photo opens the picture-selector preview. Deleting a photo
 * removes its file, and the toolbar's right button moves on to GatherDataActivity. A task without
 * a district gets an error toast and an empty grid.
 */
package com.example.citymanage.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.TaskEntity;
import com.example.citymanage.module.evaluation.CameraPort2Activity;
import com.example.citymanage.module.evaluation.ReferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ReferenceTest extends AppTest {
    private ActivityController<ReferenceActivity> open(TaskEntity task, boolean toolbar) {
        ARouter.getInstance().build("/PAGE/evaluation/reference")
                .withSerializable("taskEntity", task)
                .withBoolean("toolbar", toolbar).navigation();
        // navigation records the start on the application; building from that intent keeps the
        // controller for pause and resume.
        return Robolectric.buildActivity(ReferenceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Taps the add slot, takes the picture on the camera page and hands its result back. */
    static String takePhoto(Activity from, View slot) {
        slot.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CameraPort2Activity.class.getName(), started.getComponent().getClassName());
        CameraPort2Activity camera = Robolectric.buildActivity(CameraPort2Activity.class, started).setup().get();
        camera.findViewById(R.id.take_tv).performClick();
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        shadowOf(from).receiveResult(started, shadowOf(camera).getResultCode(), result);
        return result.getStringExtra("picturePath");
    }

    @Test
    public void addsPreviewsAndDeletesReferencePhotosThenGoesOnToGathering() throws Exception {
        ActivityController<ReferenceActivity> controller = open(Fixtures.task(12, 120, 3), false);
        ReferenceActivity reference = controller.get();
        RecyclerView grid = reference.findViewById(R.id.reference_rv);
        // Only the add slot is there at first.
        assertEquals(1, grid.getAdapter().getItemCount());

        String photo = takePhoto(reference, cell(grid, 0, R.id.tp_iv));
        // The photo is kept as a .jpg in the 参照物 subfolder of the district and eval folder, and
        // the grid grows to the photo plus the slot.
        assertTrue(photo, photo.endsWith(".jpg") && photo.contains("西湖区_12/参照物/") && new File(photo).exists());
        assertEquals(2, grid.getAdapter().getItemCount());

        tapPicker(cell(grid, 0, R.id.tp_iv));
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
                shadowOf(reference).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the preview and coming back; the grid must survive this for the delete
        // below.
        controller.pause().resume();

        cell(grid, 0, R.id.del_iv).performClick();
        // The delete at position 0 removes the file from disk as well as the grid row.
        assertFalse(new File(photo).exists());
        assertEquals(1, grid.getAdapter().getItemCount());

        reference.findViewById(R.id.toolbar_right).performClick();
        assertTrue(reference.isFinishing());
        assertEquals("com.example.citymanage.module.evaluation.GatherDataActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTaskWithoutADistrictShowsTheFolderMessageAndSurvivesAReturn() {
        TaskEntity task = Fixtures.task(12, 120, 3);
        task.setDistrict(null);
        ActivityController<ReferenceActivity> controller = open(task, true);
        assertEquals("参照物文件夹创建异常，请联系管理员处理", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        // The failed folder leaves no grid row at all, not even the add slot, and this holds after
        // a return too.
        assertEquals(0, rows(controller.get(), R.id.reference_rv));
    }
}
