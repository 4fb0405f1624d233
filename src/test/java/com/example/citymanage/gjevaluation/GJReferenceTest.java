/*
 * Checks the GJ reference-photo grid for eval 21. Photos taken through the add slot at the end of
 * the grid are kept under GJFiles/21/ccevaluation/参照物, and a fourth is refused with a toast. A
 * photo opens the selector preview, and a delete survives a reopen.
 */
package com.example.citymanage.gjevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.AppTest;
import com.example.citymanage.R;
import com.example.citymanage.module.gjevaluation.GJReferenceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class GJReferenceTest extends AppTest {
    private GJReferenceActivity open() throws Exception {
        return open(ARouter.getInstance().build("/PAGE/gjevaluation/reference").withLong("evalId", 21));
    }

    @Test
    public void takesUpToThreePhotosPreviewsAndDeletesThem() throws Exception {
        grantPermissions();
        GJReferenceActivity reference = open();
        RecyclerView grid = reference.findViewById(R.id.gj_detail_recycler);
        for (int i = 0; i < 3; i++) {
            // The add slot is the last cell here, so each round taps the cell at itemCount - 1.
            tapPicker(cell(grid, grid.getAdapter().getItemCount() - 1, R.id.pick_from_camera));
            picked(photo("shot" + i + ".jpg"));
        }
        // Three photos plus the slot make four cells and three files on disk.
        assertEquals(4, grid.getAdapter().getItemCount());
        File[] kept = new File(reference.getExternalFilesDir("Pictures"), "NewAndroid/GJFiles/21/ccevaluation/参照物").listFiles();
        assertEquals(3, kept.length);

        // Tapping the slot while three photos are kept gives the limit toast instead of a new
        // pick.
        tapPicker(cell(grid, 3, R.id.pick_from_camera));
        assertEquals("参照物最多为3张", ShadowToast.getTextOfLatestToast());

        tapPicker(cell(grid, 1, R.id.tp_iv));
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
                shadowOf(reference).getNextStartedActivity().getComponent().getClassName());

        cell(grid, 0, R.id.del_iv).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        click(reference, R.id.toolbar_left);
        assertTrue(reference.isFinishing());

        RecyclerView reopened = open().findViewById(R.id.gj_detail_recycler);
        assertEquals(3, reopened.getAdapter().getItemCount());
        // After one delete the reopened grid has two photos and the slot, whose pick_layout at
        // position 2 is visible.
        assertEquals(View.VISIBLE, cell(reopened, 2, R.id.pick_layout).getVisibility());
    }
}
